/*
 * Feeds pod text straight into MscLexer and compares every token up to EOF, written as "TYPE text
 * @line", with the expected list in order, so types, texts and line numbers are all checked.
 */
package FGS.MISSIONSCHEDULE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import antlr.Token;
import antlr.TokenStreamIOException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MscLexerTest
{
	/** Each token of the pod up to EOF, as "TYPE text @line". */
	private static List<String> lex(String pod) throws Exception
	{
		MscLexer lexer = new MscLexer(new BufferedReader(new StringReader(pod)));
		List<String> tokens = new ArrayList<String>();
		for (Token t = lexer.nextToken(); t.getType() != Token.EOF_TYPE; t = lexer.nextToken())
			tokens.add(MscParser._tokenNames[t.getType()] + " " + t.getText() + " @" + t.getLine());
		return tokens;
	}

	private static void assertTokens(String pod, String... expected) throws Exception
	{
		List<String> wanted = new ArrayList<String>();
		for (String e : expected)
			wanted.add(e);
		assertEquals(wanted, lex(pod));
	}

	@Test
	public void stampsAndWordsThatOnlyLookLikeOne() throws Exception
	{
		// The whole first word must match, with at least two digits after the last dot, so 00.0
		// and 00.00X fall back to ID_KEYS; the rest of a stamp line is dropped.
		assertTokens("2026.351:10:05:00.000 rest of line\n  2026.351:10:05:00.00\n2026.351:10:05:00.0\n2026.351:10:05:00.00X\n",
			"DATE_STAMP 2026.351:10:05:00.000 @1",
			"DATE_STAMP 2026.351:10:05:00.00 @2",
			"ID_KEYS 2026.351:10:05:00.0 @3",
			"ID_KEYS 2026.351:10:05:00.00X @4");
	}

	@Test
	public void labelsAloneAndBeforeACommand() throws Exception
	{
		// A field tag's text starts right after the tag, hence "PAIR  1"; a lone ":" is too short
		// to be a label.
		assertTokens("ABC01A:\nABC01A: SLEW TYPE=2\nABC02B: PAIR 1\n: NOTE\n",
			"LABEL ABC01A @1",
			"LABEL ABC01A @2", "SLEW SLEW @2", "KEY_PAIR TYPE=2 @2",
			"LABEL ABC02B @3", "PAIR  1 @3",
			"ID_KEYS : @4", "ID_KEYS NOTE @4");
	}

	@Test
	public void commandPairsGoOnOverLines() throws Exception
	{
		assertTokens("GSACQ ACQTYPE=1, GS11FGS=1,\n   GS21FGS=3 NOTE,CPNAME(PCPREACQ)\nSLEWS TYPE=2\n",
			"GSACQ GSACQ @1", "KEY_PAIR ACQTYPE=1 @1", "KEY_PAIR GS11FGS=1 @1",
			"KEY_PAIR GS21FGS=3 @2", "ID_KEYS NOTE @2", "KEY_PAIR CPNAME(PCPREACQ) @2",
			"ID_KEYS SLEWS @3", "KEY_PAIR TYPE=2 @3");
	}

	@Test
	public void fieldTagKeepsItsLeadingBlanks() throws Exception
	{
		// Trailing blanks are cut but leading ones kept; COORDINATES has empty text.
		assertTokens("PAIR 1  \nRA  12.5 13.5\nCOORDINATES\nRUN_SMS X1\n",
			"PAIR  1 @1", "RA   12.5 13.5 @2", "COORDINATES  @3", "RUN_SMS  X1 @4");
	}

	@Test
	public void textBlockTakesItsLinesUpToTheNextStamp() throws Exception
	{
		// The block swallows its lines; the stamp that ends it is read again and keeps its own
		// line number, 4.
		assertTokens("SAS SUMMARY\n  SLEW TYPE=2\n\n2026.351:10:00:00.00\nFUNC\nPAIR 1\n",
			"SAS SAS @1", "DATE_STAMP 2026.351:10:00:00.00 @4", "FUNC FUNC @5");
	}

	@Test
	public void commentsBlankLinesAndEofGivenAgain() throws Exception
	{
		MscLexer lexer = new MscLexer(new StringReader("; comment\n\n   ; SLEW TYPE=2\n\t\nPAIR 1"));
		Token t = lexer.nextToken();
		assertEquals(MSCTokenTypes.PAIR, t.getType());
		assertEquals(5, t.getLine());
		assertEquals(Token.EOF_TYPE, lexer.nextToken().getType());
		assertEquals(Token.EOF_TYPE, lexer.nextToken().getType());
	}

	@Test
	public void readErrorBecomesTokenStreamIOException() throws Exception
	{
		Reader broken = new Reader()
		{
			public int read(char[] buffer, int offset, int length) throws IOException
			{
				throw new IOException("disk gone");
			}

			public void close()
			{
			}
		};
		try
		{
			new MscLexer(broken).nextToken();
			fail("no exception");
		}
		catch (TokenStreamIOException e)
		{
			assertEquals("disk gone", e.io.getMessage());
		}
	}
}
