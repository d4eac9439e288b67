/*
 * A shared singleton that builds a fresh TLS context on every call and returns a socket that is
 * already connected to the given address.
 */
package com.ibm.replication.hw.xiv.ssl;

import com.ibm.replication.hw.xiv.XIVProperties;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

/**
 * Opens TLS sockets with the protocol that XIVProperties names. Certificates are checked against
 * the JDK's trust settings (javax.net.ssl.trustStore).
 */
public class SSLFactory {

	private static final SSLFactory INSTANCE = new SSLFactory();

	public static SSLFactory getInstance() {
		return INSTANCE;
	}

	public Socket createSocket(InetSocketAddress address) throws IOException {
		try {
			SSLContext context = SSLContext.getInstance(XIVProperties.getSSLProtocol());
			// Null key managers, trust managers and random source make the context use the JDK
			// defaults for each.
			context.init(null, null, null);
			Socket socket = context.getSocketFactory().createSocket();
			socket.connect(address);
			return socket;
		} catch (GeneralSecurityException gse) {
			// Rewrapping setup failures as IOException lets callers handle them together with
			// ordinary connect failures.
			throw new IOException("Cannot set up TLS: " + gse.getMessage(), gse);
		}
	}
}
