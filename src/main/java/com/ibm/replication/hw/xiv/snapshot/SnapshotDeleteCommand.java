/*
 * Builds the snapshot_delete command for one snapshot, sending its name as the only argument.
 */
package com.ibm.replication.hw.xiv.snapshot;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class SnapshotDeleteCommand extends XIVCommand {

	private static final String NAME			= "snapshot_delete";
	private static final String TAG_SNAPSHOT	= "snapshot";
	
	private String snapshotName					= null;

	@Override
	public Collection<Option> getParameters() {

		Collection<Option> parameters 		= new ArrayList<Option>();

		parameters.add(new NameValueArgument(TAG_SNAPSHOT, this.snapshotName));

		return parameters;
	}

	public SnapshotDeleteCommand(String snapshotName) {
		super(NAME);

		// Null and empty names both throw IllegalArgumentException, so the snapshot argument is
		// never blank.
		if (snapshotName == null || "".equals(snapshotName))
			throw new IllegalArgumentException(
					"snapshotName must not be null or empty");

		this.snapshotName = snapshotName;
	}

}
