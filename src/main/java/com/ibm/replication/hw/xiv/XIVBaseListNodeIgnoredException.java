/*
 * Thrown from a node parser so the list command skips that node.
 */
package com.ibm.replication.hw.xiv;

public class XIVBaseListNodeIgnoredException extends Exception {

	private static final long serialVersionUID = 1L;

	public XIVBaseListNodeIgnoredException() {
		super();
	}

	public XIVBaseListNodeIgnoredException(Throwable cause) {
		super(cause);
	}

}
