/*
 * Writes log messages as rows of the KeepLog table through the jTDS JDBC driver. Each level method
 * passes its level name and the module name to Logging. Logging opens a connection with
 * ConnectToDB, inserts one row with a prepared statement, commits or rolls back, and closes the
 * connection before returning. Connection settings come from system properties that are read once
 * when the class loads. GetTimeString formats the time stored with each row, and GenLogTableName
 * and GetCurrTime build similar strings from the current GMT+7 time.
 */
package com.valmeren.util.log;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** 
 * รูปแบบ Class ที่ใช้ ในการ Logging Error message โดยให้ Message ถูนำไปเก็บ
 * ไว้ใน Datanase 
 * 
 */
public class DBLogger extends Logger{

	/**
	 * These are static, so all DBLogger instances share one connection and statement, and each
	 * Logging call opens them and closes them when done.
	 */
	private static Connection co_Conn ;
	/**
	 * This is created with each connection in ConnectToDB, while the inserts go through a
	 * PreparedStatement.
	 */
	private static Statement co_Stmt ;
	/**
	 * Set by the system properties dblogger.url, dblogger.user and dblogger.password.
	 */
	private static String cs_Server = System.getProperty("dblogger.url", "jdbc:jtds:sqlserver://127.0.0.1/LogEngine") ; 
	private static String cs_User = System.getProperty("dblogger.user", "sa") ;
	private static String cs_Password = System.getProperty("dblogger.password", "<db-password>") ;
	/**
	 * This value is written to the KL_Class column of every row.
	 */
	private String is_ModuleName ; 

	/**
	 * 
	 * Creates a logger that writes under the given module name
	 */
	public DBLogger(String as_LoggerName) {
	
		super(as_LoggerName);
		is_ModuleName = as_LoggerName ;
		
	}	
	
	/**
	 * 
	 * ข้อความที่เป็น Information Message
	 */
	public void info(String as_Message) {
		// Each call opens and closes its own database connection, so every message costs a full
		// connect.
		Logging("INFO",is_ModuleName,as_Message) ;
	}

	/**
	 * 
	 * ข้อความที่เป็น debug Message 
	 */
	public void debug(String as_Message) {
		Logging("DEBUG",is_ModuleName,as_Message) ;
	}
	
	/**
	 * 
	 * ข้อความที่เป็น Warning Message
	 */
	public void warn(String as_Message) {
		Logging("WARN",is_ModuleName,as_Message) ;
	}	

	/**
	 * 
	 * ข้อความที่เป็น Error Message ที่ไม่ร้ายแรงมาก
	 */
	public void error(String as_Message) {
		Logging("ERROR",is_ModuleName,as_Message) ;
	}
	
	/**
	 * 
	 * ข้อความที่เป็น ERROR message ที่ร้ายแรงมาก
	 */
	public void fatal(String as_Message) {
		Logging("FATAL",is_ModuleName,as_Message) ;
	}	
	
	/**
	 * 
	 *  เชื่อมต่อ Database server
	 */
	private void ConnectToDB() throws ClassNotFoundException, SQLException{
		
		// Loading the jTDS driver lets DriverManager match the jdbc:jtds URL. A missing driver jar
		// raises ClassNotFoundException, which Logging catches.
		Class.forName("net.sourceforge.jtds.jdbc.Driver");
		
		// Every call replaces the shared static connection.
		co_Conn = DriverManager.getConnection(cs_Server,cs_User,cs_Password) ;
		co_Stmt = co_Conn.createStatement() ; 
		// With auto-commit off, the insert stays pending until Logging commits or rolls back.
		co_Conn.setAutoCommit(false) ;
		System.out.println("Connect to Database");
	}
	
	/**
	 * 
	 * Inserts one log row into the KeepLog table
	 */	
	private void Logging(String Type, String Module, String Message){
		
		// The zone is fixed at GMT+7 whatever the JVM default is. It shapes only the KL_TimeStamp
		// string, while the Timestamp below carries the same instant as epoch milliseconds.
		Calendar CurrTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"),Locale.ENGLISH);
		
		PreparedStatement lo_PStmt = null ;
		int li_Status = 0 ; 
		
		String ls_SQLCommand =
			"INSERT INTO KeepLog(KL_TimeStamp, KL_Time, KL_Class, KL_Type, Message) VALUES (?, ?, ?, ?, ?)" ;
		
		try {
			
			ConnectToDB() ;
			lo_PStmt = co_Conn.prepareStatement(ls_SQLCommand);
			
			lo_PStmt.setString(1, GetTimeString(CurrTime)); 
			lo_PStmt.setTimestamp(2,new Timestamp(CurrTime.getTimeInMillis())) ;
			lo_PStmt.setString(3, Module) ; 
			lo_PStmt.setString(4, Type);
			lo_PStmt.setString(5, Message) ; 

			
			// executeUpdate returns the number of rows affected. A single-row INSERT should yield
			// 1, and any other count is rolled back.
			li_Status = lo_PStmt.executeUpdate();
			
			if (li_Status == 1){
				lo_PStmt.close();
				co_Conn.commit() ; 
			} else {
				lo_PStmt.close(); 
				co_Conn.rollback() ;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			try {
				// The failed insert's open transaction is undone.
				if (co_Conn != null) co_Conn.rollback() ;
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		} catch (ClassNotFoundException e) {
			// Without the driver no connection exists, so no row is written and only the stack
			// trace records the message.
			e.printStackTrace();
		} finally {
			// Closing the connection also closes its statements.
			try {
				if (co_Conn != null) co_Conn.close() ;
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// Clearing the field means the shared static never holds a closed connection between
			// calls.
			co_Conn = null ;
		}
	}
	
	/**
	 * Builds "Logger-yyyy-MM-dd-NN.log" from the current GMT+7 date. The version is padded to at
	 * least two digits, so 3 gives "03" and 123 gives "123".
	 */
	public static String GenLogTableName(int Version){
		Calendar CurrTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"),Locale.ENGLISH) ;
		StringBuffer lo_Buff = new StringBuffer() ;
		lo_Buff.append("Logger-") ;
		DecimalFormat df = new DecimalFormat("#0000") ;
		// "#0000" pads the year to at least four digits. Calendar.MONTH below is zero-based, which
		// is why 1 is added.
		String ls_Temp = df.format(CurrTime.get(Calendar.YEAR)) ;
		lo_Buff.append(ls_Temp) ;
		lo_Buff.append("-");
		df = new DecimalFormat("#00") ;
		ls_Temp = df.format((CurrTime.get(Calendar.MONTH) + 1)) ;
		lo_Buff.append(ls_Temp) ;
		lo_Buff.append("-");
		ls_Temp = df.format(CurrTime.get(Calendar.DAY_OF_MONTH)) ;	
		lo_Buff.append(ls_Temp) ;
		lo_Buff.append("-");
		ls_Temp = df.format(Version);
		lo_Buff.append(ls_Temp) ;
		lo_Buff.append(".log");
		
		return lo_Buff.toString() ;
	}

	/**
	 * Uses the same "[yyyy-MM-dd HH:mm:ss.SSS]" layout as GetTimeString, but always for the
	 * current instant in GMT+7.
	 */
	public static String GetCurrTime(){
		Calendar CurrTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"),Locale.ENGLISH) ;
		StringBuffer lo_Buff = new StringBuffer() ;
		lo_Buff.append("[") ;
		DecimalFormat df = new DecimalFormat("#0000") ;
		String ls_Temp = df.format(CurrTime.get(Calendar.YEAR)) ;
		lo_Buff.append(ls_Temp) ;
		lo_Buff.append("-");
		df = new DecimalFormat("#00") ;
		ls_Temp = df.format((CurrTime.get(Calendar.MONTH) + 1)) ;
		lo_Buff.append(ls_Temp) ;
		lo_Buff.append("-");
		ls_Temp = df.format(CurrTime.get(Calendar.DAY_OF_MONTH)) ;	
		lo_Buff.append(ls_Temp) ;
		lo_Buff.append(" ") ;
		ls_Temp = df.format(CurrTime.get(Calendar.HOUR_OF_DAY));
		lo_Buff.append(ls_Temp) ;
		lo_Buff.append(":") ;
		ls_Temp = df.format(CurrTime.get(Calendar.MINUTE));
		lo_Buff.append(ls_Temp) ;
		lo_Buff.append(":") ;
		ls_Temp = df.format(CurrTime.get(Calendar.SECOND));
		lo_Buff.append(ls_Temp) ;
		lo_Buff.append(".") ;
		df = new DecimalFormat("#000") ;
		ls_Temp = df.format(CurrTime.get(Calendar.MILLISECOND));
		lo_Buff.append(ls_Temp) ;
		lo_Buff.append("]") ;
		
		return lo_Buff.toString() ;
	}	
	
	/**
	 * Fields are read in the calendar's own time zone, so the caller's zone decides the hour
	 * shown. Milliseconds are padded to three digits, so 7 gives "007".
	 */
	public static String GetTimeString(Calendar CurrTime){
		StringBuffer lo_Buff = new StringBuffer() ;
		lo_Buff.append("[") ;
		DecimalFormat df = new DecimalFormat("#0000") ;
		String ls_Temp = df.format(CurrTime.get(Calendar.YEAR)) ;
		lo_Buff.append(ls_Temp) ;
		lo_Buff.append("-");
		df = new DecimalFormat("#00") ;
		ls_Temp = df.format((CurrTime.get(Calendar.MONTH) + 1)) ;
		lo_Buff.append(ls_Temp) ;
		lo_Buff.append("-");
		ls_Temp = df.format(CurrTime.get(Calendar.DAY_OF_MONTH)) ;	
		lo_Buff.append(ls_Temp) ;
		lo_Buff.append(" ") ;
		ls_Temp = df.format(CurrTime.get(Calendar.HOUR_OF_DAY));
		lo_Buff.append(ls_Temp) ;
		lo_Buff.append(":") ;
		ls_Temp = df.format(CurrTime.get(Calendar.MINUTE));
		lo_Buff.append(ls_Temp) ;
		lo_Buff.append(":") ;
		ls_Temp = df.format(CurrTime.get(Calendar.SECOND));
		lo_Buff.append(ls_Temp) ;
		lo_Buff.append(".") ;
		df = new DecimalFormat("#000") ;
		ls_Temp = df.format(CurrTime.get(Calendar.MILLISECOND));
		lo_Buff.append(ls_Temp) ;
		lo_Buff.append("]") ;
		
		return lo_Buff.toString() ;
	}	

	/**
	 * Inserts 50 rows, ten rounds of five levels, each through its own connection.
	 */
	public static void main(String[] args){
		/**
		 * 
		 *  ทดสอบการทำ Logging  
		 */
		DBLogger DL = new DBLogger("Testing") ;
		for(int i = 0 ; i<10 ; i++){
			DL.info("Test " + i);
			DL.debug("Test " + i);
			DL.error("Test " + i);
			DL.fatal("Test " + i);
			DL.warn("Test " + i);
		}		
	}

}
