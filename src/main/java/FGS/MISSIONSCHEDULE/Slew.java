/*
 * Represents a slew event. updateTable writes a beginning-of-slew row to msc_events, and MscData
 * keeps the latest slew whose TYPE is not 5 so later RTI and observation events can read its
 * aperture and offsets through the getters here. Slews of type 5 are neither written nor stored.
 */
package FGS.MISSIONSCHEDULE;

import java.text.DecimalFormat;

class Slew extends Event
{
	public Slew(String sTime)
	{
               super(sTime);
	}
	
	public String getType()
    {
		return("SLEW");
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

		// Slews of type 5 are not written to the table
		try
			{
			
			// TYPE is read for the check and again for event_class, e.g. TYPE 2 with APER_EID A1
			// writes event_type FGS, event_class BOS2 and event_name A1.
			if (!this.getSlewType().equals("5"))
                    Table.insertRow(sqlLiteral(getStartTime())+
						",'FGS',"+sqlLiteral("BOS"+this.getSlewType())+
						","+sqlLiteral(getSlewAper()),db);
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
			throw new UpdateErrorException("Error updating MscEventTable for Slew");
            }
	}
	
	
	
	public String getSlewType() throws NoSuchKeywordException,NoValueSetException
	{
				KeyValString typekv = getItem("TYPE");
				return(typekv.getVal());
	}
	
	/**
	 * Any failure reading APER_EID, whether the keyword or its value is missing, falls back to
	 * OTA, so this getter throws no checked exception.
	 */
	public String getSlewAper()
	{
				String slewAperture;
				try
				{
					KeyValString aperturevalue = getItem("APER_EID");
					slewAperture = aperturevalue.getVal();
				}
				
				catch(Exception e)
				{
					slewAperture = "OTA";
				}
		
			return(slewAperture);
	}
	
	
        
    /**
     * Reads OFF_ERA through formatFgsoffValue, giving 0.00 when it is missing or not numeric.
     */
    public String getFGSv2off()
    {
        return (formatFgsoffValue("OFF_ERA"));
    }
    
   
    /**
     * Reads OFF_EDE through formatFgsoffValue, giving 0.00 when it is missing or not numeric.
     */
    public String getFGSv3off()
    {
        return (formatFgsoffValue("OFF_EDE"));
    }


    private String formatFgsoffValue(String value)   
    {
        try
            {
            KeyValString off = getItem(value);
            Double v2off = new Double(off.getVal());

            // The pattern has no required integer digit and forces two decimals, so 1.5 becomes
            // 1.50 and 0.5 becomes .50.
            DecimalFormat format = new DecimalFormat("##########.##");
            format.setMaximumFractionDigits(2);
            format.setMinimumFractionDigits(2);

            value = format.format(v2off);

            return (value);
        }
        
        catch(NumberFormatException nfe)
            {
            System.out.println("Value for "+value+" could not be converted.");
            value = "0.00";
            System.out.println("Taking default value of "+value);
            return ("0.00");
        }
		
		catch (Exception e)
			{
			// A missing keyword or value also yields 0.00, but without the message printed for a
			// non-numeric value.
			return("0.00");
        }
    }
}
