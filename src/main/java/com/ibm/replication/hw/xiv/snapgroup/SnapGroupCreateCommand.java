/*
 * Builds the cg_snapshots_create command for a consistency group through a nested Builder. The
 * group name is required, while a snapshot group name and a delete priority are optional and sent
 * only when set. The Builder collects the values, build() hands them to the private constructor,
 * and getParameters turns them into name-value arguments.
 */
package com.ibm.replication.hw.xiv.snapgroup;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.utils.DeletePriorityType;

import java.util.ArrayList;
import java.util.Collection;

public class SnapGroupCreateCommand extends XIVCommand 
{
	private static final String NAME = "cg_snapshots_create";
	
	private static final String TAG_CG = "cg";
	private static final String TAG_SNAP_GROUP = "snap_group";
	private static final String TAG_DELETE_PRIORITY = "delete_priority";
	
	public static class Builder
	{
		private final String cgName;
		private String snapGroupName = null;		
		private DeletePriorityType deletePriority = null;

		public Builder(String cgName)
		{
			this.cgName = cgName;
		}
		
		public Builder snapGroupName(String snapGroupName)
		{
			this.snapGroupName = snapGroupName;
			// If this setter is called, the name must be non-empty. Leaving the setter uncalled
			// keeps the name null, which getParameters treats as absent.
			if (snapGroupName == null || "".equals(snapGroupName))
			{
				throw new IllegalArgumentException("snapGroupName must not be null or empty");
			}				
			return this;
		}
		
		public Builder deletePriority(DeletePriorityType deletePriority)
		{
			this.deletePriority = deletePriority;
			return this;
		}
		
		public SnapGroupCreateCommand build()
		{
			return new SnapGroupCreateCommand(this);
		}		
	}
	
	private String cgName = null;
	private String snapGroupName = null;		
	private DeletePriorityType deletePriority = null;
	
	
	/**
	 * SnapGroupCreateCommand constructor with builder.
	 * @param builder - Builder holding the Consistency Group name and optional settings.
	 */
	private SnapGroupCreateCommand(Builder builder)
	{
		super(NAME);		
		this.cgName = builder.cgName;
		this.snapGroupName = builder.snapGroupName;
		this.deletePriority = builder.deletePriority;
		
		// The consistency group name is checked only here, so an empty name given to the Builder
		// constructor fails only when build() is called.
		if (cgName == null || "".equals(cgName))
		{
			throw new IllegalArgumentException("cgName must not be null or empty");
		}	
	}
	
	@Override
	public Collection<Option> getParameters() 
	{
		Collection<Option> parameters = new ArrayList<Option>();
		parameters.add(new NameValueArgument(TAG_CG, this.cgName));
		// Example: new Builder("cg1").snapGroupName("sg1").build() yields cg=cg1 then
		// snap_group=sg1, with no delete_priority argument because that field stayed null.
		if (this.snapGroupName != null)
		{
			parameters.add(new NameValueArgument(TAG_SNAP_GROUP, this.snapGroupName));
		}
		if (this.deletePriority != null)
		{
			parameters.add(new NameValueArgument(TAG_DELETE_PRIORITY, this.deletePriority.getDeletePriority()));
		}
		return parameters;
	}
}
