/*
 * Builds CSV text from lists of objects by calling their getters through ReflectionUtil. In the
 * layout-driven path, RowFormat reads an ordered column list from an XML resource. Each object
 * then becomes one CRLF-terminated line in a List<String>, and the lines are written to a stream
 * or file and echoed to standard output. The other path takes its columns from the first object's
 * public get methods and writes no header. The whole CSV is held in memory before any of it is
 * written.
 */
package com.valmeren.util.refle;

import adrs.report.rp001.RP001Generator;
import adrs.report.rp001.RP001Result;

import com.valmeren.util.Converter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLStreamException;

public class Generator 
{
	/**
	 * RowFormat.Read looks up XMLFileName as a class-path resource, not as a file path. Closing
	 * the writer also closes CSVStream, and the text is encoded in the platform default charset.
	 */
	public static void GenerateCSV(List<Object> ObjList, 
									String XMLFileName, 
									OutputStream CSVStream,
									Boolean HeaderFlag) throws FileNotFoundException, XMLStreamException, FactoryConfigurationError, Exception
	{
		RowFormat RF = new RowFormat();
		RF.Read(XMLFileName);
		List<String> CSVList = new ArrayList<String>();
		GenerateCSV(ObjList, RF.getFormatList(), CSVList, HeaderFlag);

		Writer CSVWriter = new BufferedWriter(new OutputStreamWriter(CSVStream));
		for (int i=0; i<CSVList.size(); i++)
		{
			System.out.print(CSVList.get(i));
			CSVWriter.write(CSVList.get(i));
		}
        CSVWriter.flush();
		CSVWriter.close();		
	}

	/**
	 * Creates or truncates the file. It is closed through the stream overload's close, or here
	 * when that fails.
	 */
	public static void GenerateCSV(List<Object> ObjList, 
								String XMLFileName, 
								String CSVFileName,
								Boolean HeaderFlag) throws FileNotFoundException, XMLStreamException, FactoryConfigurationError, Exception
	{
		FileOutputStream FOS = new FileOutputStream(new File(CSVFileName));
		try {
			GenerateCSV(ObjList, XMLFileName, FOS, HeaderFlag);
		} finally {
			FOS.close();
		}
	}

	/**
	 * Appends to CSVList rather than replacing it, and emits columns in CFList's existing order;
	 * RowFormat.Read has already sorted that list by Order.
	 */
	public static void GenerateCSV(List<Object> ObjList, 
			List<ColumnFormat> CFList, 
			List<String> CSVList,
			Boolean HeaderFlag)
	{
		StringBuffer sb_Temp = null;
		if (HeaderFlag)
		{
			sb_Temp = new StringBuffer();
			// Header names are joined with commas and are not quoted, so headers Name and Age give
			// Name,Age followed by CRLF.
			for (int j=0; j<CFList.size(); j++)
			{
				if (sb_Temp.length() > 0)
					sb_Temp.append(",");
				
				sb_Temp.append(CFList.get(j).getHeaderName());
			}

			// With no columns, or when every header name is empty, the buffer stays empty and no
			// header line is added.
			if (sb_Temp.length() > 0)
			{
				sb_Temp.append("\r\n");
				CSVList.add(sb_Temp.toString());
			}		
		}

		for (int i=0; i<ObjList.size(); i++)
		{
			Object Obj = ObjList.get(i);
			// A null element is skipped without a blank line, so the line count can be lower than
			// the list size.
			if (Obj != null)
			{
				sb_Temp = new StringBuffer();
				for (int j=0; j<CFList.size(); j++)
				{
					// The property name is matched to a get method ignoring case, for example
					// salary to getSalary. An unmatched name yields "" here, and CallGet then
					// returns null, as it also does for return types other than String, int,
					// double and Date.
					String MethodName = ReflectionUtil.FindGetMethodName(Obj, CFList.get(j).getPropertyName()); 
					System.out.println("456Method Name :=> " + MethodName);
					Object Output = ReflectionUtil.CallGet(Obj, MethodName);
					
					if (sb_Temp.length() > 0)
						sb_Temp.append(",");

					// Dates go through Converter.Date2Str unquoted. Every other value is wrapped
					// in double quotes, with its own quotes doubled, so a null getter result is
					// written as "null" in quotes.
					if (Output instanceof java.util.Date)
						sb_Temp.append(Converter.Date2Str((java.util.Date) Output, 8, 0));
	                else
	                	sb_Temp.append(Quote(Output));
				}

				if (sb_Temp.length() > 0)
				{
					sb_Temp.append("\r\n");
					CSVList.add(sb_Temp.toString());
				}
			}
		}
	}
	
	/**
	 * Wraps the value in double quotes and doubles the quotes inside, so null gives "null".
	 */
	private static String Quote(Object Output)
	{
		return "\"" + String.valueOf(Output).replace("\"", "\"\"") + "\"";
	}

	/**
	 * Writes the same rows as the layout-free list overload, through a FileWriter that creates or
	 * truncates the file and uses the platform default charset.
	 */
	public static void GenerateCSV(List<Object> ObjList, String CSVFileName) throws FileNotFoundException, XMLStreamException, FactoryConfigurationError, Exception
	{
		List<String> CSVList = new ArrayList<String>();
		GenerateCSV(ObjList, CSVList);
		BufferedWriter CSVBW = new BufferedWriter(new FileWriter(CSVFileName));
		for (int i=0; i<CSVList.size(); i++)
		{
			System.out.print(CSVList.get(i));
			CSVBW.write(CSVList.get(i));
		}
		CSVBW.close();		
	}

	/**
	 * The column set is taken from the first element only. getMethods gives no fixed order, so
	 * column order is not guaranteed. Values are written unquoted here, unlike the layout-driven
	 * overload, except those holding a comma, quote or line break.
	 */
	public static void GenerateCSV(List<Object> ObjList, List<String> CSVList)
	{
		StringBuffer sb_Temp = null;
		List<MethodType> MTList = null;
		// An empty list leaves MTList null, so no lines are produced.
		if (ObjList.size() > 0)
		{
			Object Obj = ObjList.get(0);
			MTList = ReflectionUtil.ListPublicGetMethods(Obj);
		}
		
		for (int i=0; i<ObjList.size(); i++)
		{
			Object Obj = ObjList.get(i);
			if (Obj != null)
			{
				sb_Temp = new StringBuffer();
				if (MTList != null)
				{
					for (int j=0; j<MTList.size(); j++)
					{
						System.out.println("123Method Name :=> " + MTList.get(j).MethodName);
						Object Output = ReflectionUtil.CallGet(Obj, MTList.get(j).MethodName);
						
						if (sb_Temp.length() > 0)
							sb_Temp.append(",");
	
						// For example, a,b is written in quotes as "a,b" while abc stays bare;
						// (?s) lets the dot cross line breaks, so a value with a newline anywhere
						// still matches. If a later element has no such getter, CallGet gives
						// null, which is written bare as null.
						if (Output instanceof java.util.Date)
							sb_Temp.append(Converter.Date2Str((java.util.Date) Output, 8, 0));
		                else if (String.valueOf(Output).matches("(?s).*[,\"\r\n].*"))
		                	sb_Temp.append(Quote(Output));
		                else
		                	sb_Temp.append(Output);
					}
				
					if (sb_Temp.length() > 0)
					{
						sb_Temp.append("\r\n");
						CSVList.add(sb_Temp.toString());
					}
				}
			}
		}
	}
    /**
     * Builds report rows with RP001Generator and, only when there is at least one row, writes
     * RP001.csv with a header using the Report01.xml layout. The raw List cast lets a
     * List<RP001Result> pass as List<Object>.
     */
    public static void main(String [ ] args) throws FileNotFoundException, XMLStreamException, FactoryConfigurationError, Exception
    {
        RP001Generator io_RP001Generator = new RP001Generator();
        List<RP001Result> lo_RPResult =  io_RP001Generator.CreateRP001Result(2552, 1, 2);
        int li_result = lo_RPResult.size();
        if (li_result != 0)
        { 
        	Generator.GenerateCSV((List) lo_RPResult, "Report01.xml","RP001.csv",true);
        }

    }


}
