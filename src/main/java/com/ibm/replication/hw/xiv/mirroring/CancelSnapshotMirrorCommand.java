/*
 * Builds the mirror_cancel_snapshot command, whose only argument is the scope's tag paired with
 * the scope's name.
 */
package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class CancelSnapshotMirrorCommand extends XIVCommand {

	private static final String NAME = "mirror_cancel_snapshot";
	private MirrorScope mirrorScope = null;

	public CancelSnapshotMirrorCommand(MirrorScope mirrorScope) {
		super(NAME);
		// Checked here so that a later getParameters call never dereferences a null scope.
		if (mirrorScope == null) {
			throw new IllegalArgumentException("mirror scope object must not be null");
		}
		this.mirrorScope = mirrorScope;
	}

	/*
	 *	Returns the parameter collection built from the values set in the constructor.
	 */
	public Collection<Option> getParameters() {
		Collection<Option> parameters = new ArrayList<Option>();
		// The tag comes from the scope subclass, so this command serves any scope kind; a
		// consistency group scope gives tag cg.
		parameters.add(new NameValueArgument(mirrorScope.getTag(), mirrorScope.getName()));
		return parameters;
	}

}
