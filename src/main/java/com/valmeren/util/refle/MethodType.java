/*
 * Pairs a get method's name with the class name of its return type.
 */
package com.valmeren.util.refle;

public class MethodType
{
	public String MethodName = "";
	public String ReturnType = "";
}
