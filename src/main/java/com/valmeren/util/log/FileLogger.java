/*
 * Appends log lines to text files under a relative log directory, in one file series per
 * application name and day. Each level method passes its level and the module name to Logging.
 * Logging picks the file version, moves to the next version once the current file exceeds
 * MAX_FILE_SIZE, and writes one or two UTF-8 lines in append mode. Files are named
 * application-yyyy-MM-dd-NNN.log with the date taken in GMT+7. Each line starts with a bracketed
 * GMT+7 time stamp, then the module and level. The version is found by a directory scan on the
 * first write and then cached in ii_CurrVersion for that instance.
 */
package com.valmeren.util.log;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.output.FileWriterWithEncoding;

/**
 * 
 *  เป็น Class ที่ใช้ในการ Logging Error message ไว้ในไฟล์เอกสาร
 */
public class FileLogger extends Logger{
	
	/**
	 * The limit is in bytes and is tested with a strict greater-than. A file therefore rolls over
	 * only after it has already passed 10,000,000 bytes.
	 */
	private static final long MAX_FILE_SIZE = 10000000 ; // File Max Size 10 Mbytes	
	/**
	 * A longer message is written as a notice line plus a shortened copy.
	 */
	private static final int MAX_MESSAGE_SIZE = 1024 ;
	/**
	 * The path is relative, so it resolves against the process working directory. It must end with
	 * a slash because file names are appended to it directly.
	 */
	private String is_PathName = "ebXML-RR Log/" ;
	private String is_ApplicationName = "AppLog" ; 
	/**
	 * -1 means the version is not yet known. Logging replaces it with the highest version found on
	 * disk and increments it on rollover.
	 */
	private int ii_CurrVersion ;
	private String is_ModuleName ; 
	public String getIs_ApplicationName() {
		return is_ApplicationName;
	}

	/**
	 * This affects only later file names, and the cached ii_CurrVersion is kept.
	 */
	public void setIs_ApplicationName(String isApplicationName) {
		is_ApplicationName = isApplicationName;
	}

	public String getIs_ModuleName() {
		return is_ModuleName;
	}

	public void setIs_ModuleName(String isModuleName) {
		is_ModuleName = isModuleName;
	}

	/**
	 *  Loggin information ตาม Application name
	 */
	
	public FileLogger(String as_ApplicationName, String as_ModuleName){
		
		// Delegating creates the log directory and resets the version, and the lines below then
		// override the application name.
		this(as_ModuleName) ;
		ii_CurrVersion = -1 ; // Use last version 
		
		is_ApplicationName = as_ApplicationName ;
		is_ModuleName = as_ModuleName ;
		
	}
	
	/**
	 *  Loggin information ตาม Module Name
	 */
	public FileLogger(String as_ModuleName) {
	
		super(as_ModuleName);
		is_ModuleName = as_ModuleName ;
		
		File CurrDir = new File(is_PathName) ;
		// mkdirs also creates any missing parent directories.
		if(!CurrDir.exists()) CurrDir.mkdirs() ;	
		
		ii_CurrVersion = -1 ; // Use last version 
	}	
	
	
	/**
	 * 
	 * ข้อความที่เป็น Information Message
	 */
	public void info(String as_Message) {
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
	 * Returns the highest version number among today's log files
	 */
	
	private static int getLastVersion(String FullPathName, String FileNamePattern){
		File[] FiD = ListLogFiles(FullPathName, FileNamePattern) ;
		int MaxVersion = 0 ;
		int FileVersion ;
		
		for(File F : FiD){
			if(F.isFile()){
				// The version is the three characters right after the prefix, so
				// "AppLog-yyyy-MM-dd-004.log" yields 4. With no matching files the result is 0,
				// and writing starts at version 000.
				FileVersion = Integer.parseInt(F.getName().substring(FileNamePattern.length(), FileNamePattern.length() + 3));
	
				if(FileVersion > MaxVersion) MaxVersion = FileVersion ;
			}
		}		
		return MaxVersion ;
	}
	
	/**
	 * 
	 * Lists the files in the directory whose names start with the given prefix
	 */
	private static File[] ListLogFiles(String FullPathName, String FileNamePattern){
		File CurrDirectory = new File(FullPathName) ; 
		
		// Returns null when the path is missing or is not a directory.
		if (CurrDirectory.isDirectory()){
			PrefixFileName FnF = new PrefixFileName(FileNamePattern) ;
			File[] FiD = CurrDirectory.listFiles(FnF) ;
			return FiD ;
		} 
		return null ;
	}
	
	/**
	 *  ทำการ log ข้อความลงใน log file
	 */
	private void Logging(String Type, String Module, String Message){
		
		// The scan runs only once per instance, and later calls reuse and advance the cached
		// number.
		if(ii_CurrVersion < 0) 
			ii_CurrVersion = getLastVersion(is_PathName, GenPrefixFileName(is_ApplicationName)) ;
		
		String ls_LogFileName ;
		
		// For example, if version 2 exists at 10,000,001 bytes, the name is cleared and version 3
		// is tried. The loop ends as soon as a name points to a missing file or one that is small
		// enough.
		do {
			ls_LogFileName = GenLogFileName(is_ApplicationName, ii_CurrVersion) ;
			ls_LogFileName =  is_PathName + ls_LogFileName ;
			
			File lo_LogFile =  new File(ls_LogFileName) ;
			if(lo_LogFile.exists() && lo_LogFile.length() > MAX_FILE_SIZE ){
				ls_LogFileName = "" ;
				ii_CurrVersion++ ; // Go next Version 
				// Past version 999 the message is dropped without being written.
				if(ii_CurrVersion > 999) return ; // Overflow
			} 

		} while (ls_LogFileName.length() == 0) ;
		
		FileWriterWithEncoding FW = null;
		try {
			// The true flag opens the file in append mode and creates it when absent.
			FW = new FileWriterWithEncoding(ls_LogFileName,"UTF-8",true);
			
			// For example, a 2000-character message gives a notice line and then its first 1023
			// characters. Both lines carry the time stamp, module and level.
			if(Message.length() > MAX_MESSAGE_SIZE){
				FW.write(GetCurrTime() + " [" + Module+ "]-[" + Type +"] : Message Length is more than " + MAX_MESSAGE_SIZE + " and System will trim this message.\r\n") ;	
				FW.write(GetCurrTime() + " [" + Module+ "]-[" + Type +"] : " + Message.substring(0, MAX_MESSAGE_SIZE - 1) +"\r\n") ;
			} else {
				FW.write(GetCurrTime() + " [" + Module+ "]-[" + Type +"] : " + Message +"\r\n") ;
			}
			
			FW.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// A failed write still releases the file.
			IOUtils.closeQuietly(FW);
		}
		
	}
	
	/**
	 * Yields "<app>-yyyy-MM-dd-" in GMT+7. The trailing dash lets GenLogFileName append the
	 * version directly and lets getLastVersion read the version right after it.
	 */
	private static String GenPrefixFileName(String as_ApplicationName){
		Calendar CurrTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"),Locale.ENGLISH) ;
		StringBuffer lo_Buff = new StringBuffer() ;
		lo_Buff.append(as_ApplicationName + "-") ;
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
		lo_Buff.append("-");
		return lo_Buff.toString() ;		
	}
	
	private static String GenLogFileName(String as_ApplicationName, int Version){
		StringBuffer lo_Buff = new StringBuffer() ;
		lo_Buff.append(GenPrefixFileName(as_ApplicationName)) ;
		// Pads to at least three digits, so 7 becomes "007" while 1000 keeps all four digits.
		DecimalFormat df = new DecimalFormat("#000") ;
		String ls_Temp = df.format(Version);
		lo_Buff.append(ls_Temp) ;
		lo_Buff.append(".log");
		
		return lo_Buff.toString() ;
	}

	/**
	 * Produces "[yyyy-MM-dd HH:mm:ss.SSS]" for the current GMT+7 time, which opens every log line.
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
	 * 
	 * ทดสอบการ Logging 
	 */
	public static void main(String[] args) {
	
		// The one-argument constructor keeps the default application name, so these 501 lines go
		// to AppLog files under module Testing.
		FileLogger FL = new FileLogger("Testing") ;
		FL.info("Test ") ; 
		System.out.println("Test");
		for(int i = 0 ; i<100 ; i++){
			FL.info("Test " + i);
			FL.debug("Test " + i);
			FL.error("Test " + i);
			FL.fatal("Test " + i);
			FL.warn("Test " + i);
		}
	}

}
