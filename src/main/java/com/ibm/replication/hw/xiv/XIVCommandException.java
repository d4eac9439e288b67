/*
 * Keeps the system's error code apart from the text so callers can branch on getCode; the message
 * reads as the code, a colon, then the status text.
 */
package com.ibm.replication.hw.xiv;

/**
 * The system refused a command, or its reply could not be read. The code is the reply's error code,
 * for example VOLUME_BAD_NAME, or INVALID_XML_RESULT for a reply that could not be parsed.
 */
public class XIVCommandException extends XIVException {

	private static final long serialVersionUID = 1L;

	private final String code;

	public XIVCommandException(String code, String message) {
		super(code + ": " + message);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
