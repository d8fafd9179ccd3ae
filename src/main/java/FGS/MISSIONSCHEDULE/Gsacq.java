/*
 * Represents a guide star acquisition event, which writes no rows. It offers lookups that classify
 * the acquisition and return guide star values held in its keywords. getAcquisitionType checks for
 * a reacquisition first, and otherwise chooses its result from the ACQTYPE keyword.
 */
package FGS.MISSIONSCHEDULE;

/** 
 * Members for handling GSACQ events from SMS pods.
 */
class Gsacq extends Event {
    public Gsacq(String sTime) {
	super(sTime);
    }

    /**
     * Return the type of this Event.
     */
    public String getType() {
	return(GSACQ);
    }

    /*
     * This event updates no tables.
     */
    public void updateTable(Database db) {
    }

    /**
     * Returns REACQ, GSACQ1 or GSACQ2.
     * @see Event.java
     */
    public String getAcquisitionType()
                     throws NoSuchKeywordException, NoValueSetException {
        // A reacquisition takes precedence over the acquisition type. ACQTYPE 1 yields GSACQ2,
        // while any other value, or a missing ACQTYPE, yields GSACQ1. A keyword present without a
        // value still throws NoValueSetException.
        if (isItReacq()) {
            return(REACQ);
        }
        try {
            String acqType = getAcqType();
            if (!acqType.equals("1")) 
                return(GSACQ1);
            else
                return(GSACQ2);
        } catch (NoSuchKeywordException e) {
            return(GSACQ1);
        }
    }

    /**
     * returns True if this is a reacquisition
     */
    public boolean isItReacq()
                       throws NoSuchKeywordException, NoValueSetException {
        // A TARGETAQ of REACQ settles the answer. When that keyword is missing or holds anything
        // else, the CPNAME check decides.
        try {
		KeyValString val=getItem("TARGETAQ");
  		if ( (val.getVal()).equals("REACQ")) { return true; }
	  }catch (NoSuchKeywordException e) {
      	 }

        try {
            // Only the exact text PCPREACQ counts, and a missing CPNAME means the event is not a
            // reacquisition.
            KeyValString val = getItem("CPNAME");
            if (val.getVal().equals("PCPREACQ"))
                return(true);
            else
                return(false);
        } catch (NoSuchKeywordException e) {
            return(false);
        }
    }
    /**    
    * Returns the number of guide stars for this acquistion **
    */ 
    public String getNumberPair() 
                     throws NoSuchKeywordException, NoValueSetException {
        KeyValString thisTuple = getItem("NUM_PAIR");
        return(thisTuple.getVal());
    }
    public String getAcqType() 
                     throws NoSuchKeywordException, NoValueSetException {

        KeyValString thisTuple = getItem("ACQTYPE");
        return(thisTuple.getVal());
    }
    /**
     * Each GS11 and GS21 getter returns the raw text of one keyword without converting it. It
     * throws NoSuchKeywordException when the keyword is absent and NoValueSetException when it has
     * no value.
     */
    public String getGs11fgs() 
                     throws NoSuchKeywordException, NoValueSetException {

        KeyValString thisTuple = getItem("GS11FGS");
        return(thisTuple.getVal());
    }
    public String getGs11k1x() 
                     throws NoSuchKeywordException, NoValueSetException {

        KeyValString thisTuple = getItem("GS11K1X");
        return(thisTuple.getVal());
    }
    public String getGs11k1y() 
                     throws NoSuchKeywordException, NoValueSetException {

        KeyValString thisTuple = getItem("GS11K1Y");
        return(thisTuple.getVal());
    }
    public String getGs11k3x() 
                     throws NoSuchKeywordException, NoValueSetException {

        KeyValString thisTuple = getItem("GS11K3X");
        return(thisTuple.getVal());
    }
    public String getGs11k3y() 
                     throws NoSuchKeywordException, NoValueSetException {

        KeyValString thisTuple = getItem("GS11K3Y");
        return(thisTuple.getVal());
    }
    public String getGs21fgs() 
                     throws NoSuchKeywordException, NoValueSetException {

        KeyValString thisTuple = getItem("GS21FGS");
        return(thisTuple.getVal());
    }
    public String getGs21k1x() 
                     throws NoSuchKeywordException, NoValueSetException {

        KeyValString thisTuple = getItem("GS21K1X");
        return(thisTuple.getVal());
    }
    public String getGs21k1y() 
                     throws NoSuchKeywordException, NoValueSetException {

        KeyValString thisTuple = getItem("GS21K1Y");
        return(thisTuple.getVal());
    }
    public String getGs21k3x() 
                     throws NoSuchKeywordException, NoValueSetException {

        KeyValString thisTuple = getItem("GS21K3X");
        return(thisTuple.getVal());
    }
    public String getGs21k3y() 
                     throws NoSuchKeywordException, NoValueSetException {

        KeyValString thisTuple = getItem("GS21K3Y");
        return(thisTuple.getVal());
    }

}
