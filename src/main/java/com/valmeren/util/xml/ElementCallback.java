package com.valmeren.util.xml;

/**
 * A callback interface for receiving notifications when an {@link XMLNode} 
 * is created and loaded from a stream.
 */
public interface ElementCallback
{    
    /**
     * Enumerated return codes for notifying the parser what to do after a 
     * successfull invocation of a callback method.
     */
    public static final int PARSE_CHILD_ELEMENTS = 1;

    /**
     * Enumerated return codes for notifying the parser what to do after a 
     * successfull invocation of a callback method.
     */
    public static final int SKIP_CHILD_ELEMENTS = 2;

    /**
     * Enumerated return codes for notifying the parser what to do after a 
     * successfull invocation of a callback method.
     */
    public static final int CONTINUE_PARSING = 3;

    /**
     * Enumerated return codes for notifying the parser what to do after a 
     * successfull invocation of a callback method.
     */
    public static final int ABORT_PARSING = 4;

    /**
     * Enumerated return codes for notifying the parser what to do after a 
     * successfull invocation of a callback method.
     */
    public static final int SKIP_SIBLINGS = 5;

    /**
     * The method that is called after the parser has loaded a node.
     * @param element The node that was loaded.
     * @return One of the return codes.
     */
    int elementLoaded(XMLNode element);

    /**
     * The method that is called when the parser creates a node.
     * @param element the node being created.  
     * @return One of the return codes.
     */
    int elementCreated(XMLNode element);
}
