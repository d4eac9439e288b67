/*
 * Builds the mirror_change_rpo command for one scope, with optional local and remote recovery
 * point objectives that are each sent only when positive.
 */
package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class ChangeRpoCommand extends XIVCommand {

	private static final String NAME = "mirror_change_rpo";
	private static final String TAG_RPO = "rpo";
	private static final String TAG_REMOTE_RPO = "remote_rpo";
	private MirrorScope mirrorScope = null;
	/**
	 * Zero is the unset value: getParameters leaves out rpo or remote_rpo when the matching field
	 * is not above 0.
	 */
	private int localRpo = 0;
	private int remoteRpo = 0;
	
	public ChangeRpoCommand(MirrorScope mirrorScope, int localRpo, int remoteRpo) {
		super(NAME);
		if (mirrorScope == null) {
			throw new IllegalArgumentException("mirror scope object must not be null");
		}
		this.mirrorScope = mirrorScope;
		this.localRpo = localRpo;
		this.remoteRpo = remoteRpo;
	}

	/*
	 *	Returns the parameter collection built from the values set in the constructor.
	 */
	public Collection<Option> getParameters() {
		Collection<Option> parameters = new ArrayList<Option>();
		parameters.add(new NameValueArgument(mirrorScope.getTag(), mirrorScope.getName()));
		// Negative values are skipped like zero rather than rejected; for example, (scope, 60, 0)
		// sends the scope pair and rpo 60 only.
		if (localRpo > 0) {
			parameters.add(new NameValueArgument(TAG_RPO, localRpo));
		}
		if (remoteRpo > 0) {
			parameters.add(new NameValueArgument(TAG_REMOTE_RPO, remoteRpo));
		}
		return parameters;
	}
}
