/*
 * Generates a random code and draws it as a challenge image. GenCode builds the code from random
 * characters. GenPicture renders it from GIF glyph images, laid over a random background, with a
 * random line image drawn on top. Init must run first: it loads every image from the classpath
 * into static arrays and sets ib_LoadStatus, which GenPicture checks before drawing. Char2Index
 * and Index2Char share one index space, 0–9 for digits and 10–35 for letters, and all randomness
 * comes from one shared SecureRandom.
 */
package com.valmeren.util;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Random;

import javax.swing.ImageIcon;

public class AntiBot {
	/**
	 * Glyph images per style; LoadCharImage loads indexes 0 to 9, which are the digits.
	 */
	private static final int MAX_CHAR = 10;
	private static final int MAX_FG = 16;
	private static final int MAX_BG = 14;
	public static final int TC_NUMERIC = 1;
	public static final int TC_ALPHANUMERIC = 2;
	public static final int TC_ALPHABET = 3;
	/**
	 * Set by Init: true only after all three loaders finish, false after any missing file.
	 */
	private static boolean ib_LoadStatus;
	/**
	 * Three glyph styles indexed by Char2Index; GenPicture picks one whole set per picture, so the
	 * glyphs in one image share a style.
	 */
	private static ImageIcon[] iao_SChar;
	private static ImageIcon[] iao_LChar;
	private static ImageIcon[] iao_RChar;
	private static ImageIcon[] iao_Fg;
	private static ImageIcon[] iao_Bg;
	private static Random RN = new SecureRandom();

	/**
	 * Case-insensitive: 'b' becomes 'B' and maps to 11, and '7' maps to 7. Any other character
	 * still gets its value minus '0' plus a printed message, so '#' (35) gives -13.
	 */
	public static int Char2Index(char ac_Code){
		int li_Index;
		ac_Code = Character.toUpperCase(ac_Code);
		if ((ac_Code >= 'A') && (ac_Code <= 'Z')){
			li_Index = (ac_Code - 'A') + 10;
		}
		else if ((ac_Code >= '0') && (ac_Code <= '9')){
			li_Index = (ac_Code - '0'); 			
		}else{
			li_Index = (ac_Code - '0');
			System.out.println("Char2Index : Error " + li_Index);
		}
		return li_Index;
	}

	/**
	 * Inverse of Char2Index for 0–35: 11 gives 'B' and 7 gives '7'. Any other value gives '*'
	 * after a printed message.
	 */
	public static char Index2Char(int ai_Code){
		char lc_Char;
		if ((ai_Code >= 10) && (ai_Code <= 35)){
			lc_Char = (char)((ai_Code - 10) + 'A');
		}else if((ai_Code >= 0) && (ai_Code <= 9)){
			lc_Char = (char)(ai_Code + '0'); 
		}else{
			lc_Char = '*';
			System.out.println("Index2Char : Error " + lc_Char);
		}
		return lc_Char;
	}

	/**
	 * nextInt(10) covers only the digit indexes.
	 */
	public static char RanNChar(){
		return Index2Char(RN.nextInt(10));
	}

	/**
	 * 36 covers digits and letters together; RanABChar adds 10 to a value from 0 to 25 so that it
	 * reaches only the letter range.
	 */
	public static char RanANChar(){
		return Index2Char(RN.nextInt(36));
	}

	public static char RanABChar(){
		return Index2Char(RN.nextInt(26) + 10);
	}

	/**
	 * Fills each style array from /MTT/S, /MTT/L or /MTT/R plus the character, e.g. /MTT/L3.gif
	 * for index 3. The first missing resource throws FileNotFoundException, and the slots after it
	 * stay null.
	 */
	private static void LoadCharImage()
	throws FileNotFoundException{
		URL RLocation;
		ImageIcon lo_ImageIcon = null;
		char c;
		
		iao_SChar = new ImageIcon[MAX_CHAR];
		iao_LChar = new ImageIcon[MAX_CHAR];
		iao_RChar = new ImageIcon[MAX_CHAR];
		
		for (int i = 0;i < MAX_CHAR; i++){
			c = Index2Char(i);
			c = Character.toUpperCase(c);
			RLocation = AntiBot.class.getResource("/MTT/S" + c + ".gif");
			if (RLocation != null) {
				lo_ImageIcon = new ImageIcon(RLocation);
			}
			if (RLocation == null) {
				System.out.println("/MTT/" + c + ".gif");
				throw new FileNotFoundException();
			}
			iao_SChar[i] = lo_ImageIcon;

			RLocation = AntiBot.class.getResource("/MTT/L" + c + ".gif");
			if (RLocation != null) {
				lo_ImageIcon = new ImageIcon(RLocation);
			}
			if (RLocation == null) {
				System.out.println("/MTT/" + c + ".gif");
				throw new FileNotFoundException();
			}
			iao_LChar[i] = lo_ImageIcon;

			RLocation = AntiBot.class.getResource("/MTT/R" + c + ".gif");
			if (RLocation != null) {
				lo_ImageIcon = new ImageIcon(RLocation);
			}
			if (RLocation == null) {
				System.out.println("/MTT/" + c + ".gif");
				throw new FileNotFoundException();
			}
			iao_RChar[i] = lo_ImageIcon;
		}
		
		return;
	}

	/**
	 * Loads LINE_1 to LINE_16; each file number is one more than its array index.
	 */
	private static void LoadFgImage()
	throws FileNotFoundException{
		URL RLocation;
		ImageIcon lo_ImageIcon = null;

		iao_Fg = new ImageIcon[MAX_FG];
		
		for (int i = 0;i < MAX_FG; i++){
			RLocation = AntiBot.class.getResource("/MTT/LINE_" + (i + 1) + ".gif");
			if (RLocation != null) {
				lo_ImageIcon = new ImageIcon(RLocation);
			}
			if (RLocation == null) {
				System.out.println("/MTT/LINE_" + (i + 1) + ".gif");
				throw new FileNotFoundException();
			}
			iao_Fg[i] = lo_ImageIcon;
  	  }
		
		return;
	}

	/**
	 * Same scheme for BG_1 to BG_14 into iao_Bg.
	 */
	private static void LoadBgImage()
	throws FileNotFoundException{
		URL RLocation;
		ImageIcon lo_ImageIcon = null;

		iao_Bg = new ImageIcon[MAX_BG];
		for (int i = 0;i < MAX_BG; i++){
			RLocation = AntiBot.class.getResource("/MTT/BG_" + (i + 1) + ".gif");
			if (RLocation != null) {
				lo_ImageIcon = new ImageIcon(RLocation);
			}
			if (RLocation == null) {
				System.out.println("BG_" + (i + 1) + ".gif");
				throw new FileNotFoundException();
			}
			iao_Bg[i] = lo_ImageIcon;
		}
		return;
	}

	/**
	 * Loads backgrounds, then glyphs, then lines. A missing file clears ib_LoadStatus and is
	 * rethrown, so GenPicture returns null until a later Init succeeds.
	 */
	public static void Init()
	throws FileNotFoundException{
		try {
			LoadBgImage();
			LoadCharImage();
			LoadFgImage();
			ib_LoadStatus = true;
		} catch (FileNotFoundException e) {
			ib_LoadStatus = false;
			throw e;
		}
		return;
	}

	/**
	 * Returns an empty string when ai_Size is zero or less. An ai_Type other than the three TC_
	 * constants matches no case, so every slot keeps the char value 0.
	 */
	public static String GenCode(int ai_Type, int ai_Size){
		String ls_Code = "";
		
		if (ai_Size > 0){
			char[] lac_Code = new char[ai_Size];
			for (int i = 0;i < ai_Size;i++){
				switch(ai_Type){
				case TC_NUMERIC:
					lac_Code[i] = RanNChar();
					break;
				case TC_ALPHANUMERIC:
					lac_Code[i] = RanANChar();
					break;
				case TC_ALPHABET:
					lac_Code[i] = RanABChar();
					break;
				}
			}
			ls_Code = new String(lac_Code);
		}
		return ls_Code;
	}

	/**
	 * Numeric code; digits are the characters whose glyphs LoadCharImage loads.
	 */
	public static String GenCode(int ai_Size){
		return GenCode(TC_NUMERIC,ai_Size);
	}

	/**
	 * Returns null if Init has not succeeded. The width is the sum of the chosen glyph widths plus
	 * a 10-pixel margin on each side, and the height is that of the chosen background.
	 */
	public static BufferedImage GenPicture(String as_Code){
		ImageIcon[] lao_Char;
		int li_Char = RN.nextInt(3);
		if (li_Char == 0)
			lao_Char = iao_SChar;
		else if (li_Char == 1)
			lao_Char = iao_LChar;
		else
			lao_Char = iao_RChar;
		
		if (!ib_LoadStatus) {
			return null;
		}

		int li_Bg = RN.nextInt(MAX_BG);
		int li_Fg = RN.nextInt(MAX_FG);
		int li_TextLength = 0;
		int i;

		for (i = 0; i < as_Code.length(); i++) {
			li_TextLength += lao_Char[Char2Index(as_Code.charAt(i))]
					.getIconWidth();
		}

		BufferedImage lo_BuffImage = new BufferedImage(
				li_TextLength + 20, iao_Bg[li_Bg].getIconHeight(),
				BufferedImage.TYPE_INT_RGB);
		Graphics2D lo_Graphics = lo_BuffImage.createGraphics();
		int li_XPos = 10;
		// Centres the first glyph vertically and uses that offset for every glyph. as_Code must
		// not be empty, because charAt(0) is read here.
		int li_YPos = ((iao_Bg[li_Bg].getIconHeight() - lao_Char[Char2Index(as_Code
				.charAt(0))].getIconHeight()) / 2);

		lo_Graphics.drawImage(iao_Bg[li_Bg].getImage(), 0, 0, null);
		for (i = 0; i < as_Code.length(); i++) {
			// Vertical jitter of -3 to +2 pixels: nextInt(6) gives 0–5, and 3 is subtracted.
			int li_Pos = RN.nextInt(6);
			int li_NextYPos = li_YPos + li_Pos - 3;
			lo_Graphics.drawImage(lao_Char[Char2Index(as_Code.charAt(i))]
					.getImage(), li_XPos, li_NextYPos, null);
			li_XPos += lao_Char[Char2Index(as_Code.charAt(i))].getIconWidth();
		}
		// The line image is drawn last so that it crosses the characters.
		lo_Graphics.drawImage(iao_Fg[li_Fg].getImage(), 0, 0, null);

		return lo_BuffImage;
	}
}
