/*
 * Represents an RTO slot-reuse event whose updateTable inserts one msc_events row with event_type
 * RTO and event_class REUSE at the event's start time.
 */
package FGS.MISSIONSCHEDULE;

class RtoReuseSlot extends Event
{
	public RtoReuseSlot(String sTime)
	{
		super(sTime);
	}
    
    public String getType()
    {
        return("RTOREUSESLOT");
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
		KeyValString description;
		KeyValString slot;
		
		try
			{
			description = getItem("LABEL");
			slot = getItem("SLOT");
			
            String descriptionVal = description.getVal();
			// The name is S_, the SLOT value, _ and the first five LABEL characters, e.g. SLOT 2
			// with LABEL XY123Z gives S_2_XY123.
			Table.insertRow(sqlLiteral(getStartTime())+
				",'RTO','REUSE',"+sqlLiteral("S_"+slot.getVal()+
				"_"+descriptionVal.substring(0,5)),db);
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
			// Other failures, such as a LABEL under five characters, are reported with a fixed
			// message that leaves out the caught exception.
			throw new UpdateErrorException("Error updating MscEventTable");
            }
		
	}
    
}
