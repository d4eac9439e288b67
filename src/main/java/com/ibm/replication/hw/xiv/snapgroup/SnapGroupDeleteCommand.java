/*
 * Builds the snap_group_delete command, whose only argument is the snapshot group name under
 * snap_group.
 */
package com.ibm.replication.hw.xiv.snapgroup;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class SnapGroupDeleteCommand extends XIVCommand 
{
	private static final String NAME = "snap_group_delete";
	
	private static final String TAG_SNAP_GROUP = "snap_group";
	
	private String snapGroupName = null;
	
	
	/**
	 * SnapGroupDeleteCommand constructor.
	 * @param snapGroupName - Name of the Snapshot Group. {@link String}
	 */
	public SnapGroupDeleteCommand(String snapGroupName)
	{
		super(NAME);
		// The name is the sole argument, so it is required. A null or empty name raises
		// IllegalArgumentException here, and getParameters always returns exactly one argument.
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
