/*
 * Stand-in for the Microsoft SQL Server JDBC driver: accepts jdbc:microsoft:sqlserver: URLs and
 * hands them to the H2-backed stand-in server (sqlserverstandin.StandInDriver).
 */
package com.microsoft.jdbc.sqlserver;

import sqlserverstandin.StandInDriver;

public class SQLServerDriver extends StandInDriver {
	static {
		register(new SQLServerDriver());
	}

	public SQLServerDriver() {
		super("jdbc:microsoft:sqlserver:");
	}
}
