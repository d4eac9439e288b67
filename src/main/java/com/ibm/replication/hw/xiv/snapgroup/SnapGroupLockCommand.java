/*
 * Builds the snap_group_lock command, with the snapshot group name as its only argument under
 * snap_group.
 */
package com.ibm.replication.hw.xiv.snapgroup;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class SnapGroupLockCommand extends XIVCommand 
{
	private static final String NAME = "snap_group_lock";
	
	private static final String TAG_SNAP_GROUP = "snap_group";
	
	private String snapGroupName = null;
	
	
	/**
	 * SnapGroupLockCommand constructor.
	 * @param snapGroupName - Name of the Snapshot Group. {@link String}
	 */
	public SnapGroupLockCommand(String snapGroupName)
	{
		super(NAME);
		// Because a non-empty name is required at construction, a bad name is rejected before any
		// parameters are built, and getParameters always yields one snap_group argument.
		if (snapGroupName == null || "".equals(snapGroupName))
		{
			throw new IllegalArgumentException("snapGroupName must not be null or empty");
		}		
		this.snapGroupName = snapGroupName;
	}
	
	@Override
	public Collection<Option> getParameters() 
	{
		Collection<Option> parameters = new ArrayList<Option>();
		parameters.add(new NameValueArgument(TAG_SNAP_GROUP, this.snapGroupName));
		return parameters;
	}
}
