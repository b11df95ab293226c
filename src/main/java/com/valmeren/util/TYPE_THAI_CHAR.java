/*
 * Labels Thai character categories with a numeric code and a Thai name; getEnum scans values() in
 * order for the first constant with a matching code.
 */
package com.valmeren.util;

/**
 * Categories of Thai characters.
 */
public enum TYPE_THAI_CHAR {
	TYPE_OTHER(0, "ไม่ใช้อักษรไทย"), 
	TYPE_CONSONANT(100, "พยัญชนะ"), 
	TYPE_LOWER_VOWEL(210, "สระล่าง"), 
	TYPE_MIDDLE_VOWEL(220, "สระกลาง"), 
	TYPE_UPPER1_VOWEL(231, "สระบน1"), // สระวางแบบ สรร_เอาะ
	TYPE_UPPER2_VOWEL(232, "สระบน2"); // สระวางแบบ ไม้_หันอากาศ

	/**
	 * Holds each code except TYPE_OTHER's 0; getStatusValue returns this same array object to
	 * every caller.
	 */
	private static final int StatusValue[] = { 100, 210, 220, 231, 232 };

	private int Value;

	private String Message;

	private TYPE_THAI_CHAR(int value, String message) {
		Value = value;
		Message = message;
	}

	public int getValue() {
		return Value;
	}

	public static int[] getStatusValue() {
		return StatusValue;
	}

	public void setValue(int value) {
		Value = value;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public static TYPE_THAI_CHAR getEnum(int Data) {
		TYPE_THAI_CHAR CheckList[] = TYPE_THAI_CHAR.values();
		for (int i = 0; i < CheckList.length; i++) {
			if (CheckList[i].getValue() == Data) {
				return CheckList[i];
			}
		}
		// A code with no match, such as 999, yields TYPE_CONSONANT, not TYPE_OTHER.
		return TYPE_CONSONANT;
	}
}
