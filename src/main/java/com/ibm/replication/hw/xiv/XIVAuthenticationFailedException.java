/*
 * Exception signalling a failed authentication; its four constructors pass message and cause
 * straight through to XIVException.
 */
package com.ibm.replication.hw.xiv;

public class XIVAuthenticationFailedException extends XIVException {

	/**
	 * Fixed serialization version for serialized instances.
	 */
	private static final long serialVersionUID = 1L;

	public XIVAuthenticationFailedException() {
        super();
    }

    public XIVAuthenticationFailedException(String message) {
        super(message);
    }
    
    public XIVAuthenticationFailedException(Throwable cause) {
        super(cause);
    }
    
    public XIVAuthenticationFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
