package com.valmeren.util.parameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

import com.valmeren.util.Converter;
import com.valmeren.util.MalformedRequestException;

public class ParameterHelperTest {
	@Test
	public void dateParameterReadsWhatConverterWrites() throws Exception {
		Date d = ParameterHelper.getParameter2Date("2009-01-31 13:45:10", 8, 2);
		assertEquals("2009-01-31 13:45:10", Converter.Date2Str(d, 8, 2));
		for (String bad : new String[] { "31/01/2009", "2009-02-30", "2009-01-31 13:45:10x", null }) {
			try {
				ParameterHelper.getParameter2Date(bad, 8, 2);
				fail(bad);
			} catch (MalformedRequestException expected) {
			}
		}
	}
}
