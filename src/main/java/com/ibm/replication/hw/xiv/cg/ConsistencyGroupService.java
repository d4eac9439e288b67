package com.ibm.replication.hw.xiv.cg;

import com.ibm.replication.hw.xiv.XIVException;

import java.util.Collection;

/**
 * Operations on consistency groups, addressed by name. Removing a volume takes only the volume
 * name, not a group. The String results are whatever the command execution returns. In the shown
 * implementation, a null name passed to getConsistencyGroups behaves like the no-argument form.
 * Null or empty names elsewhere throw IllegalArgumentException. createSnapshot declares no
 * XIVException.
 */
public interface ConsistencyGroupService {

	/**
	 * Creates a consistency group
	 * 
	 * @param cgName The name of the new consistency group
	 * @param poolName The name of the pool in which to create the concistency
	 *                 group
	 */
	String createConsistencyGroup(String cgName, String poolName)
			throws XIVException;

	/**
	 * Adds a volume to a consistency group
	 * 
	 * @param cgName The name of the consistency group
	 * @param volName The name of the volume to be added
	 */
	String addVolumeToConsistencyGroup(String cgName, String volName) 
			throws XIVException;

	/**
	 * Removes a volume from a consistency group
	 * 
	 * @param volName The name of the volume to be removed
	 */
	String removeVolumeFromConsistencyGroup(String volName) throws XIVException;

	/**
	 * Creates a snapshot of a consistency group
	 * 
	 * @param cgName The name of the consistency group
	 * @param snapshotOptions The options of the snapshot
	 */
	void createSnapshot(String cgName, SnapshotOptions snapshotOptions);

	/**
	 * Gets all the consistency groups stored in the system
	 */
	Collection<ConsistencyGroup> getConsistencyGroups()
			throws XIVException;

	/**
	 * Gets the consistency groups matching the given name
	 * 
	 * @param cgName The name of the consistency group
	 */
	Collection<ConsistencyGroup> getConsistencyGroups(String cgName)
			throws XIVException;

	/**
	 * Renames a consistency group
	 * 
	 * @param cgName The name of the consistency group
	 * @param newName The new name of the consistency group
	 */
	String renameConsistencyGroup(String cgName, String newName)
			throws XIVException;

	/**
	 * Deletes a consistency group
	 * 
	 * @param cgName The name of the consistency group
	 */
	String deleteConsistencyGroup(String cgName)
			throws XIVException;

	/**
	 * Moves a consistency group to another pool
	 * 
	 * @param cgName     The name of the consistency group
	 * @param targetPool The name of the pool in which to move the concistency
	 *                   group
	 */
	String moveConsistencyGroup(String cgName, String targetPool)
			throws XIVException;

}
