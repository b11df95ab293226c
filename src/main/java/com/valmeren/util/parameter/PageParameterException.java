package com.valmeren.util.parameter;

/**
 * Checked exception ParameterHelper throws when a request parameter is missing, empty or not a
 * number and the caller marked it required.
 */
public class PageParameterException extends Exception
{

	/**
	 * Creates a new instance of <code>PageParameterException</code> without detail message.
	 */
	public PageParameterException()
	{
	}

	/**
	 * Constructs an instance of <code>PageParameterException</code> with the specified detail
	 * message.
	 *
	 * @param msg the detail message.
	 */
	public PageParameterException(String msg)
	{
		super(msg);
	}

    public PageParameterException(Throwable cause)
    {
        super(cause);
    }

    public PageParameterException(String message,  Throwable cause)
    {
        super(message, cause);
    }
}
