package FGS.MISSIONSCHEDULE;

/* Exception is thrown with keywords not found in events processing
*/

public class NoSuchKeywordException extends Exception
{
      /**
       * This is thrown when an event lacks a keyword. MscData reports it again as
       * ParseErrorException.
       */
      public NoSuchKeywordException(String s)
	{
           super(s);
	}    
}
