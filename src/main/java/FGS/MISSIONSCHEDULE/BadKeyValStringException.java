package FGS.MISSIONSCHEDULE;

/** 
 * Execption containing a one String constructor.
 */
public class BadKeyValStringException extends Exception {
public BadKeyValStringException(String s) {
    super(s);
}
}
