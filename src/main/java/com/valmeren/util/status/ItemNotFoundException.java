package com.valmeren.util.status;

/**
 * Checked exception thrown by the StatusMessageLookup finders. They use the no-argument form, so
 * the message and cause are null.
 */
public class ItemNotFoundException extends Exception {

    /** Creates new ItemNotFoundException
     */
    public ItemNotFoundException() {
        super();
    }
    
    /** Creates new ItemNotFoundException
     * @param message Message  
     */
    public ItemNotFoundException(String message) {
        super(message);
    }
    
    /** Creates new ItemNotFoundException
     * @param cause Cause
     */
    public ItemNotFoundException(Throwable cause) {
        super(cause);
    }
    
    /** Creates new ItemNotFoundException
     * @param message Message
     * @param cause Cause
     */
    public ItemNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
    
}
