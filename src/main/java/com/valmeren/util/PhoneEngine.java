package com.valmeren.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Vector;

public class PhoneEngine {

	/**
	 * <b>Algorithms:
	 * </b>
	 * The function test the format match
	 * @param ac_Input The input character
	 * @param ac_Format The format character
	 * @return Boolean value about match format
	 * <p>
	 * 'N' = match character 0 to 9 and a to z uppercase
	 * </p>
	 * <p>
	 * 'D' or 'd' = match character 0 to 9
	 * </p>
	 * <p>
	 * 'A' = match character a to z uppercase
	 * </p>
	 * <p>
	 * 'n' = match character 0 to 9 and a to z lowercase
	 * </p>
	 * <p>
	 * 'a' = match character a to z lowercase
	 * </p>
	 * <p>
	 * etc = normal character
	 * </p>
	 */
	public boolean cf_TestFormat(char ac_Input, char ac_Format) {
		boolean lb_Output;
		// Matching is case-sensitive. Any other format character must equal the input exactly, so
		// '-', ' ' and '(' act as literals.
		switch (ac_Format) {
		case 'N':
			if (('0' <= ac_Input && ac_Input <= '9') || ('A' <= ac_Input && ac_Input <= 'Z')) {
				lb_Output = true;
			} else {
				lb_Output = false;
			}
			break;

		case 'D':
		case 'd':
			if ('0' <= ac_Input && ac_Input <= '9') {
				lb_Output = true;
			} else {
				lb_Output = false;
			}
			break;

		case 'A':
			if ('A' <= ac_Input && ac_Input <= 'Z') {
				lb_Output = true;
			} else {
				lb_Output = false;
			}
			break;

		case 'n':
			if (('0' <= ac_Input && ac_Input <= '9') || ('a' <= ac_Input && ac_Input <= 'z')) {
				lb_Output = true;
			} else {
				lb_Output = false;
			}
			break;

		case 'a':
			if ('a' <= ac_Input && ac_Input <= 'z') {
				lb_Output = true;
			} else {
				lb_Output = false;
			}
			break;

		default:
			if (ac_Input == ac_Format) {
				lb_Output = true;
			} else {
				lb_Output = false;
			}
		}

		return lb_Output;
	}

	/**
	 * <b>Algorithms:
	 * </b>
	 * The function collects every run of consecutive characters in the message that matches the format
	 * @param as_Msg The message
	 * @param as_Format The format
	 * @return String array of matched parts, empty if the format is longer than 255 characters
	 */
	public String[] cf_ScanFixFormat(String as_Msg, String as_Format) {
		// Constant
		final int MAX_LENGTH = 255;

		// Set output
		Vector lv_Output = new Vector();

		// Managed output
		char[] lac_Output = new char[MAX_LENGTH];

		// Re-build message & format
		char[] lac_Msg = as_Msg.trim().toCharArray(); // NOPMD
		char[] lac_Format = as_Format.trim().toCharArray(); // NOPMD

		// Set length
		int li_MsgLength = lac_Msg.length;
		int li_FormatLength = lac_Format.length;

		// Check that method will work...
		String ls_Output = new String(); // NOPMD
		// A longer format could overrun the 255-slot output buffer, so the scan is skipped and an
		// empty array is returned.
		if (li_FormatLength > MAX_LENGTH) {
			String[] las_Output = new String[lv_Output.size()];

			for (int i = 0; i < lv_Output.size(); i++) {
				las_Output[i] = (String) lv_Output.get(i);
			}
			return las_Output;
		} else {
			// Initial pointer
			int li_FIndex = 0;
			// The output index advances and resets together with the format index, so it never
			// exceeds the format length.
			int li_OIndex = 0;
			// Start check format
			for (int li_MIndex = 0; li_MIndex < li_MsgLength; li_MIndex++) {
				if (cf_TestFormat(lac_Msg[li_MIndex], lac_Format[li_FIndex])) {
					// Copy character and advance output position
					lac_Output[li_OIndex] = lac_Msg[li_MIndex];
					li_OIndex++;

					li_FIndex++;
					// A complete match is recorded and scanning resumes after it, so matches never
					// overlap. For example, "0812345678" against "08ddddddd" yields only
					// "081234567".
					if (li_FIndex >= li_FormatLength) {
						ls_Output = new String(lac_Output, 0, li_OIndex); // NOPMD
						lv_Output.addElement(ls_Output);

						// Reset indication pointer
						li_FIndex = 0;
						li_OIndex = 0;
					}
				} else {
					// Reset indication pointer
					li_FIndex = 0;
					// The next attempt begins one character after the start of the failed one, so
					// the mismatching character can itself start a match.
					li_MIndex -= li_OIndex;
					li_OIndex = 0;
				}
			}

			String[] las_Output = new String[lv_Output.size()];
			for (int i = 0; i < lv_Output.size(); i++) {
				las_Output[i] = (String) lv_Output.get(i);
			}
			return las_Output;
		}
	}

	public String cf_TrimNotDigit(String as_Msg) {
		// Manage output
		char[] lac_Output = new char[255];

		// Re-build message
		char[] lac_Msg = as_Msg.trim().toCharArray(); // NOPMD

		// Set length
		int li_MsgLength = lac_Msg.length;

		// Initial pointer
		@SuppressWarnings("PMD.DataflowAnomalyAnalysis")
		int li_OIndex = 0;

		// Start trim
		for (int li_MIndex = 0; li_MIndex < li_MsgLength; li_MIndex++) {
			// Only ASCII digits are kept, and at most 255 fit the output buffer.
			if ('0' <= lac_Msg[li_MIndex] && lac_Msg[li_MIndex] <= '9') {
				// Copy character and advance output position
				lac_Output[li_OIndex] = lac_Msg[li_MIndex];
				li_OIndex++;
			}
		}
		String ls_Output = new String(lac_Output, 0, li_OIndex); // NOPMD
		return ls_Output;
	}

	public String cf_InsertAreaCode(String as_Msg) {
		// Manage output
		char[] lac_Output = new char[255];

		// Re-build message
		char[] lac_Msg = as_Msg.trim().toCharArray(); // NOPMD

		// Set length
		int li_MsgLength = lac_Msg.length;

		// Initial pointer
		int li_OIndex = 0;
		int li_MIndex = 0;

		// Start insert area code (66)
		if (lac_Msg[li_MIndex] == '0') {
			lac_Output[li_OIndex] = '6';
			li_OIndex++;
			lac_Output[li_OIndex] = '6';
			li_OIndex++;
			li_MIndex++;
			for (; li_MIndex < li_MsgLength; li_MIndex++) {
				if ('0' <= lac_Msg[li_MIndex] && lac_Msg[li_MIndex] <= '9') {
					// Copy character and advance output position
					lac_Output[li_OIndex] = lac_Msg[li_MIndex];
					li_OIndex++;
				}
			}

			String ls_Output = new String(lac_Output, 0, li_OIndex); // NOPMD
			return ls_Output;
		} else {
			// Without a leading '0' the message comes back untrimmed and unchanged.
			return as_Msg;
		}
	}

	public String[] cf_ScanPhoneNumber(String as_Msg) {
		// Each form, with or without separators, reduces below to the same "66"-prefixed digits,
		// so a number matched by several formats is kept once.
		String[] las_Format = { "01ddddddd", "09ddddddd", "01 ddddddd", "09 ddddddd", "01 ddd dddd", "09 ddd dddd",
				"01-ddddddd", "09-ddddddd", "01-ddd-dddd", "09-ddd-dddd", "01d-ddd-ddd", "09d-ddd-ddd", "661ddddddd",
				"669ddddddd", "661-ddddddd", "669-ddddddd", "661-ddd-dddd", "669-ddd-dddd", "(661) ddddddd",
				"(669) ddddddd", "(661) ddd-dddd", "(669) ddd-dddd", "03ddddddd", "03 ddddddd", "03 ddd dddd",
				"03-ddddddd", "03-ddd-dddd", "03d-ddd-ddd", "663ddddddd", "663-ddddddd", "663-ddd-dddd",
				"(663) ddddddd", "(663) ddd-dddd", "04ddddddd", "04 ddddddd", "04 ddd dddd", "04-ddddddd",
				"04-ddd-dddd", "04d-ddd-ddd", "664ddddddd", "664-ddddddd", "664-ddd-dddd", "(664) ddddddd",
				"(664) ddd-dddd", "05ddddddd", "06ddddddd", "05 ddddddd", "06 ddddddd", "05 ddd dddd", "06 ddd dddd",
				"05-ddddddd", "06-ddddddd", "05-ddd-dddd", "06-ddd-dddd", "05d-ddd-ddd", "06d-ddd-ddd", "665ddddddd",
				"666ddddddd", "665-ddddddd", "666-ddddddd", "665-ddd-dddd", "666-ddd-dddd", "(665) ddddddd",
				"(666) ddddddd", "(665) ddd-dddd", "(666) ddd-dddd", "07ddddddd", "08ddddddd", "07 ddddddd",
				"08 ddddddd", "07 ddd dddd", "08 ddd dddd", "07-ddddddd", "08-ddddddd", "07-ddd-dddd", "08-ddd-dddd",
				"07d-ddd-ddd", "08d-ddd-ddd", "667ddddddd", "668ddddddd", "667-ddddddd", "668-ddddddd", "667-ddd-dddd",
				"668-ddd-dddd", "(667) ddddddd", "(668) ddddddd", "(667) ddd-dddd", "(668) ddd-dddd" };

		// Store able to convert format phone number
		String ls_Output = "";
		String ls_Temp = "";
		Vector lv_Output = new Vector();

		// Check each format
		for (int li_FIndex = 0; li_FIndex < las_Format.length; li_FIndex++) {
			String[] las_Output = cf_ScanFixFormat(as_Msg, las_Format[li_FIndex]);

			if (las_Output.length > 0) {
				for (int li_OIndex = 0; li_OIndex < las_Output.length; li_OIndex++) {
					// For example, "(661) 234-5678" and "01-2345678" both become "6612345678".
					ls_Output = cf_InsertAreaCode(cf_TrimNotDigit(las_Output[li_OIndex]));

					// ls_Temp ends as the equal entry on a hit, or else as the last entry. With no
					// entries it stays "", and a result always has digits, so it is added.
					for (int i = 0; i < lv_Output.size(); i++) {
						ls_Temp = (String) lv_Output.get(i);
						if (ls_Output.equals(ls_Temp)) {
							break;
						}
					}
					if (!ls_Output.equals(ls_Temp)) {
						lv_Output.addElement(ls_Output);
					}
				}
			}
		}
		// Results follow the order of the format list, then the order of positions in the message.
		String[] las_Output = new String[lv_Output.size()];
		for (int i = 0; i < lv_Output.size(); i++) {
			las_Output[i] = (String) lv_Output.get(i);
		}
		return las_Output;
	}

	public String setPattern(long input, String pattern) {
		// Initialize number-format instance
		NumberFormat form = NumberFormat.getInstance();

		// Cast number-format instance to decimal-format
		((DecimalFormat) form).applyPattern(pattern);

		// Use format
		return form.format(input);
	}

	// Print the Unicode hex code of each character, returns an empty string
	public String unicode(String source) {
		char[] bufferSource = source.toCharArray();
		for (int i = 0; i < bufferSource.length; i++) {
			// Hex is unpadded and lowercase here, so 'A' prints "41".
			System.out.println(Integer.toHexString(bufferSource[i]));
		}
		return "";
	}

	// Convert all characters to Unicode Percent Format => %0e%01
	public String unicodeToHex(String source) {
		char[] bufferSource = source.toCharArray();
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < bufferSource.length; i++) {
			// Set length hex on result
			int numberHexResult = 4;

			char[] bufferResult = new char[6];
			String bufferHex = "" + Integer.toHexString(bufferSource[i]);

			int length = bufferHex.length();
			// A char is at most 0xFFFF, so padding always yields exactly four hex digits; 0x41
			// becomes "0041".
			for (int j = length; j < numberHexResult; j++) {
				bufferHex = "0" + bufferHex;
			}

			for (int j = 0; j < bufferHex.length(); j++) {
				bufferResult[j] = bufferHex.charAt(j);
			}

			// Convert to percent format
			bufferResult[5] = bufferResult[3];
			bufferResult[4] = bufferResult[2];
			bufferResult[3] = '%';
			bufferResult[2] = bufferResult[1];
			bufferResult[1] = bufferResult[0];
			bufferResult[0] = '%';

			// Set to result
			result = result.append(String.valueOf(bufferResult));
		}

		return result.toString();
	}

	// Convert all characters to four-digit Unicode Hex => 0e01
	public String unicodeToHex2(String source) {
		char[] bufferSource = source.toCharArray();
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < bufferSource.length; i++) {
			// Set length hex on result
			int numberHexResult = 4;

			// Four slots suffice because the padding always yields exactly four lowercase hex
			// digits.
			char[] bufferResult = new char[4];
			String bufferHex = "" + Integer.toHexString(bufferSource[i]);

			int length = bufferHex.length();
			for (int j = length; j < numberHexResult; j++) {
				bufferHex = "0" + bufferHex;
			}

			for (int j = 0; j < bufferHex.length(); j++) {
				bufferResult[j] = bufferHex.charAt(j);
			}

			// Set to result
			result = result.append(String.valueOf(bufferResult));
		}

		return result.toString();
	}

	// Convert all characters to Unicode Non Percent Format => 0e01
	public String unicodeToHexNoPercent(String source) {
		char[] bufferSource = source.toCharArray();
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < bufferSource.length; i++) {
			// Set length hex on result
			int numberHexResult = 4;

			char[] bufferResult = new char[4];
			String bufferHex = "" + Integer.toHexString(bufferSource[i]);

			int length = bufferHex.length();
			for (int j = length; j < numberHexResult; j++) {
				bufferHex = "0" + bufferHex;
			}

			for (int j = 0; j < bufferHex.length(); j++) {
				bufferResult[j] = bufferHex.charAt(j);
			}

			// Set to result
			result = result.append(String.valueOf(bufferResult));
		}

		return result.toString();
	}

	public String unicode2ASCII(String unicode) {
		StringBuffer ascii = new StringBuffer(unicode); // NOPMD
		for (int i = 0; i < unicode.length(); i++) {
			int code = unicode.charAt(i);
			// Characters U+0E01 to U+0E5B move down by 0x0D60 into 0xA1 to 0xFB, so U+0E01 becomes
			// 0xA1. Other characters and the length stay the same.
			if (0x0E01 <= code && code <= 0x0E5B) {
				ascii.setCharAt(i, (char) (code - 0x0D60)); // NOPMD
			}
		}
		return ascii.toString();
	}
}
