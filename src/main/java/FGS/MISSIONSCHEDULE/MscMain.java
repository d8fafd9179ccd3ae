package FGS.MISSIONSCHEDULE;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;

/**
The MscMain class acts as a wrapper for the entire msc2db program.<P>

To run this from the command line, use the following format.
<BR>java MscMain filename fs_start_time hst_end_time<BR>
where <P><UL>
<LI>filename - this is the name of the input SMS pod.
<LI>fs_start_time - The time of the FS after which events will be honored.
<LI>hst_end_time - The end time of the period.  Events past this will be ignored.
</UL>
*/	

class MscMain
{
	/**
	The replan time, aka the FS start time of the pod to process
	*/
	public static String replanTime;
	
	/**
	The end of the period to process
	*/
	public static String windowStop;
	
	/**
	The sms file name in parameter, minus the directory and extension.
	This is the name given to the database.
	*/
	public static String mscName;
	
	/**
	Main method driver parses the arguments and calls MscLexer and
	MscParser with the particular input file.
	*/
	public static void main(String[] args)
	{
		System.out.println("Start of MSC main.");
		
		try
		{
			// This first holds the full path. It is replaced below by the base name.
			mscName = args[0];
			replanTime = args[1];
			windowStop = args[2];
		}
		
		catch(Exception e)
		{
			System.out.println("Error in command line arguments.");
			System.out.println("Please enter the command with following args");
			System.out.println(" MscMain PodFileName ReplanTime WindowStop");
			return;
		}
		
			try
			{
				// Now let's make the SMS name, to be used with the database
				// and output file names.
				int dotctr = args[0].lastIndexOf(".");
				// Now find out the last '/' character, if any
				int slashctr = args[0].lastIndexOf("/");
				// The base name lies between the last '/' and the last '.', e.g. "dir/x1.pod"
				// gives slash 3 and dot 6, so "x1". A name with no '.' after the last '/' keeps
				// all of its base name.
				if (dotctr <= slashctr)
					dotctr = args[0].length();
				String pod_file_base= args[0].substring(slashctr+1,dotctr);
				// This must be set before parsing, because MscData names the database from it.
				mscName = pod_file_base;
			
				System.out.println("Processing, "+mscName+" replan time:"+replanTime+" window stop:"+windowStop);
			
				System.out.println("Run MSC lexer.");
				MscLexer lexer = new MscLexer(new BufferedReader(new FileReader(args[0])));
				
				System.out.println("Run MSC parser");
				MscParser parser = new MscParser(lexer);
			
				// The parser builds MscData and feeds it each event.
				parser.msc_document();
				System.out.println("End MSC parsing pod");
			}
		
			catch (FileNotFoundException e)
			{
				System.out.println("Could not find file: "+e);
			}
		
			catch (TokenStreamException e)
			{
				System.err.println("exception: "+e);
			}
		
			catch (RecognitionException e)
			{
				System.err.println("exception: "+e);
			}
		}
	}
