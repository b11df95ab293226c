/*
 * Checked exception built like Exception itself: each constructor forwards its message and cause
 * unchanged, and main has an empty body that does nothing.
 */
package com.valmeren.util;

public class OutOfRangeException extends Exception {
	private static final long serialVersionUID = 1L;

	public OutOfRangeException() {
		super();
	}

	public OutOfRangeException(String message) {
		super(message);
	}

	public OutOfRangeException(String message, Throwable cause) {
		super(message, cause);
	}

	public OutOfRangeException(Throwable cause) {
		super(cause);
	}

	public static void main(String[] args) {

	}

}
