/*
 * Calls getters and setters by name through Java reflection, and prints an object's public fields
 * and methods to standard output. CallGet and GetProperty first look up a method's return type
 * name, then route to a typed helper; every typed getter goes through CallGetObject and every
 * setter through CallSetObject. Lookups see only public methods, inherited ones included. The
 * caught reflection exceptions are printed rather than thrown, leaving a null result.
 */
package com.valmeren.util.refle;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

public class ReflectionUtil 
{
	public static void ListPublicFields(Object obj)
	{
		Field f[] = obj.getClass().getFields();
		System.out.println("List all Field Name of " + obj.getClass().getName() );
		for ( int idx = 0; idx < f.length; idx++ )
		{
			String fieldName = f[idx].getName();
			String fieldType = f[idx].getType().getName();
			System.out.println("Name: " + fieldName + ", Type: " + fieldType);
		}
	}
	
	public static void ListPublicMethods(Object obj)
	{
		Method[] methods = obj.getClass().getMethods();
		 
		System.out.println("List all Method Name of " + obj.getClass().getName() );
		for (int i = 0; i < methods.length; i++)
	    {
	       String methodString = methods[i].getName();
	       System.out.println("Name: " + methodString);
	 
	       String returnString=methods[i].getReturnType().getName();
	       System.out.println("   Return Type: " + returnString);
	 
	       Class[] parameterTypes=methods[i].getParameterTypes();
	       System.out.print("   Parameter Types:");
	       for (int k = 0; k < parameterTypes.length; k++)
	       {
	          String parameterString = parameterTypes[k].getName();
	          System.out.print(" " + parameterString);
	       }
	       System.out.println();
	    }
	
	}
	
	/**
	 * Finds a public no-argument method by its exact name. If the method is absent, inaccessible
	 * or throws, the exception is printed and null is returned, so a caller cannot tell a failure
	 * from a getter that returned null.
	 */
	public static Object CallGetObject(Object obj, String MethodName)
	{
		Object result = null;
		try
		{
			Method GetMethod = obj.getClass().getMethod(MethodName);
			result = GetMethod.invoke(obj);
		}
		catch (NoSuchMethodException e)
		{
			System.out.println(e);
		}
		catch (IllegalAccessException e)
		{
			System.out.println(e);
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	public static String CallGetString(Object obj, String MethodName)
	{
		// The cast expects a String or null. Null and failed calls both become "", so a getFName
		// that returns null reads as an empty string.
		String Temp = (String)CallGetObject(obj, MethodName);
		if (Temp == null)
			Temp = "";
		return Temp;
	}

	/**
	 * Finds a public method taking exactly one parameter of type ClassName. Returns what the
	 * method returns when that is a String, and null otherwise, as for a void setter.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static String CallSetObject(Object obj, String MethodName, Class ClassName, Object Argv1)
	{
		String result = null;
		try
		{
			Method GetMethod = obj.getClass().getMethod(MethodName, ClassName);
			Object Returned = GetMethod.invoke(obj, Argv1);
			if (Returned instanceof String)
				result = (String)Returned;
		}
		catch (NoSuchMethodException e)
		{
			System.out.println(e);
		}
		catch (IllegalAccessException e)
		{
			System.out.println(e);
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Looks the setter up by the argument's runtime class, String, so only a setter declared with
	 * a String parameter matches, such as setFName(String).
	 */
	public static String CallSetString(Object obj, String MethodName, String Argv1)
	{
		return CallSetObject(obj, MethodName, Argv1.getClass(), Argv1);
	}

	public static int CallGetInteger(Object obj, String MethodName)
	{
		return (Integer)CallGetObject(obj, MethodName);
	}

	@SuppressWarnings("unchecked")
	public static String CallSetInteger(Object obj, String MethodName, int Argv1) throws ClassNotFoundException
	{
		// int.class is used because setAge is declared with a primitive int, and a lookup with
		// Integer.class would not find it. The int is boxed for invoke, which unboxes it again.
		return CallSetObject(obj, MethodName, int.class, Argv1);
	}

	public static double CallGetDouble(Object obj, String MethodName)
	{
		return (Double)CallGetObject(obj, MethodName);
	}

	public static Date CallGetDate(Object obj, String MethodName)
	{
		return (Date)CallGetObject(obj, MethodName);
	}

	@SuppressWarnings("unchecked")
	public static String CallSetDouble(Object obj, String MethodName, double Argv1)
	{
		// Double.TYPE is the primitive double class, which matches a setter such as
		// setSalary(double).
		return CallSetObject(obj, MethodName, Double.TYPE, Argv1);
	}

	/**
	 * Sets each public field of primitive type int to 0 and prints the name of every public field,
	 * inherited ones included.
	 */
	public static void initPublicIntFields2( Object obj )
	{
		try
		{
			Integer value = new Integer(0); 
			Field f[] = obj.getClass().getFields();
			for ( int idx = 0; idx < f.length; idx++ )
			{
				System.out.println(f[idx].getName());
				if ( f[idx].getType() == Integer.TYPE )
				{
					f[idx].set( obj, value );
				}
			}
		}
		catch ( IllegalAccessException ex )
		{
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Lists public methods whose name starts with "get" and that take no arguments, leaving out
	 * getClass.
	 */
	public static List<MethodType> ListPublicGetMethods(Object obj)
	{
		List<MethodType> MethodNameList = new ArrayList<MethodType>(0);

		Method[] methods = obj.getClass().getMethods();
		 
		System.out.println("List all Method Name of " + obj.getClass().getName() );
		for (int i = 0; i < methods.length; i++)
	    {
			// This name test is case-sensitive, unlike FindGetMethodName, so a method named GetX
			// is not listed.
			if (methods[i].getName().startsWith("get") && methods[i].getParameterTypes().length == 0)
			{
				if (!methods[i].getName().substring(3).equals("Class"))
				{
					MethodType MT = new MethodType();
					MT.MethodName = methods[i].getName();
					MT.ReturnType = methods[i].getReturnType().getName();
					System.out.println("Name: " + MT.MethodName);
					System.out.println("   Return Type: " + MT.ReturnType);
					MethodNameList.add(MT);
				}
			}
	    }
		return MethodNameList;
	}

	/**
	 * Builds a Properties map keyed by the getter name without its get prefix, so getFName gives
	 * the key FName. Only String, int, double and Date getters are stored: a String getter's null
	 * becomes "", and a date is stored as its Date.toString text. Each getter is called twice,
	 * once for the printout and once for the stored value.
	 */
	public static Properties GetProperty(Object obj)
	{
		Properties PPT = new Properties();
		List<MethodType> MTL = ReflectionUtil.ListPublicGetMethods(obj);
		for (int i=0; i<MTL.size(); i++)
		{
			MethodType MT = MTL.get(i);
			if (MT.ReturnType.equals("java.lang.String"))
			{
				if (obj != null)
				{
					System.out.println("Property Name : " + MT.MethodName.substring(3) + " = " + ReflectionUtil.CallGetString(obj, MT.MethodName));
					PPT.setProperty(MT.MethodName.substring(3), ReflectionUtil.CallGetString(obj, MT.MethodName));
				}
			}
			else
				if (MT.ReturnType.equals("int"))
				{
					if (obj != null)
					{
						System.out.println("Property Name : " + MT.MethodName.substring(3) + " = " + ReflectionUtil.CallGetInteger(obj, MT.MethodName));
						PPT.setProperty(MT.MethodName.substring(3), "" + ReflectionUtil.CallGetInteger(obj, MT.MethodName));
					}
				}	
				else
					if (MT.ReturnType.equals("double"))
					{
						if (obj != null)
						{
							System.out.println("Property Name : " + MT.MethodName.substring(3) + " = " + ReflectionUtil.CallGetDouble(obj, MT.MethodName));
							PPT.setProperty(MT.MethodName.substring(3), "" + ReflectionUtil.CallGetDouble(obj, MT.MethodName));
						}
					}
					else
						if (MT.ReturnType.equals("java.util.Date"))
						{
							if (obj != null)
							{
								System.out.println("Property Name : " + MT.MethodName.substring(3) + " = " + ReflectionUtil.CallGetDate(obj, MT.MethodName) );
								PPT.setProperty(MT.MethodName.substring(3), "" + ReflectionUtil.CallGetDate(obj, MT.MethodName));
							}
						}
		}
		PPT.list(System.out);
		return PPT;
	}

	
	/**
	 * Matches the name ignoring case against all public methods, whatever their parameters, and
	 * returns the first match's return type name, or "" when none matches. For overloads or names
	 * differing only in case, whichever getMethods lists first wins, and that order is not fixed.
	 */
	public static String GetMethodReturnType(Object obj, String MethodName)
	{
		Method[] methods = obj.getClass().getMethods();
		 
		for (int i = 0; i < methods.length; i++)
	    {
			if (methods[i].getName().toUpperCase().equals(MethodName.toUpperCase()))
				return methods[i].getReturnType().getName();
	    }
		return "";
	}

	/**
	 * Uses the same case-insensitive lookup to return the method's real spelling, so getfname
	 * becomes getFName before CallGetObject's exact-name getMethod call.
	 */
	public static String GetCorrectMethodName(Object obj, String MethodName)
	{
		Method[] methods = obj.getClass().getMethods();
		 
		for (int i = 0; i < methods.length; i++)
	    {
			if (methods[i].getName().toUpperCase().equals(MethodName.toUpperCase()))
				return methods[i].getName();
	    }
		return "";
	}
	
	/**
	 * Any method whose name starts with get, in any case, counts as a getter, and the rest of its
	 * name is compared to PropertyName ignoring case, so Age or AGE both find getAge. Parameters
	 * are not checked, and "" is returned when nothing matches.
	 */
	public static String FindGetMethodName(Object obj, String PropertyName)
	{
		Method[] methods = obj.getClass().getMethods();
		 
		for (int i = 0; i < methods.length; i++)
	    {
			if (methods[i].getName().toUpperCase().startsWith("GET") &&
					methods[i].getName().substring(3).toUpperCase().equals(PropertyName.toUpperCase()))
				return methods[i].getName();
	    }
		return "";
	}
	
	/**
	 * Return types are compared by exact name, so primitive int and double are handled. Boxed
	 * java.lang.Integer or java.lang.Double getters, and every other type such as boolean, give
	 * null. For example, getAge returns int, so CallGetInteger is used and the value comes back as
	 * an Integer.
	 */
	public static Object CallGet(Object obj, String MethodName)
	{
		System.out.println("Method Name : " + MethodName);
		String ReturnType = GetMethodReturnType(obj, MethodName); 
		MethodName = GetCorrectMethodName(obj, MethodName);
		System.out.println("Correct Method Name : " + MethodName);
		if (ReturnType.equals("java.lang.String"))
		{
			if (obj != null)
			{
				return ReflectionUtil.CallGetString(obj, MethodName);
			}
		}
		else
			if (ReturnType.equals("int"))
			{
				if (obj != null)
				{
					return ReflectionUtil.CallGetInteger(obj, MethodName);
				}
			}	
			else
				if (ReturnType.equals("double"))
				{
					if (obj != null)
					{
						return ReflectionUtil.CallGetDouble(obj, MethodName);
					}
				}
				else
					if (ReturnType.equals("java.util.Date"))
					{
						if (obj != null)
						{
							return ReflectionUtil.CallGetDate(obj, MethodName);
						}
					}
		return null;
	}

	/**
	 * Exercises the helpers on a TestBean, setting names, salary and age by reflection between two
	 * GetProperty dumps so the change shows in the output.
	 */
	public static void main(String[] args) throws Exception
	{
		TestBean n = new TestBean();
		System.out.println("Test Program");
		ReflectionUtil.GetProperty(n);
		initPublicIntFields2(n);
		System.out.println("---------Before ListPublicFields---------");
		ListPublicFields(n);
		System.out.println("----------After ListPublicFields---------");
		ListPublicMethods(n);
		System.out.println(CallGetString(n, "getFName"));
		System.out.println(CallGetString(n, "getLName"));
		System.out.println(n);
		CallSetString(n, "setFName","Sample001");
		CallSetString(n, "setLName","Sample002");
		CallSetDouble(n, "setSalary",123.23);
		CallSetInteger(n, "setAge",123);
		System.out.println(n);
		System.out.println(CallGetString(n, "getFName"));
		System.out.println(CallGetString(n, "getLName"));
		System.out.println("----------GetProperty--------------");
		ReflectionUtil.GetProperty(n);
	}

}
