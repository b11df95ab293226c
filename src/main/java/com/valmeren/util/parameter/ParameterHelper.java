/*
 * Reads and checks values for servlet request handling. The get...Parameter methods read a named
 * request parameter and treat missing, empty and unparseable text alike. RequireFlag decides
 * whether such a value throws PageParameterException naming the parameter or returns the caller's
 * default. The getParameter2 and getParameterObject2 methods convert one string or object and wrap
 * any failure in MalformedRequestException. CheckNull and CheckEmpty return a passing value
 * unchanged, so they can wrap an expression inline.
 */
package com.valmeren.util.parameter;

import com.valmeren.util.Converter;
import com.valmeren.util.MalformedRequestException;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

public class ParameterHelper
{

	public static final Object CheckNull(String ParameterName, Object ParameterValue) throws PageParameterException
	{
		if (ParameterValue == null)
			throw new PageParameterException("[" + ParameterName + "] is null.");
		return ParameterValue;
	}

	/**
	 * Zero counts as empty for Double, Integer and Long; any other non-null type passes unchecked.
	 * Double.equals compares bit patterns, so -0.0 is not treated as empty.
	 */
	public static final Object CheckEmpty(String ParameterName, Object ParameterValue) throws PageParameterException
	{
		if (ParameterValue == null)
			throw new PageParameterException("[" + ParameterName + "] is null.");
		else if (ParameterValue instanceof String)
		{
			if (((String) ParameterValue).length() == 0)
				throw new PageParameterException("[" + ParameterName + "] is Empty.");
			return ParameterValue;
		}
		else if (ParameterValue instanceof Double)
		{
			if (((Double) ParameterValue).equals(0d))
				throw new PageParameterException("[" + ParameterName + "] is Empty.");
			return ParameterValue;
		}
		else if (ParameterValue instanceof Integer)
		{
			if (((Integer) ParameterValue).equals(0))
				throw new PageParameterException("[" + ParameterName + "] is Empty.");
			return ParameterValue;
		}
		else if (ParameterValue instanceof Long)
		{
			if (((Long) ParameterValue).equals(0L))
				throw new PageParameterException("[" + ParameterName + "] is Empty.");
			return ParameterValue;
		}

		return ParameterValue;
	}

	/**
	 * Text such as " 12", "1.5" or "3000000000" makes Integer.valueOf throw NumberFormatException,
	 * so the default is returned unless the value is required; the default may itself be null.
	 */
	public static final Integer getIntegerParameter(HttpServletRequest Request,
													String ParameterName,
													Integer DefaultValue,
													boolean RequireFlag) throws PageParameterException
	{
		String Temp = Request.getParameter(ParameterName);
		if (Temp == null)
		{
			if (RequireFlag)
				throw new PageParameterException("[" + ParameterName + "] is Null.");
			else return DefaultValue;
		}
		if (Temp.length() == 0)
		{
			if (RequireFlag)
				throw new PageParameterException("[" + ParameterName + "] is Empty.");
			else
				return DefaultValue;
		}

		try
		{
			Integer lo_Result = Integer.valueOf(Temp);
			return lo_Result;
		}
		catch(NumberFormatException ex)
		{
			if (RequireFlag)
				throw new PageParameterException("Parameter is not Integer. [" + ParameterName + "] V->[" + Temp + "]");
			else
				return DefaultValue;
		}
		catch(Exception ex)
		{
			if (RequireFlag)
				throw new PageParameterException("Parameter is System Error. [" + ParameterName + "] V->[" + Temp + "]");
			else
				return DefaultValue;
		}
	}

	/**
	 * Unboxes the result, so a null default that gets returned throws NullPointerException rather
	 * than PageParameterException.
	 */
	public static int getIntParameter(HttpServletRequest Request, String ParameterName,
									  Integer DefaultValue, boolean RequireFlag) throws PageParameterException
	{
		Integer Temp = getIntegerParameter(Request, ParameterName, DefaultValue, RequireFlag);
		return Temp.intValue();

	}

	/**
	 * Same flow as the Integer version. Double.valueOf also accepts forms such as "1e3", "NaN" and
	 * "Infinity" and ignores surrounding whitespace.
	 */
	public static final Double getDoubleParameter(HttpServletRequest Request,
												  String ParameterName,
												  Double DefaultValue,
												  boolean RequireFlag) throws PageParameterException
	{
		String Temp = Request.getParameter(ParameterName);
		if (Temp == null)
		{
			if (RequireFlag)
				throw new PageParameterException("[" + ParameterName + "] is Null.");
			else return DefaultValue;
		}
		if (Temp.length() == 0)
		{
			if (RequireFlag)
				throw new PageParameterException("[" + ParameterName + "] is Empty.");
			else
				return DefaultValue;
		}

		try
		{
			Double lo_Result = Double.valueOf(Temp);
			return lo_Result;
		}
		catch(NumberFormatException ex)
		{
			if (RequireFlag)
				throw new PageParameterException("Parameter is not Integer. [" + ParameterName + "] V->[" + Temp + "]");
			else
				return DefaultValue;
		}
		catch(Exception ex)
		{
			if (RequireFlag)
				throw new PageParameterException("Parameter is System Error. [" + ParameterName + "] V->[" + Temp + "]");
			else
				return DefaultValue;
		}
	}

	/**
	 * Optional with a null default, so a missing, empty or unparseable parameter ends in
	 * NullPointerException on unboxing.
	 */
	public static double getDoubleParameter(HttpServletRequest Request, String ParameterName) throws PageParameterException
	{
		Double Temp = getDoubleParameter(Request, ParameterName, null, false);
		return Temp.doubleValue();
	}

	/**
	 * parseInt throws NumberFormatException for a null argument too, so null also lands in the
	 * first catch.
	 */
	public static int getParameter2Integer(String as_Parameter) throws MalformedRequestException
	{
		try
		{
			int li_result = Integer.parseInt(as_Parameter);
			return li_result;
		}
		catch(NumberFormatException ex)
		{
			throw new MalformedRequestException("Parameter is not double.[" + as_Parameter + "]");
		}
		catch(Exception ex)
		{
			throw new MalformedRequestException("Parameter is null.");
		}
	}

	/**
	 * Double.parseDouble throws NullPointerException for null, which the second catch reports as
	 * the null message.
	 */
	public static double getParameter2Double(String as_Parameter) throws MalformedRequestException
	{
		try
		{
			double ld_result = Double.parseDouble(as_Parameter);
			return ld_result;
		}
		catch(NumberFormatException ex)
		{
			throw new MalformedRequestException("Parameter is not double.[" + as_Parameter + "]");
		}
		catch(Exception ex)
		{
			throw new MalformedRequestException("Parameter is null.");
		}
	}

	/**
	 * The two format codes go to Converter.Str2Date unchanged; anything it throws becomes
	 * MalformedRequestException with a fixed message.
	 */
	public static Date getParameter2Date(String as_Parameter, int ai_DateFormat, int ai_TimeFormat) throws
			MalformedRequestException
	{
		try
		{
			Date lo_result = Converter.Str2Date(as_Parameter, ai_DateFormat, ai_TimeFormat);
			return lo_result;
		}
		catch(Exception ex)
		{
			throw new MalformedRequestException("Parameter is null.");
		}
	}

	/**
	 * Only an Integer passes. A Long or String fails the cast, and null fails on unboxing, both
	 * reported with an empty message.
	 */
	public static int getParameterObject2Int(Object ao_Parameter) throws MalformedRequestException
	{
		try
		{
			int li_result = (Integer) ao_Parameter;
			return li_result;
		}
		catch(Exception ex)
		{
			throw new MalformedRequestException("");
		}
	}

	/**
	 * Only a Double passes; a boxed Integer is not widened and fails the cast.
	 */
	public static double getParameterObject2Double(Object ao_Parameter) throws MalformedRequestException
	{
		try
		{
			double ld_result = (Double) ao_Parameter;
			return ld_result;
		}
		catch(Exception ex)
		{
			throw new MalformedRequestException("");
		}
	}

	/**
	 * A non-String argument fails the cast before any conversion.
	 */
	public static Date getParameterObject2Date(Object ao_Parameter, int ai_DateFormat, int ai_TimeFormat) throws
			MalformedRequestException
	{
		try
		{
			Date lo_result = Converter.Str2Date((String) ao_Parameter, ai_DateFormat, ai_TimeFormat);
			return lo_result;
		}
		catch(Exception ex)
		{
			throw new MalformedRequestException("");
		}
	}

	/**
	 * A null argument casts without error and is returned as null; only a non-String fails.
	 */
	public static String getParameterObject2String(Object ao_Parameter) throws MalformedRequestException
	{
		try
		{
			String ls_result = (String) ao_Parameter;
			return ls_result;
		}
		catch(Exception ex)
		{
			throw new MalformedRequestException("");
		}
	}
}
