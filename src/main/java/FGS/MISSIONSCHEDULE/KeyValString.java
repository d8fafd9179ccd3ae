/*
 * Parses one schedule line, once, in the constructor, into a keyword, its whole value and up to
 * three space-separated tokens. The string "N/A" marks anything not found, and the getters throw
 * on it. The typed getters convert the whole value: getFloatVal accepts a D exponent, getDateVal
 * tries several time layouts, and getTimeVal rewrites the Y/D/H/M layout to
 * "YYYY.DDD:HH:MM:SS.00".
 */
package FGS.MISSIONSCHEDULE;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/*
	Splits a schedule line into a keyword and its value.  Accepted forms
	are 'KEY(value)', 'KEY=value' and 'KEY v1 v2 v3', where the
	space separated values are available through getFirstVal,
	getSecondVal and getThirdVal.
*/

class KeyValString {
	private String keyword;
    private String value;   
    private String value1;   
	private String value2;
	private String value3;

    public KeyValString (String s)
		throws BadKeyValStringException
    {
		s = s.trim();
		if (s.equals (null)) {
			throw new BadKeyValStringException ("NULL keyword not allowed");
		}

		// "N/A" is the unset marker for all three tokens, so a real token spelled "N/A" cannot be
		// told apart from a missing one.
		value1 = "N/A";
		value2 = "N/A";
		value3 = "N/A";
		
		int start = s.indexOf ("(");
		int end = s.lastIndexOf (")");
		int equals = s.indexOf ("=");
		int spaces = s.indexOf (" ");

		// Parentheses win over '=' and spaces: "PAIR(1)" gives keyword "PAIR" and value "1", even
		// if the text inside contains '=' or spaces.
		if ((start != -1) && (end != -1)) {
			keyword = s.substring (0, start);
			value = s.substring (start+1, end);
			value = value.trim();
			value1 = value;
		}
		else if (equals != -1) {
			keyword = s.substring (0, equals);
			value = s.substring (equals+1);
			value = value.trim();
			value1 = value;
		}
		else if (spaces != -1) {
			keyword = s.substring (0, spaces);
			String remaining = s.substring (spaces+1);
			remaining = remaining.trim();
			value = remaining.trim();
			spaces = remaining.indexOf (" ");
			if (spaces == -1) {
				value1 = remaining; 
			}
			else {
				value1 = remaining.substring (0, spaces);
				remaining = remaining.substring (spaces+1);
				remaining = remaining.trim();
				spaces = remaining.indexOf (" ");

				if (spaces == -1) {
					value2 = remaining; 
				}
				else {
					value2 = remaining.substring (0, spaces);
					remaining = remaining.substring (spaces+1);
					remaining = remaining.trim();
					spaces = remaining.indexOf (" ");

					// A third token is kept only when exactly three remain; with four or more,
					// value3 stays "N/A". Here spaces is -1, so the substring is the whole
					// remainder.
					if (spaces == -1) {
						value3 = remaining.substring (spaces+1);
					}
				}
			}
		}
		else {
			// A bare keyword has no value, so every value getter throws for it.
			keyword = s;
			value = "N/A";
		}
    }

	public String getVal()
		throws NoValueSetException
	{

		if (value.equals ("N/A")) {
			throw new NoValueSetException ("No value found for keyword:" + keyword);
		}
		return value;
	}

	public int getIntVal ()
		throws NoValueSetException, BadKeyValStringException
	{
		if (value.equals ("N/A")) {
			throw new NoValueSetException ("No value found for this keyword");
		}
		else {
			try {
				return Integer.parseInt (value, 10);
			}
			catch (NumberFormatException e) {
				throw new BadKeyValStringException (value + " can't be converted to int");
			}
		}
	}

	public float getFloatVal ()
		throws NoValueSetException, BadKeyValStringException
	{ 
		if (value.equals ("N/A")) {
			throw new NoValueSetException ("No value found for this keyword");
		}
		else {
			Double dub_val;
			// A D exponent is turned into E before parsing, so "1.5D+02" becomes "1.5E+02", which
			// gives 150.0. Without D+ or D- the text is parsed as is, and non-numeric text makes
			// the Double constructor throw NumberFormatException.
			int plus = value.indexOf ("D+");
			int minus = value.indexOf ("D-");

			if (plus == -1 && minus == -1) {
				dub_val = new Double (value);
			}
			else {
				dub_val = new Double (value.replace ('D', 'E'));
			}

			return dub_val.floatValue ();
		}
	}

	public Date getDateVal ()
		throws NoValueSetException, BadKeyValStringException
	{
		Date d;

		if (value.equals ("N/A")) {
			throw new NoValueSetException ("No value found for this keyword");
		}
		else {
			// The patterns are tried in order and the first that parses wins. parse with a
			// ParsePosition returns null instead of throwing, and each attempt gets a fresh
			// ParsePosition because a parse moves it. A match only needs to cover the start of the
			// value.
			ParsePosition pp = new ParsePosition (0);
			SimpleDateFormat sdf = new SimpleDateFormat ("yy'Y'DDD'D'HH'H'mm'M'ss'S'");
			d = sdf.parse (value, pp);
			if (d != null) 
				return d;
				
			pp = new ParsePosition (0);
			sdf = new SimpleDateFormat ("yyyy'Y'DDD'D'HH'H'mm'M'ss'S'");
			d = sdf.parse (value, pp);
			if (d != null) 
				return d;

			pp = new ParsePosition (0);
			sdf = new SimpleDateFormat ("yyyy'.'DDD':'HH':'mm':'ss'.'SSS");
			d = sdf.parse (value, pp);
			if (d != null) 
				return d;

			pp = new ParsePosition (0);
			sdf = new SimpleDateFormat ("HH'H'mm'M'ss'.'SSS'S'");
			d = sdf.parse (value, pp);
			if (d != null) 
				return d;

			pp = new ParsePosition (0);
			sdf = new SimpleDateFormat ("mm'M'ss'.'SSS'S'");
			d = sdf.parse (value, pp);
			if (d != null) 
				return d;

			throw new BadKeyValStringException (value + " is not a valid time format");
		}
	}

	public String getTimeVal ()
		throws NoValueSetException, BadKeyValStringException
	{	
		String date_20thcent;

		// There is no "N/A" check here: a missing value is only three characters long, so it fails
		// this length test with BadKeyValStringException.
		if (value.length() < 16) {
			throw new BadKeyValStringException (value + " is short to be a valid Time Format");
		}

		// With Y, D, H and M at offsets 4, 8, 11 and 14, the year, day, hour, minute and second
		// digits are copied into "YYYY.DDD:HH:MM:SS.00".
		if (value.substring (4, 5).equals ("Y") && value.substring (8, 9).equals ("D") && 
			value.substring (11, 12).equals ("H") && value.substring (14, 15).equals ("M")) {
			date_20thcent = value.substring (0, 4) + "." + value.substring (5, 8) + ":" + value.substring (9, 11) +
			   			    ":" + value.substring (12, 14) + ":" + value.substring (15, 17) + ".00";
		}
		else if (value.substring (2, 3).equals ("Y") && value.substring (6, 7).equals ("D") &&
			 	 value.substring (9, 10).equals ("H") && value.substring (12, 13).equals ("M")) {
			String s = value.substring (0, 2);
			try {
				int i = Integer.parseInt (s, 10);
				// Two-digit years above 80 get the prefix "19" and all others get "20", so "81"
				// becomes "1981" and "80" becomes "2080".
				if (i > 80) {
					date_20thcent = "19";
				}
				else {
					date_20thcent = "20";
				}
			}
			catch (NumberFormatException e) {
				throw new BadKeyValStringException (value + " Year prefix can't be converted to int");
			}

			date_20thcent = date_20thcent + value.substring (0, 2) + "." + value.substring (3, 6) + ":" + value.substring (7, 9) +
			   			    ":" + value.substring (10, 12) + ":" + value.substring (13, 15) + ".00";
		}
		else {
			throw new BadKeyValStringException (value + " is not a valid Time Format");
		}
		
		return date_20thcent;
		
	}

	/**
	 * Each token getter throws when the line had fewer tokens, which lets callers such as
	 * GsacqComm catch it and fall back.
	 */
	public String getFirstVal()
		throws NoValueSetException
	{
		if (value1.equals ("N/A")) {
			throw new NoValueSetException ("No first value found for keyword: " + keyword);
		}
		return value1;
	}

	public String getSecondVal()
		throws NoValueSetException
	{
		if (value2.equals ("N/A")) {
			throw new NoValueSetException ("No second value found for keyword:" + keyword);
		}
		return value2;
	}

	public String getThirdVal()
		throws NoValueSetException
	{
		if (value3.equals ("N/A")) {
			throw new NoValueSetException ("No third value found for keyword: " + keyword);
		}
		return value3;
	}

	public String getKeyword()  {
		return keyword;
	}
}
