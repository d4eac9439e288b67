/*
 * Builds the sync_job_list command and converts its XML reply into SyncJob objects. getParameters
 * adds at most one name-value argument, taken from the optional mirror scope's tag and name, so an
 * unscoped command sends none. parseXMLNode turns a job element into a SyncJob by reading the id
 * attribute and each child tag through ParseUtils. Any other node is signalled as ignored by
 * throwing XIVBaseListNodeIgnoredException.
 */
package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVBaseListCommand;
import com.ibm.replication.hw.xiv.XIVBaseListNodeIgnoredException;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.XMLCommand;
import com.ibm.replication.hw.xiv.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Node;

public class SyncJobListCommand extends XIVBaseListCommand<SyncJob> implements
		XMLCommand<Collection<SyncJob>> {

	private static final String NAME = "sync_job_list";
	private static final String TAG_JOB = "job";
	private static final String TAG_ID = "id";
	private static final String TAG_MIRROR_ID = "mirror_id";
	private static final String TAG_MIRROR_PEER = "mirror_peer";
	private static final String TAG_SOURCE_SNAP = "source_snap";
	private static final String TAG_SOURCE_SNAP_ID = "source_snap_id";
	private static final String TAG_TARGET_SNAP = "target_snap";
	private static final String TAG_TARGET_SNAP_ID = "target_snap_id";
	private static final String TAG_JOBSTATE = "job_state";
	private static final String TAG_PART_OF_CG_JOB = "part_of_cg_job";
	private static final String TAG_VALIDATE = "validate";
	private static final String TAG_JOB_TYPE = "job_type";
	private static final String TAG_JOB_OBJECT = "job_object";
	private static final String TAG_CREATED_AT = "created_at";
	private static final String TAG_STARTED_AT = "started_at";
	private static final String TAG_REMOTE_SNAP = "remote_snap";

	/**
	 * Null only when the no-argument constructor is used, which lists jobs without a scope.
	 */
	private MirrorScope mirrorScope = null;

	public SyncJobListCommand() {
		super(NAME);
	}

	public SyncJobListCommand(MirrorScope mirrorScope) {
		super(NAME);
		// This constructor requires a scope; an unscoped list uses the other constructor.
		if (mirrorScope == null)
			throw new IllegalArgumentException(
					"mirror scope must must not be null");
		this.mirrorScope = mirrorScope;
	}

	@Override
	public Collection<Option> getParameters() {
		Collection<Option> parameters = new ArrayList<Option>();
		// With a VolumeScope named vol1, this adds a single argument built from tag vol and name
		// vol1.
		if (mirrorScope != null)
			parameters.add(new NameValueArgument(
					mirrorScope.getTag(), mirrorScope.getName()));
		return parameters;
	}

	@Override
	protected SyncJob parseXMLNode(Node node)
			throws XIVBaseListNodeIgnoredException, Exception {
		if (node.getNodeName().equals(TAG_JOB)) {
			// A new ParseUtils is created for each node, so nothing is shared between nodes.
			ParseUtils pu = new ParseUtils();
			SyncJob syncJob = new SyncJob(pu.getNodeAttributeValue(node,
					TAG_ID));
			syncJob.setMirrorId(pu.getElementTagValue(node, TAG_MIRROR_ID,
					"value"));
			syncJob.setMirrorPeer(pu.getElementTagValue(node, TAG_MIRROR_PEER,
					"value"));
			syncJob.setSourceSnap(pu.getElementTagValue(node, TAG_SOURCE_SNAP,
					"value"));
			syncJob.setSourceSnapId(pu.getElementTagValue(node,
					TAG_SOURCE_SNAP_ID, "value"));
			syncJob.setTargetSnap(pu.getElementTagValue(node, TAG_TARGET_SNAP,
					"value"));
			syncJob.setTargetSnapId(pu.getElementTagValue(node,
					TAG_TARGET_SNAP_ID, "value"));
			// setJobState, setJobType and setMirrorObject throw XIVCommandException on text they
			// do not recognise. A job with such a value therefore aborts parsing instead of being
			// skipped as ignored.
			syncJob.setJobState(pu.getElementTagValue(node, TAG_JOBSTATE,
					"value"));
			syncJob.setPartOfCgJob(pu.getElementTagValue(node,
					TAG_PART_OF_CG_JOB, "value"));
			syncJob.setValidate(pu.getElementTagValue(node, TAG_VALIDATE,
					"value"));
			syncJob.setJobType(pu.getElementTagValue(node, TAG_JOB_TYPE,
					"value"));
			syncJob.setMirrorObject(pu.getElementTagValue(node, TAG_JOB_OBJECT,
					"value"));
			syncJob.setDateCreated(pu.getElementTagValue(node, TAG_CREATED_AT,
					"value"));
			syncJob.setDateStarted(pu.getElementTagValue(node, TAG_STARTED_AT,
					"value"));
			syncJob.setRemoteSnap(pu.getElementTagValue(node, TAG_REMOTE_SNAP,
					"value"));
			return syncJob;
		} else {
			// Non-job nodes are reported through this exception rather than by returning null.
			throw new XIVBaseListNodeIgnoredException();
		}
	}

}
