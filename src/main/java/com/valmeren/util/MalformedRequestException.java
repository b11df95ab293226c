package com.valmeren.util;

/**
 * Checked exception ParameterHelper throws when a parameter cannot be converted.
 */
public class MalformedRequestException extends Exception {
	private static final long serialVersionUID = 1L;

	public MalformedRequestException(String message) {
		super(message);
	}
}
