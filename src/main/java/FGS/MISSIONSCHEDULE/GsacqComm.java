/*
 * Records a guide star acquisition command event and writes it to the schedule database.
 * getSavedParameter copies the acquisition type from a GuideStarInfo and sets the event name. It
 * must run before updateTable or getCommType, because both read those two fields. updateTable
 * inserts a begin-of-acquisition row and an end-of-acquisition row into the event table, then one
 * row into the guide star acquisition table, each built as a quoted SQL value list. Keyword lookup
 * failures come back as ParseErrorException.
 */
package FGS.MISSIONSCHEDULE;

class GsacqComm extends Event {
    String acqtype;
    /**
     * Either "REACQ" or "GSACQ" followed by the PAIR value, for example "GSACQ1".
     */
    String eventName;

	public GsacqComm (String sTime) {
		super (sTime);
	}

    public String getType() { return "GSACQCOMM"; }

    public void getSavedParameter(GuideStarInfo gsinfo)
		throws ParseErrorException
    {
		try {
			acqtype = gsinfo.getAcqtype();
			if (gsinfo.isReacq()) {
				eventName = "REACQ";
			}
			else {
				eventName = "GSACQ" + getGuideStarPair();
			}
		}
		catch (NoValueSetException e) {
			throw new ParseErrorException ("Error finding keyword value: " + e);
		}
		catch (NoSuchKeywordException e) {
			throw new ParseErrorException ("Error finding keyword: " + e);
		}
    }

	public void updateTable (Database db)
		throws ParseErrorException, UpdateErrorException
    {
		try {
			String eventValues = "'" + getStartTime() + "','FGS','BOA','" + eventName + "'";
			MscEventTable eventTab = new MscEventTable ();
			eventTab.insertRow (eventValues, db);

			// The end-of-acquisition row uses ENDTIME after getTimeVal has normalized it, not the
			// event start time.
			eventValues = "'" + getEndTime() + "','FGS','EOA'" + ",'" + eventName + "'";
			eventTab.insertRow (eventValues, db);

			String dominant_fgs = getItem ("DOMINANT").getVal();
			KeyValString primary = getItem ("PRIMARY");
			KeyValString secondary = getItem ("SECONDARY");
			KeyValString coordinate = getItem ("RIGHT");
			KeyValString declination = getItem ("DECLINATION");
			KeyValString magnitude = getItem ("MAGNITUDE");
			KeyValString id = getItem ("ID");
			String secondID;
			// ID may carry only one value; getSecondVal then throws, and the first ID is reused as
			// the second.
			try {
				secondID = id.getSecondVal();
			}
			catch (Exception e) {
				secondID = id.getFirstVal();
			}
			String coords;
			// When the dominant FGS matches PRIMARY, the first-position right ascension,
			// declination, magnitude and ID values are written first. Otherwise the
			// second-position values lead, so the column order follows the dominant side.
			if (dominant_fgs.equals (primary.getVal())) {
				coords = secondary.getVal() + "'," +
						 coordinate.getFirstVal() + "," +
						 declination.getFirstVal() + "," +
						 coordinate.getSecondVal() + "," +
						 declination.getSecondVal() + "," +
						 magnitude.getFirstVal() + "," +
						 magnitude.getSecondVal() + ",'" +
						 id.getFirstVal() + "','" + secondID + "','";
			}
			else {
				coords = primary.getVal() + "'," +
						 coordinate.getSecondVal() + "," +
						 declination.getSecondVal() + "," +
						 coordinate.getFirstVal() + "," +
						 declination.getFirstVal() + "," +
						 magnitude.getSecondVal() + "," +
						 magnitude.getFirstVal() + ",'" +
						 secondID + "','" +
						 id.getFirstVal() + "','";
			}

			// coords ends with "','", so the tracking code lands in its own quoted field. An
			// unknown acqtype makes getTracking throw, and that surfaces as ParseErrorException.
			String values = "'" + getStartTime() + "','" + eventName + "','" + dominant_fgs + "','" + primary.getVal() + "','" + coords + getTracking() + "'";
			MscGsAcqTable gsacq = new MscGsAcqTable ();
			gsacq.insertRow (values, db);
		}
		catch (NoSuchKeywordException e) {
			throw new ParseErrorException ("Error finding keyword " + e);
		}
		catch (NoValueSetException e) {
			throw new ParseErrorException ("Error finding keyword value " + e);
		}
		catch (BadKeyValStringException e) {
			throw new ParseErrorException ("Error finding keyword value " + e);
		}
		catch (Exception e) {
			throw new UpdateErrorException ("Error updating MscGsAcqTable " + e);
		}
    }

	public String getCommType() throws NoSuchKeywordException, NoValueSetException {
		String value;
		// Only the first pair is split by type: GSACQ1 with acqtype "1" gives "GSACQCOMM2", and
		// any other acqtype gives "GSACQCOMM1". Other names such as "REACQ" or "GSACQ2" are
		// returned unchanged.
		if (eventName.equals ("GSACQ1")) {
			if (acqtype.equals ("1")) {
				value = "GSACQCOMM2";
			}
			else
				value = "GSACQCOMM1";
		}
		else {
			value = eventName;
		}
		return value;
	}

	// ACQTYPE 1,2,3,4 map to 'Fine Lock', 'Coarse Track', 'Fine Guide'
	// and 'Coarse Guide' tracking status.

	private String getTracking () throws BadKeyValStringException {
		String tracking;
		if (acqtype.equals ("1")) {
			tracking = "FL";
		}
		else if (acqtype.equals ("2")) {
			tracking = "CT";
		}
		else if (acqtype.equals ("3")) {
			tracking = "FG";
		}
		else if (acqtype.equals ("4")) {
			tracking = "CG";
		}
		else {
			throw new BadKeyValStringException ("Tracking can't be determined from this acqtype:" + acqtype);
		}
		return tracking;
	}

	/**
	 * Returns ENDTIME rewritten by getTimeVal into the "YYYY.DDD:HH:MM:SS.00" form.
	 */
	public String getEndTime() throws NoSuchKeywordException, NoValueSetException, BadKeyValStringException {
		return getItem ("ENDTIME").getTimeVal ();
	}

    public String getGuideStarPair()
		throws NoSuchKeywordException, NoValueSetException 
	{
		return getItem ("PAIR").getVal ();
    }

	/**
	 * ENCODERA and ENCODERB each carry two values: the first belongs to the GS11 star and the
	 * second to the GS21 star, as GuideStarInfo.addGsacqComm reads them.
	 */
	public String getGs11ssa()
		throws NoSuchKeywordException, NoValueSetException 
	{
		return (getItem ("ENCODERA").getFirstVal());
	}

	public String getGs21ssa()
		throws NoSuchKeywordException, NoValueSetException 
	{
		return (getItem ("ENCODERA").getSecondVal());
	}

	public String getGs11ssb()
		throws NoSuchKeywordException, NoValueSetException 
	{
		return (getItem ("ENCODERB").getFirstVal());
	}

	public String getGs21ssb()
		throws NoSuchKeywordException, NoValueSetException 
	{
		return (getItem ("ENCODERB").getSecondVal());
	}
}
