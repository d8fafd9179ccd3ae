package FGS.MISSIONSCHEDULE;

/* Exception is thrown when a keyword in an event has no value
*/

class NoValueSetException extends Exception
{
      /**
       * This is thrown when a keyword exists but has no value. Callers usually report it as
       * ParseErrorException.
       */
      public NoValueSetException(String s)
	{
           super(s);
	}    
}
