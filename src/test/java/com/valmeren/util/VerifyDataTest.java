/*
 * Checks VerifyData's validators, which return quietly on valid input and otherwise throw an
 * exception whose message names the attribute and its value. Dates use OutOfRangeException, phone
 * numbers and lengths use StringOverLengthException, and lists and state flows use
 * OutOfListException. Dates in messages appear as Converter.Date2Str writes them with codes 8 and
 * 2, GMT+7 yyyy-MM-dd HH:mm:ss.
 */
package com.valmeren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Date;

import org.junit.Test;

public class VerifyDataTest {
	private static final long DAY = 24L * 60 * 60 * 1000;

	@Test
	public void dateChecksTakeBoundsAndReportOutsideDates() throws Exception {
		// Parsed with the same codes used in the messages, so the expected texts below read
		// exactly as typed; end is begin plus ten days.
		Date begin = Converter.Str2Date("2009-01-01 00:00:00", 8, 2);
		Date end = new Date(begin.getTime() + 10 * DAY);
		VerifyData.CheckDateBetween("d", new Date(begin.getTime() + DAY), begin, end);
		// Both bounds are inclusive; only a date past end, here by one second, fails.
		VerifyData.CheckDateBetween("d", begin, begin, end);
		VerifyData.CheckDateBetween("d", end, begin, end);
		// An equal date passes, so this check is really not-greater-than.
		VerifyData.CheckDateLessThan("d", end, end);
		assertEquals("Attribute [d:2009-01-11 00:00:01] isn't between [2009-01-01 00:00:00] and [2009-01-11 00:00:00].",
				assertThrows(OutOfRangeException.class,
						() -> VerifyData.CheckDateBetween("d", new Date(end.getTime() + 1000), begin, end)).getMessage());
		assertEquals("Attribute [d:2009-01-12 00:00:00] isn't less than [2009-01-11 00:00:00].",
				assertThrows(OutOfRangeException.class,
						() -> VerifyData.CheckDateLessThan("d", new Date(end.getTime() + DAY), end)).getMessage());
	}

	@Test
	public void phoneNumbersOfTenOrElevenDigitsAndLengthLimit() throws Exception {
		// Spaces, hyphens, parentheses and + are stripped before the check. Ten digits pass,
		// eleven with 66 pass, and null passes. The failing messages show the stripped text: nine
		// digits fail, and so does a letter l in place of a digit.
		VerifyData.CheckPhoneString("p", "081-234-5678");
		VerifyData.CheckPhoneString("p", "+66 (81) 234 5678");
		VerifyData.CheckPhoneString("p", null);
		assertEquals("Attribute [p:021234567] is not Phone Number.", assertThrows(StringOverLengthException.class,
				() -> VerifyData.CheckPhoneString("p", "(02) 123-4567")).getMessage());
		assertEquals("Attribute [p:08l2345678] is not Phone Number.", assertThrows(StringOverLengthException.class,
				() -> VerifyData.CheckPhoneString("p", "08l-234-5678")).getMessage());
		// A length equal to the limit passes; one more character fails.
		VerifyData.CheckStringLengthLimit("n", "abc", 3);
		assertEquals("Attribute [n:abcd] is longer than 3 character.", assertThrows(StringOverLengthException.class,
				() -> VerifyData.CheckStringLengthLimit("n", "abcd", 3)).getMessage());
	}

	@Test
	public void valuesInList() throws Exception {
		int[] list = { 10, 20 };
		VerifyData.CheckValueInList("s", 20, list);
		// Only the AllowNull variant accepts null; the plain one reports [null] against the list.
		VerifyData.CheckValueInListAllowNull("s", null, list);
		assertEquals("Attribute [s] : [25] is not in List [10, 20].", assertThrows(OutOfListException.class,
				() -> VerifyData.CheckValueInListAllowNull("s", 25, list)).getMessage());
		assertEquals("Attribute [s] : [null] is not in List [10, 20].", assertThrows(OutOfListException.class,
				() -> VerifyData.CheckValueInList("s", (Integer) null, list)).getMessage());
	}

	@Test
	public void stateFlow() throws Exception {
		// Each row holds an old status followed by the statuses it may move to. A null or -1 old
		// status skips the check. The first column, 10, 20, 20, is what an unknown old status, or
		// a null new status in CheckStateFlow, is reported against.
		int[][] flow = { { 10, 10, 20 }, { 20, 30 }, { 20, 40 } };
		VerifyData.CheckStateFlow("s", 10, 20, flow);
		VerifyData.CheckStateFlow("s", null, 99, flow);
		VerifyData.CheckStateFlow("s", -1, 99, flow);
		VerifyData.CheckStateFlowAllowNull("s", 10, null, flow);
		// only the first row of an old status counts
		assertEquals("Attribute [s] change from [20] to [40] is not in List [30].", assertThrows(OutOfListException.class,
				() -> VerifyData.CheckStateFlow("s", 20, 40, flow)).getMessage());
		assertEquals("Attribute [s] : [60] is not in List [10, 20, 20].", assertThrows(OutOfListException.class,
				() -> VerifyData.CheckStateFlowAllowNull("s", 60, 10, flow)).getMessage());
		assertEquals("Attribute [s] : [null] is not in List [10, 20, 20].", assertThrows(OutOfListException.class,
				() -> VerifyData.CheckStateFlow("s", 10, null, flow)).getMessage());
	}
}
