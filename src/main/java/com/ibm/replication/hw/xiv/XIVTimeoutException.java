/*
 * Signals that a command waited too long for its response, keeping the timeout message and the
 * wait limit used.
 */
package com.ibm.replication.hw.xiv;

public class XIVTimeoutException extends XIVException {
	private static final long serialVersionUID = 13131313L;
	protected final String result;
	private final long timeout;


	public XIVTimeoutException(String result, long timeout) {
		super(result);
		this.result = result;
		this.timeout = timeout;
	}
	
	public String getCommandResult() {
		return result;
	}

	/**
	 * Milliseconds: the node connection passes its command timeout, converted from seconds.
	 */
	public long getTimeoutInMillis() {
		return timeout;
	}
}
