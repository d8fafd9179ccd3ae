/*
 * Represents a comcon event whose updateTable writes a BOC row at its start time and an EOC row at
 * its computed end, both named from LABEL and SERVICE. MscData also keeps the latest one so
 * TdrssComconRej and TdrssComconTrim events receive it through their getSavedParameter.
 */
package FGS.MISSIONSCHEDULE;

import java.text.SimpleDateFormat;
import java.util.Date;

class TdrssComcon extends Event
{
	public TdrssComcon(String sTime)
	{
		super(sTime);
	}
    
    public String getType()
    {
        return("TDRSSCOMCON");
    }
    
    /**
     * Doubles each single quote and wraps the value in quotes for use inside the insert's value
     * list.
     */
    private static String sqlLiteral(String value)
    {
        String text = String.valueOf(value);
        StringBuffer literal = new StringBuffer("'");
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '\'')
                literal.append('\'');
            literal.append(c);
        }
        return literal.append('\'').toString();
    }
    
    public void updateTable(Database db) throws ParseErrorException, UpdateErrorException
	{
		MscEventTable Table = new MscEventTable();
		
		try
			{
			Table.insertRow(sqlLiteral(getComconStart())+
				",'TDR','BOC',"+sqlLiteral(getComconName()),db);
            
			// The end time is computed only after the BOC insert has been issued, so a failure
			// here comes after that row was already sent.
			Table.insertRow(sqlLiteral(getComconEnd())+
				",'TDR','EOC',"+sqlLiteral(getComconName()),db);
            }
		
		catch(NoSuchKeywordException nske)
            {
			throw new ParseErrorException("No such keyword "+nske);
            }
		
		catch(NoValueSetException nvse)
            {
			throw new ParseErrorException("No value for keyword "+nvse);
            }
		catch(Exception e)
			{
			throw new UpdateErrorException("Error updating MscEventTable "+e);
            }
		
	}
	
	
	public String getComconEnd() throws NoSuchKeywordException,NoValueSetException,BadKeyValStringException
	{
				KeyValString end = getItem("END");
				KeyValString start = getItem("START");
				KeyValString startTime = getItem("STARTTIME");
		
				Date startDate = start.getDateVal();
				Date endDate = end.getDateVal();
				Date startTimeDate = startTime.getDateVal();
				// The comcon end is its start time plus the END - START duration
				long diffTime = (endDate.getTime() - startDate.getTime());
				// For example, START 10:00, END 10:30 and STARTTIME 12:05 give an end of 12:35.
				long newTime = (startTimeDate.getTime() + diffTime);
				Date newEndTime = new Date(newTime);
				// Output is year, day of year, then hours, minutes and seconds, followed by the
				// millisecond field padded to at least two digits.
				SimpleDateFormat outDate = new SimpleDateFormat("yyyy'.'DDD':'HH':'mm':'ss'.'SS");
				String time = outDate.format(newEndTime);
		
		return(time);
		
	}
	
	
	public String getComconName() throws NoSuchKeywordException,NoValueSetException
	{
			
			String commName;
			KeyValString sourceLabel = getItem("LABEL");
			KeyValString service = getItem("SERVICE");
			String serviceVal = service.getVal();
	
			// SERVICE is cut at its first underscore, e.g. AB_CD becomes AB, and kept whole when
			// it has none; the name is then the first five LABEL characters, _ and that prefix,
			// e.g. LABEL ABCDE9 gives ABCDE_AB.
			int position = serviceVal.indexOf('_');
			if (position!=-1)
				serviceVal = serviceVal.substring(0,position);
	
			commName = sourceLabel.getVal().substring(0,5) + "_" + serviceVal;
		    
			return(commName);
		    
	}
	
	
	/**
	 * The BOC time is the event's own start time, while START is used only to measure the duration
	 * for the end.
	 */
	public String  getComconStart()
	{
		return(getStartTime());
	}
	
}
