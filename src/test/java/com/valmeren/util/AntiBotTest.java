/*
 * Exercises AntiBot's code and picture generation. After Init, GenCode builds a code of the
 * requested length from digits, letters or both, and GenPicture renders that code as an image.
 * Char2Index and Index2Char map between characters and indexes.
 */
package com.valmeren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class AntiBotTest {
	@Test
	public void pictureIsGlyphsPlusMarginWideAndBackgroundHigh() throws Exception {
		AntiBot.Init();
		String code = AntiBot.GenCode(5);
		assertTrue(code, code.matches("[0-9]{5}"));
		// The width grows by one glyph per character plus a fixed 20-pixel margin, so 5 digits
		// give 5 * 16 + 20 = 100.
		BufferedImage picture = AntiBot.GenPicture(code);
		// the glyph GIFs are 16 x 24, the backgrounds 200 x 40
		assertEquals(5 * 16 + 20, picture.getWidth());
		assertEquals(40, picture.getHeight());
	}

	@Test
	public void codesHoldTheirTypeOfCharacters() {
		assertTrue(AntiBot.GenCode(AntiBot.TC_NUMERIC, 200).matches("[0-9]{200}"));
		assertTrue(AntiBot.GenCode(AntiBot.TC_ALPHABET, 200).matches("[A-Z]{200}"));
		String mixed = AntiBot.GenCode(AntiBot.TC_ALPHANUMERIC, 200);
		assertTrue(mixed, mixed.matches("[0-9A-Z]{200}") && mixed.matches(".*[0-9].*") && mixed.matches(".*[A-Z].*"));
		assertEquals("", AntiBot.GenCode(AntiBot.TC_NUMERIC, 0));
		// Case-insensitive in one direction only: 'z' maps to 35 but 35 maps back to 'Z', and 36,
		// one past the last index, comes back as '*'.
		assertEquals(35, AntiBot.Char2Index('z'));
		assertEquals('Z', AntiBot.Index2Char(35));
		assertEquals('*', AntiBot.Index2Char(36));
	}
}
