/*
 * Builds the snap_group_change_priority command, which sends a snapshot group name and a delete
 * priority as two name-value arguments.
 */
package com.ibm.replication.hw.xiv.snapgroup;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.utils.DeletePriorityType;

import java.util.ArrayList;
import java.util.Collection;

public class SnapGroupChangePriorityCommand extends XIVCommand 
{
	private static final String NAME = "snap_group_change_priority";
	
	private static final String TAG_SNAP_GROUP = "snap_group";
	private static final String TAG_DELETE_PRIORITY = "delete_priority";
	
	private String snapGroupName = null;
	private DeletePriorityType deletePriority = null;
	
	
	/**
	 * Change Snap Group priority command constructor.
	 * @param snapGroupName - Name of the Snapshot Group. {@link String}
	 * @param deletePriority - Delete priority {@link DeletePriorityType}
	 */
	public SnapGroupChangePriorityCommand(String snapGroupName, DeletePriorityType deletePriority)
	{
		super(NAME);
		// The name is checked here, so a null or empty name fails at construction rather than when
		// parameters are built.
		if (snapGroupName == null || "".equals(snapGroupName))
		{
			throw new IllegalArgumentException("snapGroupName must not be null or empty");
		}
		this.snapGroupName = snapGroupName;
		this.deletePriority = deletePriority;
	}
	
	@Override
	public Collection<Option> getParameters() 
	{
		Collection<Option> parameters = new ArrayList<Option>();
		parameters.add(new NameValueArgument(TAG_SNAP_GROUP, this.snapGroupName));
		// The constructor does not check deletePriority, but this line calls getDeletePriority on
		// it each time parameters are built, so callers must pass a non-null priority.
		parameters.add(new NameValueArgument(TAG_DELETE_PRIORITY, this.deletePriority.getDeletePriority()));
		return parameters;
	}
}
