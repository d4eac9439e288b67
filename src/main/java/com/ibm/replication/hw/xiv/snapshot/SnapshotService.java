package com.ibm.replication.hw.xiv.snapshot;

import com.ibm.replication.hw.xiv.XIVException;
import com.ibm.replication.hw.xiv.utils.DeletePriorityType;

import java.util.Collection;

/**
 * Snapshot operations on an XIV system, each addressed by volume or snapshot name. Every method
 * declares XIVException. The overloads without a name, priority or target leave that choice out of
 * the request.
 */
public interface SnapshotService {
	/** List Snapshots. 
	 * 
	 * @param volumeName
	 * @return Collection of Snapshots
	 * @throws XIVException
	 */
	public Collection<Snapshot> getSnapshots(String volumeName) throws XIVException;

	/** Create snapshot
	 * 
	 * @param volumeName
	 * @return
	 * @throws XIVException
	 */
	public String createSnapshot(String volumeName) throws XIVException;
	
    /** Create snapshot
     * 
     * @param volumeName
     * @param snapshotPriority
     * @return
     * @throws XIVException
     */
    public String createSnapshot(String volumeName, DeletePriorityType snapshotPriority) throws XIVException;

	/** Create Snapshot with snapshotName
	 * 
	 * @param volumeName
	 * @param snapshotName
     * @return
	 * @throws XIVException
	 */
	public String createSnapshot(String volumeName, String snapshotName) throws XIVException;
	
    /** Create Snapshot 
     * 
     * @param volumeName
     * @param snapshotName
     * @param snapshotPriority
     * @return
     * @throws XIVException
     */
    public String createSnapshot(String volumeName, String snapshotName, DeletePriorityType snapshotPriority)  throws XIVException;	

	/** Delete snapshot
	 * 
	 * @param snapshotName
     * @return
	 * @throws XIVException
	 */
	public String deleteSnapshot(String snapshotName) throws XIVException;

	/**	Create duplicate of snapshot
	 * 
	 * @param snapshotName
     * @return
	 * @throws XIVException
	 */
	public String duplicateSnapshot(String snapshotName) throws XIVException;

	/**	Create duplicate of snapshot named duplicateSnapshotName
	 * 
	 * @param snapshotName
	 * @param duplicateSnapshotName
     * @return
	 * @throws XIVException
	 */
	public String duplicateSnapshot(String snapshotName, String duplicateSnapshotName) throws XIVException;

	/** Overwrites the snapshot overwriteSnapshotName with a snapshot of the volumeName
	 * 
	 * @param volumeName
	 * @param overwriteSnapshotName
     * @return
	 * @throws XIVException
	 */
	public String overwriteSnapshot(String volumeName, String overwriteSnapshotName) throws XIVException;

	/** Restores snapshotName
	 * 
	 * @param snapshotName
     * @return
	 * @throws XIVException
	 */
	public String restoreSnapshot(String snapshotName) throws XIVException;
	
	/** Restores snapshotName to targetSnapshotName
	 * 
	 * @param snapshotName
	 * @param targetSnapshotName
     * @return
	 * @throws XIVException
	 */
	public String restoreSnapshot(String snapshotName, String targetSnapshotName) throws XIVException;

	/** Changes the delete priority of a snapshot
	 * 
	 * @param snapshotName
	 * @param deletePriority
     * @return
	 * @throws XIVException
	 */
	public String changeSnapshotPriority(String snapshotName, DeletePriorityType deletePriority) throws XIVException;
}
