/*
 * Sample bean with String, double, int and Date getters and setters, which ReflectionUtil.main
 * uses to exercise lookup, get and set by name.
 */
package com.valmeren.util.refle;

import java.util.Date;

class TestBean {
	public Date getBirthday() {
		return Birthday;
	}
	public void setBirthday(Date birthday) {
		Birthday = birthday;
	}
	private String   FName = "Alex";
	private String   LName = "Sampleman";
	private double   Salary = 55000;
	private int      Age = 40;
	private int      TotalYear = 20;
	private String   Address = "1234";
	/**
	 * Birthday is set to the creation time, so the GetProperty output for it changes from run to
	 * run.
	 */
	private Date     Birthday = new Date();
	
	public String getFName() {
		return FName;
	}
	public void setFName(String name) {
		FName = name;
	}
	public String getLName() {
		return LName;
	}
	public void setLName(String name) {
		LName = name;
	}
	public double getSalary() {
		return Salary;
	}
	public void setSalary(double salary) {
		Salary = salary;
	}
	public int getAge() {
		return Age;
	}
	public void setAge(int age) {
		Age = age;
	}
	/**
	 * Prints only the two names, the salary and the age, so Address, TotalYear and Birthday do not
	 * appear when main prints the bean.
	 */
	public String toString()
	{
		StringBuffer SBTemp = new StringBuffer();
		SBTemp.append("First Name : " + FName + "\n");
		SBTemp.append("Last Name : " + LName + "\n");
		SBTemp.append("Salary : " + Salary + "\n");
		SBTemp.append("Age : " + Age + "\n");
		return SBTemp.toString();
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public int getTotalYear() {
		return TotalYear;
	}
	public void setTotalYear(int totalYear) {
		TotalYear = totalYear;
	}

}
