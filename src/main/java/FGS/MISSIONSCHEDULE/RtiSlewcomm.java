/*
 * Represents an RTI slew event that MscData pairs with the most recently stored slew.
 * getSavedParameter copies that slew's aperture, then updateTable writes an end-of-slew row to
 * msc_events for SLEW values 2, 3 or 4, timed at the event's ENDTIME. The saved aperture becomes
 * the row's event_name, so getSavedParameter has to run before updateTable.
 */
package FGS.MISSIONSCHEDULE;

class RtiSlewcomm extends Event
{
	private String slewAper;
		
		public RtiSlewcomm(String sTime)
		{
				super(sTime);
		}
		
		public String getType()
		{ 
			return("RTISLEWCOMM");
		}
		
		
		public void getSavedParameter(Slew thisSlew) throws ParseErrorException
		{
			slewAper = thisSlew.getSlewAper();
		}
		
		
		public void updateTable(Database db) throws ParseErrorException, UpdateErrorException
		{
			
			MscEventTable Table = new MscEventTable();
			KeyValString slew;
			// Stays 0 when SLEW has no readable integer value, which sends the event to the
			// no-update branch.
			int slew_type = 0;
			String slewTypeVal="";
			try
			{
				slew = getItem("SLEW");
				try
				{
					slewTypeVal = slew.getVal();
					slew_type = slew.getIntVal();
				}
				
				catch(Exception bkvse)
				{
					System.out.println("RtiSlewcomm events of slew type "+ slewTypeVal +" do not require table updates");
				}
				
				if (slew_type == 2 || slew_type == 3 || slew_type == 4)
				{
					// Row holds ENDTIME, RTI as event_type, EOS plus the SLEW text as event_class
					// (SLEW 3 gives EOS3), and the saved aperture as event_name.
					Table.insertRow(sqlLiteral(getEndTime())+",'RTI',"+sqlLiteral("EOS"+slewTypeVal)+","+sqlLiteral(slewAper),db);
				}
				
				else System.out.println("RtiSlewcomm events of slew type "+ slewTypeVal +" do not require table updates");
			}
			
			catch(NoSuchKeywordException nske)
			{
					throw new ParseErrorException("Error updating MscEventTable, due to missing keyword: "+nske);
			}
			
			catch(NoValueSetException nvse)
			{
					throw new ParseErrorException("Error updating MscEventTable, due to missing ENDTIME value: "+nvse);
			}
			
			catch(BadKeyValStringException bkvse)
			{
					throw new ParseErrorException("Error updating MscEventTable, due to bad ENDTIME value: "+bkvse);
			}
			
		}
		
		
		/**
		 * ENDTIME is converted through KeyValString.getTimeVal rather than used as raw text.
		 */
		public String getEndTime() throws NoSuchKeywordException,NoValueSetException,BadKeyValStringException
		{
			KeyValString end = getItem("ENDTIME");
			return (end.getTimeVal());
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
		
	}
