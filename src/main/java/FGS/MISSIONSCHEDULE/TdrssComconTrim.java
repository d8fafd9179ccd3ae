package FGS.MISSIONSCHEDULE;

// Class to handle TDRSS end of comm trims

class TdrssComconTrim extends Event
{
	// Name of preceding TDRSS Request event
	private String comconName;  

	// Constructor
	public TdrssComconTrim (String sTime)
	{
		// Call parent class constructor
		super (sTime);
	}

	// Get the event type
	public String getType()
	{
		return ("TDRSSCOMCONTRIM");
	}  

	// Get data for an end event.
	public void getSavedParameter (TdrssComcon comcon)
		throws ParseErrorException
	{
		// A null comcon throws NullPointerException here; unlike the reject, there is no NONE
		// fallback.
		try
		{
			// Get the comcon name
			comconName = comcon.getComconName ();
		}
		catch (NoSuchKeywordException e)
		{
			throw new ParseErrorException ("No such keyword " + e);
		}
		catch (NoValueSetException e)
		{
			throw new ParseErrorException ("No value for keyword " + e);
		}
	}

	// Update the database for an end event
	public void updateTable (Database db)
		throws ParseErrorException, UpdateErrorException
	{
		// Set the begin and end values in the event table
		MscEventTable mscEventTable = new MscEventTable();

		// Begin comcon event
		String values = "event_class = 'BTC'";  
		// The begin row moves from BOC to BTC and the end row from EOC to ETC, in two separate
		// updates.
		String where = "event_name=" + quoteLiteral(comconName) + " and event_class = 'BOC'";
		try
		{
			mscEventTable.updateRow(values, where, db);
		}
		catch (Exception e)
		{
			throw new UpdateErrorException ("Error updating MscEventTable");
		}

		// End comcon event
		values = "event_class = 'ETC'";  
		where = "event_name=" + quoteLiteral(comconName) + " and event_class = 'EOC'";
		try
		{
			mscEventTable.updateRow(values, where, db);
		}
		catch (Exception e)
		{
			// Reaching here leaves the begin row already relabelled BTC.
			throw new UpdateErrorException ("Error updating MscEventTable");
		}
	}

	// Build an SQL string literal, doubling any embedded quotes
	private static String quoteLiteral (String text)
	{
		// Example: a'b becomes 'a''b'. The text must not be null.
		StringBuffer buf = new StringBuffer ("'");
		for (int i = 0; i < text.length (); i++)
		{
			char c = text.charAt (i);
			if (c == '\'')
			{
				buf.append ('\'');
			}
			buf.append (c);
		}
		return buf.append ('\'').toString ();
	}
}
