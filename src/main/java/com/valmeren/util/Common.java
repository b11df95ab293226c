package com.valmeren.util;

import java.util.Date;

public class Common {
	public static Date GetCurrTime() {
		return new Date();
	}

	/**
	 * The date as "yyyy-MM-dd HH:mm:ss" in GMT+7, for messages.
	 */
	public static String GetStringDate(Date ad_Date) {
		return Converter.Date2Str(ad_Date, 8, 2);
	}
}
