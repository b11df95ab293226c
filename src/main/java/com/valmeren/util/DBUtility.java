/*
 * Wraps one JDBC connection and one reusable Statement, opened through the jTDS driver with
 * auto-commit off, so updates last only once they are committed through getConnection().
 * executeQuery and executeUpdate share the one Statement, so running a new query closes the
 * ResultSet of the previous one. main shows an insert that is committed only when exactly one row
 * changed.
 */
package com.valmeren.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DBUtility {
	private Connection conn;
	private Statement stmt;
	
	public DBUtility(String url,String usrname, String pwd) 
		throws SQLException, ClassNotFoundException{
            Class.forName("net.sourceforge.jtds.jdbc.Driver");
            conn = DriverManager.getConnection(url,usrname,pwd);
            stmt = conn.createStatement();
            conn.setAutoCommit(false);		
	}
	
	/**
	 * Closes the current connection and statement and replaces them with new ones.
	 */
	public void setConnect(String url,String usrname, String pwd) 
		throws SQLException, ClassNotFoundException{
            // The old connection is closed first, so if the new one cannot open, the fields still
            // point to the closed objects.
            closeConn();
            Class.forName("net.sourceforge.jtds.jdbc.Driver");
            conn = DriverManager.getConnection(url,usrname,pwd);
            stmt = conn.createStatement();
            conn.setAutoCommit(false);		
	}
	
	public Connection getConnection(){
		return conn;		
	}
	
	public Statement getStatement(){
		return stmt;		
	}
	
	public ResultSet executeQuery(String strSQL)
		throws SQLException{
		return stmt.executeQuery(strSQL);
	}

	public int executeUpdate(String strSQL)
	throws SQLException{
		return stmt.executeUpdate(strSQL);
	}
	
	/**
	 * Closes the statement before the connection it belongs to.
	 */
	public void closeConn()
		throws SQLException{
		stmt.close();
		conn.close();
	}	
	
	public boolean isClosed()
		throws SQLException{
			return conn.isClosed();		
		}
	
	public static void main(String[] args) {
		DBUtility controlDB;
		try {
			controlDB = new DBUtility("jdbc:jtds:sqlserver://localhost:1772;DatabaseName=PMSPEngine",
                                "sa","<DB_PASSWORD>");
            String sqlCommand = "Insert into plookup(gid,pid,pcode) values(50,2,'1')";
            // With auto-commit off, the insert is kept only if committed, and the commit happens
            // only when exactly one row was inserted.
            if (controlDB.executeUpdate(sqlCommand) == 1) {
            	controlDB.getConnection().commit();
            }
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

	}
}
