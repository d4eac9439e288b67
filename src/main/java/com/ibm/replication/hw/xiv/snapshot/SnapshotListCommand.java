/*
 * Builds the snapshot_list request for one volume and turns each snapshot element of the XML reply
 * into a Snapshot object. The constructor fixes the volume name. getParameters sends that name as
 * the single vol argument, and parseXMLNode handles one reply node at a time, mapping its id
 * attribute and child tags onto the Snapshot constructor and setters. The TAG_ constants hold the
 * one argument name used in the request and the XML names read while parsing.
 */
package com.ibm.replication.hw.xiv.snapshot;

import com.ibm.replication.hw.xiv.XIVBaseListCommand;
import com.ibm.replication.hw.xiv.XIVBaseListNodeIgnoredException;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Node;

/**
 * Implements the snapshot_list XIV command
 * <p>
 * The command extends the <code>XIVBaseListCommand</code> abstract class and therefore
 * returns an object of type Collection&lt;Snapshot&gt; when executed.
 */


public class SnapshotListCommand extends XIVBaseListCommand<Snapshot> {

    /**
     * Command name passed to XIVBaseListCommand through super in the constructor.
     */
    private static final String NAME = "snapshot_list";
    /**
     * Name of the only argument getParameters emits, carrying the volume whose snapshots are
     * listed.
     */
    private static final String TAG_VOL = "vol";
    /**
     * Element name a reply node must have for parseXMLNode to build a Snapshot; any other node
     * name leads to XIVBaseListNodeIgnoredException.
     */
    private static final String TAG_SNAPSHOT = "snapshot";

    /**
     * Read as an attribute of the snapshot node through getNodeAttributeValue and passed to the
     * Snapshot constructor; every other tag below is read with getElementTagValue and the "value"
     * name.
     */
    private static final String TAG_ID = "id";
    private static final String TAG_CREATOR = "creator";
    private static final String TAG_CREATOR_CATEGORY = "creator_category";
    private static final String TAG_NAME = "name";
    private static final String TAG_SIZE = "size";
    private static final String TAG_SIZE_MIB = "size_MiB";
    private static final String TAG_CAPACITY = "capacity";
    private static final String TAG_SERIAL = "serial";
    private static final String TAG_CG_ID = "cg_id";
    private static final String TAG_MASTER_ID = "master_id";
    private static final String TAG_MASTER_NAME = "master_name";
    private static final String TAG_CG_NAME = "cg_name";
    private static final String TAG_SG_NAME = "sg_name";
    private static final String TAG_SG_SNAPSHOT_OF = "sg_snapshot_of";
    private static final String TAG_LOCKED = "locked";
    private static final String TAG_MODIFIED = "modified";
    private static final String TAG_SNAPSHOT_TIME = "snapshot_time";
    private static final String TAG_SNAPSHOT_TIME_ON_MASTER = "snapshot_time_on_master";
    private static final String TAG_MSEC_MCTIME = "msec_mctime";
    private static final String TAG_SNAPSHOT_SERIAL = "snapshot_serial";
    private static final String TAG_POOL = "pool";
    private static final String TAG_POOL_NAME = "pool_name";
    private static final String TAG_DELETE_PRIORITY = "delete_priority";
    private static final String TAG_INTERNAL = "internal";
    private static final String TAG_USED_CAPACITY = "used_capacity";
    private static final String TAG_USED_CAPACITY_MIB = "used_capacity_MiB";
    private static final String TAG_SNAPSHOT_OF = "snapshot_of";
    private static final String TAG_SNAPSHOT_OF_UID = "snapshot_of_uid";
    private static final String TAG_LOCKED_BY_POOL = "locked_by_pool";
    private static final String TAG_WWN = "wwn";
    private static final String TAG_REMOTE_COPY_UID = "remote_copy_uid";
    private static final String TAG_MIRRORED = "mirrored";
    private static final String TAG_SHORT_LIVED_IO = "short_lived_io";
    
    /**
     * Assigned only in the constructor, which throws before assigning, so after construction it is
     * never null or empty.
     */
    private String volumeName = null;

    /**
     * Example: new SnapshotListCommand("") throws IllegalArgumentException, so no command object
     * exists for an empty or null volume name.
     */
    public SnapshotListCommand(String volumeName) {
        super(NAME);
        if (volumeName == null || "".equals(volumeName)) {
            throw new IllegalArgumentException("volumeName must not be null or empty");
        }
        this.volumeName = volumeName;
    }

    /**
     * Builds a fresh list on each call holding exactly one argument; for volume name vol1 it holds
     * NameValueArgument("vol", "vol1").
     */
    public Collection<Option> getParameters() {
        Collection<Option> parameters = new ArrayList<Option>();
        parameters.add(new NameValueArgument(TAG_VOL, this.volumeName));

        return parameters;
    }
    
	/**
	 * Node names are compared with equals, so matching is case sensitive and a node named Snapshot
	 * would not be accepted.
	 */
	public Snapshot parseXMLNode(Node node) throws XIVBaseListNodeIgnoredException, Exception {
        if (node.getNodeName().equals(TAG_SNAPSHOT)) {
            // A new ParseUtils is created for every accepted node, so nothing read from one node
            // carries over to the next.
            ParseUtils pu = new ParseUtils();
            // The id attribute seeds the Snapshot; all remaining fields are filled by setters
            // afterwards, in the order of the TAG_ constants.
            Snapshot snapshot = new Snapshot(
                pu.getNodeAttributeValue(node,TAG_ID));
            // Each value goes to its setter exactly as ParseUtils returns it, with no conversion
            // or check in this method, so a missing tag is handled however getElementTagValue
            // handles it.
            snapshot.setCreator(pu.getElementTagValue(node, TAG_CREATOR, "value"));
            snapshot.setCreatorCategory(pu.getElementTagValue(node, TAG_CREATOR_CATEGORY, "value"));
            snapshot.setName(pu.getElementTagValue(node, TAG_NAME, "value"));
            snapshot.setSize(pu.getElementTagValue(node, TAG_SIZE, "value"));
            // Size is read twice, under size and size_MiB, into separate setters; neither value is
            // derived from the other here.
            snapshot.setSizeMiB(pu.getElementTagValue(node, TAG_SIZE_MIB, "value"));
            snapshot.setCapacity(pu.getElementTagValue(node, TAG_CAPACITY, "value"));
            snapshot.setSerial(pu.getElementTagValue(node, TAG_SERIAL, "value"));
            snapshot.setCgId(pu.getElementTagValue(node, TAG_CG_ID, "value"));
            snapshot.setMasterId(pu.getElementTagValue(node, TAG_MASTER_ID, "value"));
            snapshot.setMasterName(pu.getElementTagValue(node, TAG_MASTER_NAME, "value"));
            snapshot.setCgName(pu.getElementTagValue(node, TAG_CG_NAME, "value"));
            snapshot.setSgName(pu.getElementTagValue(node, TAG_SG_NAME, "value"));
            snapshot.setSgSnapshotOf(pu.getElementTagValue(node, TAG_SG_SNAPSHOT_OF, "value"));
            snapshot.setLocked(pu.getElementTagValue(node, TAG_LOCKED, "value"));
            snapshot.setModified(pu.getElementTagValue(node, TAG_MODIFIED, "value"));
            snapshot.setSnapshotTime(pu.getElementTagValue(node, TAG_SNAPSHOT_TIME, "value"));
            snapshot.setSnapshotTimeOnMaster(pu.getElementTagValue(node, TAG_SNAPSHOT_TIME_ON_MASTER, "value"));
            snapshot.setMsecMctime(pu.getElementTagValue(node, TAG_MSEC_MCTIME, "value"));
            snapshot.setSnapshotSerial(pu.getElementTagValue(node, TAG_SNAPSHOT_SERIAL, "value"));
            snapshot.setPool(pu.getElementTagValue(node, TAG_POOL, "value"));
            snapshot.setPoolName(pu.getElementTagValue(node, TAG_POOL_NAME, "value"));
            snapshot.setDeletePriority(pu.getElementTagValue(node, TAG_DELETE_PRIORITY, "value"));
            snapshot.setInternal(pu.getElementTagValue(node, TAG_INTERNAL, "value"));
            snapshot.setUsedCapacity(pu.getElementTagValue(node, TAG_USED_CAPACITY, "value"));
            // Used capacity likewise keeps both the plain and the MiB reading, each from its own
            // tag.
            snapshot.setUsedCapacityMiB(pu.getElementTagValue(node, TAG_USED_CAPACITY_MIB, "value"));
            snapshot.setSnapshotOf(pu.getElementTagValue(node, TAG_SNAPSHOT_OF, "value"));
            snapshot.setSnapshotOfUid(pu.getElementTagValue(node, TAG_SNAPSHOT_OF_UID, "value"));
            snapshot.setLockedByPool(pu.getElementTagValue(node, TAG_LOCKED_BY_POOL, "value"));
            snapshot.setWwn(pu.getElementTagValue(node, TAG_WWN, "value"));
            snapshot.setRemoteCopyUid(pu.getElementTagValue(node, TAG_REMOTE_COPY_UID, "value"));
            snapshot.setMirrored(pu.getElementTagValue(node, TAG_MIRRORED, "value"));
            snapshot.setShortLivedIo(pu.getElementTagValue(node, TAG_SHORT_LIVED_IO, "value"));
			// A Snapshot is returned only on this path; the method never returns null.
			return snapshot; 
        }
        else {
        	// Thrown for every node not named snapshot, for instance a vol node, instead of
        	// returning a value.
        	throw new XIVBaseListNodeIgnoredException();
        }
	}
}
