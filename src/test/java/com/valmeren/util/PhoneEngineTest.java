/*
 * Checks PhoneEngine's number scanning and text helpers. cf_ScanPhoneNumber finds numbers in free
 * text, writes them with 66 in place of the leading 0 and drops duplicates. cf_ScanFixFormat finds
 * substrings matching a pattern of format characters, which cf_TestFormat judges one character at
 * a time.
 */
package com.valmeren.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhoneEngineTest {
	private final PhoneEngine engine = new PhoneEngine();

	@Test
	public void scanFindsEachNumberOnceWithAreaCode66() {
		String text = "Tel 081-234-567, mobile 081234567 (same), office (663) 123-4567 or 04-2345678; fax 0812345678.";
		// 081-234-567 and 081234567 both become 6681234567 and appear once. (663) 123-4567 already
		// starts with 66 and is kept as is, and 04-2345678 becomes 6642345678. The ten-digit fax
		// 0812345678 yields nothing. The expected array is in ascending order, not text order.
		assertArrayEquals(new String[] { "6631234567", "6642345678", "6681234567" }, engine.cf_ScanPhoneNumber(text));
		assertEquals(0, engine.cf_ScanPhoneNumber("no numbers 12345").length);
	}

	@Test
	public void fixFormatMatchesDoNotOverlap() {
		// 08ddddddd takes the first nine characters of 0812345678, while the spaced 0891 23 4567
		// does not fit. AB-12CD-34 gives two adjacent matches with no overlap.
		assertArrayEquals(new String[] { "081234567" }, engine.cf_ScanFixFormat("a 0812345678 0891 23 4567", "08ddddddd"));
		assertArrayEquals(new String[] { "AB-12", "CD-34" }, engine.cf_ScanFixFormat("AB-12CD-34", "AA-dd"));
		StringBuffer longFormat = new StringBuffer();
		for (int i = 0; i < 256; i++)
			longFormat.append('d');
		// A 256-character format longer than the text finds nothing.
		assertEquals(0, engine.cf_ScanFixFormat("0812345678", longFormat.toString()).length);
	}

	@Test
	public void formatCharactersMatchTheirClasses() {
		// N accepts a digit or an upper-case letter, d and D accept a digit, A an upper-case
		// letter, n a digit or a lower-case letter, and a a lower-case letter. Any other format
		// character matches only itself.
		assertTrue(engine.cf_TestFormat('7', 'N') && engine.cf_TestFormat('Q', 'N') && !engine.cf_TestFormat('q', 'N'));
		assertTrue(engine.cf_TestFormat('7', 'd') && engine.cf_TestFormat('7', 'D') && !engine.cf_TestFormat('x', 'D'));
		assertTrue(engine.cf_TestFormat('Q', 'A') && !engine.cf_TestFormat('7', 'A') && !engine.cf_TestFormat('q', 'A'));
		assertTrue(engine.cf_TestFormat('7', 'n') && engine.cf_TestFormat('q', 'n') && !engine.cf_TestFormat('Q', 'n'));
		assertTrue(engine.cf_TestFormat('q', 'a') && !engine.cf_TestFormat('Q', 'a'));
		assertTrue(engine.cf_TestFormat('-', '-') && !engine.cf_TestFormat(' ', '-'));
	}

	@Test
	public void digitsAndAreaCode() {
		assertEquals("0812345", engine.cf_TrimNotDigit(" (081) 23-45 "));
		assertEquals("6681234567", engine.cf_InsertAreaCode(" 081-234-567"));
		// Text whose digits already start with 66 comes back untouched, leading space included.
		assertEquals(" 6681234567", engine.cf_InsertAreaCode(" 6681234567"));
		// Pads the number with zeros to the pattern's width, so 42 with 0000 gives 0042.
		assertEquals("0042", engine.setPattern(42, "0000"));
	}

	@Test
	public void hexForms() {
		assertEquals("%00%41%0e%01", engine.unicodeToHex("Aก"));
		assertEquals("00410e01", engine.unicodeToHex2("Aก"));
		assertEquals("00410e01", engine.unicodeToHexNoPercent("Aก"));
		assertEquals("\u00a1A\u00fb", engine.unicode2ASCII("กA\u0e5b"));
	}
}
