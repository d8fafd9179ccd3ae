package FGS.MISSIONSCHEDULE;

/*
MSC Data handles the processing of each event.  Parsing and database updates
are performed in the event objects, so this class only calls the event objects
appropriately. Events before the event collection time are stored, so that
information can be used later by the events that follow.
Events after that time have tables updated. <P>

This class is called by the MSC parser.  It is passed the event collection time
to compare with.  Also, it opens the database for update.  The commitEvents
method closes the connection to the database.
 */

class MscData
{
    /**
    The event collection time.  Events starting before this time are only
    stored, not written to the database.
     */
    private String eventCollectionTime;
    
    /**
    Slew information stored here, for later use (for RTI keywords)
     */
    private Slew slew;
    
    /**
    AstrHdr, stored for later use in updating other tables
     */
    private AstrHdr astHeader;
    
    /**
    AstObset, stored for later use in updating other tables
     */
    private AstObset astObset;
    
    /**
    TdrssComcon, stored for later use in updating other tables
     */
    private TdrssComcon tdrss;
    
    /**
    GsInfo, keeps info about gs acquisitions for later use
     */
    private GuideStarInfo gsInfo;
    
    /**
    Start time of the last SIMPLE event.  Used to skip a SIMPLE event that
    may be a duplicate of the previous one with the same start time.
     */
    private String LastSimpleEvent = "";
    
    /**
    The database object for transactions (commits).
     */
    Database db;
    
    /**
    A MscData object is created for each new msc document (SMS).  It opens the
    database and writes the BOM and EOM events to the msc_events table.
    @param eventStartTime The event collection time, also used as the BOM time
    @param eomTime The EOM time
    @exception UpdateErrorException if the database could not be opened
     */

    MscData(String eventStartTime, String eomTime) throws UpdateErrorException
    {
        gsInfo = new GuideStarInfo();
        // Start times are compared to this as plain strings, so both must use the same fixed-width
        // time format for the ordering to hold.
        eventCollectionTime = eventStartTime;
        

        // Connect to the database, give it this msc's name
        try
            {
            // The database file is named after the SMS base name, so MscMain must set mscName
            // before any MscData is built.
            db = new Database(MscMain.mscName + ".sql");
        }

        catch(Exception e)
            {
            // Any failure to open the database is reported as UpdateErrorException, without the
            // cause.
            throw new UpdateErrorException("Can't connect to database");
        }
		
		MscEventTable mscEventTable = new MscEventTable();
		String quote = "'";

		// Only the first 20 characters of the time are kept, so a time string shorter than 20
		// characters throws StringIndexOutOfBoundsException. Values go in msc_events column order:
		// event_time, event_type, event_class, event_name.
		String updateString = sqlLiteral(eventCollectionTime.substring(0,20))
                                 + "," + quote + "OPS" + quote
                                 + "," + quote + "BOM" + quote
                                 + "," + sqlLiteral(MscMain.mscName.toUpperCase());
		// Each insertRow commits by itself, so the BOM row is written before any event row.
		mscEventTable.insertRow(updateString, db);


        updateString = sqlLiteral(eomTime.substring(0, 20))
                       + "," + quote + "OPS" + quote
                       + "," + quote + "EOM" + quote
                       + "," + sqlLiteral(MscMain.mscName.toUpperCase());
		mscEventTable.insertRow(updateString, db);

	}
    
    
    
    /**
    Determines if the event time precedes the event collection time, if so
    it stores what is needed from the event and throws EventTooSoonException.
    Otherwise it determines what kind of event it is and does the appropriate
    processing on the event.  For example, calling gsInfo.addGsacq() for an
    event of type GSACQ.
    @param event The event to be processed
    @exception EventTooSoonException event starts before the event collection time
    @exception NoValueSetException no value in the event
    @exception NoSuchKeywordException event does not contain keyword specified
    @exception ParseErrorException event does not contain keyword specified
    @exception UpdateErrorException error while updating the database
     */

    public void addEvent(Event event) throws EventTooSoonException, ParseErrorException, 
                                             UpdateErrorException, NoSuchKeywordException, NoValueSetException
    {
        String typeThisEvent ;
        String startTime;
        
        // An event starting exactly at the collection time is processed, not just stored.
        if ((event.getStartTime()).compareTo(eventCollectionTime) < 0)
            {
				typeThisEvent =	event.getType(); 
				
				// Only SLEW, GSACQ, GSACQCOMM, ASTOBSET, ASTRHDR and TDRSSCOMCON are remembered
				// from early events. Other early types are dropped.
				if (typeThisEvent.equals("SLEW"))
					{
					Slew thisEvent = (Slew) event;
                    String slewType;

                    try
                        {
                        slewType = thisEvent.getSlewType();
                    }

					catch(NoSuchKeywordException nske)
                        {
                        throw new ParseErrorException("No such keyword "+nske);
                    }

					catch(NoValueSetException nvse)
                        {
                        throw new ParseErrorException("No value for keyword "+nvse);
                    }

					// A type 5 slew leaves the previously kept slew in place.
					if (!slewType.equals("5"))
                        this.slew =  thisEvent;
                }
				
				
				if (typeThisEvent.equals("GSACQ"))
					{
					try
                        {
                        gsInfo.addGsacq((Gsacq) event);
                    }

					catch(NoSuchKeywordException nske)
                        {
                        throw new ParseErrorException("No such keyword "+nske);
                    }

					catch(NoValueSetException nvse)
                        {
                        throw new ParseErrorException("No value for keyword "+nvse);
                    }
                }
				
				if (typeThisEvent.equals("GSACQCOMM"))
					{
					try
                        {
                        gsInfo.addGsacqComm((GsacqComm) event);
                    }

					catch(NoSuchKeywordException nske)
                        {
                        throw new ParseErrorException("No such keyword "+nske);
                    }

					catch(NoValueSetException nvse)
                        {
                        throw new ParseErrorException("No value for keyword "+nvse);
                    }
                }
				
				
				if (typeThisEvent.equals("ASTOBSET"))
					{
					astObset = (AstObset) event;
                }
				
				if (typeThisEvent.equals("ASTRHDR"))
					{
					astHeader = (AstrHdr) event;
                }
				
				if (typeThisEvent.equals("TDRSSCOMCON"))
					{
					tdrss = (TdrssComcon) event;
                }
				
				// This is thrown for every early event, stored or not, so the caller must treat it
				// as normal flow.
				throw (new EventTooSoonException("Event happens before SMS replan Time"));
            }
		
		else  // event starts at or after the event collection time
            {
				// Events must arrive in time order. Later handlers read the slew, header, obset,
				// gs info and comcon left by earlier events, and any of these may still be null.
				typeThisEvent =	event.getType(); 
				
				if (typeThisEvent.equals("SLEW"))
                    addEventType((Slew) event);

                
                if (typeThisEvent.equals("GSACQ"))
                    addEventType((Gsacq) event);

                
                if (typeThisEvent.equals("GSACQCOMM"))
                    addEventType((GsacqComm) event);

                
                if (typeThisEvent.equals("ASTOBSET"))
                    addEventType((AstObset) event);

                
                if (typeThisEvent.equals("ASTRHDR"))
                    addEventType((AstrHdr) event);

                
                if (typeThisEvent.equals("ASTOBSERVE"))
                    addEventType((AstObserve) event);

                
                if (typeThisEvent.equals("TDRSSCOMCON"))
                    addEventType((TdrssComcon) event);

                
                if (typeThisEvent.equals("TDRSSCOMCONREJ"))
                    addEventType((TdrssComconRej) event);

                
                if (typeThisEvent.equals("TDRSSCOMCONTRIM"))
                    addEventType((TdrssComconTrim) event);

                
                if (typeThisEvent.equals("RTISLEWCOMM"))
                    addEventType((RtiSlewcomm) event);

                
                // Every type except SIMPLE falls to the else below, so it is both passed to its
                // handler above and written with updateTable.
                if (typeThisEvent.equals("SIMPLE"))
                    {
                    startTime = event.getStartTime();
                    
                    // A SIMPLE event is skipped only when duplicatePossible() is true and its
                    // start time equals that of the previous SIMPLE event. The first SIMPLE event
                    // is compared with "".
                    if (((Simple) event).duplicatePossible()
                                    && startTime.compareTo(LastSimpleEvent) == 0)
                        {
                        System.out.println("This event will be skipped.");
                        System.out.println("Duplicate event and start time of "+startTime); 
                    }
					
					else
                        {
                        // Do database update
                        event.updateTable(db);

                    }
					
					// This is updated even for a skipped event, so a run of three identical PCP
					// TERMINATE events writes only the first.
					LastSimpleEvent = startTime;
                }
				
				else  // the rest are coming under the catch all
					{
					// Unknown types also reach this point and are written by their own
					// updateTable.
					event.updateTable(db);
                }
				
				
            }
    }
    
    
    /**
    Method called to add SMS Msc event of type slew.  The slew is stored
    unless it is of type 5.
    @param thisEvent The slew event to process
    @exception ParseErrorException some event does not contain a required keyword
     */

    private void addEventType(Slew thisEvent) throws ParseErrorException
    {
        // Keyword errors are reported as ParseErrorException, the same as in addEvent.
        String slewType;
        
        
        try
            {
            slewType = thisEvent.getSlewType();
        }
		
		catch(NoSuchKeywordException nske)
            {
            throw new ParseErrorException("No such keyword "+nske);
        }
		
		catch(NoValueSetException nvse)
            {
            throw new ParseErrorException("No value for keyword "+nvse);
        }
		
		
		// Slews of type 5 are not stored
		if(!slewType.equals("5"))
            {
            this.slew = thisEvent;
        }
		
		else
            {
            System.out.println("This type of Slew event is not saved ");
        }
    }
	
	
	
    /**
    Method called to save gsacq event
     */

    private void addEventType(Gsacq thisEvent) throws ParseErrorException
    {
        try
            {
            gsInfo.addGsacq(thisEvent);
        }
		
		catch(NoSuchKeywordException nske)
            {
            throw new ParseErrorException("No such keyword "+nske);
        }
		
		catch(NoValueSetException nvse)
            {
            throw new ParseErrorException("No value for keyword "+nvse);
        }
    }
	
	
	
	
    /**
    Method called to save GsacqComm event parameters
     */

    private void addEventType(GsacqComm thisEvent) throws ParseErrorException
    {
        try
            {
            gsInfo.addGsacqComm(thisEvent);
            // gsInfo must hold this acquisition before the event reads its saved parameters back.
            thisEvent.getSavedParameter(gsInfo);
        }
		
		catch(NoSuchKeywordException nske)
            {
            throw new ParseErrorException("No such keyword "+nske);
        }
		
		catch(NoValueSetException nvse)
            {
            throw new ParseErrorException("No value for keyword "+nvse);
        }
    }
	
	
	
    /**
    Method called to add AstObset.
     */

    private void addEventType(AstObset thisEvent)
    {
        this.astObset = thisEvent;
        // The obset is kept so that a later ASTRHDR and ASTOBSERVE can use it.
        thisEvent.getSavedParameter(gsInfo);
    }
	
	
    /**
    Method called to handle RtiSlewcomm event.
     */

    private void addEventType(RtiSlewcomm thisEvent) throws ParseErrorException
    {
        // slew is null if no slew other than type 5 has been kept yet.
        thisEvent.getSavedParameter(slew);
    }
	
	
	
    /**
    Method called to add the astHeader and process it.
     */

    private void addEventType(AstrHdr thisEvent) throws ParseErrorException
    {
        this.astHeader = thisEvent;
        // astObset is null if no ASTOBSET has come before this header.
        thisEvent.getSavedParameter(astObset);
    }
	
	
    /**
    Method called to add AstObserve event.
     */

    private void addEventType(AstObserve thisEvent) throws ParseErrorException
    {
        // Any of these may be null if the matching event has not appeared yet.
        thisEvent.getSavedParameter(astObset, astHeader, slew, gsInfo);
    }
	
	
    /**
    Method called to add TdrssComcon.
     */

    private void addEventType(TdrssComcon thisEvent) 
    {
        this.tdrss = thisEvent;
    }
	
	
    /**
    Method called to add TdrssComconRej.
     */

    private void addEventType(TdrssComconRej thisEvent) throws ParseErrorException
    {
        // tdrss is null if no TDRSSCOMCON has come before this event.
        thisEvent.getSavedParameter(tdrss);
    }
	
	
    /**
    Method called to add TdrssComconTrim.
     */

    private void addEventType(TdrssComconTrim thisEvent) throws ParseErrorException
    {
        thisEvent.getSavedParameter(tdrss);
    }
	
	
	
    /**
    Closes the database connection.
    @exception UpdateErrorException error while updating database tables
     */

    public void commitEvents() throws UpdateErrorException
    {
        // Close the db connection 
        db.close();
    }

    /**
     * Wraps the value in single quotes and doubles embedded quotes, e.g. ab'c gives 'ab''c'. A
     * null value gives the text 'null'.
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
}
