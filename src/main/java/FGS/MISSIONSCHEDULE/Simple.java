/*
 * Represents a generic event whose EVENTCLASS and EVENTNAME keywords are copied into an msc_events
 * row with event_type FGS at its start time. MscData calls duplicatePossible before updateTable
 * and skips the event when it returns true and the start time equals that of the previous SIMPLE
 * event.
 */
package FGS.MISSIONSCHEDULE;

class Simple extends Event
{
	public Simple(String sTime)
	{
		super(sTime);
	}
    
    public String getType()
    {
        return("SIMPLE");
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
			Table.insertRow(sqlLiteral(getStartTime())+
				",'FGS',"+sqlLiteral(getEventClass())+
				","+sqlLiteral(getEventName()),db);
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
			// Any other failure is rethrown as a ParseErrorException, not the UpdateErrorException
			// the other event classes use.
			throw new ParseErrorException("Error updating msc_slew table for RtoGenSlot "+e);
            }
		
	}
    
    public boolean duplicatePossible() throws NoSuchKeywordException, NoValueSetException
	{
		String eventclass = getEventClass();
		String eventname = getEventName();
		
		// Both values must match exactly and case-sensitively, e.g. PCP with TERMINATE returns
		// true, PCP with START returns false.
		if (eventclass.equals("PCP") && eventname.equals("TERMINATE"))
            return (true);
		return (false);
	}
	
	
	/**
	 * A missing keyword or value propagates to the caller; updateTable turns it into a
	 * ParseErrorException.
	 */
	private String getEventClass() throws NoSuchKeywordException, NoValueSetException
	{
		KeyValString eventClass = getItem("EVENTCLASS");
		return (eventClass.getVal());
	}
	
	
	private String getEventName() throws NoSuchKeywordException, NoValueSetException
	{
		KeyValString eventName = getItem("EVENTNAME");
		return (eventName.getVal());
	}
    
}
