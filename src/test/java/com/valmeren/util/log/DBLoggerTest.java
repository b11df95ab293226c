/*
 * Checks DBLogger. Each level call writes one KeepLog row with a bracketed time text, a timestamp,
 * the class name given to the constructor, the level and the message. The test also covers the
 * static helpers that format GMT+7 time text and build log names. The database is built from the
 * LogEngine schema script in a temporary folder.
 */
package com.valmeren.util.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.valmeren.util.StandInDatabase;

public class DBLoggerTest {
	private static final String URL = "jdbc:jtds:sqlserver://127.0.0.1/LogEngine";

	@ClassRule
	public static TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void eachLevelCommitsOneRow() throws Exception {
		StandInDatabase.create(dir.getRoot(), "net.sourceforge.jtds.jdbc.Driver", URL, "sa", "<db-password>", "LogEngine");
		DBLogger logger = new DBLogger("Billing");
		logger.info("m1");
		logger.debug("m2");
		logger.warn("m3");
		logger.error("m4");
		logger.fatal("m5");

		Connection conn = DriverManager.getConnection(URL, "sa", "<db-password>");
		ResultSet rs = conn.createStatement().executeQuery(
				"SELECT KL_TimeStamp, KL_Time, KL_Class, KL_Type, Message FROM KeepLog ORDER BY Message");
		String[] types = { "INFO", "DEBUG", "WARN", "ERROR", "FATAL" };
		for (int i = 0; i < types.length; i++) {
			assertTrue(rs.next());
			assertTrue(rs.getString(1), rs.getString(1).matches("\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}\\]"));
			assertNotNull(rs.getTimestamp(2));
			assertEquals("Billing", rs.getString(3));
			assertEquals(types[i], rs.getString(4));
			assertEquals("m" + (i + 1), rs.getString(5));
		}
		assertFalse(rs.next());
		// each call has closed its connection, so the only session left is this one
		rs = conn.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS");
		rs.next();
		assertEquals(1, rs.getInt(1));
		conn.close();
	}

	@Test
	public void timeTextAndTableName() {
		Calendar time = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"), Locale.ENGLISH);
		time.clear();
		time.set(2009, Calendar.MARCH, 4, 5, 6, 7);
		time.set(Calendar.MILLISECOND, 8);
		// Fields set in GMT+7 come back unchanged, with the millisecond padded to three digits, so
		// 8 becomes 008.
		assertEquals("[2009-03-04 05:06:07.008]", DBLogger.GetTimeString(time));
		assertTrue(DBLogger.GetCurrTime().matches("\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}\\]"));
		// The number is padded to at least two digits, so 7 becomes 07 while 123 stays whole.
		assertTrue(DBLogger.GenLogTableName(7).matches("Logger-\\d{4}-\\d\\d-\\d\\d-07\\.log"));
		assertTrue(DBLogger.GenLogTableName(123).endsWith("-123.log"));
	}
}
