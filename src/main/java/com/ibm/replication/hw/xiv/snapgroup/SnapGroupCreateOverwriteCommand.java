/*
 * Builds a cg_snapshots_create command that reuses an existing snapshot group. The consistency
 * group name goes under cg and the existing group's name under overwrite, instead of under
 * snap_group as in SnapGroupCreateCommand.
 */
package com.ibm.replication.hw.xiv.snapgroup;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

public class SnapGroupCreateOverwriteCommand extends XIVCommand 
{
	private static final String NAME = "cg_snapshots_create";
	
	private static final String TAG_CG = "cg";
	private static final String TAG_OVERWRITE = "overwrite";
	
	private String cgName = null;
	private String snapGroupName = null;		
	
	
	/**
	 * SnapGroupCreateOverwriteCommand constructor.
	 * @param cgName - Name of the Consistency Group.
	 * @param snapGroupName - Name of existing snap_group.
	 */
	public SnapGroupCreateOverwriteCommand(String cgName, String snapGroupName)
	{
		super(NAME);		
		// Both names are required, so null or empty values fail at construction and getParameters
		// can emit both arguments unconditionally.
		if (cgName == null || "".equals(cgName))
		{
			throw new IllegalArgumentException("cg must not be null or empty");
		}
		if (snapGroupName == null || "".equals(snapGroupName))
		{
			throw new IllegalArgumentException("snapGroupName must not be null or empty");
		}
		this.cgName = cgName;
		this.snapGroupName = snapGroupName;
	}
	
	@Override
	public Collection<Option> getParameters() 
	{
		Collection<Option> parameters = new ArrayList<Option>();
		parameters.add(new NameValueArgument(TAG_CG, this.cgName));
		// The existing group's name is the value of overwrite, and no snap_group argument is sent.
		parameters.add(new NameValueArgument(TAG_OVERWRITE, this.snapGroupName));
		return parameters;
	}
}
