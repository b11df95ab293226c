/*
 * Stand-in for the jTDS SQL Server JDBC driver: accepts jdbc:jtds:sqlserver: URLs and hands them
 * to the H2-backed stand-in server (sqlserverstandin.StandInDriver).
 */
package net.sourceforge.jtds.jdbc;

import sqlserverstandin.StandInDriver;

public class Driver extends StandInDriver {
	static {
		register(new Driver());
	}

	public Driver() {
		super("jdbc:jtds:sqlserver:");
	}
}
