/*
 * Builds a snapshot_create command that overwrites an existing snapshot of a volume. It sends the
 * volume under vol and the existing snapshot's name under overwrite, and both names must be
 * non-empty.
 */
package com.ibm.replication.hw.xiv.snapshot;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class SnapshotCreateOverwriteCommand extends XIVCommand
{

	// Overwriting an existing snapshot goes through snapshot_create with the overwrite argument
	private static final String NAME				= "snapshot_create";
	private static final String TAG_VOL				= "vol";
	private static final String TAG_OVERWRITE		= "overwrite";
	
	private String volumeName						= null;
	private String snapshotName						= null;

	@Override
	public Collection<Option> getParameters()
	{

		Collection<Option> parameters 				= new ArrayList<Option>();

		parameters.add(new NameValueArgument(TAG_VOL, this.volumeName));
		// The snapshot name goes under overwrite, not name, and no delete_priority is ever added,
		// so the command carries exactly these two arguments.
		parameters.add(new NameValueArgument(TAG_OVERWRITE, this.snapshotName));

		return parameters;
	}

	public SnapshotCreateOverwriteCommand(String volumeName, String snapshotName)
	{
		super(NAME);

		if (volumeName == null || "".equals(volumeName))
			throw new IllegalArgumentException(
					"volumeName must not be null or empty");

		// Both names are required here because the overwrite argument has no optional form.
		if (snapshotName == null || "".equals(snapshotName))
			throw new IllegalArgumentException(
					"snapshotName must not be null or empty");
	
		this.volumeName			= volumeName;
		this.snapshotName		= snapshotName;
	}

}
