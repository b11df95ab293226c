/*
 * Checked exception whose four constructors pass an optional message and cause straight to
 * Exception, so callers must catch or declare it.
 */
package com.valmeren.util;

public class OutOfListException extends Exception {
	private static final long serialVersionUID = 1L;

	public OutOfListException() {
		super();
	}

	public OutOfListException(String message) {
		super(message);
	}

	public OutOfListException(String message, Throwable cause) {
		super(message, cause);
	}

	public OutOfListException(Throwable cause) {
		super(cause);
	}

	public static void main(String[] args) {

	}

}
