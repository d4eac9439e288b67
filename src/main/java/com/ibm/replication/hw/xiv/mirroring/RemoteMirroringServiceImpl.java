package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.BaseServicesImpl;
import com.ibm.replication.hw.xiv.ConnectionPool;
import com.ibm.replication.hw.xiv.XIVException;

import java.util.Collection;

/**
 * Implementation of the remote mirroring service. Requires a connectionPool to
 * function.
 * 
 */
public class RemoteMirroringServiceImpl extends BaseServicesImpl implements RemoteMirroringService {

    
    /**
     * Basic constructor. 
     * @param pool The pool instance which will be used for commands issued 
     * by this instance.
     */
	public RemoteMirroringServiceImpl(ConnectionPool pool) {
		// Every command issued by this instance goes through the pool given here.
		super(pool);
	}

	/**
	 * Activates a mirror.
	 * @param mirrorScope The object the mirror is mapped to, e.g. volume
	 * @return The operation status
	 */
	public String activateMirror(MirrorScope mirrorScope) throws XIVException {
		// Each method builds one command and returns what executeCommand yields for it.
		return executeCommand(new ActivateMirrorCommand(mirrorScope));
	}

	/**
	 * Changes a mirror's designation.
	 * @param mirrorScope The object the mirror is mapped to
	 * @return The operation status
	 */
	public String changeDesignation(MirrorScope mirrorScope) throws XIVException {
		// Same as the two-argument form with a null designation. Use that overload to request a
		// specific designation.
		return this.changeDesignation(mirrorScope, null);
	}

	/**
	 * Changes the master's designation.
	 * @param mirrorScope The object the mirror is mapped to.
	 * @param designation The new designation
	 * @return The operation status
	 */
	public String changeDesignation(MirrorScope mirrorScope, Designation designation) throws XIVException {
		return executeCommand(new ChangeDesignationCommand(mirrorScope, designation));
	}

	/**
	 * Changes the roles of the mirror without specifying a new role.
	 * @param mirrorScope The object the mirror is mapped to
	 * @return The operation status
	 */
	public String changeRoles(MirrorScope mirrorScope) throws XIVException {
		// Same as the two-argument form with a null Role, so no target role is named.
		return this.changeRoles(mirrorScope, null);
	}

	/**
	 * Changes the role of the mirror to the given role.
	 * @param mirrorScope The object the mirror is mapped to
	 * @param newRole The new role
	 * @return The operation status
	 */
	public String changeRoles(MirrorScope mirrorScope, Role newRole) throws XIVException {
		return executeCommand(new ChangeRolesCommand(mirrorScope, newRole));
	}

	/**
	 * Creates a mirror.
	 * @param mirror The mirror configuration
	 * @return The operation status
	 */
	public String createMirror(Mirror mirror) throws XIVException {
		return executeCommand(new CreateMirrorCommand(mirror));
	}

	/**
	 * Deactivates mirroring for multiple volumes.
	 * @param volumes A collection of volumes where mirroring should be deactivated
	 * @return The operation status
	 */
	public String deactivateMirror(Collection<VolumeScope> volumes) throws XIVException {
		// The collection form and the single-scope form below build the same command type. This
		// one covers several volumes in one call.
		return executeCommand(new DeactivateMirrorCommand(volumes));
	}
    
    /**
     * Deactivates mirroring for one mirror.
     * @param mirror Object of the mirror scope for the mirror which should be deactivated.
     * @return The operation status.
     */
    public String deactivateMirror(MirrorScope mirror) throws XIVException {
        return executeCommand(new DeactivateMirrorCommand(mirror));
    }

	/**
	 * Deletes a mirror.
	 * @param mirrorScope The object the mirror is mapped to
	 * @return The operation status
	 */
	public String deleteMirror(MirrorScope mirrorScope) throws XIVException {
		// Deletion without forcing on the slave. Use the two-argument form to pass true.
		return this.deleteMirror(mirrorScope, false);
	}

	/**
	 * Deletes a mirror.
	 * @param mirrorScope The object the mirror is mapped to
	 * @param forceOnSlave Force mirror deletion on slave
	 * @return The operation status
	 */
	public String deleteMirror(MirrorScope mirrorScope, boolean forceOnSlave) throws XIVException {
		return executeCommand(new DeleteMirrorCommand(mirrorScope, forceOnSlave));
	}

	/**
	 * Switches the roles of master and slave.
	 * @param mirrorScope The object the mirror is mapped to
	 * @return The operation status
	 */
	public String switchRoles(MirrorScope mirrorScope) throws XIVException {
		return executeCommand(new SwitchRolesCommand(mirrorScope));
	}

	/**
	 * Returns all existing mirrors.
	 * @return A collection of mirrors
	 */
	public Collection<MirrorStatus> getMirrors() throws XIVException {
		// Without a scope or object filter, the list command returns every mirror.
		return executeCommand(new MirrorListCommand());
	}

	/**
	 * Returns a specific mirror.
	 * @param mirrorScope The object the mirror is mapped to
	 * @return The mirror status, or null if none was found
	 */
	public MirrorStatus getMirror(MirrorScope mirrorScope) throws XIVException {
		// The scope narrows the list command to one mirror.
		Collection<MirrorStatus> mirrors = executeCommand(new MirrorListCommand(mirrorScope));
		// Each iterator() call starts from the beginning, so next() returns the first element. An
		// empty result gives null, and any elements after the first are dropped.
		if (mirrors.iterator().hasNext()) {
			return mirrors.iterator().next();
		} else {
			return null;
		}
	}

	/**
	 * Returns all existing mirrors of a specific type.
	 * @param type The kind of mirror
	 * @return A collection of mirrors
	 */
	public Collection<MirrorStatus> getMirrorsByType(MirrorObject type) throws XIVException {
		// The default constructor lists all mirrors, and the filter below narrows that list by
		// kind.
		MirrorListCommand command = new MirrorListCommand();
		// The filter must be set before the command is executed.
		command.setMirrorObject(type);
		return executeCommand(command);
	}

	/**
	 * Cancels ongoing snapshot mirror creation.
	 * @param mirrorScope The identifier of the snapshot
	 * @return The operation status
	 */
	public String cancelSnapshotMirror(MirrorScope mirrorScope) throws XIVException {
		return executeCommand(new CancelSnapshotMirrorCommand(mirrorScope));
	}

	/**
	 * Creates a snapshot mirror.
	 * @param mirrorScope The mirror scope
	 * @param snapshotName the first name of the snapshot
	 * @param slaveSnapshotName The name of the snapshot on slave
	 * @return The operation status
	 */
	public String createSnapshotMirror(MirrorScope mirrorScope, String snapshotName, String slaveSnapshotName) throws XIVException {
		// Both delete priorities are passed as 0. Use the five-argument form to set them.
		return this.createSnapshotMirror(mirrorScope, snapshotName, slaveSnapshotName, 0, 0);
	}

	/**
	 * Creates a snapshot mirror.
	 * @param mirrorScope The mirror scope
	 * @param snapshotName the first name of the snapshot
	 * @param slaveSnapshotName The name of the snapshot on slave
	 * @param deletePriority priority on master
	 * @param slaveDeletePriority priority on slave
	 * @return The operation status
	 */
	public String createSnapshotMirror(MirrorScope mirrorScope,
									   String snapshotName, String slaveSnapshotName,
									   int deletePriority, int slaveDeletePriority)
										throws XIVException {
		return executeCommand(new CreateSnapshotMirrorCommand(mirrorScope,
												snapshotName, slaveSnapshotName,
												deletePriority, slaveDeletePriority));
	}

	/**
	 * Changes the RPO to new value.
	 * @param mirrorScope Object of the mirror
	 * @return The operation status
	 */
	public String changeRpo(MirrorScope mirrorScope) throws XIVException {
		// Both RPO values are passed as 0. Use the three-argument form to set them.
		return changeRpo(mirrorScope, 0, 0);
	}

	/**
	 * Changes the RPO to new value.
	 * @param mirrorScope Object of the mirror
	 * @param localRpo Recovery Point Objective on Master.
	 * @param remoteRpo Recovery Point Objective on Slave.
	 * @return The operation status
	 */
	public String changeRpo(MirrorScope mirrorScope, int localRpo, int remoteRpo) throws XIVException {
		return executeCommand(new ChangeRpoCommand(mirrorScope, localRpo, remoteRpo));
	}

	/**
	 * Changes the schedule of the remote mirror.
	 * @param mirrorScope Object of the mirror.
	 * @param remoteScheduleName string of the remote schedule on the slave.
	 * @return The operation status
	 */
	public String changeRemoteSchedule(MirrorScope mirrorScope, String remoteScheduleName) throws XIVException {
		return executeCommand(new ChangeRemoteScheduleCommand(mirrorScope, remoteScheduleName));
	}

	/**
	 * Changes the schedule of the (local) mirror.
	 * @param mirrorScope Object of the mirror.
	 * @param scheduleName string of the schedule on the master.
	 * @return The operation status
	 */
	public String changeSchedule(MirrorScope mirrorScope, String scheduleName) throws XIVException {
		return executeCommand(new ChangeScheduleCommand(mirrorScope, scheduleName));
	}

	/**
	 * Returns a collection of the past synchronization jobs.
	 * @param mirrorScope Object of the mirror.
	 * @return A collection of the past synchronization jobs.
	 */
	public Collection<PastSyncJob> getPastSyncJobs(MirrorScope mirrorScope) throws XIVException {
		return executeCommand(new PastSyncJobListCommand(mirrorScope));
	}

	/**
	 * Sets the RPO threshold.
	 * @param rpoThreshold The object which holds the rpo threshold.
	 * @return The operation status
	 */
	public String setRpoThreshold(RpoThreshold rpoThreshold) throws XIVException {
		return executeCommand(new SetRpoThresholdCommand(rpoThreshold));
	}

	/**
	 * Returns a collection of rpo thresholds.
	 * @return collection containing rpo thresholds
	 */
	public Collection<RpoThreshold> getRpoThreshold() throws XIVException {
		// The result comes from RpoThresholdListCommand, which builds one RpoThreshold per
		// rpo_events_thresholds node.
		return executeCommand(new RpoThresholdListCommand());
	}

	/**
	 * Deletes a schedule.
	 * @param scheduleName The name of the schedule
	 * @return The operation status
	 */
	public String deleteSchedule(String scheduleName) throws XIVException {
		return executeCommand(new DeleteScheduleCommand(scheduleName));
	}

	/**
	 * Renames the selected schedule.
	 * @param currentScheduleName The name of the selected schedule.
	 * @param newScheduleName The new name of the selected schedule.
	 * @return The operation status
	 */
	public String renameSchedule(String currentScheduleName, String newScheduleName) throws XIVException {
		return executeCommand(new RenameScheduleCommand(currentScheduleName, newScheduleName));
	}

	/**
	 * Changes the interval of the selected schedule.
	 * @param scheduleName The name of the schedule which should be changed.
	 * @param interval The new interval.
	 * @return the operation status
	 */
	public String changeScheduleInterval(String scheduleName, Interval interval) throws XIVException {
		return executeCommand(new ChangeScheduleIntervalCommand(scheduleName, interval));
	}

	/**
	 * Creates a schedule.
	 * @param scheduleName The schedule name
	 * @return The operation status
	 */
	public String createSchedule(String scheduleName) throws XIVException {
		// The schedule is created with Interval.EMPTY. The interval can be set later with
		// changeScheduleInterval.
		return this.createSchedule(scheduleName, Interval.EMPTY);
	}

	/**
	 * Creates a schedule.
	 * @param scheduleName The schedule name
	 * @param interval The interval of the schedule. Can be set later with changeScheduleInterval()
	 * @return The operation status
	 */
	public String createSchedule(String scheduleName, Interval interval) throws XIVException {
		return executeCommand(new CreateScheduleCommand(scheduleName, interval));
	}

	/**
	 * Gets information about all schedules.
	 * @return A collection of schedules
	 */
	public Collection<Schedule> getSchedules() throws XIVException {
		// The no-argument list command sends no schedule argument, so every schedule is listed.
		return executeCommand(new ScheduleListCommand());
	}

	/**
	 * Lists specified schedule.
	 * @param scheduleName The schedule name
	 * @return A collection of schedules
	 */
	public Collection<Schedule> getSchedule(String scheduleName) throws XIVException {
		// Returns a collection even though a name is given. The name must not be null or empty, or
		// the command constructor throws IllegalArgumentException.
		return executeCommand(new ScheduleListCommand(scheduleName));
	}

	/**
	 * Gives a collection of all running synchronization jobs.
	 * @return Collection of SyncJob
	 */
	public Collection<SyncJob> getSyncJobs() throws XIVException {
		return executeCommand(new SyncJobListCommand());
	}

	/**
	 * Gives a collection of the running synchronization jobs.
	 * @param mirrorScope Object of the mirror.
	 * @return Collection of SyncJob
	 */
	public Collection<SyncJob> getSyncJob(MirrorScope mirrorScope) throws XIVException {
		// Same list command as getSyncJobs, narrowed to the given mirror.
		return executeCommand(new SyncJobListCommand(mirrorScope));
	}
	
}
