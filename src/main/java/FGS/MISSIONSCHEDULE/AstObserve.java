/*
 * Turns an astrometry observation event into key/value rows for MscAstObserveTable.
 * getSavedParameter must run first. It copies the start time and observation number from the
 * header event, the program, obset and FGS ids from the obset event, and the two FGS offsets from
 * the slew into fields that updateTable reads. updateTable then joins those fields with this
 * event's own keywords into one value string per row. Each row is laid out as start, program,
 * obset, observation number, a category or FGS column, a key and a value, all single-quoted.
 */
package FGS.MISSIONSCHEDULE;

/** 
 * Members for handling ASTOBSERVE events from SMS pods.
 */
class AstObserve extends Event {
    /**
     * These fields are set only by getSavedParameter. If updateTable runs first, sqlText turns the
     * nulls into the text null.
     */
    private String astStart;
    private String obNumber;
    private String programId;
    private String obsetId;
    private String fgsId;
    private String fgsv2off;
    private String fgsv3off;
    private String[] encoder = {"", ""};

    public AstObserve(String sTime) { 
        super(sTime);
    }

    /** 
     * Get the data needed to interpret this event.
     * */
    public void getSavedParameter(AstObset thisAstObset, AstrHdr ar,
                                  Slew slew, GuideStarInfo gsi)
         throws ParseErrorException{
        // A lookup that misses a keyword, or finds one without a value, is rethrown as
        // ParseErrorException, so callers handle one type for bad input. Fields assigned before
        // the failing call keep their new values.
        try {
            astStart = ar.getAstStart();
            programId = thisAstObset.getAstProgramId();
            obsetId = thisAstObset.getAstObsetId();
            fgsId = thisAstObset.getAstFgs();
            obNumber = ar.getAstObNumber();
            fgsv2off = slew.getFGSv2off();
            fgsv3off = slew.getFGSv3off();
            gsi.getEncoder(encoder,"A");
        } catch (NoSuchKeywordException e) {
            throw new ParseErrorException("No keyword found for "+e);
        } catch (NoValueSetException e) {
            throw new ParseErrorException("No keyword value found for "+e );
        }
    }


    public String getType() {
        return(ASTOBSERVE);
    }

    /**
     * Render a value as the body of a quoted SQL string literal.
     */
    private static String sqlText(Object value) {
        // Doubles each single quote so the text can sit between quotes in a SQL value list; for
        // example, a'b becomes a''b. A null value becomes the four letters null.
        return String.valueOf(value).replace("'", "''");
    }


    /** 
     *  Update all relevant tables for this event.
     */
    public void updateTable(Database db) 
                     throws ParseErrorException, UpdateErrorException{
        // quote opens or closes the whole row string, and comquo closes one value and opens the
        // next. coco is the row prefix: just an opening quote for the category 0 rows, and later
        // the full PERSS prefix.
        String quote = "\'";
        String comquo = "\',\'"; // string between array elements
        String coco = "";
        try {
	  // tds and vss are parallel arrays: keyword vss[i] of this event supplies the value stored
	  // under key tds[i], so MAGNITUDE feeds TGT_MAG and AVERAGE feeds CAVG_TIM. Both arrays must
	  // keep the same length and order.
	  String [] tds = {"TGT_MAG","PASTMODE","CAST_FLT","PRATGT",
                           "PDECTGT","PVEL_AB","PH_PRLX","PA_PRLX","CAVG_TIM"};
	  String [] vss = {"MAGNITUDE","MODE","POSITION","RA","DEC",
                           "VELOCITY2","HORIZONTAL","ANNUAL","AVERAGE"};
          /*
           * First into mscAstObserveTable
           */
	  coco = quote;
          MscAstObserveTable ma = new MscAstObserveTable();
          /*
           * First Category 0 entries.
           */
	  for (int i = 0; i < vss.length; i++) {
	     KeyValString thisTuple = getItem(vss[i]);
	     // For i = 0 with a MAGNITUDE value of 12.5, this builds
	     // 'start','program','obset','obnum','0','TGT_MAG','12.5', with each field escaped.
	     ma.insertRow(coco + sqlText(astStart) + comquo + sqlText(programId) +
	                  comquo + sqlText(obsetId) + comquo +
		          sqlText(obNumber) + comquo + "0" + comquo +
		          tds[i] + comquo +
		          sqlText(thisTuple.getVal()) + quote, db);
	  } // end for
          // cat 0 position
          KeyValString thisTuple = getItem("START");
          // The START keyword holds three values, which are split here into PX_POS, PY_POS and
          // PZ_POS rows. VELOCITY1 is split the same way below.
          ma.insertRow(coco + sqlText(astStart) + comquo + sqlText(programId) +
                       comquo + sqlText(obsetId) + comquo + sqlText(obNumber) +
                       comquo + "0" + comquo + "PX_POS" +
                       comquo + sqlText(thisTuple.getFirstVal()) + quote, db);
          ma.insertRow(coco + sqlText(astStart) + comquo + sqlText(programId) +
                       comquo + sqlText(obsetId) + comquo + 
                       sqlText(obNumber) + comquo + "0" + comquo + 
                       "PY_POS" + comquo + sqlText(thisTuple.getSecondVal()) + 
                       quote, db);
          ma.insertRow(coco + sqlText(astStart) + comquo + sqlText(programId) +
                       comquo + sqlText(obsetId) + comquo + 
                       sqlText(obNumber) + comquo + "0" + comquo + 
                       "PZ_POS" + comquo + sqlText(thisTuple.getThirdVal()) + 
                       quote, db);
          // cat 0 vel
          thisTuple = getItem("VELOCITY1");
          ma.insertRow(coco + sqlText(astStart) + comquo + sqlText(programId) +
                       comquo + sqlText(obsetId) + comquo + 
                       sqlText(obNumber) + comquo + "0" + comquo + 
                       "PX_VEL" + comquo + sqlText(thisTuple.getFirstVal()) + 
                       quote, db);
          ma.insertRow(coco + sqlText(astStart) + comquo + sqlText(programId) +
                       comquo + sqlText(obsetId) + comquo +
                       sqlText(obNumber) + comquo + "0" + comquo + 
                       "PY_VEL" + comquo + sqlText(thisTuple.getSecondVal()) + 
                       quote, db);
          ma.insertRow(coco + sqlText(astStart) + comquo + sqlText(programId) +
                       comquo + sqlText(obsetId) + comquo +
                       sqlText(obNumber) + comquo + "0" + comquo + 
                       "PZ_VEL" + comquo + sqlText(thisTuple.getThirdVal()) + 
                       quote, db);

          // cat 0 fgsv2off and v3offs
          ma.insertRow(coco + sqlText(astStart) + comquo + sqlText(programId) +
                       comquo + sqlText(obsetId) + comquo + 
                       sqlText(obNumber) + comquo + "0" + comquo + 
                       "FGSOFFV2" + comquo + sqlText(fgsv2off) + 
                       quote, db);
          ma.insertRow(coco + sqlText(astStart) + comquo + sqlText(programId) +
                       comquo + sqlText(obsetId) + comquo + 
                       sqlText(obNumber) + comquo + "0" + comquo + 
                       "FGSOFFV3" + comquo + sqlText(fgsv3off) + 
                       quote, db);
	  // cat 0 distance
          thisTuple = getItem("DISTANCE");
          // The distance goes through getFloatVal, so the stored text is Java's float form, such
          // as 1.5, rather than the raw keyword text.
          ma.insertRow(coco + sqlText(astStart) + comquo + sqlText(programId) +
                       comquo + sqlText(obsetId) + comquo +
                       sqlText(obNumber) + comquo + "0" + comquo + 
                       "DIST" + comquo + thisTuple.getFloatVal() + 
                       quote, db);
          /*
           * Now write out the persistant strap settings.
           */
          coco = quote + sqlText(astStart) + comquo + sqlText(programId) + comquo +
		 sqlText(obsetId) + comquo + sqlText(obNumber) + comquo + sqlText(fgsId) + comquo +
		 "PERSS";
          thisTuple = getItem("ENCODERA");
          ma.insertRow(coco + "A" + comquo + 
		       sqlText(thisTuple.getVal()) + quote, db);
          thisTuple = getItem("ENCODERB");
          ma.insertRow(coco + "B" + comquo + 
		       sqlText(thisTuple.getVal()) + quote, db);
        } catch (NoSuchKeywordException e) {
            throw new ParseErrorException("No keyword found for "+e);
        } catch (NoValueSetException e) {
           throw new ParseErrorException("No keyword value found for "+e);
        } catch (Exception e) {
            throw new UpdateErrorException("Error updating MscAstObserveTable "+
                                          e);
        }
    }

    

}
