package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVCommandException;
import com.ibm.replication.hw.xiv.utils.ParseUtils;
import com.ibm.replication.hw.xiv.utils.XIVLogger;

import org.w3c.dom.Node;

/**
 * Snapshot of one mirror as read from a mirror or assoc XML node. Enum fields arrive as strings
 * and are matched ignoring case. Numeric fields hold -1 when the value was missing or not a whole
 * number.
 */
public class MirrorStatus {

	/**
	 * Public so callers can check a node name before passing it to fromNode, which accepts only
	 * this name and TAG_ASSOC.
	 */
	public static final String TAG_MIRROR = "mirror";

	public static final String TAG_ASSOC = "assoc";

	private static final String TAG_ID = "id";
	private static final String TAG_CREATOR = "creator";
	private static final String TAG_CREATOR_CATEGORY = "creator_category";
	private static final String TAG_LOCAL_PEER_ID = "local_peer_id";
	private static final String TAG_LOCAL_PEER_NAME = "local_peer_name";
	private static final String TAG_SCHEDULE_NAME = "schedule_name";
	private static final String TAG_DESIGNATION = "designation";
	private static final String TAG_CURRENT_ROLE = "current_role";
	private static final String TAG_REMOTE_MIRROR_ID = "remote_mirror_id";
	private static final String TAG_REMOTE_PEER_NAME = "remote_peer_name";
	private static final String TAG_TARGET_ID = "target_id";
	private static final String TAG_TARGET_NAME = "target_name";
	private static final String TAG_SYNC_TYPE = "sync_type";
	private static final String TAG_SYNC_STATE = "sync_state";
	private static final String TAG_ACTIVE = "active";
	private static final String TAG_CONNECTED = "connected";
	private static final String TAG_OPERATIONAL = "operational";
	private static final String TAG_SYNC_PROGRESS = "sync_progress";

	private static final String TAG_SIZE_TO_SYNCHRONIZE = "size_to_synchronize";
	private static final String TAG_ESTIMATED_SYNC_TIME = "estimated_sync_time";

	private static final String TAG_MIRROR_ERROR = "mirror_error";
	private static final String TAG_MIRROR_OBJECT = "mirror_object";
	private static final String TAG_SPECIFIED_RPO = "specified_rpo";
	private static final String TAG_REMOTE_RPO = "remote_rpo";
	private static final String TAG_LAST_REPLICATED_SNAPSHOT_TIME = "last_replicated_snapshot_time";
	private static final String TAG_INIT_TYPE = "init_type";

	/**
	 * Compared ignoring case, so "yes", "YES" and "Yes" all count as true. Every other value,
	 * including "no", counts as false.
	 */
	private static final String YES = "yes";

	private String id = null;
	private String creator = null;
	private String creatorCategory = null;
	private String localPeerId = null;
	private String localPeerName = null;
	private String scheduleName = null;
	private Designation designation = null;
	private Role currentRole = null;
	private String remoteMirrorId = null;
	private String remotePeerName = null;
	private String targetId = null;
	private String targetName = null;
	private SyncType syncType = null;
	private SyncState syncState = null;
	private boolean active = false;
	private boolean connected = false;
	/**
	 * Kept as the raw string. isOperational derives the boolean from it.
	 */
	private String operational = null;
	// Percentage
	private int syncProgress = -1;

	// GB
	private long sizeToSynchronize = -1;

	/**
	 * Seconds. Like the two fields above, -1 means the value was not reported or could not be
	 * parsed, so callers must test for it before doing arithmetic.
	 */
	private long estimatedSyncTime = -1;

	private MirrorError mirrorError = null;
	private MirrorObject mirrorObject = null;
	private String specifiedRpo = null;
	private String remoteRpo = null;
	private String lastReplicatedSnapshotTime = null;

	private String initType = null;

	/**
	 * The id is fixed here and has no setter.
	 */
	public MirrorStatus(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * The argument must not be null. equalsIgnoreCase is called on it, so null throws
	 * NullPointerException instead of giving false.
	 */
	public void setActive(String active) {
		this.active = active.equalsIgnoreCase(YES);
	}

	public SyncState getSyncState() {
		return syncState;
	}

	/**
	 * Sets the sync state; unrecognised values are logged and mapped to
	 * SyncState.Unknown.
	 * 
	 * @param sync_state
	 * @throws XIVCommandException
	 */
	public void setSyncState(String sync_state) throws XIVCommandException {

		// Matching ignores case. A null argument throws NullPointerException at this first
		// comparison.
		if (sync_state.equalsIgnoreCase(SyncState.Initializing.toString())) {
			this.syncState = SyncState.Initializing;
		} else if (sync_state.equalsIgnoreCase(SyncState.Synchronized
				.toString())) {
			this.syncState = SyncState.Synchronized;
		} else if (sync_state.equalsIgnoreCase(SyncState.Unsynchronized
				.toString())) {
			this.syncState = SyncState.Unsynchronized;
		} else if (sync_state.equalsIgnoreCase(SyncState.Consistent.toString())) {
			this.syncState = SyncState.Consistent;
		} else if (sync_state
				.equalsIgnoreCase(SyncState.Inconsistent.toString())) {
			this.syncState = SyncState.Inconsistent;
		} else if (sync_state.equalsIgnoreCase(SyncState.RPO_OK.toString())
				|| "RPO OK".equalsIgnoreCase(sync_state)) {
			// Reached for either the enum's own name or its spaced form, e.g. "rpo ok".
			// RPO_Lagging below accepts "RPO Lagging" the same way.
			this.syncState = SyncState.RPO_OK;
		} else if (sync_state.equalsIgnoreCase(SyncState.RPO_Lagging.toString())
				|| "RPO Lagging".equalsIgnoreCase(sync_state)) {
			this.syncState = SyncState.RPO_Lagging;
		} else if (sync_state
				.equalsIgnoreCase(SyncState.Change_Tracking.toString())) {
			this.syncState = SyncState.Change_Tracking;
		} else {
			// An unrecognised state is logged and stored as Unknown instead of thrown, so it does
			// not abort fromNode.
			XIVLogger.warning(this, "setSyncState", "Unknown sync state of: "
					+ sync_state);
			this.syncState = SyncState.Unknown;
		}
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * Same rule as setActive: a null argument throws NullPointerException.
	 */
	public void setConnected(String connected) {
		this.connected = connected.equalsIgnoreCase(YES);
	}

	public String getRemoteMirrorId() {
		return remoteMirrorId;
	}

	public void setRemoteMirrorId(String remote_mirror_id) {
		this.remoteMirrorId = remote_mirror_id;
	}

	/**
	 * Gets the ETA time of completion (in seconds) for the initial sync job.
	 * 
	 * @return the estimated time the sync will take to complete.
	 */
	public long getEstimatedSyncTime() {
		return estimatedSyncTime;
	}

	/**
	 * Sets the ETA time of completion (in seconds) for the initial sync job.
	 * 
	 * @param estimated_sync_time
	 *            the estimated time the sync will take to complete
	 */
	public void setEstimatedSyncTime(String estimated_sync_time) {
		try {
			// Long.parseLong does not trim and accepts no decimals. "120" gives 120, while " 120",
			// "1.5", an empty string or null all give -1.
			this.estimatedSyncTime = Long.parseLong(estimated_sync_time);
		} catch (NumberFormatException nfe) {
			this.estimatedSyncTime = -1;
		}
	}

	/**
	 * Gets the size (in GB) to synch for the initial sync job.
	 * 
	 * @return the size (in GB) to synch for the initial sync job
	 */
	public long getSizeToSynchronize() {
		return sizeToSynchronize;
	}

	/**
	 * Sets the size (in GB) to synch for the initial sync job.
	 * 
	 * @param size_to_synchronize
	 *            the size (in GB) to synch for the initial sync job
	 */
	public void setSizeToSynchronize(String size_to_synchronize) {
		try {
			// Same rule as setEstimatedSyncTime. "512" gives 512, and anything that is not a plain
			// whole number gives -1.
			this.sizeToSynchronize = Long.parseLong(size_to_synchronize);
		} catch (NumberFormatException nfe) {
			this.sizeToSynchronize = -1;
		}
	}

	/**
	 * Gets a boolean indicating operational status of the mirror
	 * 
	 * @return boolean indicating operational status of the mirror
	 */
	public boolean isOperational() {
		// Comparing from the constant side makes a null or never-set value read as false instead
		// of throwing.
		return YES.equalsIgnoreCase(operational);
	}

	/**
	 * Gets a yes / no indicating operational status of the mirror
	 * 
	 * @return yes / no indicating operational status of the mirror
	 */
	public String getOperational() {
		return operational;
	}

	/**
	 * Sets a yes / no indicating operational status of the mirror
	 * 
	 * @param operational
	 *            yes / no indicating operational status of the mirror
	 */
	public void setOperational(String operational) {
		this.operational = operational;
	}

	/**
	 * Gets the % done for the initial sync job.
	 * 
	 * @return the % done for the initial sync job
	 */
	public int getSyncProgress() {
		return syncProgress;
	}

	/**
	 * Sets the % done for the initial sync job.
	 * 
	 * @param sync_progress
	 *            the % done for the initial sync job
	 */
	public void setSyncProgress(String sync_progress) {
		try {
			// "87" gives 87, while "87%" or "87.5" give -1. Values outside 0 to 100 are stored as
			// given, not clamped.
			this.syncProgress = Integer.parseInt(sync_progress);
		} catch (NumberFormatException nfe) {
			this.syncProgress = -1;
		}
	}

	/**
	 * Gets the MirrorError type
	 * 
	 * @return the MirrorError type
	 */
	public MirrorError getMirrorError() {
		return mirrorError;
	}

	/**
	 * Sets the MirrorError type
	 * 
	 * @param mirror_error
	 *            the MirrorError type
	 */
	public void setMirrorError(String mirror_error) {
		// Matched ignoring case. The argument must not be null.
		if (mirror_error.equalsIgnoreCase(MirrorError.Configuration_Error
				.toString())) {
			this.mirrorError = MirrorError.Configuration_Error;
		} else if (mirror_error
				.equalsIgnoreCase(MirrorError.Master_Pool_Exhausted.toString())) {
			this.mirrorError = MirrorError.Master_Pool_Exhausted;
		} else if (mirror_error
				.equalsIgnoreCase(MirrorError.Secondary_Pool_Exhausted
						.toString())) {
			this.mirrorError = MirrorError.Secondary_Pool_Exhausted;
		} else if (mirror_error.equalsIgnoreCase(MirrorError.No_Error
				.toString())) {
			this.mirrorError = MirrorError.No_Error;
		} else if (mirror_error
				.equalsIgnoreCase(MirrorError.No_Thin_Provisioning_Resources
						.toString())) {
			this.mirrorError = MirrorError.No_Thin_Provisioning_Resources;
		} else if (mirror_error
				.equalsIgnoreCase(MirrorError.Possible_Cons_Group_Membership_Mismatch
						.toString())) {
			this.mirrorError = MirrorError.Possible_Cons_Group_Membership_Mismatch;
		} else {
			// An unrecognised error is logged and mapped to Unknown rather than thrown, so
			// fromNode carries on. setMirrorObject, by contrast, throws.
			XIVLogger.warning(this, "setMirrorError",
					"Unable to set mirror error '" + mirror_error
							+ "' on Mirror object, will be unknown");
			this.mirrorError = MirrorError.Unknown;
		}
	}

	/**
	 * Gets the Mirroring sync type - either sync_best_effort or
	 * async_interval
	 * 
	 * @return the Mirroring sync type - either sync_best_effort or
	 *         async_interval
	 */
	public SyncType getSyncType() {
		return syncType;
	}

	/**
	 * Sets the Mirroring sync type - either sync_best_effort or
	 * async_interval
	 * 
	 * @param sync_type
	 *            the Mirroring sync type - either sync_best_effort or
	 *            async_interval
	 * @throws XIVCommandException
	 * 
	 * @category Mirroring
	 */
	public void setSyncType(String sync_type) throws XIVCommandException {
		// Unlike sync state and mirror error, an unrecognised sync type throws
		// XIVCommandException, which aborts fromNode.
		if (sync_type.equalsIgnoreCase(SyncType.sync_best_effort.toString())) {
			this.syncType = SyncType.sync_best_effort;
		} else if (sync_type.equalsIgnoreCase(SyncType.async_interval
				.toString())) {
			this.syncType = SyncType.async_interval;
		} else {
			throw new XIVCommandException("Invalid Sync Type",
					"Unable to set sync type '" + sync_type
							+ "' on Mirror object.");
		}
	}

	/**
	 * Gets the creator of the mirror
	 * 
	 * @return the creator of the mirror
	 */
	public String getCreator() {
		return this.creator;
	}

	/**
	 * Sets the creator of the mirror
	 * 
	 * @param creator
	 *            the creator of the mirror
	 */
	public void setCreator(String creator) {
		this.creator = creator;
	}

	/**
	 * Sets the creator category of the mirror
	 * 
	 * @param creatorCategory
	 *            the creator category of the mirror
	 */
	public void setCreatorCategory(String creatorCategory) {
		this.creatorCategory = creatorCategory;
	}

	/**
	 * Gets the creator category of the mirror
	 * 
	 * @return the creator category of the mirror
	 */
	public String getCreatorCategory() {
		return this.creatorCategory;
	}

	/**
	 * Sets the local peer id
	 * 
	 * @param localPeerId
	 *            the local peer id
	 */
	public void setLocalPeerId(String localPeerId) {
		this.localPeerId = localPeerId;
	}

	/**
	 * Gets the local peer id
	 * 
	 * @return the local peer id
	 */
	public String getLocalPeerId() {
		return this.localPeerId;
	}

	/**
	 * Sets the local peer name
	 * 
	 * @param localPeerName
	 *            the local peer name
	 */
	public void setLocalPeerName(String localPeerName) {
		this.localPeerName = localPeerName;
	}

	/**
	 * Gets the local peer name
	 * 
	 * @return the local peer name
	 */
	public String getLocalPeerName() {
		return this.localPeerName;
	}

	/**
	 * Sets the schedule name for the mirror.
	 * 
	 * @param scheduleName
	 *            the schedule name for the mirror
	 */
	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}

	/**
	 * Gets the schedule name for the mirror
	 * 
	 * @return the schedule name for the mirror
	 */
	public String getScheduleName() {
		return this.scheduleName;
	}

	/**
	 * Sets the designation for the mirror.
	 * 
	 * @param designation
	 *            the designation for the mirror
	 * @throws XIVCommandException
	 */
	public void setDesignation(String designation) throws XIVCommandException {
		// Only Primary or Secondary, ignoring case, is accepted. Anything else throws
		// XIVCommandException.
		if (designation.equalsIgnoreCase(Designation.Primary.toString())) {
			this.designation = Designation.Primary;
		} else if (designation.equalsIgnoreCase(Designation.Secondary
				.toString())) {
			this.designation = Designation.Secondary;
		} else {
			throw new XIVCommandException("Invalid Designation",
					"Unable to set designation '" + designation
							+ "' on Mirror object.");
		}
	}

	/**
	 * Gets the designation for the mirror
	 * 
	 * @return the designation for the mirror
	 */
	public Designation getDesignation() {
		return this.designation;
	}

	/**
	 * Sets the current role of the mirror
	 * 
	 * @param currentRole
	 *            the current role of the mirror
	 * @throws XIVCommandException
	 */
	public void setCurrentRole(String currentRole) throws XIVCommandException {
		// Only Master or Slave, ignoring case, is accepted. Anything else throws
		// XIVCommandException.
		if (currentRole.equalsIgnoreCase(Role.Master.toString())) {
			this.currentRole = Role.Master;
		} else if (currentRole.equalsIgnoreCase(Role.Slave.toString())) {
			this.currentRole = Role.Slave;
		} else {
			throw new XIVCommandException("Invalid Role",
					"Unable to set role '" + currentRole
							+ "' on Mirror object.");
		}
	}

	/**
	 * Gets the current role of the mirror
	 * 
	 * @return the current role of the mirror
	 */
	public Role getCurrentRole() {
		return this.currentRole;
	}

	/**
	 * Sets the name of the remote peer
	 * 
	 * @param remote_peer_name
	 *            the name of the remote peer
	 */
	public void setRemotePeerName(String remote_peer_name) {
		this.remotePeerName = remote_peer_name;
	}

	/**
	 * Gets the name of the remote peer
	 * 
	 * @return the name of the remote peer
	 */
	public String getRemotePeerName() {
		return this.remotePeerName;
	}

	/**
	 * Sets the target id of the peer
	 * 
	 * @param targetId
	 *            the target id of the peer
	 */
	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	/**
	 * Gets the target id of the mirror
	 * 
	 * @return the target id of the mirror
	 */
	public String getTargetId() {
		return this.targetId;
	}

	/**
	 * Sets the mirror object - either CG or Volume
	 * 
	 * @param mirror_object
	 *            the mirror object - either CG or Volume
	 * @throws XIVCommandException
	 */
	public void setMirrorObject(String mirror_object)
			throws XIVCommandException {
		// Only CG or Volume, ignoring case, is accepted. Anything else throws XIVCommandException.
		if (mirror_object.equalsIgnoreCase(MirrorObject.CG.toString())) {
			this.mirrorObject = MirrorObject.CG;
		} else if (mirror_object.equalsIgnoreCase(MirrorObject.Volume
				.toString())) {
			this.mirrorObject = MirrorObject.Volume;
		} else {
			throw new XIVCommandException("Invalid Mirror object",
					"Unable to set mirror object '" + mirror_object
							+ "' on Mirror.");
		}
	}

	/**
	 * Gets the mirror object
	 * 
	 * @return the mirror object
	 */
	public MirrorObject getMirrorObject() {
		return this.mirrorObject;
	}

	/**
	 * Sets the specified RPO of the mirror
	 * 
	 * @param specified_rpo
	 *            the specified RPO of the mirror
	 */
	public void setSpecifiedRpo(String specified_rpo) {
		this.specifiedRpo = specified_rpo;
	}

	/**
	 * Gets the specified RPO of the mirror
	 * 
	 * @return the specified RPO of the mirror
	 */
	public String getSpecifiedRpo() {
		return this.specifiedRpo;
	}

	/**
	 * Sets the remote Specified RPO of the mirror
	 * 
	 * @param remote_rpo
	 *            the remote Specified RPO of the mirror
	 */
	public void setRemoteRpo(String remote_rpo) {
		this.remoteRpo = remote_rpo;
	}

	/**
	 * Gets the remote Specified RPO of the mirror
	 * 
	 * @return the remote Specified RPO of the mirror
	 */
	public String getRemoteRpo() {
		return this.remoteRpo;
	}

	/**
	 * Sets the time the last replicated snapshot was created
	 * 
	 * @param last_replicated_snapshot_time
	 *            the time the last replicated snapshot was created
	 */
	public void setLastReplicatedSnapshotTime(
			String last_replicated_snapshot_time) {
		this.lastReplicatedSnapshotTime = last_replicated_snapshot_time;
	}

	/**
	 * Gets the time the last replicated snapshot was created
	 * 
	 * @return the time the last replicated snapshot was created
	 */
	public String getLastReplicatedSnapshotTime() {
		return this.lastReplicatedSnapshotTime;
	}

	/**
	 * Sets the mirroring init type of the mirror
	 * 
	 * @param init_type
	 *            the mirroring init type of the mirror
	 */
	public void setInitType(String init_type) {
		this.initType = init_type;
	}

	/**
	 * Gets the mirroring init type of the mirror
	 * 
	 * @return the mirroring init type of the mirror
	 */
	public String getInitType() {
		return this.initType;
	}

	/**
	 * Builds a MirrorStatus from a "mirror" or "assoc" XML node.
	 * 
	 * @param node
	 * @return
	 * @throws XIVCommandException
	 */
	public static MirrorStatus fromNode(Node node) throws XIVCommandException {
		// Both node names are accepted. Any other name is treated as a caller error and throws
		// IllegalArgumentException rather than XIVCommandException.
		if (!MirrorStatus.TAG_MIRROR.equals(node.getNodeName())
				&& !MirrorStatus.TAG_ASSOC.equals(node.getNodeName())) {
			throw new IllegalArgumentException("Unexpected node type: "
					+ node.getNodeName() + ", expected: "
					+ MirrorStatus.TAG_MIRROR);
		}
		ParseUtils pu = new ParseUtils();

		MirrorStatus mirrorStatus = new MirrorStatus(
				pu.getElementTagValue(node, TAG_ID, "value"));
		mirrorStatus
				.setCreator(pu.getElementTagValue(node, TAG_CREATOR, "value"));
		mirrorStatus.setCreatorCategory(pu.getElementTagValue(node,
				TAG_CREATOR_CATEGORY, "value"));
		mirrorStatus.setLocalPeerId(pu.getElementTagValue(node,
				TAG_LOCAL_PEER_ID, "value"));
		mirrorStatus.setLocalPeerName(pu.getElementTagValue(node,
				TAG_LOCAL_PEER_NAME, "value"));
		mirrorStatus.setScheduleName(pu.getElementTagValue(node,
				TAG_SCHEDULE_NAME, "value"));

		// The designation, role, sync type and mirror object setters throw on an unrecognised
		// value. The first failure aborts the parse, and no partly filled MirrorStatus is
		// returned.
		mirrorStatus.setDesignation(pu.getElementTagValue(node,
				TAG_DESIGNATION, "value"));
		mirrorStatus.setCurrentRole(pu.getElementTagValue(node,
				TAG_CURRENT_ROLE, "value"));

		mirrorStatus.setRemoteMirrorId(pu.getElementTagValue(node,
				TAG_REMOTE_MIRROR_ID, "value"));
		mirrorStatus.setRemotePeerName(pu.getElementTagValue(node,
				TAG_REMOTE_PEER_NAME, "value"));

		mirrorStatus.setTargetId(pu.getElementTagValue(node, TAG_TARGET_ID,
				"value"));
		mirrorStatus.setTargetName(pu.getElementTagValue(node, TAG_TARGET_NAME,
				"value"));

		mirrorStatus
				.setSyncType(pu.getElementTagValue(node, TAG_SYNC_TYPE, "value"));
		mirrorStatus.setSyncState(pu.getElementTagValue(node, TAG_SYNC_STATE,
				"value"));

		// The active and connected setters dereference their argument, so these tags must yield a
		// non-null value. Otherwise parsing fails with NullPointerException.
		mirrorStatus.setActive(pu.getElementTagValue(node, TAG_ACTIVE, "value"));
		mirrorStatus.setConnected(pu.getElementTagValue(node, TAG_CONNECTED,
				"value"));
		mirrorStatus.setOperational(pu.getElementTagValue(node,
				TAG_OPERATIONAL, "value"));

		// Missing or malformed numbers do not fail the parse. They become -1.
		mirrorStatus.setSyncProgress(pu.getElementTagValue(node,
				TAG_SYNC_PROGRESS, "value"));
		mirrorStatus.setSizeToSynchronize(pu.getElementTagValue(node,
				TAG_SIZE_TO_SYNCHRONIZE, "value"));
		mirrorStatus.setEstimatedSyncTime(pu.getElementTagValue(node,
				TAG_ESTIMATED_SYNC_TIME, "value"));

		mirrorStatus.setMirrorError(pu.getElementTagValue(node,
				TAG_MIRROR_ERROR, "value"));
		mirrorStatus.setMirrorObject(pu.getElementTagValue(node,
				TAG_MIRROR_OBJECT, "value"));

		mirrorStatus.setSpecifiedRpo(pu.getElementTagValue(node,
				TAG_SPECIFIED_RPO, "value"));
		mirrorStatus.setRemoteRpo(pu.getElementTagValue(node, TAG_REMOTE_RPO,
				"value"));
		mirrorStatus.setLastReplicatedSnapshotTime(pu.getElementTagValue(node,
				TAG_LAST_REPLICATED_SNAPSHOT_TIME, "value"));
		mirrorStatus.setInitType(pu.getElementTagValue(node, TAG_INIT_TYPE,
				"value"));

		return mirrorStatus;
	}

	/*
	 * (non Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// A null peer name or mirror object prints as "null", e.g. "a:b (Volume)" or "a:null
		// (null)".
		return getLocalPeerName() + ":" + getRemotePeerName() + " ("
				+ getMirrorObject() + ")";
	}

}
