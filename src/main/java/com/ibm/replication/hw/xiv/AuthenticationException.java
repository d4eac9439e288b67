/*
 * Marks a connect that failed at the credential check, passing the underlying cause up as an
 * authentication failure.
 */
package com.ibm.replication.hw.xiv;

/**
 * The first command of a connect, which checks the credentials, failed.
 */
public class AuthenticationException extends XIVAuthenticationFailedException {

	private static final long serialVersionUID = 1L;

	public AuthenticationException(Throwable cause) {
		super(cause);
	}
}
