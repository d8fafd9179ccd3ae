/*
 * Records a GENSLOT event as one MscEventTable row, built from its start time and its LOADSLOT
 * keyword.
 */
package FGS.MISSIONSCHEDULE;

/** 
 * Handle GENSLOT events.
 */
class GenSlot extends Event{
    public GenSlot(String sTime) {
        super(sTime);
    }
    public String getType() {
        return(GENSLOT);
    }
    /**
     * Add events to the MscEvent table here.
     */
    public void updateTable(Database db)
         throws ParseErrorException,UpdateErrorException {
         MscEventTable mt = new MscEventTable();
         try {
             KeyValString el = getItem("LOADSLOT");
             // The row reads 'start','RTO','GEN','loadslot'. A missing keyword or value becomes
             // ParseErrorException, and any other failure becomes UpdateErrorException.
             mt.insertRow(
                "\'" + getStartTime() + "\',\'RTO\'," +
		"\'GEN\',\'" + el.getVal() + "\'", db);
         } catch (NoSuchKeywordException e) {
	      throw new ParseErrorException("Error finding keyword:" + e);
           } catch (NoValueSetException e) {
	      throw new ParseErrorException("Error finding keyword:" + e);
           } catch (Exception e) {
             throw new UpdateErrorException(
               "Error updating MscEventTable");
         } // endcatch
        return;
    }
}
