/*
 * Handles an astrometry header event. It sets the start and end time on a QolinkSmsTable row, then
 * writes FGS calibration values, the start time and the duration as key/value rows to
 * MscAstObserveTable. getSavedParameter must run first to copy the program and obset ids from the
 * preceding obset event, because both updates select and label rows with them. The end time is
 * this event's start time plus the DURATION keyword, read as a count of seconds.
 */
package FGS.MISSIONSCHEDULE;

import java.text.SimpleDateFormat;
import java.util.Date;

/** This class implements an ASTRHDR event.
 */
class AstrHdr extends Event {
    // Private items
    private String programId;
    private String obsetId;
    private String endTime;

    /**
     * Contructor
     */
    public AstrHdr(String sTime) {
        super(sTime);
    }
    /**
     * Get the type ASTRHDR
     */
    public String getType() {
        return(ASTRHDR);
    }

    /**
     * Render a value as the body of a quoted SQL string literal.
     */
    private static String sqlText(Object value) {
        return String.valueOf(value).replace("'", "''");
    }
    /**
     * Used to save data from section ASTOBSET needed in section ASTOBSERVE.
     */
    public void getSavedParameter(AstObset aobset) 
        throws ParseErrorException {
        // A BadKeyValStringException from converting ENDTIME is also turned into
        // ParseErrorException, so callers handle only that one type for bad input.
        try {
            programId = aobset.getAstProgramId();
            obsetId = aobset.getAstObsetId();
            endTime = aobset.getAstEndTime();
        } catch (NoSuchKeywordException e) {
            throw new ParseErrorException("No keyword found for:" + e);
        } catch (NoValueSetException e) {
            throw new ParseErrorException("No keyword value found for " +  e);
        } catch (BadKeyValStringException e) {
            throw new ParseErrorException("Error converting value " + e);
        }
    }

    /**
     * Update all relavant tables using this object.
     */
    public void updateTable(Database db) 
                     throws ParseErrorException, UpdateErrorException {
        try {
            // The end time is the start time plus the duration.
            QolinkSmsTable qs = new QolinkSmsTable();
            // The start time is the first 20 characters of the event's time text. Only its leading
            // yyyy.DDD:HH:mm:ss part is parsed here.
            String timeStart = getAstStart();
	    String duration = getAstDuration();
	         SimpleDateFormat ff = new SimpleDateFormat(
                                      "yyyy'.'DDD':'HH':'mm':'ss");
		 Date dtBeginObservation = ff.parse(timeStart);
		 // dd keeps the leading yyyy.DDD: part, which is nine characters.
		 String dd = timeStart.substring(0,9);
		 String sss =
		      "ssssssssssssssssssssssssssss";
		 // The duration is parsed as a seconds field exactly as wide as its text, relying on
		 // lenient parsing: dd plus 600 gives midnight of that day plus 600 seconds. A duration
		 // longer than the 28 letters of sss makes substring throw, which surfaces as
		 // UpdateErrorException.
		 String durationFormat = "yyyy'.'DDD':'" + 
			 sss.substring(0,duration.length());
		 ff = new SimpleDateFormat("yyyy'.'DDD':'");
		 Date dtBeginYear = ff.parse(dd);
		 ff = new SimpleDateFormat(durationFormat);
		 Date dtEndYear = ff.parse(dd + duration);
		 // Adding the start's offset from midnight to midnight-plus-duration gives start plus
		 // duration. For example, a start of 10:00:00 with DURATION 600 ends at 10:10:00.
		 long ltEndDate = dtEndYear.getTime() +
				 	(dtBeginObservation.getTime() -
					    dtBeginYear.getTime());
		dtEndYear = new Date(ltEndDate);
		 ff = new SimpleDateFormat("yyyy'.'DDD':'HH':'mm':'ss");
                 String endTime = ff.format(dtEndYear);
		 String startTime = ff.format(dtBeginObservation);

            // Start and end are written back in yyyy.DDD:HH:mm:ss form, dropping any text past the
            // seconds. Time type A is set on the row whose program, obset and observation ids all
            // match.
            qs.updateRow( " start_time = \'" +
                         startTime + "\'," +
                        "end_time=\'" + endTime + "\'" + 
                        ", time_type=\'A\'", 
              " program_id =\'" + sqlText(programId) + "\' and " +
              "obset_id =\'" + sqlText(obsetId) + "\' and " +
              "ob_number = \'" + sqlText(getAstObNumber()) + "\'",
              db);
        } catch (NoSuchKeywordException e) {
            throw new ParseErrorException("No such keyword " + e);
        } catch (NoValueSetException e) {
            throw new ParseErrorException("No keyword value for " + e);
        } catch (Exception e) {
            throw new UpdateErrorException("Error updating " 
                                   + "QolinkSmsTable: " + e);
        }
        // A calibration keyword missing from the event is stored as 0.0. A keyword that is present
        // without a usable value aborts with ParseErrorException before any row is written.
        String [] sfv = {"K10","K11","K13","K1X","K3X","K5","KB","KD","KG",
	   "KM","KN","KZ","K14","K1Y","K3Y"};
        float [] sfvv = {0.0F,0.0F,0.0F,0.0F,0.0F,0.0F,0.0F,0.0F,0.0F,
			 0.0F,0.0F,0.0F,0.0F,0.0F,0.0F,0.0F,0.0F,0.0F,
			 0.0F,0.0F,0.0F,0.0F};
        MscAstObserveTable amo = new MscAstObserveTable();
        for (int i = 0; i < sfv.length; i++) {

          try {
            sfvv[i] = getItem(sfv[i].toUpperCase()).getFloatVal();
          } catch (NoSuchKeywordException e) {
	    sfvv[i] = 0.0F;
          } catch (NoValueSetException e) {
            throw new ParseErrorException("No value found for " + e);
          } catch (BadKeyValStringException e) {
            throw new ParseErrorException("Bad value found for " + e);
          }
        } // end for

        try {
	  // quote is a char here. It joins correctly only because the next operand is a String.
	  char quote = '\'';
	  String comquo = "\',\'"; // string between array elements
	  String coco = quote + 
	      sqlText(getAstStart()) + comquo + sqlText(programId) + comquo + 
	      sqlText(obsetId) + comquo + sqlText(getAstObNumber());
	  for (int i = 0; i < sfv.length; i++) {
		// Each row reads 'start','program','obset','obnum','fgs','K10','value', with the value in
		// Java float text form.
		String coco2 = coco + 
			comquo + sqlText(getFgsNum()) + comquo +
			sfv[i] + comquo + sfvv[i] +
			quote;
		amo.insertRow(coco2,db);
	    } // end for

          // Write the PUTOS too
          SimpleDateFormat ff = new SimpleDateFormat(
                                      "yyyy'.'DDD':'HH':'mm':'ss'.'");
          // This pattern needs a literal dot after the seconds. A start time without one fails to
          // parse, which surfaces as UpdateErrorException.
          Date dt = ff.parse(getAstStart());
          ff = new SimpleDateFormat(
                                      "yyyyDDDHHmmss");
	  // Now format as yyyyDDD + HHmmss
	  String putos = ff.format(dt);
	  amo.insertRow(coco + comquo + "0" + comquo +
		     "PUTOS" + comquo + putos + quote, db);
          //Write the duration a key - value pair.
	  amo.insertRow(coco + comquo + "0" + comquo +
		     "PDUR_OB" + comquo + sqlText(getAstDuration()) + quote, db);
          } catch (NoSuchKeywordException e) {
            throw new ParseErrorException("Error gettting keyword: " + e);
          } catch (NoValueSetException e) {
            throw new ParseErrorException("Error gettting keyword value: " + e);
          } catch (Exception e) {
            throw new UpdateErrorException("Error updating MscAstObserve");
          }
        
    }
    public String getAstStart()  {
        return(getStartTime());
    }
    /**
     *Get the FGS number this observation will run on.
     */
    public String getFgsNum() 
        throws NoSuchKeywordException, NoValueSetException {
       KeyValString thisTuple = getItem("FGS");
       return(thisTuple.getVal());
    }
    /**
     * Get the duration of the observation.
     */
    public String getAstDuration() 
        throws NoSuchKeywordException, NoValueSetException {
        KeyValString thisTuple = getItem("DURATION");
        return(thisTuple.getVal());
    }
    /**
     *Get the id of this obsevation.
     */
    public String getAstObNumber()
        throws NoSuchKeywordException, NoValueSetException {
        KeyValString thisTuple = getItem("OBS_ID");
        return(thisTuple.getVal());
    }

}
