package com.valmeren.util.xml;

/** Indicates that a malformed XML was parsed by an {@link XMLNode}
 */
public class MalformedXMLException
    extends java.lang.Exception
{
    
    /**
     * Class constructor.
     */
    public MalformedXMLException()
    {
        super();
    }

    /**
     * Class constructor with message.
     * @param s error message
     */
    public MalformedXMLException(String s)
    {
        // The prefix is added here, so getMessage() returns "MalformedXMLException: " followed by
        // s.
        super("MalformedXMLException: " + s);
    }
    
}
