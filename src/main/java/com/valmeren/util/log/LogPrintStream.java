/*
 * Sends System.out output either to a log file named for the current date or to a LogControl named
 * after println. DisPatch opens that file in append mode, installs a new instance as System.out
 * and sets the direction flag. Each print overload only appends to a static buffer. Each println
 * then emits the buffered text joined with its argument and clears the buffer. The output is
 * either one timestamped line on the underlying stream or one info call. Direction and buffer are
 * static, so they are shared by every instance.
 */
package com.valmeren.util.log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class LogPrintStream
	extends PrintStream
{
	/**
	 * System.out as it was just before the most recent DisPatch replaced it.
	 */
	private static PrintStream		go_OldOut;
	private static LogControl		go_LogControl;
	/**
	 * False writes each line to the underlying stream with a timestamp; true hands it to
	 * go_LogControl.info without one.
	 */
	private static boolean			gb_LogDirection;
	/**
	 * Holds text from print calls until the next println; shared by all instances and threads.
	 */
	private static StringBuffer		gs_OutBuffer;

	static
	{
		go_OldOut = null;
		go_LogControl = new LogControl("System.out.println");
		gb_LogDirection = false;
		gs_OutBuffer = new StringBuffer();
	}

	public LogPrintStream(OutputStream out)
	{
		super(out);
	}

	public LogPrintStream(OutputStream out, boolean autoFlush)
	{
		super(out, autoFlush);
	}

	public LogPrintStream(OutputStream out, boolean autoFlush, String encoding)
		throws UnsupportedEncodingException
	{
		super(out, autoFlush, encoding);
	}

	/**
	 * The file is opened for appending and created if absent; if it cannot be opened,
	 * FileNotFoundException is thrown before System.out is touched.
	 */
	public static void DisPatch() throws FileNotFoundException
	{
		LogPrintStream Out2 = new LogPrintStream(new FileOutputStream(GenLogFileName(), true));
		go_OldOut = System.out;
		System.setOut(Out2);
		gb_LogDirection = false;
	}

	/**
	 * With true, lines go to go_LogControl, yet the dated file is still opened.
	 */
	public static void DisPatch(boolean LogDirection) throws FileNotFoundException
	{
		LogPrintStream Out2 = new LogPrintStream(new FileOutputStream(GenLogFileName(), true));
		go_OldOut = System.out;
		System.setOut(Out2);
		gb_LogDirection = LogDirection;
	}

	/**
	 * The date is taken in GMT+7, so it can differ from the local date near midnight. MONTH is
	 * zero-based, hence the +1, so index 0 gives "01". The result has the form
	 * Logger-YYYY-MM-DD.log.
	 */
	public static String GenLogFileName()
	{
		Calendar	CurrTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"), Locale.ENGLISH);

		StringBuffer	lo_Buff = new StringBuffer();
		lo_Buff.append("Logger-");
		DecimalFormat	df  = new DecimalFormat("#0000");
		String	ls_Temp = df.format(CurrTime.get(Calendar.YEAR));
		lo_Buff.append(ls_Temp);
		lo_Buff.append("-");
		df  = new DecimalFormat("#00");

		ls_Temp = df.format(CurrTime.get(Calendar.MONTH) + 1);
		lo_Buff.append(ls_Temp);
		lo_Buff.append("-");
		ls_Temp = df.format(CurrTime.get(Calendar.DATE));
		lo_Buff.append(ls_Temp);

		lo_Buff.append(".log");

		return lo_Buff.toString();
	}

	/**
	 * None of the print overloads write anything; their text waits in the buffer until a println
	 * emits it as part of one line.
	 */
	public void print(boolean b)
	{
		gs_OutBuffer.append(b);
	}

	public void print(char c)
	{
		gs_OutBuffer.append(c);
	}

	public void print(char[] s)
	{
		gs_OutBuffer.append(s);
	}

	public void print(double d)
	{
		gs_OutBuffer.append(d);
	}

	public void print(float f)
	{
		gs_OutBuffer.append(f);
	}

	public void print(int i)
	{
		gs_OutBuffer.append(i);
	}

	public void print(long l)
	{
		gs_OutBuffer.append(l);
	}

	public void print(Object obj)
	{
		gs_OutBuffer.append(obj);
	}

	public void print(String s)
	{
		gs_OutBuffer.append(s);
	}

	/**
	 * Every println overload does the same thing: prefix the time and the buffered text, then
	 * write the argument and a line separator, or pass buffer plus argument to info. After
	 * print("a") then println(1), the file gets "[time] a1".
	 */
	public void println(boolean b)
	{
		if (!gb_LogDirection)
		{
			super.print(GetCurrTime() + " " + gs_OutBuffer.toString());
			super.print(b);
			super.println();
		}
		else
			go_LogControl.info(gs_OutBuffer.toString() + b);
		// Clearing after either branch keeps the emitted text from reappearing in the next line.
		gs_OutBuffer.delete(0, gs_OutBuffer.length());
	}

	public void println(char c)
	{
		if (!gb_LogDirection)
		{
			super.print(GetCurrTime() + " " + gs_OutBuffer.toString());
			super.print(c);
			super.println();
		}
		else
			go_LogControl.info(gs_OutBuffer.toString() + c);
		gs_OutBuffer.delete(0, gs_OutBuffer.length());
	}

	public void println(char[] s)
	{
		if (!gb_LogDirection)
		{
			super.print(GetCurrTime() + " " + gs_OutBuffer.toString());
			super.print(s);
			super.println();
		}
		else
			go_LogControl.info(gs_OutBuffer.toString() + new String(s));
		gs_OutBuffer.delete(0, gs_OutBuffer.length());
	}

	public void println(double d)
	{
		if (!gb_LogDirection)
		{
			super.print(GetCurrTime() + " " + gs_OutBuffer.toString());
			super.print(d);
			super.println();
		}
		else
			go_LogControl.info(gs_OutBuffer.toString() + d);
		gs_OutBuffer.delete(0, gs_OutBuffer.length());
	}

	public void println(float f)
	{
		if (!gb_LogDirection)
		{
			super.print(GetCurrTime() + " " + gs_OutBuffer.toString());
			super.print(f);
			super.println();
		}
		else
			go_LogControl.info(gs_OutBuffer.toString() + f);
		gs_OutBuffer.delete(0, gs_OutBuffer.length());
	}

	public void println(int i)
	{
		if (!gb_LogDirection)
		{
			super.print(GetCurrTime() + " " + gs_OutBuffer.toString());
			super.print(i);
			super.println();
		}
		else
			go_LogControl.info(gs_OutBuffer.toString() + i);
		gs_OutBuffer.delete(0, gs_OutBuffer.length());
	}

	public void println(long l)
	{
		if (!gb_LogDirection)
		{
			super.print(GetCurrTime() + " " + gs_OutBuffer.toString());
			super.print(l);
			super.println();
		}
		else
			go_LogControl.info(gs_OutBuffer.toString() + l);
		gs_OutBuffer.delete(0, gs_OutBuffer.length());
	}

	public void println(Object obj)
	{
		if (!gb_LogDirection)
		{
			super.print(GetCurrTime() + " " + gs_OutBuffer.toString());
			super.print(obj);
			super.println();
		}
		else
			go_LogControl.info(gs_OutBuffer.toString() + String.valueOf(obj));
		gs_OutBuffer.delete(0, gs_OutBuffer.length());
	}

	public void println(String s)
	{
		if (!gb_LogDirection)
		{
			super.print(GetCurrTime() + " " + gs_OutBuffer.toString());
			super.print(s);
			super.println();
		}
		else
			go_LogControl.info(gs_OutBuffer.toString() + s);
		gs_OutBuffer.delete(0, gs_OutBuffer.length());
	}

	/**
	 * Returns the current GMT+7 time as [YYYY-MM-DD],[HH:mm:ss.SSS], with HOUR_OF_DAY giving 0 to
	 * 23 and milliseconds padded to three digits, so 7 ms becomes "007".
	 */
	public String GetCurrTime()
	{
		Calendar	CurrTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"), Locale.ENGLISH);

		StringBuffer lo_Buff = new StringBuffer();
		lo_Buff.append("[");
		DecimalFormat   df  = new DecimalFormat("#0000");
		String  ls_Temp = df.format(CurrTime.get(Calendar.YEAR));
		lo_Buff.append(ls_Temp);
		lo_Buff.append("-");

		df  = new DecimalFormat("#00");
		ls_Temp = df.format(CurrTime.get(Calendar.MONTH) + 1);
		lo_Buff.append(ls_Temp);
		lo_Buff.append("-");
		ls_Temp = df.format(CurrTime.get(Calendar.DATE));
		lo_Buff.append(ls_Temp);
		lo_Buff.append("],[");

		ls_Temp = df.format(CurrTime.get(Calendar.HOUR_OF_DAY));
		lo_Buff.append(ls_Temp);
		lo_Buff.append(":");
		ls_Temp = df.format(CurrTime.get(Calendar.MINUTE));
		lo_Buff.append(ls_Temp);
		lo_Buff.append(":");
		ls_Temp = df.format(CurrTime.get(Calendar.SECOND));
		lo_Buff.append(ls_Temp);
		lo_Buff.append(".");
		df  = new DecimalFormat("#000");
		ls_Temp = df.format(CurrTime.get(Calendar.MILLISECOND));
		lo_Buff.append(ls_Temp);
		lo_Buff.append("]");

		return lo_Buff.toString();
	}

	/**
	 * The first line goes to the original System.out. After DisPatch(true), each println sends one
	 * message to go_LogControl: "Test Program 2", "Test Program 3Test Program 4c", "11", "1.11.1"
	 * and "123456".
	 */
	public static void main(String[] Args) throws FileNotFoundException
	{
		System.out.println("Test Program 1");

		DisPatch(true);

		System.out.println("Test Program 2");
		System.out.print("Test Program 3");
		System.out.print("Test Program 4");

		System.out.println('c');

		System.out.print(1);

		System.out.println((long)1);

		System.out.print((float)1.1);

		System.out.println(1.1);
		char[] ca = {'1','2','3','4','5','6'};
		System.out.println(ca);
	}
}
