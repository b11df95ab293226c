/*
 * Checks DBUtility against a database built from the PMSPEngine schema script. main leaves a
 * committed plookup row, updates through one instance stay unseen by another until commit, and
 * setConnect replaces the connection and closes the old one. count runs a COUNT(*) on plookup
 * through the given instance's executeQuery.
 */
package com.valmeren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DBUtilityTest {
	private static final String URL = "jdbc:jtds:sqlserver://localhost:1772;DatabaseName=PMSPEngine";

	@ClassRule
	public static TemporaryFolder dir = new TemporaryFolder();

	private static int count(DBUtility db, String where) throws Exception {
		ResultSet rs = db.executeQuery("SELECT COUNT(*) FROM plookup WHERE " + where);
		rs.next();
		return rs.getInt(1);
	}

	@Test
	public void mainInsertsAndCommitsUpdatesWaitForCommit() throws Exception {
		StandInDatabase.create(dir.getRoot(), "net.sourceforge.jtds.jdbc.Driver", URL, "sa", "<DB_PASSWORD>", "PMSPEngine");
		DBUtility.main(new String[0]);
		DBUtility reader = new DBUtility(URL, "sa", "<DB_PASSWORD>");
		assertEquals(1, count(reader, "gid = 50 AND pid = 2 AND pcode = '1'"));

		DBUtility writer = new DBUtility(URL, "sa", "<DB_PASSWORD>");
		assertEquals(1, writer.executeUpdate("INSERT INTO plookup(gid,pid,pcode) VALUES (7,8,'x')"));
		// The writer's connection does not auto-commit, so the reader sees the row only after the
		// commit below.
		assertEquals(0, count(reader, "gid = 7"));
		writer.getConnection().commit();
		assertEquals(1, count(reader, "gid = 7"));

		Connection first = writer.getConnection();
		// The old connection is closed, and the committed rows stay readable through the new one.
		writer.setConnect(URL, "sa", "<DB_PASSWORD>");
		assertTrue(first.isClosed());
		assertEquals(2, count(writer, "gid IN (7, 50)"));
		assertFalse(writer.isClosed());
		writer.closeConn();
		assertTrue(writer.isClosed());
		reader.closeConn();
	}
}
