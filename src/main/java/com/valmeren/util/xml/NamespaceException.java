package com.valmeren.util.xml;

/** Indicates that XML namespaces were used incorrectly.
 */
public class NamespaceException
    extends MalformedXMLException
{
    
    /** Class constructor.
     */
    public NamespaceException()
    {
        super();
    }

    /** Class constructor with reason.
     * @param s message
     */
    public NamespaceException(String s)
    {
        // With the parent's prefix, the message becomes "MalformedXMLException:
        // NamespaceException: s". Catch this before MalformedXMLException.
        super("NamespaceException: " + s);
    }

}
