/*
 * Defines a checked exception whose four constructors only hand a message, a cause, both or
 * neither to Exception.
 */
package com.valmeren.util;

public class UnConditionException extends Exception {
	private static final long serialVersionUID = 1L;

	public UnConditionException() {
	}

	public UnConditionException(String message) {
		super(message);
	}

	public UnConditionException(String message, Throwable cause) {
		super(message, cause);
	}

	public UnConditionException(Throwable cause) {
		super(cause);
	}
	
	/**
	 * Empty entry point; running it does nothing.
	 */
	public static void main(String[] args) {
	} // main
		
} // class UnConditionException
