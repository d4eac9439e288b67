/*
 * Runs target_port_list and turns each target_port element of the reply into a Port. Each Port
 * holds raw strings for the id, active flag, FC WWPN, iSCSI IP address and port, SCSI type, target
 * and target name. getParameters narrows the request to one target only when a name was given.
 */
package com.ibm.replication.hw.xiv.connectivity;

import com.ibm.replication.hw.xiv.XIVBaseListCommand;
import com.ibm.replication.hw.xiv.XIVBaseListNodeIgnoredException;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.XMLCommand;
import com.ibm.replication.hw.xiv.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Node;

public class TargetPortListCommand
extends XIVBaseListCommand<Port>
implements XMLCommand<Collection<Port>> {

	private static final String NAME = "target_port_list";
	private static final String TAG_TARGET = "target";
	private static final String TAG_TARGET_PORT = "target_port";
	private static final String TAG_ID = "id";
	private static final String TAG_TARGET_NAME = "target_name";
	private static final String TAG_FC_WWPN = "fc_wwpn";
	private static final String TAG_SCSI_TYPE = "scsi_type";
	private static final String TAG_ISCSI_IP_ADDR = "iscsi_ip_addr";
	private static final String TAG_ISCSI_IP_PORT = "iscsi_ip_port";
	private static final String TAG_ACTIVE = "active";
	/**
	 * Null, the default from the no-argument constructor, means the request has no target filter.
	 */
	private String target = null;

	public TargetPortListCommand() {
		super( NAME );
	}

	public TargetPortListCommand( String target ) {
		super( NAME );
		this.target = target;
	}

	@Override
	public Collection<Option> getParameters() {
		Collection<Option> parameters = new ArrayList<Option>();
		// Only null drops the argument; an empty string would still be sent as the target value.
		if( target != null ) {
			parameters.add( new NameValueArgument( TAG_TARGET, target ) );
		}
		return parameters;
	}

	@Override
	protected Port parseXMLNode( Node node )
	throws XIVBaseListNodeIgnoredException, Exception {
		// Every field is read regardless of protocol, so FC and iSCSI ports are built the same
		// way. The setters receive whatever ParseUtils returns for the other transport's tags.
		if( node.getNodeName().equals( TAG_TARGET_PORT ) ) {
			ParseUtils pu = new ParseUtils();
			Port port = new Port();
			port.setId( pu.getElementTagValue( node, TAG_ID, "value" ) );
			port.setActive( pu.getElementTagValue( node, TAG_ACTIVE, "value" ) );
			port.setFCWWPN( pu.getElementTagValue( node, TAG_FC_WWPN, "value" ) );
			port.setISCSIIpAddr( pu.getElementTagValue( node, TAG_ISCSI_IP_ADDR, "value" ) );
			port.setISCSIIpPort( pu.getElementTagValue( node, TAG_ISCSI_IP_PORT, "value" ) );
			port.setScsiType( pu.getElementTagValue( node, TAG_SCSI_TYPE, "value" ) );
			port.setTarget( pu.getElementTagValue( node, TAG_TARGET, "value" ) );
			port.setTargetName( pu.getElementTagValue( node, TAG_TARGET_NAME, "value" ) );
			return port;
		}
		// Any other element name throws XIVBaseListNodeIgnoredException instead of returning null.
		throw new XIVBaseListNodeIgnoredException();
	}
}
