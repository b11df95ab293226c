/*
 * Checks ReflectionUtil's calls by method name on TestBean: typed getters and setters, the untyped
 * CallGet with case-insensitive lookup, and the Properties and getter-name lists built from public
 * getters. A method that does not exist gives "" or null rather than an exception.
 */
package com.valmeren.util.refle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;
import java.util.Properties;

import org.junit.Test;

public class ReflectionUtilTest {
	@Test
	public void callsGettersAndSettersByName() throws Exception {
		TestBean bean = new TestBean();
		assertEquals("Alex", ReflectionUtil.CallGetString(bean, "getFName"));
		// A missing getter gives an empty string rather than throwing.
		assertEquals("", ReflectionUtil.CallGetString(bean, "getNothing"));
		ReflectionUtil.CallSetString(bean, "setFName", "Bo");
		ReflectionUtil.CallSetInteger(bean, "setAge", 33);
		ReflectionUtil.CallSetDouble(bean, "setSalary", 1.5);
		Date when = new Date(0);
		ReflectionUtil.CallSetObject(bean, "setBirthday", Date.class, when);
		assertEquals("Bo", bean.getFName());
		assertEquals(33, ReflectionUtil.CallGetInteger(bean, "getAge"));
		assertEquals(1.5, ReflectionUtil.CallGetDouble(bean, "getSalary"), 0);
		assertEquals(when, ReflectionUtil.CallGetDate(bean, "getBirthday"));
		// The method name matches in any case, so GETAGE reaches getAge.
		assertEquals(33, ReflectionUtil.CallGet(bean, "GETAGE"));
		assertEquals("Bo", ReflectionUtil.CallGet(bean, "getfname"));
		// getClass is left out of the lookup and returns null, just like a missing method.
		assertNull(ReflectionUtil.CallGet(bean, "getClass"));
		assertNull(ReflectionUtil.CallGet(bean, "getNothing"));

		Chained chained = new Chained();
		// A setter that returns its own object is still called; the result of CallSetString is
		// expected to be null.
		assertNull(ReflectionUtil.CallSetString(chained, "setName", "Cy"));
		assertEquals("Cy", chained.name);
	}

	public static class Chained {
		String name;

		public Chained setName(String name) {
			this.name = name;
			return this;
		}
	}

	@Test
	public void propertiesAndGetterNames() {
		TestBean bean = new TestBean();
		bean.setBirthday(new Date(0));
		Properties p = ReflectionUtil.GetProperty(bean);
		// There is one entry per public getter except getClass, and each value is text: "40",
		// "55000.0" and the Date's toString.
		assertEquals(7, p.size());
		assertEquals("Sampleman", p.getProperty("LName"));
		assertEquals("40", p.getProperty("Age"));
		assertEquals("55000.0", p.getProperty("Salary"));
		assertEquals(new Date(0).toString(), p.getProperty("Birthday"));
		// The property name matches in any case, and a name that is not a getter gives "".
		assertEquals("getTotalYear", ReflectionUtil.FindGetMethodName(bean, "totalyear"));
		assertEquals("", ReflectionUtil.FindGetMethodName(bean, "setAge"));
		assertEquals(7, ReflectionUtil.ListPublicGetMethods(bean).size());
	}
}
