/*
 * Builds the snapshot_create command for a volume, with an optional snapshot name and an optional
 * delete priority. The four constructors differ in which optional values they set. getParameters
 * always sends vol first, then name and delete_priority only when they are non-null. Every
 * constructor rejects a null or empty volume name, and those taking a snapshot name reject a null
 * or empty one too.
 */
package com.ibm.replication.hw.xiv.snapshot;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.utils.DeletePriorityType;

import java.util.ArrayList;
import java.util.Collection;

public class SnapshotCreateCommand extends XIVCommand {

	private static final String NAME				= "snapshot_create";
	private static final String TAG_VOL				= "vol";
	private static final String TAG_NAME			= "name";
	private static final String TAG_DELETE_PRIORITY	= "delete_priority";
	
	private String volumeName						= null;
	private String snapshotName						= null;
	private DeletePriorityType deletePriority		= null;

	@Override
	public Collection<Option> getParameters() {

		Collection<Option> parameters 			= new ArrayList<Option>();

		// The argument order is fixed: vol, then name, then delete_priority.
		parameters.add(new NameValueArgument(TAG_VOL, this.volumeName));
		// Example: new SnapshotCreateCommand("v1") yields only vol=v1, while ("v1", priority)
		// yields vol and delete_priority with no name.
		if (this.snapshotName != null)
			parameters.add(new NameValueArgument(TAG_NAME, this.snapshotName));
		if (this.deletePriority != null)
			parameters.add(new NameValueArgument(TAG_DELETE_PRIORITY, this.deletePriority.getDeletePriority()));

		return parameters;
	}

	/**
	 * Leaves snapshotName and deletePriority null, so only the vol argument is sent.
	 */
	public SnapshotCreateCommand(String volumeName) {
		super(NAME);

		if (volumeName == null || "".equals(volumeName))
			throw new IllegalArgumentException(
					"volumeName must not be null or empty");

		this.volumeName = volumeName;
	}

	public SnapshotCreateCommand(String volumeName, String snapshotName) {
		super(NAME);

		if (volumeName == null || "".equals(volumeName))
			throw new IllegalArgumentException(
					"volumeName must not be null or empty");
	
		// Constructors that take a name refuse an empty one; to omit the name, use a constructor
		// without it.
		if (snapshotName == null || "".equals(snapshotName))
			throw new IllegalArgumentException(
					"snapshotName must not be null or empty");
	
		this.volumeName		= volumeName;
		this.snapshotName	= snapshotName;
	}
	
	/**
	 * deletePriority is not checked; if null, getParameters simply leaves the delete_priority
	 * argument out.
	 */
	public SnapshotCreateCommand(String volumeName, String snapshotName, DeletePriorityType deletePriority) {
		super(NAME);
	
		if (volumeName == null || "".equals(volumeName))
			throw new IllegalArgumentException(
					"volumeName must not be null or empty");
		
		if (snapshotName == null || "".equals(snapshotName))
			throw new IllegalArgumentException(
					"snapshotName must not be null or empty");
	
		this.volumeName			= volumeName;
		this.snapshotName		= snapshotName;
		this.deletePriority		= deletePriority;
	}
	
	/**
	 * Sets the priority without a snapshot name, so the name argument is omitted.
	 */
	public SnapshotCreateCommand(String volumeName, DeletePriorityType deletePriority) {
		super(NAME);
	
		if (volumeName == null || "".equals(volumeName))
			throw new IllegalArgumentException(
					"volumeName must not be null or empty");
	
		this.volumeName			= volumeName;
		this.deletePriority		= deletePriority;
	}
}
