/*
 * Has one member; an implementing command supplies its own PasswordCredentials through
 * getCredentials.
 */
package com.ibm.replication.hw.xiv.system;

import com.ibm.replication.hw.xiv.PasswordCredentials;

/**
 * A command that implements this is sent with its own credentials instead of the client's.
 */
public interface ValidateCredentials {

	PasswordCredentials getCredentials();
}
