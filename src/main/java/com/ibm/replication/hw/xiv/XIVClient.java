package com.ibm.replication.hw.xiv;

/**
 * A client of one system.
 */
public class XIVClient {

	private final PasswordCredentials credentials;

	public XIVClient(PasswordCredentials credentials) {
		this.credentials = credentials;
	}

	public PasswordCredentials getPasswordCredentials() {
		return credentials;
	}
}
