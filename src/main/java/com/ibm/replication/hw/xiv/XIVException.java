/*
 * Root checked exception of the client; its four constructors mirror Exception's, so subclasses
 * may pass a message, a cause, both, or neither.
 */
package com.ibm.replication.hw.xiv;

/**
 * Base of every failure reported by the client: command errors, I/O and disconnects, timeouts.
 */
public class XIVException extends Exception {

	private static final long serialVersionUID = 1L;

	public XIVException() {
		super();
	}

	public XIVException(String message) {
		super(message);
	}

	public XIVException(Throwable cause) {
		super(cause);
	}

	public XIVException(String message, Throwable cause) {
		super(message, cause);
	}
}
