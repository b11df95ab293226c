package com.valmeren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

public class VerifyDataTest {
	private static final long DAY = 24L * 60 * 60 * 1000;

	@Test
	public void dateChecksTakeBoundsAndReportOutsideDates() throws Exception {
		Date begin = Converter.Str2Date("2009-01-01 00:00:00", 8, 2);
		Date end = new Date(begin.getTime() + 10 * DAY);
		VerifyData.CheckDateBetween("d", new Date(begin.getTime() + DAY), begin, end);
		VerifyData.CheckDateBetween("d", begin, begin, end);
		VerifyData.CheckDateBetween("d", end, begin, end);
		VerifyData.CheckDateLessThan("d", end, end);
		try {
			VerifyData.CheckDateBetween("d", new Date(end.getTime() + 1000), begin, end);
			fail();
		} catch (OutOfRangeException e) {
			assertEquals("Attribute [d:2009-01-11 00:00:01] isn't between [2009-01-01 00:00:00] and [2009-01-11 00:00:00].",
					e.getMessage());
		}
		try {
			VerifyData.CheckDateLessThan("d", new Date(end.getTime() + DAY), end);
			fail();
		} catch (OutOfRangeException e) {
			assertEquals("Attribute [d:2009-01-12 00:00:00] isn't less than [2009-01-11 00:00:00].", e.getMessage());
		}
	}
}
