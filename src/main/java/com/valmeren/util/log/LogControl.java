package com.valmeren.util.log;

/** 
 * Prototype class ที่ใช้ในการ log message ไว้ใน log file ตาม folder ที่กำหนด 
 * 
 */

public class LogControl {

	/**
	 * All calls go to a FileLogger with the default application name and directory.
	 */
	private Logger logger = null;
	
	/**
	 * The logger name becomes the module tag on every line written.
	 */
	public LogControl(String as_LoggerName) {
		this.logger =   new FileLogger(as_LoggerName);
	}

	/**
	 *  ข้อความที่เป็น Information Message
	 */
	public void info(String ls_Message) {
		this.logger.info(ls_Message);
	}

	/**
	 *  หมายเหตุ: ข้อความที่เป็น debug Message
	 */
	public void debug(String ls_Message) {
		this.logger.debug(ls_Message);
	}
	
	/**
	 *  หมายเหตุ: ข้อความที่เป็น Warning Message
	 */
	public void warn(String ls_Message) {
		this.logger.warn(ls_Message);
	}

	/**
	 *  หมายเหตุ: ข้อความที่เป็น Error Message ที่ไม่ร้ายแรงมาก
	 */
	public void error(String ls_Message) {
		this.logger.error(ls_Message);
	}
	
	/**
	 *  หมายเหตุ: ข้อความที่เป็น ERROR message ที่ร้ายแรงมาก 
	 */
	public void fatal(String ls_Message) {
		this.logger.fatal(ls_Message);
	}
}
