/*
 * Represents an RTO set-slot event whose updateTable inserts one msc_events row with event_type
 * RTO and event_class SET at the event's start time.
 */
package FGS.MISSIONSCHEDULE;

class RtoSetSlot extends Event
{
	public RtoSetSlot(String sTime)
	{
		super(sTime);
	}
    
    public String getType()
    {
        return("RTOSETSLOT");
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
			// This event reads its slot from SLOTNUM, unlike the SLOT keyword read by the other
			// RTO slot events.
			slot = getItem("SLOTNUM");

            String descriptionVal = description.getVal();
			// The name is S_, the slot, _ and the first five LABEL characters, e.g. SLOTNUM 7 with
			// LABEL QRS45T gives S_7_QRS45.
			Table.insertRow(sqlLiteral(getStartTime())+
				",'RTO','SET',"+sqlLiteral("S_"+slot.getVal()+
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
			// Other failures, such as a LABEL under five characters making substring throw, become
			// update errors.
			throw new UpdateErrorException("Error updating MscEventTable for RtoSetSlot "+e);
            }
		
	}
    
}
