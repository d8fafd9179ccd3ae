package FGS.MISSIONSCHEDULE;

/**
 * Class to capture a subroutine update error
 */
class UpdateErrorException extends Exception
{
	/**
	 * Carries only a message; callers here throw it without the underlying cause.
	 */
	public UpdateErrorException(String message)
	{
		super (message);
	}
}
