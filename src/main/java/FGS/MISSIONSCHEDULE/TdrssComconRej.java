package FGS.MISSIONSCHEDULE;

// Class to handle TDRSS end of comm rejects
class TdrssComconRej extends Event
{
	// Name of preceding TDRSS Request event
	private String comconName;  

	// Constructor
	public TdrssComconRej (String sTime)
	{
		// Call parent class constructor
		super (sTime);
	}

	// Get the event type
	public String getType()
	{
		return ("TDRSSCOMCONREJ");
	}  

	// Get data for an end event.
	// NULL means no comcon associated name
	public void getSavedParameter (TdrssComcon comcon)
		throws ParseErrorException
	{
		try
		{
			// If no comcon data to save then insert NONE
			if (comcon == null)
			{
				// NONE marks a reject with no preceding request; updateTable checks for this
				// marker and skips the event.
				comconName = "NONE";
			}
			else
			{
				// Get the comcon name
				comconName = comcon.getComconName ();
			}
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
		// Check we have a valid comcon name - ie. there was a 
		// matching request.
		if (comconName == "NONE")
		{
			// Comcon name cross referencing failed - skip this event.
			System.out.println("TDRSS reject not preceded by request event");
			System.out.println("Skipping this event !");
			// Returns without touching the table, so an unmatched reject is dropped rather than
			// failing the run.
			return;
		}

		// Set the begin and end values in the event table
		MscEventTable mscEventTable = new MscEventTable();

		// Begin comcon event
		String values = "event_class='BRC'";  
		// Only this comcon's begin row still in class BOC is relabelled BRC; the end row follows
		// separately.
		String where = "event_name=" + quoteLiteral(comconName) + " and event_class = 'BOC'";
		try
		{
			mscEventTable.updateRow(values, where, db);
		}
		catch (Exception e)
		{
			// If this first update fails, the end row keeps class EOC.
			throw new UpdateErrorException ("Error updating MscEventTable");
		}

		// End comcon event
		values = "event_class='ERC'";  
		where = "event_name=" + quoteLiteral(comconName) + " and event_class = 'EOC'";
		try
		{
			mscEventTable.updateRow(values, where, db);
		}
		catch (Exception e)
		{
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
