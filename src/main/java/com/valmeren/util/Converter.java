package com.valmeren.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Text conversions for the checks, the request helpers and the CSV generator. Dates are written
 * and read in fixed GMT+7 with Locale.ENGLISH, like the log classes.
 */
public class Converter {
	/**
	 * Date patterns by date format code. Code 0 has no date part and code 8 is the whole date
	 * that Generator writes.
	 */
	private static final String[] DATE_PATTERNS = { "", "d/M/yy", "dd/MM/yy", "dd/MM/yyyy",
			"MM/dd/yyyy", "yyyy/MM/dd", "dd-MM-yyyy", "yyyyMMdd", "yyyy-MM-dd" };
	/**
	 * Time patterns by time format code. Code 0 has no time part.
	 */
	private static final String[] TIME_PATTERNS = { "", "HH:mm", "HH:mm:ss", "HH:mm:ss.SSS" };

	/**
	 * Returns the text without any of the characters in as_Chars, e.g. "(02) 123-4567" with
	 * " -()" gives "021234567".
	 */
	public static String TrimChar(String as_Text, String as_Chars) {
		StringBuffer lo_Buff = new StringBuffer();
		for (int i = 0; i < as_Text.length(); i++) {
			if (as_Chars.indexOf(as_Text.charAt(i)) < 0)
				lo_Buff.append(as_Text.charAt(i));
		}
		return lo_Buff.toString();
	}

	public static int Str2Int(String as_Text) {
		return Integer.parseInt(as_Text);
	}

	/**
	 * An unknown code throws ArrayIndexOutOfBoundsException.
	 */
	private static SimpleDateFormat GetDateFormat(int ai_DateFormat, int ai_TimeFormat) {
		String ls_Pattern = DATE_PATTERNS[ai_DateFormat];
		if (ai_TimeFormat != 0)
			ls_Pattern = (ls_Pattern + " " + TIME_PATTERNS[ai_TimeFormat]).trim();
		SimpleDateFormat lo_Format = new SimpleDateFormat(ls_Pattern, Locale.ENGLISH);
		lo_Format.setTimeZone(TimeZone.getTimeZone("GMT+7"));
		lo_Format.setLenient(false);
		return lo_Format;
	}

	public static String Date2Str(Date ad_Date, int ai_DateFormat, int ai_TimeFormat) {
		return GetDateFormat(ai_DateFormat, ai_TimeFormat).format(ad_Date);
	}

	/**
	 * Reads what Date2Str writes with the same codes. The whole text must fit the pattern, or
	 * ParseException is thrown.
	 */
	public static Date Str2Date(String as_Text, int ai_DateFormat, int ai_TimeFormat) throws ParseException {
		ParsePosition lo_Pos = new ParsePosition(0);
		Date ld_Result = GetDateFormat(ai_DateFormat, ai_TimeFormat).parse(as_Text, lo_Pos);
		if (ld_Result == null || lo_Pos.getIndex() != as_Text.length())
			throw new ParseException("Unparseable date: [" + as_Text + "]", lo_Pos.getErrorIndex());
		return ld_Result;
	}
}
