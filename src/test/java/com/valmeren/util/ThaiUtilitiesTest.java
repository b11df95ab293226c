package com.valmeren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ThaiUtilitiesTest {
	@Test
	public void characterClassesInBothForms() {
		assertTrue(ThaiUtilities.isConsonant('ก') && ThaiUtilities.isConsonant('\u00a1') && !ThaiUtilities.isConsonant('a'));
		assertTrue(ThaiUtilities.isLowerVowel('ุ') && ThaiUtilities.isLowerVowel('\u00d8'));
		assertTrue(ThaiUtilities.isMiddleVowel('า') && ThaiUtilities.isMiddleVowel('\u00e0'));
		assertTrue(ThaiUtilities.isUpper1Vowel('ิ') && ThaiUtilities.isUpper2Vowel('่') && !ThaiUtilities.isUpper2Vowel('ิ'));
		assertFalse(ThaiUtilities.isThaiChar('1'));
		assertEquals(TYPE_THAI_CHAR.TYPE_CONSONANT, ThaiUtilities.WhatTypeThaiChar('ข'));
		assertEquals(TYPE_THAI_CHAR.TYPE_LOWER_VOWEL, ThaiUtilities.WhatTypeThaiChar('ู'));
		assertEquals(TYPE_THAI_CHAR.TYPE_MIDDLE_VOWEL, ThaiUtilities.WhatTypeThaiChar('เ'));
		// a tone mark is in both upper classes; the first wins
		assertEquals(TYPE_THAI_CHAR.TYPE_UPPER1_VOWEL, ThaiUtilities.WhatTypeThaiChar('่'));
		assertEquals(TYPE_THAI_CHAR.TYPE_OTHER, ThaiUtilities.WhatTypeThaiChar('x'));
		// getEnum turns an int code into a class: 220 gives the middle vowel, 0 gives TYPE_OTHER,
		// and an unmatched 999 falls back to TYPE_CONSONANT.
		assertEquals(TYPE_THAI_CHAR.TYPE_MIDDLE_VOWEL, TYPE_THAI_CHAR.getEnum(220));
		assertEquals(TYPE_THAI_CHAR.TYPE_OTHER, TYPE_THAI_CHAR.getEnum(0));
		assertEquals(TYPE_THAI_CHAR.TYPE_CONSONANT, TYPE_THAI_CHAR.getEnum(999));
	}

	@Test
	public void displayLengthAndTrimming() {
		// Length counts display cells: สวัสดี has six code points, but the upper vowels ั and ี
		// sit over other letters, leaving 4.
		assertEquals(4, ThaiUtilities.ThaiStringLength("สวัสดี"));
		// Cutting to 2 cells keeps the upper vowel with its consonant ว, giving สวั.
		assertEquals("สวั", ThaiUtilities.TrimThaiStringLength("สวัสดี", 2));
		// A limit of 3 gives สวัส with no dots, and 8 returns the whole 7-cell text. A limit of 6
		// on the 11-cell text below gives two cells plus " ...", six in all.
		assertEquals("สวัส", ThaiUtilities.TrimThaiStringWithDot("สวัสดีครับ", 3));
		assertEquals("สวัสดีครับ", ThaiUtilities.TrimThaiStringWithDot("สวัสดีครับ", 8));
		assertEquals("สวั ...", ThaiUtilities.TrimThaiStringWithDot("สวัสดีครับทุกคน", 6));
		assertEquals("abc", ThaiUtilities.TrimThaiStringWithDot("abc", 10));
	}

	@Test
	public void tis620AndWebEncodings() throws Exception {
		assertEquals("\u00a1A\u00fb", ThaiUtilities.Unicode2ASCII("กA\u0e5b"));
		assertEquals("กA", ThaiUtilities.ASCII2Unicode("\u00a1A"));
		assertEquals("กA\u0de0", ThaiUtilities.ASCII2Unicode(new byte[] { (byte) 0xA1, 'A', (byte) 0x80 }));
		// A null input returns null rather than throwing.
		assertNull(ThaiUtilities.Unicode2ASCII(null));
		assertNull(ThaiUtilities.ASCII2Unicode((String) null));
		// Unicode2ASCIIWEB escapes only Thai, as %XX of the one-byte form, leaving space and % as
		// they are. ConvertUNICODE2ASCIISTR also escapes the space as %20.
		assertEquals("%A1 a%", ThaiUtilities.Unicode2ASCIIWEB("ก a%"));
		assertEquals("&#x0e01;A&#x80;", ThaiUtilities.ASCII2UnicodeWAP("\u00a1A\u0080"));
		assertEquals("%A1%20a%", ThaiUtilities.ConvertUNICODE2ASCIISTR("ก a%"));
		assertEquals("%A1", ThaiUtilities.UNICODE2ASCIISTR('ก'));
		// The UTF-8 escapes are upper case in the STR methods. ConvertUNICODE2UTF8WEB uses lower
		// case and escapes ASCII letters too, as GenBytesString does for each byte.
		assertEquals("%E0%B8%81", ThaiUtilities.UNICODE2UTF8STR('ก'));
		assertEquals("%E0%B8%81%20a", ThaiUtilities.ConvertUNICODE2UTF8STR("ก a"));
		assertEquals("%61%e0%b8%81", ThaiUtilities.ConvertUNICODE2UTF8WEB("aก"));
		assertEquals("%20%e0", ThaiUtilities.GenBytesString(new byte[] { 0x20, (byte) 0xE0 }));
	}

	@Test
	public void languageAndDataType() {
		// Each text is paired with its expected language and data-type codes. The two codes agree
		// except for the all-digit 0812345678, and the empty text shares its code with the CJK
		// character.
		String[] texts = { "", "abc 12", "\u00a1\u00a2", "กข1", "กa", "\u4e2d", "0812345678" };
		int[] languages = { 80, 10, 21, 22, 90, 80, 10 };
		int[] dataTypes = { 80, 10, 21, 22, 90, 80, 30 };
		for (int i = 0; i < texts.length; i++) {
			assertEquals(texts[i], languages[i], ThaiUtilities.CheckLanguage(texts[i]));
			assertEquals(texts[i], dataTypes[i], ThaiUtilities.CheckDataType(texts[i]));
		}
	}
}
