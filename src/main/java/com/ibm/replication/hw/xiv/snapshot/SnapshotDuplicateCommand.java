/*
 * Builds the snapshot_duplicate command from a required source snapshot name and an optional name
 * for the copy.
 */
package com.ibm.replication.hw.xiv.snapshot;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class SnapshotDuplicateCommand extends XIVCommand {

	private static final String NAME			= "snapshot_duplicate";
	private static final String TAG_SNAPSHOT	= "snapshot";
	private static final String TAG_NAME		= "name";
	
	private String snapshotName					= null;
	private String targetSnapshotName			= null;

	@Override
	public Collection<Option> getParameters() {

		Collection<Option> parameters 			= new ArrayList<Option>();

		parameters.add(new NameValueArgument(TAG_SNAPSHOT, this.snapshotName));
		// Only null omits the name argument; the target is not validated, so any non-null value,
		// even an empty one, is sent as given.
		if (this.targetSnapshotName != null)
			parameters.add(new NameValueArgument(TAG_NAME, this.targetSnapshotName));	

		return parameters;
	}

	/**
	 * Only the source name is checked; targetSnapshotName may be null to leave the copy's name
	 * unspecified.
	 */
	public SnapshotDuplicateCommand(String snapshotName, String targetSnapshotName) {
		super(NAME);

		if (snapshotName == null || "".equals(snapshotName))
			throw new IllegalArgumentException(
					"snapshotName must not be null or empty");

		this.snapshotName			= snapshotName;
		this.targetSnapshotName		= targetSnapshotName;
	}

}
