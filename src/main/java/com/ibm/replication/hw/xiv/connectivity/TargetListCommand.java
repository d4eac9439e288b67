/*
 * Runs target_list and turns returned XML elements into Target objects. getParameters can narrow
 * the request to one named target, and parseXMLNode hands each node to the static parseTargetNode.
 * That parser picks FCTarget or ISCSITarget from the scsi_type value, then copies the common
 * fields as raw strings. A parse failure signalled by IllegalArgumentException is logged and
 * rethrown as XIVBaseListNodeIgnoredException.
 */
package com.ibm.replication.hw.xiv.connectivity;

import com.ibm.replication.hw.xiv.XIVBaseListCommand;
import com.ibm.replication.hw.xiv.XIVBaseListNodeIgnoredException;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.XMLCommand;
import com.ibm.replication.hw.xiv.utils.ParseUtils;
import com.ibm.replication.hw.xiv.utils.XIVLogger;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Node;

/**
 * Retrieve the details of the specified target.
 */
public class TargetListCommand
	extends XIVBaseListCommand<Target>
	implements XMLCommand<Collection<Target>> {

	private static final String NAME = "target_list";
    public static final String TAG_TARGET = "target";
    private static final String TAG_ID = "id";
    private static final String TAG_CREATOR = "creator";
    private static final String TAG_CREATOR_CAT = "creator_category";
    private static final String TAG_NAME = "name";
    private static final String TAG_SCSI_TYPE = "scsi_type";
    private static final String TAG_XIV_TARGET = "xiv_target";
    private static final String TAG_ISCSI_NAME = "iscsi_name";
    private static final String TAG_CONNECTED = "connected";
    private static final String TAG_PORT_LIST = "port_list";
    private static final String TAG_NUM_PORTS = "num_ports";
    private static final String TAG_SYSTEM_ID = "system_id";
    private static final String TAG_MAX_INIT_RATE = "max_initialization_rate";
    private static final String TAG_MAX_RESYNC_RATE = "max_resync_rate";
    private static final String TAG_MAX_SYNCJOB_RATE = "max_syncjob_rate";
    private static final String TAG_EFFECTIVE_SYNCJOB_RATE = "effective_syncjob_rate";
    private static final String TAG_CONN_EVENT_THRESHOLD = "connectivity_lost_event_threshold";
    private static final String TAG_XSCSI = "xscsi";
    /**
     * Null means no filter: getParameters then sends no target argument.
     */
    private String target = null;

	public TargetListCommand() {
		super(NAME);
	}

	public TargetListCommand(String target) {
    	super(NAME);
        this.target = target;
	}

	@Override
	public Collection<Option> getParameters()
	{
		Collection<Option> parameters = new ArrayList<Option>();
	    // Only null drops the argument; an empty string is not null, so it would still be sent as
	    // the target value.
	    if (target != null) { parameters.add( new NameValueArgument("target", target ) ); }
		return parameters;
	}

	/**
	 * Construct a new Target object based off the xml node passed
	 *
	 * @param node xml node of an Target
	 * @return the Target object
	 * @throws XIVBaseListNodeIgnoredException if node not valid to be a Target
	 */
	@Override
	protected Target parseXMLNode(Node node)
		throws XIVBaseListNodeIgnoredException, Exception {

		// Only IllegalArgumentException is converted, after logging; any other exception from
		// parsing passes through unchanged.
		try {
			return parseTargetNode(node);
		} catch (IllegalArgumentException iae) {
			XIVLogger.exception(this, "parseXMLNode", iae);
			throw new XIVBaseListNodeIgnoredException();
		}
	}

	/**
	 * Construct a new Target object based off the xml node passed
	 *
	 * @param node xml node of an Target
	 * @return the Target object
	 */
	public static Target parseTargetNode(Node node) {

		// Nodes with any other element name are refused before ParseUtils reads anything, so a
		// non-target element never yields a half-filled Target.
		if (!node.getNodeName().equals(TAG_TARGET)) {
			throw new IllegalArgumentException( "Unexpected node name: " + node.getNodeName() );
		}

        ParseUtils pu = new ParseUtils();
        Target tgt = null;

		// scsi_type is read first because it decides which Target subclass to create. The name is
		// read before the switch because both branches need it.
		String scsiType = pu.getElementTagValue(node, TAG_SCSI_TYPE, "value");
		Protocol proto = Protocol.parse(scsiType);
		String name = pu.getElementTagValue(node, TAG_NAME, "value");
		switch (proto) {
			case FC:
				tgt = new FCTarget(name);
				break;
			case iSCSI:
				// Only the iSCSI branch reads iscsi_name, and it passes the value to the
				// ISCSITarget constructor.
				String iSCSIName = pu.getElementTagValue(node, TAG_ISCSI_NAME, "value");
				tgt = new ISCSITarget(name,iSCSIName);
				break;
			default:
				// Any other Protocol value aborts this node. When called through parseXMLNode,
				// this becomes XIVBaseListNodeIgnoredException after logging.
				throw new IllegalArgumentException("Unknown scsi type '"+scsiType+"'. Aborting parsing target data");
		}

        // The remaining fields are copied as the strings ParseUtils returns for each tag's
        // "value", with no conversion here. Numeric ones such as num_ports and the rate limits
        // reach the setters as text.
        tgt.setId(pu.getElementTagValue(node, TAG_ID, "value"));
        tgt.setXIVTarget(pu.getElementTagValue(node, TAG_XIV_TARGET, "value"));
        tgt.setCreator(pu.getElementTagValue(node, TAG_CREATOR, "value"));
        tgt.setCreatorCategory(pu.getElementTagValue(node, TAG_CREATOR_CAT, "value"));
        tgt.setConnected(pu.getElementTagValue(node, TAG_CONNECTED, "value"));
        tgt.setNumPorts(pu.getElementTagValue(node, TAG_NUM_PORTS, "value"));
        tgt.setPorts(pu.getElementTagValue(node, TAG_PORT_LIST, "value"));
        tgt.setSystemId(pu.getElementTagValue(node, TAG_SYSTEM_ID, "value"));
        tgt.setMaxInitRate(pu.getElementTagValue(node, TAG_MAX_INIT_RATE, "value"));
        tgt.setMaxResyncRate(pu.getElementTagValue(node, TAG_MAX_RESYNC_RATE, "value"));
        tgt.setMaxSyncJobRate(pu.getElementTagValue(node, TAG_MAX_SYNCJOB_RATE, "value"));
        tgt.setEffectSyncJobRate(pu.getElementTagValue(node, TAG_EFFECTIVE_SYNCJOB_RATE, "value"));
        tgt.setConnectLostEventThreshold(pu.getElementTagValue(node, TAG_CONN_EVENT_THRESHOLD, "value"));
        tgt.setXscsi(pu.getElementTagValue(node, TAG_XSCSI, "value"));

		return tgt;
	}
}
