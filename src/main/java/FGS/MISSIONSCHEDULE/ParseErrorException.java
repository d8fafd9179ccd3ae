/*
 * Checked exception carrying only a message, thrown during event processing.
 */
package FGS.MISSIONSCHEDULE;

class ParseErrorException extends Exception
{

      public ParseErrorException(String s)
      {
           super(s);
      }
}
