package com.valmeren.util;

import java.io.UnsupportedEncodingException;

/**
 * Static helpers for Thai text held either as single-byte codes 0xA1..0xFB stored in a char, or as
 * Unicode 0x0E01..0x0E5B. The two differ by 0x0D60, e.g. 0xA1 + 0x0D60 = 0x0E01.
 */
public class ThaiUtilities {
	/**
	 * Result codes of CheckLanguage and CheckDataType. CheckLanguage never returns
	 * TYPE_NUMBER_LANGUAGE.
	 */
	public static final int TYPE_ENG_LANGUAGE = 10;
	public static final int TYPE_THAIASCII_LANGUAGE = 21;
	public static final int TYPE_THAIAUNICODE_LANGUAGE = 22;
	public static final int TYPE_NUMBER_LANGUAGE = 30;
	public static final int TYPE_OTHER_LANGUAGE = 80;
	public static final int TYPE_MIX_LANGUAGE = 90;

	// Consonant
	public static boolean isConsonant(char Data) {
		// A1 - CE thai asc
		if (Data >= 0xA1 && Data <= 0xCE) return true;
		// e01 - e2e thai unicode
		if (Data >= 0xe01 && Data <= 0xe2e) return true;
		return false;
	} // isConsonant

	// Lower vowel
	public static boolean isLowerVowel(char Data) {
		// Each single-byte code has its Unicode pair at +0x0D60, e.g. 0xD8 pairs with 0x0E38.
		switch (Data) {
		case 0xd8: return true; // thai asc
		case 0xd9: return true; // thai asc
		case 0xe38: return true; // thai unicode
		case 0xe39: return true; // thai unicode
		default : return false;
		}
	} // isLowerVowel

	// Middle vowel
	public static boolean isMiddleVowel(char Data) {
		// Pairs again differ by 0x0D60, e.g. 0xFA pairs with 0x0E5A.
		switch (Data) {
		case 0xd0: return true; // thai asc
		case 0xd2: return true; // thai asc
		case 0xd3: return true; // thai asc
		case 0xe0: return true; // thai asc
		case 0xe1: return true; // thai asc
		case 0xe2: return true; // thai asc
		case 0xe3: return true; // thai asc
		case 0xe4: return true; // thai asc
		case 0xe5: return true; // thai asc
		case 0xe6: return true; // thai asc
		case 0xfa: return true; // thai asc
		case 0xe30: return true; // thai unicode
		case 0xe32: return true; // thai unicode
		case 0xe33: return true; // thai unicode
		case 0xe40: return true; // thai unicode
		case 0xe41: return true; // thai unicode
		case 0xe42: return true; // thai unicode
		case 0xe43: return true; // thai unicode
		case 0xe44: return true; // thai unicode
		case 0xe45: return true; // thai unicode
		case 0xe46: return true; // thai unicode
		case 0xe5a: return true; // thai unicode
		default : return false;
		}
	} // isMiddleVowel

	// Upper1 vowel
	public static boolean isUpper1Vowel(char Data) {
		// Pairs again differ by 0x0D60, e.g. 0xD1 pairs with 0x0E31.
		switch (Data) {
		case 0xd1: return true; // thai asc
		case 0xd4: return true; // thai asc
		case 0xd5: return true; // thai asc
		case 0xd6: return true; // thai asc
		case 0xd7: return true; // thai asc
		case 0xe7: return true; // thai asc
		case 0xe8: return true; // thai asc
		case 0xe9: return true; // thai asc
		case 0xea: return true; // thai asc
		case 0xeb: return true; // thai asc
		case 0xec: return true; // thai asc
		case 0xed: return true; // thai asc
		case 0xee: return true; // thai asc
		case 0xe31: return true; // thai unicode
		case 0xe34: return true; // thai unicode
		case 0xe35: return true; // thai unicode
		case 0xe36: return true; // thai unicode
		case 0xe37: return true; // thai unicode
		case 0xe47: return true; // thai unicode
		case 0xe48: return true; // thai unicode
		case 0xe49: return true; // thai unicode
		case 0xe4a: return true; // thai unicode
		case 0xe4b: return true; // thai unicode
		case 0xe4c: return true; // thai unicode
		case 0xe4d: return true; // thai unicode
		case 0xe4e: return true; // thai unicode
		default : return false;
		}
	} // isUpper1Vowel

	// Upper2 vowel
	public static boolean isUpper2Vowel(char Data) {
		switch (Data) {
		case 0xe8: return true; // thai asc
		case 0xe9: return true; // thai asc
		case 0xea: return true; // thai asc
		case 0xeb: return true; // thai asc
		case 0xe48: return true; // thai unicode
		case 0xe49: return true; // thai unicode
		case 0xe4a: return true; // thai unicode
		case 0xe4b: return true; // thai unicode
		default : return false;
		}
	} // isUpper2Vowel

	// Check thai character
	public static boolean isThaiChar(char Data) {
		if (isConsonant(Data)) return true;
		if (isLowerVowel(Data)) return true;
		if (isMiddleVowel(Data)) return true;
		if (isUpper1Vowel(Data)) return true;
		if (isUpper2Vowel(Data)) return true;
		return false;
	} // isThaiChar

	// Check type of thai character
	public static TYPE_THAI_CHAR WhatTypeThaiChar(char Data) {
		if (isConsonant(Data)) return TYPE_THAI_CHAR.TYPE_CONSONANT;
		if (isLowerVowel(Data)) return TYPE_THAI_CHAR.TYPE_LOWER_VOWEL;
		if (isMiddleVowel(Data)) return TYPE_THAI_CHAR.TYPE_MIDDLE_VOWEL;
		if (isUpper1Vowel(Data)) return TYPE_THAI_CHAR.TYPE_UPPER1_VOWEL;
		if (isUpper2Vowel(Data)) return TYPE_THAI_CHAR.TYPE_UPPER2_VOWEL;
		return TYPE_THAI_CHAR.TYPE_OTHER;
	} // WhatTypeThaiChar

	// Unicode2ASCII ThaiUtilities
	public static String Unicode2ASCII ( String unicode ) {
		// Null comes back as null. Output length always equals input length because each Thai char
		// maps to one char, e.g. 0x0E5B becomes 0xFB.
		if (unicode != null) {
			StringBuffer ascii = new StringBuffer(unicode);
			for (int i=0; i<unicode.length();i++) {
				// xE01-xE5B thai unicode
				int code = unicode.charAt(i);
				if ((0x0e01 <= code && code <= 0x0e5b)) {
					// convert unicode thai to ascii thai
					ascii.setCharAt(i,(char)(code - 0x0D60));
				}
			}
			return ascii.toString();
		}else
			return unicode;
	} // Unicode2ASCII

	// Unicode2ASCIIWEB ThaiUtilities
	public static String Unicode2ASCIIWEB ( String unicode ) {
		// Null comes back as null. Other chars, '%' included, are copied unchanged.
		if (unicode != null) {
			StringBuffer ascii1 = new StringBuffer(unicode);
			for (int i=0; i<unicode.length();i++) {
				// xE01-xE5B thai unicode
				int code = unicode.charAt(i);
				if ((0x0e01 <= code && code <= 0x0e5b)) {
					// convert unicode thai to ascii thai
					ascii1.setCharAt(i,(char)(code - 0x0D60));
				}
			}
			// xA1-xFB ascii thai
			char[] Temp =  ascii1.toString().toCharArray();
			StringBuffer ascii = new StringBuffer("");
			for (int i=0; i<Temp.length ; i++){
				// bring value in buffer to code
				int code = Temp[i];
				// Every code in 0xA1..0xFB has two hex digits and becomes one escape, e.g. 0xA1
				// gives "%A1".
				if ((0xa1 <= code && code <= 0xfb)) {
					char[] SubTemp = Integer.toHexString(code).toUpperCase().toCharArray();
					if (SubTemp.length == 2)
						ascii.append("%"+SubTemp[0]+SubTemp[1]);
					else
						ascii.append(Integer.toHexString(code));
				}else{
					ascii.append(Temp[i]);
				}
			}
			return ascii.toString();
		}else
			return unicode;
	} // Unicode2ASCIIWEB
	
	// ASCII2Unicode ThaiUtilities
	public static String ASCII2Unicode ( String ascii ) {
		// Null comes back as null. Only chars 0xA1..0xFB shift up by 0x0D60; every other char is
		// unchanged.
		if (ascii != null) {
			StringBuffer unicode = new StringBuffer (ascii);
			for (int i=0; i < ascii.length() ; i++) {
				// xA1-xFB ascii thai
				int code = ascii.charAt(i);
				if (code < 0) {
					code = code+256;
					// xE01-xE5B thai unicode
					// ASC A1 - unicode 0E01 is diff 0D60 (0e01-a1)
					code = code + 0x0e01 - 0xA1;
					unicode.setCharAt(i,(char)code);
				}else if ((0xa1 <= code && code <= 0xfb)) {
					// convert ascii thai to unicode thai
					unicode.setCharAt(i,(char)(code+0x0D60));
				}
			}
			return unicode.toString();
		}else
			return ascii;
	} // ASCII2Unicode

	// ASCII2Unicode ThaiUtilities
	public static String ASCII2Unicode ( byte[] ascii ) {
		// A null array throws. The output always has exactly one char per byte.
		StringBuffer unicode = new StringBuffer ();
		for (int i=0;i < ascii.length;i++) {
			// xA1-xFB ascii thai
			int code = ascii[i];
			// Java bytes are signed, so 0x80..0xFF arrive negative; adding 256 restores 128..255.
			// For example, byte 0xA1 is -95, then 161, then 0x0E01. Every high byte shifts, e.g.
			// 0x80 becomes 0x0DE0.
			if (code < 0) {
				code = code+256;
				// xE01-xE5B thai unicode
				// ASC A1 - unicode 0E01 is diff 0D60 (0e01-a1)
				code = code + 0x0e01 - 0xA1;
				unicode.append((char)code);
			}else if ((0xa1 <= code && code <= 0xfb)) {
				// convert ascii thai to unicode thai
				unicode.append((char)(code+0x0D60));
			}else
				unicode.append((char)code);
		}
		return unicode.toString();
	} // ASCII2Unicode
	
	/**
	 * Null comes back as null. Single-byte Thai is first lifted to Unicode, then every char
	 * outside 1..127 becomes a lowercase hex character reference.
	 */
	public static String ASCII2UnicodeWAP ( String ascii ) {
		if (ascii != null) {
			StringBuffer unicode = new StringBuffer(ascii);
			for (int i=0; i < ascii.length() ; i++) {
				// xA1-xFB ascii thai
				int code = ascii.charAt(i);
				// xE01-xE5B thai unicode
				if ((0xa1 <= code && code <= 0xfb)) {
					// convert ascii thai to unicode thai
					unicode.setCharAt(i,(char)(code+0x0D60));
				}
			}
			// bring unicode thai and ascii to unicode thai
			char[] Temp =  unicode.toString().toCharArray();
			unicode = new StringBuffer("");
			for (int i=0; i<Temp.length ; i++){
				// bring value in buffer to code
				int code = Temp[i];
				// NUL (0) falls outside this range and is also written as a reference.
				if (1 <= code && code <= 127) {
					// plain ascii is kept as is
					unicode.append(Temp[i]);
				}else{
					// Thai codes have three hex digits, so they are padded, e.g. 0x0E01 gives
					// "&#x0e01;". 0x80 gives "&#x80;".
					if (Integer.toHexString(code).length()==3)
						// non ascii char as hex entity, padded to four digits
						unicode.append("&#x0"+Integer.toHexString(code)+";");
					else
						// non ascii char as hex entity
						unicode.append("&#x"+Integer.toHexString(code)+";");
				}
			}
			return unicode.toString();
		}else
			return ascii;
	} // ASCII2UnicodeWAP
	
	// All of type language.
	// TYPE_ENG_LANGUAGE TYPE_THAIASCII_LANGUAGE TYPE_THAIAUNICODE_LANGUAGE
	// TYPE_NUMBER_LANGUAGE
	public static int CheckLanguage ( String Data) {
		// Digits are tested before the wider 0x20..0x7F range, so each digit counts only in
		// NumType.
		int NumType = 0; // 0x0030-0x0039
		int EngType = 0; // 0x0020-0x007f
		int ThAType = 0; // 0x00a1-0x00fb
		int ThUType = 0; // 0x0e01-0x0e5b
		int OtherType = 0;
		// A null Data throws.
		int Length = Data.length();
		for (int i=0; i < Length ; i++){
			int Code = Data.charAt(i);
			if (0x0030 <= Code && Code <= 0x0039)
				NumType++;
			else if (0x0020 <= Code && Code <= 0x007F)
				EngType++;
			else if (0x00A1 <= Code && Code <= 0x00fb)
				ThAType++;
			else if (0x0e01 <= Code && Code <= 0x0e5b)
				ThUType++;
			else
				OtherType++;
		} // for
		// An empty string makes every count equal Length 0, so it returns TYPE_OTHER_LANGUAGE. All
		// digits return TYPE_ENG_LANGUAGE. A single char outside all ranges, such as a control
		// char, gives TYPE_MIX_LANGUAGE.
		if (OtherType == Length) return ThaiUtilities.TYPE_OTHER_LANGUAGE;
		if (EngType == Length)
			return ThaiUtilities.TYPE_ENG_LANGUAGE;
		else if ((EngType+NumType == Length) && (NumType > 0))
			return ThaiUtilities.TYPE_ENG_LANGUAGE;
		else if ((EngType+NumType == Length) && (NumType == 0))
			return ThaiUtilities.TYPE_ENG_LANGUAGE;
		if (ThAType == Length)
			return ThaiUtilities.TYPE_THAIASCII_LANGUAGE;
		else if ((ThAType+NumType == Length) && (NumType > 0))
			return ThaiUtilities.TYPE_THAIASCII_LANGUAGE;
		else if ((ThAType+NumType == Length) && (NumType == 0))
			return ThaiUtilities.TYPE_THAIASCII_LANGUAGE;
		if (ThUType == Length)
			return ThaiUtilities.TYPE_THAIAUNICODE_LANGUAGE;
		else if ((ThUType+NumType == Length) && (NumType > 0))
			return ThaiUtilities.TYPE_THAIAUNICODE_LANGUAGE;
		else if ((ThUType+NumType == Length) && (NumType == 0))
			return ThaiUtilities.TYPE_THAIAUNICODE_LANGUAGE;
		return ThaiUtilities.TYPE_MIX_LANGUAGE;
	} // CheckLanguage

	// Check String that it contain Number Char
	public static int CheckDataType ( String Data) {
		// Counting matches CheckLanguage, but digits alone are tested before the language tests.
		int NumType = 0; // 0x0030-0x0039
		int EngType = 0; // 0x0020-0x007f
		int ThAType = 0; // 0x00a1-0x00fb
		int ThUType = 0; // 0x0e01-0x0e5b
		int OtherType = 0;
		int Length = Data.length();
		for (int i=0; i < Length ; i++){
			int Code = Data.charAt(i);
			if (0x0030 <= Code && Code <= 0x0039)
				NumType++;
			else if (0x0020 <= Code && Code <= 0x007F)
				EngType++;
			else if (0x00A1 <= Code && Code <= 0x00fb)
				ThAType++;
			else if (0x0e01 <= Code && Code <= 0x0e5b)
				ThUType++;
			else
				OtherType++;
		} // for
		if (OtherType == Length) return ThaiUtilities.TYPE_OTHER_LANGUAGE;
		if (NumType == Length)
			return ThaiUtilities.TYPE_NUMBER_LANGUAGE;
		if (EngType == Length)
			return ThaiUtilities.TYPE_ENG_LANGUAGE;
		else if ((EngType+NumType == Length) && (NumType > 0))
			return ThaiUtilities.TYPE_ENG_LANGUAGE;
		else if ((EngType+NumType == Length) && (NumType == 0))
			return ThaiUtilities.TYPE_ENG_LANGUAGE;
		if (ThAType == Length)
			return ThaiUtilities.TYPE_THAIASCII_LANGUAGE;
		else if ((ThAType+NumType == Length) && (NumType > 0))
			return ThaiUtilities.TYPE_THAIASCII_LANGUAGE;
		else if ((ThAType+NumType == Length) && (NumType == 0))
			return ThaiUtilities.TYPE_THAIASCII_LANGUAGE;
		if (ThUType == Length)
			return ThaiUtilities.TYPE_THAIAUNICODE_LANGUAGE;
		else if ((ThUType+NumType == Length) && (NumType > 0))
			return ThaiUtilities.TYPE_THAIAUNICODE_LANGUAGE;
		else if ((ThUType+NumType == Length) && (NumType == 0))
			return ThaiUtilities.TYPE_THAIAUNICODE_LANGUAGE;
		return ThaiUtilities.TYPE_MIX_LANGUAGE;
	} // CheckDataType

	// ASCII And UNICODE to "%"+HexString
	// for gen value of string to web
	public static String ByteToHex( byte Input ) {
		char[] HexMap = { '0','1','2','3','4','5','6','7','8','9',
						  'a','b','c','d','e','f' };
		char[] Output = { HexMap[Input >> 4 & 0xF], HexMap[Input & 0xF] };
		return new String(Output);
	} // ByteToHex

	/**
	 * Every byte is escaped, letters included, e.g. {0x20, (byte)0xE0} gives "%20%e0". An empty
	 * array gives "".
	 */
	public static String GenBytesString ( byte[] Original ) {
		StringBuffer Output = new StringBuffer();
		for (int k=0; k < Original.length ; k++)
			Output.append("%"+ByteToHex(Original[k]));
		return Output.toString();
	} // GenBytesString

	/**
	 * Null comes back as null. Thai chars become an uppercase escape of their single byte, e.g.
	 * 0x0E01 gives "%A1". A space gives "%20". All other chars, '%' included, are copied as is.
	 */
	public static String ConvertUNICODE2ASCIISTR ( String Original ) {
		char[] HexMap = { '0','1','2','3','4','5','6','7','8','9',
			  			  'A','B','C','D','E','F' };
		StringBuffer Output = new StringBuffer();
		if (Original != null){
			for (int i=0; i < Original.length(); i++) {
				int code = Original.charAt(i);
				if ((0x0e01 <= code && code <= 0x0e5b)) {
					// convert unicode thai to ascii thai
					byte ASCIIByte = (byte)(code-0x0d60);
					char[] OneOutput = { HexMap[ASCIIByte >> 4 & 0xF], HexMap[ASCIIByte & 0xF] };
					Output.append("%"+new String(OneOutput));
				}else if (code == 0x20){
					// blank = 20
					byte ASCIIByte = (byte)code;
					char[] OneOutput = { HexMap[ASCIIByte >> 4 & 0xF], HexMap[ASCIIByte & 0xF] };
					Output.append("%"+new String(OneOutput));
				}else{
					Output.append((char)code);
				}
			}
			return Output.toString();
		}else
			return null;
	} // ConvertUNICODE2ASCIISTR

	/**
	 * Per-char form of ConvertUNICODE2ASCIISTR.
	 */
	public static String UNICODE2ASCIISTR ( char Data ) {
		char[] HexMap = { '0','1','2','3','4','5','6','7','8','9',
  			  			   'A','B','C','D','E','F' };
		StringBuffer Output = new StringBuffer();
		int code = Data;
		if ((0x0e01 <= code && code <= 0x0e5b)) {
			// convert unicode thai to ascii thai
			byte ASCIIByte = (byte)(code-0x0d60);
			char[] OneOutput = { HexMap[ASCIIByte >> 4 & 0xF], HexMap[ASCIIByte & 0xF] };
			Output.append("%"+new String(OneOutput));
		}else if (code == 0x20){
			// blank = 20
			byte ASCIIByte = (byte)code;
			char[] OneOutput = { HexMap[ASCIIByte >> 4 & 0xF], HexMap[ASCIIByte & 0xF] };
			Output.append("%"+new String(OneOutput));
		}else{
			Output.append((char)code);
		}
		return Output.toString();
	} // UNICODE2ASCIISTR

	public static String UNICODE2UTF8STR ( char Data ) throws UnsupportedEncodingException {
		char[] HexMap = { '0','1','2','3','4','5','6','7','8','9',
		  			  		'A','B','C','D','E','F' };
		StringBuffer Output = new StringBuffer();
		int code = Data;
		// Each Thai char is three UTF-8 bytes, e.g. 0x0E01 gives "%E0%B8%81".
		if ((0x0e01 <= code && code <= 0x0e5b)) {
			byte[] ASCIIBytes = String.valueOf(Data).getBytes("UTF8");
			for (byte ASCIIByte : ASCIIBytes) {
				char[] OneOutput = { HexMap[ASCIIByte >> 4 & 0xF], HexMap[ASCIIByte & 0xF] };
				Output.append("%"+new String(OneOutput));
			}
		}else if (code == 0x20){
			// blank = 20
			byte ASCIIByte = (byte)code;
			char[] OneOutput = { HexMap[ASCIIByte >> 4 & 0xF], HexMap[ASCIIByte & 0xF] };
			Output.append("%"+new String(OneOutput));
		}else{
			Output.append((char)code);
		}
		return Output.toString();
	} // UNICODE2UTF8STR

	/**
	 * A null Original throws. Work is per UTF-16 unit, so surrogate halves fall outside the Thai
	 * range and are copied.
	 */
	public static String ConvertUNICODE2UTF8STR ( String Original ) throws UnsupportedEncodingException {
		StringBuffer Output = new StringBuffer();
		char[] Datas = Original.toCharArray();
		for (char Data : Datas)
			Output.append( UNICODE2UTF8STR(Data) );
		return Output.toString();
	} // ConvertUNICODE2UTF8STR

	/**
	 * Prints to standard output on every call. Every UTF-8 byte is escaped, e.g. "a" gives "%61".
	 * Returns "" if the encoding lookup fails.
	 */
	public static String ConvertUNICODE2UTF8WEB ( String Original ) {
		try {
			byte[] bytes = Original.getBytes("UTF8");
			String value = new String(bytes, "UTF8");
			System.out.println("roundTrip = " + value);
			System.out.println();
			return GenBytesString(bytes);
		} catch (java.io.UnsupportedEncodingException use) {
			use.printStackTrace();
			return "";
		}
	} // ConvertUNICODE2UTF8WEB

	/**
	 * The reverse of ConvertUNICODE2UTF8WEB: "%e0%b8%81" gives "ก". As in a web form, '+'
	 * gives a space.
	 */
	public static String ConvertUTF8WEB2UNICODE2 ( String Original ) {
		try {
			byte[] bytes = Original.getBytes("UTF8");
			String value = java.net.URLDecoder.decode(new String(bytes, "UTF8"), "UTF8");
			System.out.println("roundTrip = " + value);
			System.out.println();
			return value;
		} catch (java.io.UnsupportedEncodingException use) {
			use.printStackTrace();
			return "";
		}
	} // ConvertUTF8WEB2UNICODE2
	
	// Count display columns of String (upper and lower vowels take no column)
	public static int ThaiStringLength ( String Data ){
		int ColumnCounter = 0;
		for (int i=0; i<Data.length();i++){
			char cData = Data.charAt(i);
			TYPE_THAI_CHAR cType = WhatTypeThaiChar(cData);
			if (cType == TYPE_THAI_CHAR.TYPE_OTHER)
				ColumnCounter++;
			else if (cType == TYPE_THAI_CHAR.TYPE_CONSONANT)
				ColumnCounter++;
			else if (cType == TYPE_THAI_CHAR.TYPE_MIDDLE_VOWEL)
				ColumnCounter++;
		}
		return ColumnCounter;
	} // ThaiStringLength

	// Cut String to at most Len display columns
	public static String TrimThaiStringLength ( String Data, int Len ){
		int ColumnCounter = 0;
		StringBuffer sb_Temp = new StringBuffer();
		for (int i=0; i<Data.length();i++){
			char cData = Data.charAt(i);
			TYPE_THAI_CHAR cType = WhatTypeThaiChar(cData);
			if (cType == TYPE_THAI_CHAR.TYPE_OTHER){
				ColumnCounter++;
				if (ColumnCounter > Len)
					break;
				else
					sb_Temp.append(cData);
			}else if (cType == TYPE_THAI_CHAR.TYPE_CONSONANT){
				ColumnCounter++;
				if (ColumnCounter > Len)
					break;
				else
					sb_Temp.append(cData);
			}else if (cType == TYPE_THAI_CHAR.TYPE_MIDDLE_VOWEL){
				ColumnCounter++;
				if (ColumnCounter > Len)
					break;
				else
					sb_Temp.append(cData);
			}else{
				sb_Temp.append(cData);
			}
				
		}
		return sb_Temp.toString();
	} // TrimThaiStringLength

	// Cut String to at most Len display columns
	// if Len > 4 && String is longer than Len then cut to Len-4 columns and append " ..."
	public static String TrimThaiStringWithDot ( String Data, int Len ){
		String RetData = "";
		if ( Len > 4 ){
			// Char count is never below column count, so a string that fits by chars also fits by
			// columns and the slower count is skipped.
			if (Data.length() <= Len)
				return Data;
			if (ThaiStringLength(Data) <= Len)
				return Data;
			// Len-4 columns plus the 4 chars of " ..." fill exactly Len, e.g. Len 10 keeps 6
			// columns.
			RetData = TrimThaiStringLength(Data,Len-4);
			RetData = RetData + " ...";
		}else{
			RetData = TrimThaiStringLength(Data,Len);
		}
		return RetData;
	} // TrimThaiStringWithDot
	
	//---------------------------------------------------------------
	public static void main(String[] args) {
		// 12345678901234567890
		String TestData = "1234";
		System.out.println("Test ["+TestData+"] StrLength ["+TestData.length()+"]"+
				" ThaiLength ["+ThaiUtilities.ThaiStringLength(TestData)+"]");
		System.out.println(ThaiUtilities.TrimThaiStringLength(TestData, 20));
		System.out.println(ThaiUtilities.TrimThaiStringWithDot(TestData, 20));
		TestData = "ตรวจสอบว่าอยู่ในช่วงภาษาไทยของ Unicode หรือไม่";
		System.out.println("Test ["+TestData+"] StrLength ["+TestData.length()+"]"+
				" ThaiLength ["+ThaiUtilities.ThaiStringLength(TestData)+"]");
		System.out.println(ThaiUtilities.TrimThaiStringLength(TestData, 35));
		System.out.println(ThaiUtilities.TrimThaiStringWithDot(TestData, 35));
		TestData = "แปลงข้อมูลกลับไปเป็นแบบ String เพื่อใช้งานต่อไป";
		System.out.println("Test ["+TestData+"] StrLength ["+TestData.length()+"]"+
				" ThaiLength ["+ThaiUtilities.ThaiStringLength(TestData)+"]");
		System.out.println(ThaiUtilities.TrimThaiStringLength(TestData, 6));
		System.out.println(ThaiUtilities.TrimThaiStringWithDot(TestData, 6));
		// Len 1..4 takes the path without dots and Len 5 and up takes the dotted path.
		for (int i=1; i<50; i++){
			System.out.println(ThaiUtilities.TrimThaiStringLength(TestData, i));
			System.out.println(ThaiUtilities.TrimThaiStringWithDot(TestData, i));
		}
	} // main

} // class ThaiUtilities
