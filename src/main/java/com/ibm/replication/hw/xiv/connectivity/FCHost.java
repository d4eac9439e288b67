/*
 * Describes one remote Fibre Channel port, built from an fc_remote_port DOM element by fromNode.
 * fromNode looks up the id, component_id, wwpn, port_id and role child tags through ParseUtils and
 * feeds them to the constructor and setters; setRole turns the role text into the Role enum and
 * rejects anything else.
 */
package com.ibm.replication.hw.xiv.connectivity;

import com.ibm.replication.hw.xiv.XIVCommandException;
import com.ibm.replication.hw.xiv.utils.ParseUtils;

import org.w3c.dom.Node;

public class FCHost
{
	private String id;
	private String componentID = null;
	private String wwpn = null;
	private String portID = null;
	/**
	 * Null until setRole succeeds; fromNode always calls it, so hosts it returns carry a role.
	 */
	private Role role;
	
	private static final String TAG_FC_REMOTE_PORT = "fc_remote_port";
	private static final String TAG_ID = "id";
	private static final String TAG_COMPONENTID = "component_id";
	private static final String TAG_WWPN = "wwpn";
	private static final String TAG_PORTID = "port_id";
	private static final String TAG_ROLE = "role";
	
	public FCHost(String id)
	{
		this.id = id;
	}
	
	public String getID()
	{
		return id;
	}
	
	public void setComponentID(String componentID)
	{
		this.componentID = componentID;
	}
	
	public String getComponentID()
	{
		return this.componentID;
	}
	
	public void setWwpn(String wwpn)
	{
		this.wwpn = wwpn;
	}
	
	public String getWwpn()
	{
		return wwpn;
	}
	
	public void setPortID(String portID)
	{
		this.portID = portID;
	}
	
	public String getPortID()
	{
		return portID;
	}
	
	public void setRole(String role) throws XIVCommandException
	{
		// Matching ignores case, so Target or DUAL are accepted; a null role throws
		// NullPointerException before any comparison.
		if (role.equalsIgnoreCase(Role.target.toString()))
		{
			this.role = Role.target;
		}
		else if (role.equalsIgnoreCase(Role.initiator.toString()))
		{
			this.role = Role.initiator;
		}
		else if (role.equalsIgnoreCase(Role.dual.toString()))
		{
			this.role = Role.dual;
		}
		else
		{
			// Any other text, including an empty string, ends here and the role keeps its earlier
			// value.
			throw new XIVCommandException("Invalid Role", "Unable to set role '" + role + "' on FC Host.");
		}

	}
	
	public Role getRole()
	{
		return this.role;
	}
	
	public static FCHost fromNode(Node node) throws XIVCommandException
	{
		// This IllegalArgumentException is what HostListCommand.parseXMLNode turns into a skipped
		// node.
		if (!TAG_FC_REMOTE_PORT.equals(node.getNodeName()))
			throw new IllegalArgumentException("Unexpected node type: " + node.getNodeName() + ", expected: " + TAG_FC_REMOTE_PORT);
		
		ParseUtils pu = new ParseUtils();

		// The id goes first because it is the only constructor argument; setRole runs last and may
		// throw, in which case the partly filled host is discarded.
		FCHost fch = new FCHost(pu.getElementTagValue(node, TAG_ID, "value"));
		
		fch.setComponentID(pu.getElementTagValue(node, TAG_COMPONENTID, "value"));
		fch.setWwpn(pu.getElementTagValue(node, TAG_WWPN, "value"));
		fch.setPortID(pu.getElementTagValue(node, TAG_PORTID, "value"));
		fch.setRole(pu.getElementTagValue(node, TAG_ROLE, "value"));

		return fch;
	}
}
