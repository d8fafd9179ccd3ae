package FGS.MISSIONSCHEDULE;

/** 
 * Exception containing a one String constructor.
 */
public class EventTooSoonException extends Exception {
public EventTooSoonException(String s) {
    super(s);
}
}
