package com.valmeren.util;

import java.io.File;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;

import org.h2.tools.RunScript;

import sqlserverstandin.StandInDriver;

/**
 * Test helper: creates a database of the SQL Server stand-in from its shipped script, with its
 * files in the given folder.
 */
public class StandInDatabase {
	public static void create(File dir, String driver, String url, String user, String password, String name)
			throws Exception {
		System.setProperty(StandInDriver.DATA_DIR, dir.getAbsolutePath());
		Class.forName(driver);
		Connection conn = DriverManager.getConnection(url, user, password);
		RunScript.execute(conn, new InputStreamReader(StandInDatabase.class.getResourceAsStream("/schema/" + name + ".sql"), "UTF-8"));
		conn.close();
	}
}
