/*
 * Base for parsed schedule events. Each event holds a start time and an ordered list of
 * keyword/value pairs added during parsing. Subclasses read those pairs through getItem to write
 * table rows in updateTable. The string constants are the type names that subclasses return from
 * getType.
 */
package FGS.MISSIONSCHEDULE;

import java.util.Vector;

/**
 *This is the base class for all Event objects.
 */
abstract class Event {
                        public static final String SLEW = "SLEW";
                        public static final String GSACQ = "GSACQ";
                        public static final String GSACQ1 = "GSACQ1";
                        public static final String GSACQ2 = "GSACQ2";
                        public static final String REACQ = "REACQ";
                        public static final String GSACQCOMM = "GSACQCOMM";
                        public static final String GSACQCOMM1 = "GSACQCOMM1";
                        public static final String GSACQCOMM2 = "GSACQCOMM2";
                        public static final String ASTOBSERVE = "ASTOBSERVE";
			public static final String ASTOBSET = "ASTOBSET";
			public static final String ASTRHDR = "ASTRHDR";
			public static final String TDRSSCOMCON = "TDRSSCOMCON";
			public static final String TDRSSCOMCONREJ = "TDRSSCOMCONREJ";
			public static final String TDRSSCOMCONTRIM = "TDRSSCOMCONTRIM";

			public static final String CLEARSLOT = "CLEARSLOT";
			public static final String FHSTCOMM = "FHSTCOMM";
			public static final String GENSLOT = "GENSLOT";
			public static final String REUSESLOT = "REUSESLOT";
			public static final String SETSLOT = "SETSLOT";
			public static final String SIMPLE = "SIMPLE";

			public static final String RTISLEWCOMM = "RTISLEWCOMM";
			public static final String RTIFHSTCOMM = "RTIFHSTCOMM";
			public static final String RTOGENSLOT = "RTOGENSLOT";
			public static final String RTOREUSESLOT = "RTOREUSESLOT";
			public static final String RTOCLEARSLOT = "RTOCLEARSLOT";
			public static final String RTOSETSLOT = "RTOSETSLOT";


    /**
     * Cut to the first 20 characters of the constructor argument. AstrHdr parses this text as a
     * date.
     */
    private String startTime;
    /**
     * Holds KeyValString entries in the order add was called, with duplicates kept.
     */
    private Vector eventData = new Vector();
    private String type;

    /**
     * Constructor
     */
    public Event(String sTime) {
    
        // A time string shorter than 20 characters throws StringIndexOutOfBoundsException here.
        startTime = sTime.substring(0,20);
    }

    public abstract String getType();

    /**
     * Print the start time and all key/value pairs of this event.
     */
    public void print() {
        System.out.println(" ------ Printing Event --------");
        System.out.println("Event Start time: " + startTime);
        for (int i=0; i < eventData.size(); i++) {
            KeyValString kv = (KeyValString) eventData.elementAt(i);
            String keyword = kv.getKeyword();
            // A pair without a value prints NoValueSet instead of stopping the dump.
            try {
                String value = kv.getVal();
                System.out.println(keyword + " " + value);
            } catch (NoValueSetException e) {
                System.out.println(keyword + " NoValueSet");
            }
        }
        System.out.println(" ------ End Event --------");
    }

    public KeyValString getItem(String key) throws NoSuchKeywordException {
        // Linear scan with an exact, case-sensitive match. With duplicate keywords the earliest
        // one added wins, and no match throws NoSuchKeywordException naming the key.
        for (int i=0; i < eventData.size(); i++) {
            KeyValString kv = (KeyValString) eventData.elementAt(i);
            if (kv.getKeyword().equals(key))
                return(kv);
            }
        throw new NoSuchKeywordException(key);
    }

    /**
     * Implemented in each subclass to insert data into table
     */
     public abstract void updateTable(Database db) 
                          throws ParseErrorException,UpdateErrorException;

    /**
     * adds key/value pair data to event
     */
    public void add(KeyValString entity) {
        // Nothing checks for an existing keyword, so a later entry with the same keyword is stored
        // but never returned by getItem.
        eventData.add(entity);
    }
    public String getStartTime() {
        return(startTime);
    }
}
