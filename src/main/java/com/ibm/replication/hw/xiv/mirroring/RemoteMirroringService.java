package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVException;

import java.util.Collection;

/**
 * Interface which provides methods to perform Remote Mirroring actions on the
 * XIV.
 */
public interface RemoteMirroringService {
	/**
	 * Result value of a successful command
	 */
	public static final String CMD_SUCCESS = "SUCCESS";

	/**
	 * This command can be used to activate one or more inactive mirrors on the
	 * XIV. Various errors can be returned by the XIV when trying to activate
	 * mirror(s).
	 * 
	 * \e Scenario: Activate a mirror or mirrors activateMirror(mirror);
	 * activateMirror(mirrorList);
	 * 
	 * @param mirrorIdentifier
	 *            The identifier of the mirror to activate, this can be a single
	 *            or multiple item.
	 * @return A String representation of the result, if the mirror activation
	 *         was successful then the result can be represented by
	 *         RemoteMirroringService.CMD_SUCCESS which is can be used in
	 *         evaluating the success of XIV activation call.
	 * @throws XIVException
	 *             if the mirror identifier is in correct in some form
	 */
	public String activateMirror(MirrorScope mirrorIdentifier)
			throws XIVException;

	/**
	 * This command can be used to switch the designations of one or more
	 * mirrors on the XIV. Various errors can be returned by the XIV when trying
	 * to change designation of a mirror(s).
	 * 
	 * \e Scenario: Change the designation of a mirror or mirrors
	 * changeDesignation(mirror); changeDesignation(mirrorList);
	 * 
	 * @param mirrorIdentifier
	 *            The identifier of the mirror to change, this can be a single
	 *            or multiple item.
	 * @return A String representation of the result, if the mirror change was
	 *         successful then the result can be represented by
	 *         RemoteMirroringService.CMD_SUCCESS which is can be used in
	 *         evaluating the success of XIV activation call.
	 * @throws XIVException
	 *             if the mirror identifier is in correct in some form
	 */
	public String changeDesignation(MirrorScope mirrorIdentifier)
			throws XIVException;
    
    /**
     * This command can be used to switch the designations of one or more
     * mirrors on the XIV. Various errors can be returned by the XIV when trying
     * to change designation of a mirror(s).
     * 
     * \e Scenario: Change the designation of a mirror or mirrors
     * changeDesignation(mirror); changeDesignation(mirrorList);
     * 
     * @param mirrorIdentifier
     *            The identifier of the mirror to change, this can be a single
     *            or multiple item.
     * @param designation
     *            The desired new designation of the mirror       
     * @return A String representation of the result, if the mirror change was
     *         successful then the result can be represented by
     *         RemoteMirroringService.CMD_SUCCESS which is can be used in
     *         evaluating the success of XIV activation call.
     * @throws XIVException
     *             if the mirror identifier is in correct in some form
     */
    public String changeDesignation(MirrorScope mirrorIdentifier, Designation designation)
                    throws XIVException;

	/**
	 * This command can be used to change the role(s) of the mirror(s) from
	 * source to destination, or destination to source. Various errors can be
	 * returned by the XIV when trying to change roles of one or more mirrors.
	 * 
	 * \e Scenario: Change the roles of one or more mirrors changeRoles(mirror);
	 * changeRoles(mirrorList);
	 * 
	 * @param mirrorIdentifier
	 *            The identifier of the mirror to change, this can be a single
	 *            or multiple item.
	 * @return A String representation of the result, if the mirror role(s) are
	 *         successfully changed then the result can be represented by
	 *         RemoteMirroringService.CMD_SUCCESS which is can be used in
	 *         evaluating the success of XIV activation call.
	 * @throws XIVException
	 *             if the mirror identifier is in correct in some form
	 */
	public String changeRoles(MirrorScope mirrorIdentifier)
			throws XIVException;
    
    /**
     * This command can be used to change the role(s) of the mirror(s) from
     * source to destination, or destination to source. Various errors can be
     * returned by the XIV when trying to change roles of one or more mirrors.
     * 
     * \e Scenario: Change the roles of one or more mirrors changeRoles(mirror);
     * changeRoles(mirrorList);
     * 
     * @param mirrorIdentifier
     *            The identifier of the mirror to change, this can be a single
     *            or multiple item.
     * @param role
     * 			  The desired new role of the mirror  
     * @return A String representation of the result, if the mirror role(s) are
     *         successfully changed then the result can be represented by
     *         RemoteMirroringService.CMD_SUCCESS which is can be used in
     *         evaluating the success of XIV activation call.
     * @throws XIVException
     *             if the mirror identifier is in correct in some form
     */
    public String changeRoles(MirrorScope mirrorIdentifier, Role role)
                    throws XIVException;

	/**
	 * Method to create a mirror on the XIV.
	 * 
	 * \e Scenario: Create a mirror createMirror(mirror);
	 * 
	 * @param mirror
	 *            Mirror object to be created
	 * @return A String representation of the result, if the mirror was
	 *         successfully created then the result can be represented by
	 *         RemoteMirroringService.CMD_SUCCESS which is can be used in
	 *         evaluating the success of XIV activation call.
	 * @throws XIVException
	 *             if the mirror object is invalid in some way
	 */
	public String createMirror(Mirror mirror) throws XIVException;

	/**
	 * This command can be used to deactivate one or more active mirrors on the
	 * XIV. Various errors can be returned by the XIV when trying to deactivate
	 * mirror(s).
	 * 
	 * \e Scenario: Deactivate a mirror or mirrors deactivateMirror(mirror);
	 * deactivateMirror(mirrorList);
	 * 
	 * @param mirrorIdentifier
	 *            The identifier of the mirror to deactivate, this can be a
	 *            single or multiple item.
	 * @return A String representation of the result, if the mirror activation
	 *         was successful then the result can be represented by
	 *         RemoteMirroringService.CMD_SUCCESS which is can be used in
	 *         evaluating the success of XIV activation call.
	 * @throws XIVException
	 *             if the mirror identifier is in correct in some form
	 */
	public String deactivateMirror(Collection<VolumeScope> mirrorIdentifier)
			throws XIVException;
    
    /**
     * This command can be used to deactivate one or more active mirrors on the
     * XIV. Various errors can be returned by the XIV when trying to deactivate
     * mirror(s).
     * 
     * \e Scenario: Deactivate a mirror or mirrors deactivateMirror(mirror);
     * deactivateMirror(mirrorList);
     * 
     * @param mirrorIdentifier
     *            The identifier of the mirror to deactivate, this can be a
     *            single or multiple item.
     * @return A String representation of the result, if the mirror activation
     *         was successful then the result can be represented by
     *         RemoteMirroringService.CMD_SUCCESS which is can be used in
     *         evaluating the success of XIV activation call.
     * @throws XIVException
     *             if the mirror identifier is in correct in some form
     */
	public String deactivateMirror(MirrorScope mirrorIdentifier)
			throws XIVException;

	/**
	 * This command can been used to delete the destination volumes of thick
	 * provisioned mirrors. Various errors can be returned by the XIV if the
	 * destination volumes have changed since their mirror was created.
	 * 
	 * \e Scenario: Deletes the corresponding destination volumes
	 * deleteMirror(mirror); deleteMirror(mirrorList);
	 * 
	 * @param mirrorIdentifier
	 *            The identifier of the mirror to deactivate, this can be a
	 *            single or multiple item.
	 * @return A String representation of the result, if the mirror activation
	 *         was successful then the result can be represented by
	 *         RemoteMirroringService.CMD_SUCCESS which is can be used in
	 *         evaluating the success of XIV activation call.
	 * @throws XIVException
	 *             if the mirror identifier is in correct in some form
	 */
	public String deleteMirror(MirrorScope mirrorIdentifier) throws XIVException;
    
    /**
     * This command can been used to delete the destination volumes of thick
     * provisioned mirrors. Various errors can be returned by the XIV if the
     * destination volumes have changed since their mirror was created.
     * 
     * \e Scenario: Deletes the corresponding destination volumes
     * deleteMirror(mirror); deleteMirror(mirrorList);
     * 
     * @param mirrorIdentifier
     *            The identifier of the mirror to deactivate, this can be a
     *            single or multiple item.
     * @param forceDeletion
     *            whether the deletion is forced
     * @return A String representation of the result, if the mirror activation
     *         was successful then the result can be represented by
     *         RemoteMirroringService.CMD_SUCCESS which is can be used in
     *         evaluating the success of XIV activation call.
     * @throws XIVException
     *             if the mirror identifier is in correct in some form
     */
    public String deleteMirror(MirrorScope mirrorIdentifier, boolean forceDeletion)
                    throws XIVException;

	/**
	 * This command can be used to change the roles of two mirrored volumes or
	 * Consistency Groups to enable recovery operations at the remote site
	 * during a disaster.
	 * 
	 * \e Scenario: Perform a role switch between two mirrors switchRoles(mirror);
	 * switchRoles(mirrorList);
	 * 
	 * @param mirrorIdentifier
	 *            The identifier of the mirror to deactivate, this can be a
	 *            single or multiple item.
	 * @return A String representation of the result, if the mirror activation
	 *         was successful then the result can be represented by
	 *         RemoteMirroringService.CMD_SUCCESS which is can be used in
	 *         evaluating the success of XIV activation call.
	 * @throws XIVException
	 *             if the mirror identifier is in correct in some form
	 */
	public String switchRoles(MirrorScope mirrorIdentifier) throws XIVException;

	/**
	 * This command can provide a list of mirrors on the XIV.
	 * 
	 * \e Scenario: Get a list of mirrors on the XIV getMirrors();
	 * 
	 * @return A collection of MirrorStatus objects
	 * @throws XIVException
	 */
	public Collection<MirrorStatus> getMirrors() throws XIVException;

    /**
     * Get the status of all mirror object which where created with the
     * specified mirror object type.
     * 
     * @param type
     *            The mirror object type
     * @return A collection of mirrors
     * @throws XIVException
     *             if the XIV is busy
     */	
    public Collection<MirrorStatus> getMirrorsByType(MirrorObject type)
                    throws XIVException;
    
    /**
     * Gets the status of the specified mirror
     * 
     * @param mirrorIdentifier
     *            The identifier of the mirror where status has been requested
     *            for
     * @return The MirrorStatus of the mirror
     * 
     * @throws XIVException
     *             if the mirror identifier is in correct in some form
     */
    public MirrorStatus getMirror(MirrorScope mirrorIdentifier)
                    throws XIVException;

	/**
	 * Cancel a mirror snapshot.
	 * 
	 * \e Scenario: Cancel a mirror snapshot cancelSnapshotMirror(mirror);
	 * 
	 * @param mirrorIdentifier
	 *            The identifier of the mirrored snapshot to cancel
	 * @return A String representation of the result, if the mirror snapshot
	 *         canceling was successful then the result can be represented by
	 *         RemoteMirroringService.CMD_SUCCESS which is can be used in
	 *         evaluating the success of XIV activation call.
	 * @throws XIVException
	 *             if the mirror identifier is in correct in some form
	 */
	public String cancelSnapshotMirror(MirrorScope mirrorIdentifier)
			throws XIVException;

	/**
	 * This method creates a snapshot mirror for the given mirror.
	 * 
	 * \e Scenario: Create a snapshot mirror createSnapshotMirror(mirror);
	 * 
	 * @param mirrorIdentifier
	 *            The identifier of the mirror to create the snapshot on
	 * @param snapshot
	 *            the snapshot to mirror to the other peer
	 * @param targetDestination
	 *            the destination of the identifier at the peer this mirror is
	 *            mapped to
	 * @return A String representation of the result, if the mirror snapshot
	 *         creation was successful then the result can be represented by
	 *         RemoteMirroringService.CMD_SUCCESS which is can be used in
	 *         evaluating the success of XIV activation call.
	 * @throws XIVException
	 *             if the mirror identifier is in correct in some form
	 */
	public String createSnapshotMirror(MirrorScope mirrorIdentifier,
			String snapshot, String targetDestination) throws XIVException;
    
    /**
     * This method creates a snapshot mirror for the given mirror.
     * 
     * \e Scenario: Create a snapshot mirror createSnapshotMirror(mirror);
     * 
     * @param mirrorIdentifier
     *            The identifier of the mirror to create the snapshot on
     * @param snapshot
     *            the snapshot to mirror to the other peer
     * @param targetDestination
     *            the destination of the identifier at the peer this mirror is
     *            mapped to
     * @param interval
     *            the interval calculated after the last successful snapshot                   
     * @param retention
     *            the retention count of snapshots to keep on the other peer
     * @return A String representation of the result, if the mirror snapshot
     *         creation was successful then the result can be represented by
     *         RemoteMirroringService.CMD_SUCCESS which is can be used in
     *         evaluating the success of XIV activation call.
     * @throws XIVException
     *             if the mirror identifier is in correct in some form
     */
    public String createSnapshotMirror(MirrorScope mirrorIdentifier,
                    String snapshot, String targetDestination, int interval, int retention)
                    throws XIVException;

	/**
	 * This command can be used to change the RPO of a mirror.
	 * 
	 * \e Scenario: Change the RPO of a mirror changeRpo();
	 * 
	 * @param mirrorIdentifier
	 *            The identifier of the mirror to change, this can be a single
	 *            or multiple item.
	 * @return A String representation of the result, if the mirror RPO change
	 *         was successful then the result can be represented by
	 *         RemoteMirroringService.CMD_SUCCESS which is can be used in
	 *         evaluating the success of XIV activation call.
	 * @throws XIVException
	 *             if the mirror identifier is in correct in some form
	 */
	public String changeRpo(MirrorScope mirrorIdentifier)
			throws XIVException;
    
    /**
     * This command can be used to change the RPO of a mirror.
     * 
     * \e Scenario: Change the RPO of a mirror changeRpo();
     * 
     * @param mirrorIdentifier
     *            The identifier of the mirror to change, this can be a single
     *            or multiple item.
     * @param hours
     *            The new RPO hours
     * @param minutes
     *            The new RPO minutes            
     * @return A String representation of the result, if the mirror RPO change
     *         was successful then the result can be represented by
     *         RemoteMirroringService.CMD_SUCCESS which is can be used in
     *         evaluating the success of XIV activation call.
     * @throws XIVException
     *             if the mirror identifier is in correct in some form
     */
    public String changeRpo(MirrorScope mirrorIdentifier, int hours, int minutes)
                    throws XIVException;

    
	/**
     * This command can be used to change the Remote mirror schedule name of a
     * mirror.
     * 
     * \e Scenario: Change the Remote mirror schedule name of a mirror
     * changeRemoteSchedule(mirror, "new_name");
     * 
     * @param mirrorIdentifier
     *            The identifier of the mirror to change, this can be a single
     *            or multiple item.
     * @param scheduleName
     *            The name of the schedule to change to
     * @return A String representation of the result, if the mirror schedule
     *         change was successful then the result can be represented by
     *         RemoteMirroringService.CMD_SUCCESS which is can be used in
     *         evaluating the success of XIV activation call.
     * @throws XIVException
     *             if the mirror identifier is in correct in some form
     */
    public String changeRemoteSchedule(MirrorScope mirrorIdentifier, String scheduleName)
                    throws XIVException;
    
    /**
     * This command can be used to change the mirror schedule name of a
     * mirror.
     * 
     * \e Scenario: Change the mirror schedule name of a mirror
     * changeSchedule(mirror, "new_name");
     * 
     * @param mirrorIdentifier
     *            The identifier of the mirror to change, this can be a single
     *            or multiple item.
     * @param scheduleName
     *            The name of the schedule to change to
     * @return A String representation of the result, if the mirror schedule
     *         change was successful then the result can be represented by
     *         RemoteMirroringService.CMD_SUCCESS which is can be used in
     *         evaluating the success of XIV activation call.
     * @throws XIVException
     *             if the mirror identifier is in correct in some form
     */
	public String changeSchedule(MirrorScope mirrorIdentifier, String scheduleName)
			throws XIVException;

	/**
	 * Gets a list of past mirror sync jobs.
	 * 
	 * @param mirrorIdentifier
	 *            The mirror identifier
	 * 
	 * @return A collection of past sync jobs
	 * @throws XIVException
	 */
	public Collection<PastSyncJob> getPastSyncJobs(MirrorScope mirrorIdentifier)
			throws XIVException;

    /**
     * Sets the values of the RPO thresholds. (The currently supported value is
     * maximum latency)
     * 
     * @param rpoThreshold
     *            The rpo threshold object to change/set
     * @return the result from the XIV
     * @throws XIVException
     *             if the value is object is invalid
     */
    public String setRpoThreshold(RpoThreshold rpoThreshold)
                    throws XIVException;

    /**
     * Get the RPO thresholds set on the XIV. (The currently supported value is
     * maximum latency)
     * 
     * @return The rpo thresholds on the XIV
     * @throws XIVException
     *             if the XIV is busy
     */
    public Collection<RpoThreshold> getRpoThreshold()
                    throws XIVException;

	/**
	 * Delete a schedule.
	 * 
	 * @param scheduleName
	 *            The schedule name
	 * 
	 * @return the result from the XIV
	 */
	public String deleteSchedule(String scheduleName) throws XIVException;
    
    /**
     * Rename a schedule.
     * 
     * @param oldScheduleName
     *            The schedule name to rename
     *      
     * @param newScheduleName
     *            The new name of the schedule
     *            
     * @return the result from the XIV
     */
    public String renameSchedule(String oldScheduleName, String newScheduleName)
                    throws XIVException;
    
	/**
	 * Change the schedule interval
	 * 
	 * @param scheduleName
	 *            the schedule name
	 * @param interval
	 *            the interval to change to
	 * 
	 * @return the result from the XIV
	 * @throws XIVException
	 */
	public String changeScheduleInterval(String scheduleName, Interval interval)
			throws XIVException;

	/**
	 * Create a schedule with default interval.
	 * 
	 * @param scheduleName
	 *            the schedule name
	 * @return the result from the XIV
	 * @throws XIVException
	 */
	public String createSchedule(String scheduleName) throws XIVException;

	/**
	 * Create a schedule with a specified interval
	 * 
	 * @param scheduleName
	 *            the schedule name
	 * @param interval
	 *            the interval to set the schedule to
	 * @return the result from the XIV
	 * @throws XIVException
	 */
	public String createSchedule(String scheduleName, Interval interval)
			throws XIVException;

	/**
	 * Get all XIV schedules
	 * 
	 * @return a collection of schedules on the XIV
	 * @throws XIVException
	 */
	public Collection<Schedule> getSchedules() throws XIVException;

	/**
	 * Get the details for the given schedule
	 * 
	 * @param scheduleName
	 *            the id of the schedule to display details for
	 * @return The schedule objects with the details
	 * @throws XIVException
	 */
	public Collection<Schedule> getSchedule(String scheduleName)
			throws XIVException;

	/**
	 * Get all sync jobs on this XIV
	 * 
	 * @return a collection of sync jobs on the XIV
	 * @throws XIVException
	 */
	public Collection<SyncJob> getSyncJobs() throws XIVException;

	/**
	 * Get the sync jobs for the given mirror
	 * 
	 * @param mirrorIdentifier
	 *            the identifier of the mirror to display sync job details for
	 * @return a collection of sync jobs for the mirror on the XIV
	 * @throws XIVException
	 */
	public Collection<SyncJob> getSyncJob(MirrorScope mirrorIdentifier)
			throws XIVException;
}
