/*
 * The kind of I/O failure where the connection closed before the awaited reply arrived.
 */
package com.ibm.replication.hw.xiv;

/**
 * The connection went away while a command waited for its reply.
 */
public class XIVDisconnectedException extends XIVIOException {

	private static final long serialVersionUID = 1L;

	public XIVDisconnectedException(String message) {
		super(message);
	}
}
