/*
 * Represents an RTO clear-slot event whose updateTable inserts one msc_events row with event_type
 * RTO and event_class CLEAR at the event's start time.
 */
package FGS.MISSIONSCHEDULE;

class RtoClearSlot extends Event
{
	public RtoClearSlot(String sTime)
	{
		super(sTime);
	}
    
    public String getType()
    {
        return("RTOCLEARSLOT");
    }
    
    /**
     * Doubles each single quote and wraps the value in quotes so it can sit inside the insert's
     * value list.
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
			
			// The name is S_, the SLOT value, _ and the first five LABEL characters, e.g. SLOT 4
			// with LABEL ABC12XYZ gives S_4_ABC12; a LABEL under five characters makes substring
			// throw, which is reported as an update error.
			Table.insertRow(sqlLiteral(getStartTime())+
				",'RTO','CLEAR',"+sqlLiteral("S_"+slot.getVal()+
				"_"+description.getVal().substring(0,5)),db);
            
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
    
}
