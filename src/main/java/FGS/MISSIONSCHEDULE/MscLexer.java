package FGS.MISSIONSCHEDULE;

import antlr.CommonToken;
import antlr.Token;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.TokenStreamIOException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.regex.Pattern;

/**
The MscLexer class reads an SMS pod one line at a time and hands MscParser
its tokens, with the types of MSCTokenTypes.<P>

A blank or comment line gives nothing, a stamp line gives DATE_STAMP, a
label gives LABEL, and a tag gives the token of its name: a command is
followed by the items of its line, a text block covers the lines up to the
next stamp, and any other tag carries the rest of its line as its text.
Words that are no tag are items: KEY_PAIR when they hold '=' or '(',
ID_KEYS otherwise.
*/

class MscLexer implements TokenStream, MSCTokenTypes
{
	/**
	A time stamp, yyyy.ddd:hh:mm:ss. and at least two more digits.
	*/
	private static final Pattern STAMP = Pattern.compile("\\d{4}\\.\\d{3}:\\d{2}:\\d{2}:\\d{2}\\.\\d{2,}");

	/**
	The tags whose lines go on with items.
	*/
	private static final int[] COMMANDS = {SLEW, GSACQ, FGS_TERM, FGS_PCP_GYRO, FGS_PCP_FGS_OCCULT,
		FGS_PCP_SAA, FGS_ORBIT_DAY_TRANSITION, FGS_ORBIT_NIGHT_TRANSITION, ASTHDR, SLOTTABLE, COMCON};

	/**
	Every tag by its name: NO_OF_ERRORS through TYPE_TRACE, less DATE_STAMP,
	LABEL and KEY_PAIR, which no word names.
	*/
	private static final HashMap<String, Integer> TAGS = new HashMap<String, Integer>();

	static
	{
		for (int type = NO_OF_ERRORS; type <= TYPE_TRACE; type++)
			if (type != DATE_STAMP && type != LABEL && type != KEY_PAIR)
				TAGS.put(MscParser._tokenNames[type], type);
	}

	private BufferedReader in;

	/**
	Tokens read but not yet handed on.
	*/
	private LinkedList<Token> pending = new LinkedList<Token>();

	/**
	A stamp line read past the end of a text block, to be read again.
	*/
	private String heldLine;

	/**
	The number of the last line read.
	*/
	private int lineNo = 0;

	private boolean atEnd = false;

	MscLexer(Reader reader)
	{
		in = new BufferedReader(reader);
	}

	/**
	Returns the next token, and EOF at the end of the input and at every
	call after it.
	*/
	public Token nextToken() throws TokenStreamException
	{
		try
		{
			while (pending.isEmpty() && !atEnd)
				lexLine();
		}
		catch (IOException e)
		{
			throw new TokenStreamIOException(e);
		}

		if (pending.isEmpty())
			return token(Token.EOF_TYPE, "", lineNo);
		return pending.removeFirst();
	}

	/**
	Reads one line, or a text block, into pending.
	*/
	private void lexLine() throws IOException
	{
		String line = heldLine;
		heldLine = null;
		if (line == null)
			line = readLine();
		if (line == null)
		{
			atEnd = true;
			return;
		}

		int number = lineNo;
		String rest = line.trim();
		if (rest.length() == 0 || rest.charAt(0) == ';')
			return;

		String word = firstWord(rest);
		if (STAMP.matcher(word).matches())
		{
			pending.add(token(DATE_STAMP, word, number));
			return;
		}

		if (word.length() > 1 && word.endsWith(":"))
		{
			pending.add(token(LABEL, word.substring(0, word.length() - 1), number));
			rest = rest.substring(word.length()).trim();
			if (rest.length() == 0)
				return;
			word = firstWord(rest);
		}

		Integer tag = TAGS.get(word);
		if (tag == null)
		{
			items(rest, number);
			return;
		}

		int type = tag.intValue();
		String text = rest.substring(word.length());
		if (type >= SAS && type <= FUNC)
		{
			pending.add(token(type, word, number));
			// The block ends before the next line that starts with a stamp.
			while ((line = readLine()) != null)
			{
				if (STAMP.matcher(firstWord(line.trim())).matches())
				{
					heldLine = line;
					return;
				}
			}
			atEnd = true;
		}
		else if (isCommand(type))
		{
			pending.add(token(type, word, number));
			items(text, number);
		}
		else
		{
			int end = text.length();
			while (end > 0 && Character.isWhitespace(text.charAt(end - 1)))
				end--;
			pending.add(token(type, text.substring(0, end), number));
		}
	}

	private String readLine() throws IOException
	{
		String line = in.readLine();
		if (line != null)
			lineNo++;
		return line;
	}

	/**
	Splits text at blanks and commas into KEY_PAIR and ID_KEYS tokens.
	*/
	private void items(String text, int number)
	{
		String[] words = text.split("[\\s,]+");
		for (int i = 0; i < words.length; i++)
		{
			if (words[i].length() == 0)
				continue;
			boolean pair = words[i].indexOf('=') != -1 || words[i].indexOf('(') != -1;
			pending.add(token(pair ? KEY_PAIR : ID_KEYS, words[i], number));
		}
	}

	private static String firstWord(String text)
	{
		int end = 0;
		while (end < text.length() && !Character.isWhitespace(text.charAt(end)))
			end++;
		return text.substring(0, end);
	}

	private static boolean isCommand(int type)
	{
		for (int i = 0; i < COMMANDS.length; i++)
			if (COMMANDS[i] == type)
				return true;
		return false;
	}

	private static Token token(int type, String text, int line)
	{
		CommonToken token = new CommonToken(type, text);
		token.setLine(line);
		return token;
	}
}
