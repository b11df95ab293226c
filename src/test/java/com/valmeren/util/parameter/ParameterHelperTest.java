/*
 * Checks ParameterHelper's typed readers of request parameters, its null and empty checks, and its
 * conversions of text and objects. The request readers throw PageParameterException, and the
 * conversions throw MalformedRequestException. request builds an HttpServletRequest proxy from
 * name and value pairs.
 */
package com.valmeren.util.parameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import com.valmeren.util.Converter;
import com.valmeren.util.MalformedRequestException;

public class ParameterHelperTest {
	/** A request whose getParameter answers from the map. */
	private static HttpServletRequest request(String... nameValues) {
		final Map<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < nameValues.length; i += 2)
			params.put(nameValues[i], nameValues[i + 1]);
		return (HttpServletRequest) Proxy.newProxyInstance(ParameterHelperTest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> params.get(args[0]));
	}

	@Test
	public void typedParametersPresentMissingEmptyAndBad() throws Exception {
		// n is a valid int, e is empty, bad is not a number, d is a double, and big overflows int.
		HttpServletRequest req = request("n", "12", "e", "", "bad", "x1", "d", "2.5", "big", "99999999999");
		assertEquals(Integer.valueOf(12), ParameterHelper.getIntegerParameter(req, "n", 0, true));
		assertEquals(12, ParameterHelper.getIntParameter(req, "n", 0, true));
		// When the parameter is not required, a missing, empty or overflowing value returns the
		// default, as does a non-numeric one, even a null default.
		assertEquals(Integer.valueOf(7), ParameterHelper.getIntegerParameter(req, "missing", 7, false));
		assertEquals(Integer.valueOf(7), ParameterHelper.getIntegerParameter(req, "e", 7, false));
		assertEquals(Integer.valueOf(7), ParameterHelper.getIntegerParameter(req, "big", 7, false));
		assertNull(ParameterHelper.getIntegerParameter(req, "bad", null, false));
		// When required, each case has its own message: Null for missing, Empty for empty, and one
		// naming the parameter and its value for bad text.
		assertEquals("[missing] is Null.", assertThrows(PageParameterException.class,
				() -> ParameterHelper.getIntegerParameter(req, "missing", 7, true)).getMessage());
		assertEquals("[e] is Empty.", assertThrows(PageParameterException.class,
				() -> ParameterHelper.getIntParameter(req, "e", 7, true)).getMessage());
		assertEquals("Parameter is not Integer. [bad] V->[x1]", assertThrows(PageParameterException.class,
				() -> ParameterHelper.getIntegerParameter(req, "bad", 7, true)).getMessage());

		// The two-argument form reads a present value. For a missing one it throws
		// NullPointerException, not PageParameterException.
		assertEquals(2.5, ParameterHelper.getDoubleParameter(req, "d"), 0);
		assertEquals(Double.valueOf(12), ParameterHelper.getDoubleParameter(req, "n", null, true));
		assertEquals(Double.valueOf(1), ParameterHelper.getDoubleParameter(req, "bad", 1.0, false));
		assertThrows(PageParameterException.class, () -> ParameterHelper.getDoubleParameter(req, "bad", 1.0, true));
		assertThrows(PageParameterException.class, () -> ParameterHelper.getDoubleParameter(req, "e", 1.0, true));
		assertThrows(NullPointerException.class, () -> ParameterHelper.getDoubleParameter(req, "missing"));
	}

	@Test
	public void nullAndEmptyChecks() throws Exception {
		Object value = "v";
		assertSame(value, ParameterHelper.CheckNull("p", value));
		assertSame(value, ParameterHelper.CheckEmpty("p", value));
		// A non-zero Long passes CheckEmpty and is returned as given.
		assertEquals(3L, ParameterHelper.CheckEmpty("p", 3L));
		assertEquals("[p] is null.", assertThrows(PageParameterException.class,
				() -> ParameterHelper.CheckNull("p", null)).getMessage());
		// Empty means an empty string or zero as Integer, Long or Double; Boolean.FALSE is not
		// empty.
		for (Object empty : new Object[] { "", 0, 0L, 0d }) {
			assertEquals("[p] is Empty.", assertThrows(PageParameterException.class,
					() -> ParameterHelper.CheckEmpty("p", empty)).getMessage());
		}
		assertEquals(Boolean.FALSE, ParameterHelper.CheckEmpty("p", Boolean.FALSE));
	}

	@Test
	public void conversions() throws Exception {
		assertEquals(42, ParameterHelper.getParameter2Integer("42"));
		assertEquals(4.5, ParameterHelper.getParameter2Double("4.5"), 0);
		// Bad text and null each give MalformedRequestException with these exact messages.
		assertEquals("Parameter is not double.[4x]", assertThrows(MalformedRequestException.class,
				() -> ParameterHelper.getParameter2Integer("4x")).getMessage());
		assertEquals("Parameter is null.", assertThrows(MalformedRequestException.class,
				() -> ParameterHelper.getParameter2Double(null)).getMessage());

		assertEquals(5, ParameterHelper.getParameterObject2Int(5));
		assertEquals(0.5, ParameterHelper.getParameterObject2Double(0.5), 0);
		assertEquals("s", ParameterHelper.getParameterObject2String("s"));
		assertNull(ParameterHelper.getParameterObject2String(null));
		// The object conversions demand the exact type. A Long is refused for int, an Integer for
		// String, and null for double, while null for String returns null.
		assertThrows(MalformedRequestException.class, () -> ParameterHelper.getParameterObject2Int(5L));
		assertThrows(MalformedRequestException.class, () -> ParameterHelper.getParameterObject2Double(null));
		assertThrows(MalformedRequestException.class, () -> ParameterHelper.getParameterObject2String(5));
		// Text is parsed with Converter's codes, 3 and 0 meaning dd/MM/yyyy; a Date object is
		// refused.
		assertEquals("2009-01-31", Converter.Date2Str(ParameterHelper.getParameterObject2Date("31/01/2009", 3, 0), 8, 0));
		assertThrows(MalformedRequestException.class, () -> ParameterHelper.getParameterObject2Date(new Date(), 3, 0));
	}

	@Test
	public void dateParameterReadsWhatConverterWrites() throws Exception {
		// Codes 8 and 2 mean yyyy-MM-dd HH:mm:ss in GMT+7, so formatting the result back gives the
		// same text.
		Date d = ParameterHelper.getParameter2Date("2009-01-31 13:45:10", 8, 2);
		assertEquals("2009-01-31 13:45:10", Converter.Date2Str(d, 8, 2));
		// Each case fails with the same message. Wrong layout fails the pattern, a day past the
		// month's end fails because Converter parses non-leniently, and trailing text fails
		// because Str2Date demands the whole text be consumed.
		for (String bad : new String[] { "31/01/2009", "2009-02-30", "2009-01-31 13:45:10x", null }) {
			assertEquals("Parameter is null.", assertThrows(bad, MalformedRequestException.class,
					() -> ParameterHelper.getParameter2Date(bad, 8, 2)).getMessage());
		}
	}
}
