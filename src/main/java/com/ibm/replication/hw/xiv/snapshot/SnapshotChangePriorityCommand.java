/*
 * Builds the snapshot_change_priority command, sending the snapshot name and the text form of the
 * delete priority that DeletePriorityType.getDeletePriority() returns.
 */
package com.ibm.replication.hw.xiv.snapshot;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.utils.DeletePriorityType;

import java.util.ArrayList;
import java.util.Collection;

public class SnapshotChangePriorityCommand extends XIVCommand {

	private static final String NAME				= "snapshot_change_priority";
	private static final String TAG_SNAPSHOT		= "snapshot";
	private static final String TAG_DELETE_PRIORITY	= "delete_priority";
	
	private String snapshotName						= null;
	private DeletePriorityType deletePriority		= null;

	@Override
	public Collection<Option> getParameters() {

		Collection<Option> parameters 			= new ArrayList<Option>();

		parameters.add(new NameValueArgument(TAG_SNAPSHOT, this.snapshotName));
		// Unlike the create command, this adds the priority unconditionally. The constructor
		// checks only the name, so deletePriority must be non-null by now; a null here throws
		// NullPointerException when the parameters are built.
		parameters.add(new NameValueArgument(TAG_DELETE_PRIORITY, this.deletePriority.getDeletePriority()));

		return parameters;
	}

	public SnapshotChangePriorityCommand(String snapshotName, DeletePriorityType deletePriority) {
		super(NAME);

		// An empty name is rejected the same way as null, so the snapshot argument is never sent
		// blank.
		if (snapshotName == null || "".equals(snapshotName))
			throw new IllegalArgumentException(
					"snapshotName must not be null or empty");

		this.snapshotName		= snapshotName;
		this.deletePriority		= deletePriority;
	}

}
