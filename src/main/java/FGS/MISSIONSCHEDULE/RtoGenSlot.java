/*
 * Represents an RTO slot-generation event. updateTable first inserts a GEN row into msc_events,
 * then a row into msc_slew_slot, each in its own try block. A failure in the first block throws
 * before the second is reached, so the msc_slew_slot row is attempted only after the msc_events
 * insert returns.
 */
package FGS.MISSIONSCHEDULE;

class RtoGenSlot extends Event
{
	public RtoGenSlot(String sTime)
	{
		super(sTime);

        System.out.println("Got to the RtoGenSlot constructor");
	}
    
    public String getType()
    {
        return("RTOGENSLOT");
    }
    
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
		KeyValString slot1;
		
        System.out.println("Got to RtoGenSlot");

		try
			{
			description = getItem("LABEL");
			slot1 = getItem("SLOT");
			
            String descriptionVal = description.getVal();
			// The name is S_, the SLOT value, _ and the first five LABEL characters, as for the
			// other RTO slot events, e.g. SLOT 1 with LABEL AB1C2X gives S_1_AB1C2.
			String eventInfo = sqlLiteral(getStartTime())
                                +",'RTO','GEN',"+sqlLiteral("S_"+slot1.getVal()
                                +"_"+descriptionVal.substring(0,5));
            System.out.println("First query is " + eventInfo);

			Table.insertRow(eventInfo,db);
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
			// substring on a LABEL shorter than five characters lands here, so it is reported as
			// an update error, not a parse error.
			throw new UpdateErrorException("Error updating MscEventTable"+e);
            }
		
        System.out.println("Working on msc_slew_slot table");

		MscSlewSlotTable slotTable = new MscSlewSlotTable();

		try
            {
			description = getItem("LABEL");
			KeyValString slot = getItem("SLOT");
			KeyValString load = getItem("UPLINKED");
			KeyValString slew = getItem("GREATER");
			KeyValString offset = getItem("OFFSET");

            String descriptionVal = description.getVal();
			// LABEL is split into its first three characters as program_id and the next two as
			// obset_id, e.g. AB1C2X gives AB1 and C2. The values follow the msc_slew_slot column
			// order: time, program, obset, SLOT, UPLINKED as load_by, GREATER as max_slew, OFFSET
			// as offset_id.
			String eventInfo=sqlLiteral(getStartTime())+","+sqlLiteral(descriptionVal.substring(0,3))
				+","+sqlLiteral(descriptionVal.substring(3,5))+","+sqlLiteral(slot.getVal())
				+","+sqlLiteral(load.getVal())+","+sqlLiteral(slew.getVal())+","
				+ sqlLiteral(offset.getVal());
            System.out.println("Second query is " + eventInfo);
            
			slotTable.insertRow(eventInfo,db);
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
			throw new UpdateErrorException("Error updating MscSlewSlotTable"+e);
            }

	}
    
}
