/*
 * Abstract base for named loggers: a null name is stored as an empty string, and subclasses supply
 * one message method per severity level.
 */
package com.valmeren.util.log;

public abstract class Logger
{
	private	String LoggerName = "";
	public Logger(String as_LoggerName)
	{
		setLoggerName(as_LoggerName);
	}

	public void setLoggerName(String as_LoggerName)
	{
		if (as_LoggerName != null)
			LoggerName = as_LoggerName;
		else
			LoggerName = "";
	}

	public String getLoggerName()
	{
		return LoggerName;
	}

	public abstract void info(String message);
	public abstract void debug(String message);
	public abstract void warn(String message);
	public abstract void error(String message);
	public abstract void fatal(String message);
}
