/*
 * Turns an astrometry observation set event into key/value rows for MscAstObsetTable, combining
 * this event's keywords with guide star data captured earlier. getSavedParameter copies the side A
 * coordinates, FGS and encoder values from GuideStarInfo, plus the side B values when the
 * acquisition type is 1. It must be called before updateTable, which writes those values. The
 * program, obset and FGS id getters are also read by the header and observe events.
 */
package FGS.MISSIONSCHEDULE;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 
 * Handle the ASTOBSET events.
 */
class AstObset extends Event {
    /**
     * Filled through gsi.getCoords in getSavedParameter, in the index order listed. updateTable
     * pairs index i with key kvv[i].
     */
    private float[] guideStarInfoA = {0.0F, 0.0F, 0.0F, 0.0F};
		   // [0] : K1X
		   // [1] : K1Y
		   // [2] : K3X
		   // [3] : K3Y
    private float[] guideStarInfoB = {0.0F, 0.0F, 0.0F, 0.0F};

    private String lastfgsa;
    private String lastfgsb;
    /**
     * Set in getSavedParameter when the acquisition type is 1 and never cleared. Once it is true,
     * later updateTable calls also write side B rows.
     */
    private boolean acq = false;
    private String[] encodera = {"", ""};
    private String[] encoderb = {"", ""};
    public AstObset(String sTime) {
        super(sTime);
    }

    public String getType() {
        return(ASTOBSET);
    }

    /**
     * Render a value as the body of a quoted SQL string literal.
     */
    private static String sqlText(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /** 
     * Get the data form relavant ASTOBSET events needed to
     * interprate AstObserver event.
     */
    public void getSavedParameter(GuideStarInfo gsi) {
        gsi.getCoords(guideStarInfoA, "A");
	lastfgsa = gsi.getFgs("A");
        gsi.getEncoder(encodera,"A");
        // Side B fields are read only for acquisition type 1. Otherwise they keep their previous
        // contents, and updateTable skips them.
        if (gsi.getAcqtype().equals("1")) {
	   acq = true;
     	   gsi.getCoords(guideStarInfoB, "B");
 	   lastfgsb = gsi.getFgs("B");
           gsi.getEncoder(encoderb,"B");
        } // endif
    }

    /** 
     * Handle table updates that require no intervening events.
     */
    public void updateTable(Database db) throws ParseErrorException, 
                                   UpdateErrorException {
	MscAstObsetTable amo = new MscAstObsetTable();

        try {
	    String [] stf = {"PCCS","PCCE","NTGTS"};
	    String [] stv = {"PRAV1","PDECV1","PROLV3"};
	    String [] stfv = {"STARTTIMECOUNTS","ENDTIMECOUNTS","TARGETS"};
	    String [] stvv = {"RIGHT","DECLINATION","ROLL"};
	    String [] sttf = {"PUTS","PUTE"};
	    String [] sttv = {"STARTTIME","ENDTIME"};
	    KeyValString thisTuple = getItem("STARTTIME");
	    String stim = thisTuple.getTimeVal();
	    String quote = "\'";
	    String comquo = "\',\'"; // string between array elements
	    // Start time, program id and obset id common to every row.
	    String base = quote + sqlText(stim) + comquo + 
	        sqlText(getAstProgramId()) + comquo + sqlText(getAstObsetId());
	    // coco extends base with ',' and '0' and an opening quote, so rows built from it read
	    // 'start','program','obset','0','key','value'.
	    String coco = base +
		quote + "," + quote + "0" + comquo;
	    // Deal with the count entries.
            for (int i = 0; i < stf.length; i++) {
		// Keyword stfv[i] feeds key stf[i] by index; for example, TARGETS feeds NTGTS. These
		// values are stored as raw escaped text.
		thisTuple = getItem(stfv[i]);
		amo.insertRow(coco + stf[i] + comquo + 
			sqlText(thisTuple.getVal()) + quote, db);
	    } // end for
            // Keyword stvv[i] feeds key stv[i], so RIGHT feeds PRAV1. The value is stored in Java
            // float text form, not the raw keyword text.
            for (int i = 0; i < stv.length; i++) {
		thisTuple = getItem(stvv[i]);
		amo.insertRow(coco + stv[i] + comquo + 
			thisTuple.getFloatVal() + quote, db);
	    } // end for
	    for (int i = 0; i < sttf.length; i++) {
		 // STARTTIME and ENDTIME become PUTS and PUTE. Each is written as a four-digit year, a
		 // three-digit day of year and HHmmss run together: 13 digits with no separators.
		 Date dt = getItem(sttv[i]).getDateVal();
                 SimpleDateFormat ff = new SimpleDateFormat(
                                     "yyyyDDDHHmmss");
                 String formattedDate = ff.format(dt);
		 amo.insertRow(coco + sttf[i] + comquo + 
			formattedDate + quote, db);
	     } // end for

            // mscAstObsetTable entries for fgs 1
	    amo.insertRow(coco + "FGSID" + comquo + 
			sqlText(getAstFgs()) + quote, db);
            String [] pf = {"PERSSA","PERSSB"};
            for (int i = 0; i < pf.length; i++) {
	        // These rows put lastfgsa in the fifth column instead of 0, giving
	        // 'start','program','obset','fgs','PERSSA','encoder'. encodera[0] goes with PERSSA and
	        // encodera[1] with PERSSB.
	        coco = base + comquo + sqlText(lastfgsa) + 
		 comquo + pf[i] + comquo +
                 sqlText(encodera[i])+ quote;
	        amo.insertRow(coco,db);
		if (acq) {
	         coco = base + comquo + sqlText(lastfgsb) + 
		      comquo + pf[i] + comquo +
                      sqlText(encoderb[i])+ quote;
		 amo.insertRow(coco,db);
		    } // end if
		    } // end for
            String [] kvv = {"K1X","K1Y","K3X","K3Y"};
            // Writes one row per guide star coordinate for side A, then the matching side B row
            // right after it when acq is true.
            for (int i = 0; i < kvv.length; i++) {
		coco = base + comquo + sqlText(lastfgsa) + 
		 comquo + kvv[i] + comquo +
                 guideStarInfoA[i] + quote;
		amo.insertRow(coco,db);
		if (acq) {
	         coco = base + comquo + sqlText(lastfgsb) + 
		        comquo + kvv[i] + comquo +
			guideStarInfoB[i] + quote;
		 amo.insertRow(coco,db);
		    } // end if
	    } // end for
        } catch (NoSuchKeywordException e) {
            throw new ParseErrorException("No such keyword " + e);
        } catch (NoValueSetException e) {
            throw new ParseErrorException("No value for keyword " + e);
        } catch (Exception e) {
           throw new UpdateErrorException(
                   "Error updating MscAstObsetTable" + e);
        }
    }

    /**
     * Get the program id.
     */
    public String getAstProgramId() 
        throws NoSuchKeywordException, NoValueSetException {
        
        KeyValString thisTuple = getItem("PROGRAMID");
        return(thisTuple.getVal());
    }
    /**
     * Get the obset id.
     */
    public String getAstObsetId() 
           throws NoSuchKeywordException, NoValueSetException {
        KeyValString thisTuple = getItem("SETID");
        return(thisTuple.getVal());
    }

    /**
     * Get the FGS id.
     */
    public String getAstFgs() 
           throws NoSuchKeywordException, NoValueSetException {
        // The keyword match is exact and case-sensitive, so the key must appear as FgsId.
        KeyValString thisTuple = getItem("FgsId");
        return(thisTuple.getVal());
    }

    /**
     * Get the end time.
     */
    public String getAstEndTime() 
           throws NoSuchKeywordException, 
                                 NoValueSetException,BadKeyValStringException {
        KeyValString thisTuple = getItem("ENDTIME");
        return(thisTuple.getTimeVal());
    }

}
