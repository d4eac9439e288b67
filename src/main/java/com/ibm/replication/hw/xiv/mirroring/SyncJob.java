/*
 * Holds one sync job as read from a sync_job_list reply. SyncJobListCommand creates it with the
 * job id and then fills every other field through the setters. Most fields keep the reply's
 * strings unchanged. Job state, job type and mirror object are converted to enum constants, and
 * text that matches none of them throws XIVCommandException. A field that is never set stays null.
 */
package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVCommandException;

/**
 * The id is fixed at construction and has no setter; every other field can be changed.
 */
public class SyncJob {

	private String id = null;
	private String mirrorId = null;
	private String mirrorPeer = null;
	private String sourceSnapId = null;
	private String sourceSnap = null;
	private String targetSnapId = null;
	private String targetSnap = null;
	private JobState jobState = null;
	/**
	 * partOfCgJob and validate are kept as the raw reply strings, with no conversion to a boolean.
	 */
	private String partOfCgJob = null;
	private String validate = null;
	private JobType jobType = null;
	private MirrorObject mirrorObject = null;
	/**
	 * Creation and start times are stored as the unparsed strings from the reply.
	 */
	private String dateCreated = null;
	private String dateStarted = null;
	private String remoteSnap = null;

	public SyncJob(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setMirrorId(String mirrorId) {
		this.mirrorId = mirrorId;
	}

	public String getMirrorId() {
		return mirrorId;
	}

	public String getMirrorPeer() {
		return mirrorPeer;
	}

	public void setMirrorPeer(String mirrorPeer) {
		this.mirrorPeer = mirrorPeer;
	}

	/**
	 * Compares the input case-insensitively with the toString of CG, then of Volume; for example,
	 * "cg" selects CG when CG.toString() is "CG". Any other text throws XIVCommandException and
	 * leaves the field unchanged. A null input throws NullPointerException, because
	 * equalsIgnoreCase is called on it.
	 */
	public void setMirrorObject(String mirrorObject) throws XIVCommandException {
		if (mirrorObject.equalsIgnoreCase(MirrorObject.CG.toString()))
			this.mirrorObject = MirrorObject.CG;
		else if (mirrorObject.equalsIgnoreCase(MirrorObject.Volume.toString()))
			this.mirrorObject = MirrorObject.Volume;
		else
			throw new XIVCommandException("Invalid mirror Object",
					"Unable to set sync state on Mirror object.");
	}

	public MirrorObject getMirrorObject() {
		return mirrorObject;
	}

	/**
	 * Tries the five states in order (initialization, pending, running, active, complete), each
	 * matched case-insensitively against the constant's toString; the first match wins. Unmatched
	 * text throws XIVCommandException and keeps the previous state.
	 */
	public void setJobState(String jobState) throws XIVCommandException {
		if (jobState.equalsIgnoreCase(JobState.initialization.toString()))
			this.jobState = JobState.initialization;
		else if (jobState.equalsIgnoreCase(JobState.pending.toString()))
			this.jobState = JobState.pending;
		else if (jobState.equalsIgnoreCase(JobState.running.toString()))
			this.jobState = JobState.running;
		else if (jobState.equalsIgnoreCase(JobState.active.toString()))
			this.jobState = JobState.active;
		else if (jobState.equalsIgnoreCase(JobState.complete.toString()))
			this.jobState = JobState.complete;
		else
			throw new XIVCommandException("Invalid job state",
					"Unable to set job state on Sync Job object.");
	}

	public JobState getJobState() {
		return jobState;
	}

	/**
	 * Uses the same matching over five job types. equalsIgnoreCase compares whole strings, so
	 * initialization and initializing_validate never capture each other's text.
	 */
	public void setJobType(String jobType) throws XIVCommandException {
		if (jobType.equalsIgnoreCase(JobType.interval_initiated.toString()))
			this.jobType = JobType.interval_initiated;
		else if (jobType.equalsIgnoreCase(JobType.Snapshot_Mirror.toString()))
			this.jobType = JobType.Snapshot_Mirror;
		else if (jobType.equalsIgnoreCase(JobType.initialization.toString()))
			this.jobType = JobType.initialization;
		else if (jobType.equalsIgnoreCase(JobType.initializing_validate
				.toString()))
			this.jobType = JobType.initializing_validate;
		else if (jobType.equalsIgnoreCase(JobType.scheduled.toString()))
			this.jobType = JobType.scheduled;
		else
			throw new XIVCommandException("Invalid job type",
					"Unable to set job type on Sync Job object.");
	}

	public JobType getJobType() {
		return jobType;
	}

	public void setDateCreated(String dateCreated) {
		this.dateCreated = dateCreated;
	}

	public String getDateCreated() {
		return dateCreated;
	}

	public void setDateStarted(String dateStarted) {
		this.dateStarted = dateStarted;
	}

	public String getDateStarted() {
		return dateStarted;
	}

	public void setSourceSnapId(String sourceSnapId) {
		this.sourceSnapId = sourceSnapId;
	}

	public String getSourceSnapId() {
		return sourceSnapId;
	}

	public void setSourceSnap(String sourceSnap) {
		this.sourceSnap = sourceSnap;
	}

	public String getSourceSnap() {
		return sourceSnap;
	}

	public void setTargetSnapId(String targetSnapId) {
		this.targetSnapId = targetSnapId;
	}

	public String getTargetSnapId() {
		return targetSnapId;
	}

	public void setTargetSnap(String targetSnap) {
		this.targetSnap = targetSnap;
	}

	public String getTargetSnap() {
		return targetSnap;
	}

	public void setPartOfCgJob(String partOfCgJob) {
		this.partOfCgJob = partOfCgJob;
	}

	public String getPartOfCgJob() {
		return partOfCgJob;
	}

	public void setValidate(String validate) {
		this.validate = validate;
	}

	public String getValidate() {
		return validate;
	}

	public void setRemoteSnap(String remoteSnap) {
		this.remoteSnap = remoteSnap;
	}

	public String getRemoteSnap() {
		return remoteSnap;
	}
}
