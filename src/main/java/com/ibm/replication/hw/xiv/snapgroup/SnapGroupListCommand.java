/*
 * Lists snapshot groups and turns each snap_group element in the reply into a SnapGroup. The
 * constructor used decides the filtering. With no search type, no arguments are sent; otherwise
 * the name is sent under snap_group or cg, depending on the SnapGroupListSearchType. parseXMLNode,
 * the XIVBaseListCommand override, maps one XML node's attribute and child values onto the
 * SnapGroup setters.
 */
package com.ibm.replication.hw.xiv.snapgroup;

import com.ibm.replication.hw.xiv.XIVBaseListCommand;
import com.ibm.replication.hw.xiv.XIVBaseListNodeIgnoredException;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Node;

public class SnapGroupListCommand extends XIVBaseListCommand<SnapGroup> 
{
	private static final String NAME = "snap_group_list";
	
	private static final String TAG_SNAP_GROUP = "snap_group";
	
	private static final String TAG_ID = "id";
	private static final String TAG_CG = "cg";
	private static final String TAG_DELETE_PRIORITY = "delete_priority";
	private static final String TAG_LOCKED = "locked";
	private static final String TAG_MODIFIED = "modified";
	private static final String TAG_NAME = "name";
	private static final String TAG_SNAPSHOT_TIME = "snapshot_time";
	
	private SnapGroupListSearchType type = null;
	private String name = null;
	/**
	 * Constructs a SnapGroupListCommand command.
	 */
	public SnapGroupListCommand()
	{
		super(NAME);
	}
	
	/**
	 * Constructs a SnapGroupListCommand command.
	 */
	public SnapGroupListCommand(SnapGroupListSearchType type, String name)
	{
		super(NAME);
		this.type = type;
		this.name = name;
	}

	@Override
	public Collection<Option> getParameters() 
	{
		Collection<Option> parameters = new ArrayList<Option>();
		// A null type, as left by the no-argument constructor, means an unfiltered list. The name
		// is not checked, so a null name with a non-null type is passed to NameValueArgument as
		// is.
		if (this.type != null)
		{
			if (this.type == SnapGroupListSearchType.SNAPGROUP)
			{
				parameters.add(new NameValueArgument(TAG_SNAP_GROUP, this.name));
			}
			else if (this.type == SnapGroupListSearchType.CG)
			{
				parameters.add(new NameValueArgument(TAG_CG, this.name));
			}
			else
			{
				// This is reached only if the enum gains a constant besides SNAPGROUP and CG.
				throw new IllegalArgumentException("search type must be valid");
			}
		}
		return parameters;
	}

	@Override
	public SnapGroup parseXMLNode(Node node) throws XIVBaseListNodeIgnoredException, Exception 
	{
		if( node.getNodeName().equals(TAG_SNAP_GROUP) )
		{
			ParseUtils pu = new ParseUtils();

			// The id comes from an attribute of the snap_group element itself, while the other
			// fields are read from the value of same-named child elements.
			String id = pu.getNodeAttributeValue( node , TAG_ID);
			
			SnapGroup snapgroup = new SnapGroup(id);
			snapgroup.setCgName(pu.getElementTagValue(node, TAG_CG, "value"));
			snapgroup.setDeletePriority(pu.getElementTagValue(node, TAG_DELETE_PRIORITY, "value"));
			snapgroup.setLocked(pu.getElementTagValue(node, TAG_LOCKED, "value"));
			snapgroup.setModified(pu.getElementTagValue(node, TAG_MODIFIED, "value"));
			snapgroup.setName(pu.getElementTagValue(node, TAG_NAME, "value"));
			snapgroup.setSnapshotTime(pu.getElementTagValue(node, TAG_SNAPSHOT_TIME, "value"));
			
			return snapgroup;
		}
		else
		{
			// Nodes with any other name produce no SnapGroup; they are rejected by throwing
			// XIVBaseListNodeIgnoredException rather than by returning null.
			throw new XIVBaseListNodeIgnoredException( );
		}
	}	
}
