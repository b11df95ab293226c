/*
 * Checks CSV output from Generator and the column layout read by RowFormat. The first test renders
 * report rows through an XML layout, the second renders plain beans through their getters, and the
 * third reads an inline layout. The assertions compare exact text, so quoting, CRLF line ends and
 * the date format are all fixed by these tests.
 */
package com.valmeren.util.refle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import adrs.report.rp001.RP001Generator;

public class GeneratorTest {
	@Test
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void layoutGivesHeaderQuotedCellsAndDates() throws Exception {
		// Builds one row per month, from month 1 to month 2 of Thai year 2552; 2552 - 543 gives
		// 2009, so the expected dates are 2009-01-01 and 2009-02-01.
		List rows = new RP001Generator().CreateRP001Result(2552, 1, 2);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Generator.GenerateCSV(rows, "Report01.xml", out, true);
		// Expected layout output: a header row, CRLF line ends, quotes around text and numeric
		// cells alike, and bare yyyy-MM-dd dates.
		assertEquals("Date,Title,Year,Month\r\n"
				+ "2009-01-01,\"RP001 2552/1\",\"2552\",\"1\"\r\n"
				+ "2009-02-01,\"RP001 2552/2\",\"2552\",\"2\"\r\n", out.toString());
	}

	@Test
	public void gettersGiveOneUnquotedRowPerObject() {
		List<Object> beans = new ArrayList<Object>();
		beans.add(new TestBean());
		// A null element produces no line, so three inputs give the two rows asserted below.
		beans.add(null);
		TestBean quoted = new TestBean();
		// An embedded comma and embedded quotes must come out as one quoted cell with the inner
		// quotes doubled.
		quoted.setAddress("1, \"A\" Rd");
		beans.add(quoted);
		List<String> csv = new ArrayList<String>();
		Generator.GenerateCSV(beans, csv);
		assertEquals(2, csv.size());
		assertTrue(csv.get(1), csv.get(1).contains("\"1, \"\"A\"\" Rd\""));
		String row = csv.get(0);
		assertTrue(row, row.endsWith("\r\n"));
		// Seven cells match the seven public getters that ReflectionUtilTest counts on TestBean;
		// this holds only while no default value contains a comma.
		assertEquals(7, row.trim().split(",").length);
		// Unlike the layout output, a getter row has no quotes when no value needs them.
		assertTrue(row, row.contains("Alex") && row.contains("55000.0") && !row.contains("\""));
		assertTrue(row, row.matches("(?s).*\\d{4}-\\d{2}-\\d{2}.*"));
	}

	@Test
	public void readSortsColumnsAndSkipsUnknownTags() throws Exception {
		String xml = "<Format><Title>x</Title><Columns>"
				+ "<Column><Order>2</Order><PropertyName>B</PropertyName><Extra>e</Extra></Column>"
				+ "<Other><Order>0</Order></Other>"
				+ "<column><ORDER>1</ORDER><HeaderName>Head A</HeaderName></column>"
				+ "<Column><Order>bad</Order><Format>#0</Format></Column>"
				+ "</Columns></Format>";
		RowFormat rf = new RowFormat();
		rf.Read(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		List<ColumnFormat> cols = rf.getFormatList();
		// The expected result drops Other, accepts column and ORDER in any case, ignores the
		// unknown Extra tag, turns the unparsable order bad into -1, and sorts the columns by
		// Order: -1, 1, 2.
		assertEquals(3, cols.size());
		assertEquals(-1, cols.get(0).getOrder());
		assertEquals("#0", cols.get(0).getFormat());
		assertEquals("Head A", cols.get(1).getHeaderName());
		assertEquals("B", cols.get(2).getPropertyName());
	}
}
