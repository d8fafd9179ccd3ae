/*
 * Represents an RTI event whose updateTable adds one msc_events row only when its TYPE keyword
 * reads as the integer 3, and prints a note for every other type or unreadable value.
 */
package FGS.MISSIONSCHEDULE;

class RtiFhstcomm extends Event
{
	private String slewAper;
		
		public RtiFhstcomm(String sTime)
		{
				super(sTime);
		}
		
		public String getType()
		{
			return("RTIFHSTCOMM");
		}
		
		
		/**
		 * Copies the aperture of the given slew into this event.
		 */
		public void getSavedParameter(Slew thisSlew) throws NoValueSetException, NoSuchKeywordException
		{
			slewAper = thisSlew.getSlewAper();
		}
		
		/**
		 * Quotes a value as an SQL string literal by doubling each single quote, e.g. O'B becomes
		 * 'O''B'; a null value becomes 'null' through String.valueOf.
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
				KeyValString slew;
				// Starts empty so the messages in the catch blocks can print it even when reading
				// TYPE failed.
				String slewTypeVal="";
				
				try
				{
					slew = getItem("TYPE");
					slewTypeVal = slew.getVal();
					
					if (slew.getIntVal()==3)
					{
						Table.insertRow(sqlLiteral(getStartTime())+",'RTI','FHST3','3AXIS_UPD'",db);
					}
					    else System.out.println("RtiFhstcomm events of slew type "+ slewTypeVal +" do not require table updates");
				}
				
				catch(NoSuchKeywordException nske)
				{
					throw new ParseErrorException("Failed update of MscEventTable due to missing keyword:"+nske);
				}
				
				
				catch(BadKeyValStringException bkvse)
				{
					// A TYPE value that is not a readable integer is treated as needing no update,
					// not as an error.
					System.out.println("RtiFhstcomm events of slew type "+ slewTypeVal +" do not require table updates");
				}
				
				catch(NoValueSetException nvse)
				{
					System.out.println("RtiFhstcomm events of slew type "+ slewTypeVal +" do not require table updates");
				}
				
			
				catch(Exception e)
				{
					// Any other failure, including one raised during the insert, is reported as an
					// update error.
					throw new UpdateErrorException("Error updating MscEventTable "+e);
				}
				
			}
		
	}
