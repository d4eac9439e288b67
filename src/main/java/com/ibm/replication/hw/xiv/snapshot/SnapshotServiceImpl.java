/*
 * Implements SnapshotService by building one command object per call and handing it to
 * executeCommand from BaseServicesImpl, whose constructor receives the ConnectionPool. Listing
 * returns a Collection of Snapshot parsed by SnapshotListCommand; every other operation returns a
 * String from executeCommand. Argument checks sit in the command constructors, so an empty volume
 * name for listing or an empty snapshot name for restore fails with IllegalArgumentException
 * before executeCommand is reached.
 */
package com.ibm.replication.hw.xiv.snapshot;

import com.ibm.replication.hw.xiv.BaseServicesImpl;
import com.ibm.replication.hw.xiv.ConnectionPool;
import com.ibm.replication.hw.xiv.XIVException;
import com.ibm.replication.hw.xiv.utils.DeletePriorityType;

import java.util.Collection;

public class SnapshotServiceImpl extends BaseServicesImpl implements SnapshotService {
    
    /**
     * The pool is passed straight to the base class; this class declares no fields of its own.
     */
    public SnapshotServiceImpl(ConnectionPool pool) {
        super(pool);
    }

    public Collection<Snapshot> getSnapshots(String volumeName) throws XIVException {

        // SnapshotListCommand throws for a null or empty volumeName, before any command is
        // executed.
        return(executeCommand(new SnapshotListCommand(volumeName)));

    }
    
	public String changeSnapshotPriority(String snapshotName, DeletePriorityType deletePriority)	throws XIVException {
        
        return(executeCommand(new SnapshotChangePriorityCommand(snapshotName, deletePriority)));
        
	}

	/**
	 * The four createSnapshot overloads each map onto the SnapshotCreateCommand constructor with
	 * the same arguments.
	 */
	public String createSnapshot(String volumeName) throws XIVException {
        
        return(executeCommand(new SnapshotCreateCommand(volumeName)));

	}
	
    public String createSnapshot(String volumeName, DeletePriorityType deletePriority) throws XIVException {
        
        return(executeCommand(new SnapshotCreateCommand(volumeName, deletePriority)));

    }
    
	public String createSnapshot(String volumeName, String snapshotName) throws XIVException {
        
        return(executeCommand(new SnapshotCreateCommand(volumeName, snapshotName)));

	}
	
    public String createSnapshot(String volumeName, String snapshotName, DeletePriorityType deletePriority) throws XIVException {
        
        return(executeCommand(new SnapshotCreateCommand(volumeName, snapshotName, deletePriority)));

    }	

	/**
	 * Passes null as the duplicate name, leaving SnapshotDuplicateCommand to decide what a missing
	 * name means.
	 */
	public String duplicateSnapshot(String snapshotName) throws XIVException {
        
        return(executeCommand(new SnapshotDuplicateCommand(snapshotName, null))); 
	}

	public String duplicateSnapshot(String snapshotName, String duplicateSnapshotName) throws XIVException {
        
        return(executeCommand(new SnapshotDuplicateCommand(snapshotName, duplicateSnapshotName)));
	}

	public String deleteSnapshot(String snapshotName) throws XIVException {
        
        return(executeCommand(new SnapshotDeleteCommand(snapshotName)));       	
	}

	/**
	 * Uses SnapshotCreateOverwriteCommand, a command separate from SnapshotCreateCommand, with the
	 * volume first and the snapshot to overwrite second.
	 */
	public String overwriteSnapshot(String volumeName, String overwriteSnapshotName) throws XIVException {
        
        return(executeCommand(new SnapshotCreateOverwriteCommand(volumeName, overwriteSnapshotName)));       	
	}

	public String restoreSnapshot(String snapshotName)  throws XIVException {
	    
        // Passing null as the target makes SnapshotRestoreCommand omit target_snapshot and send
        // only the confirmation and snapshot arguments.
        return(executeCommand(new SnapshotRestoreCommand(snapshotName, null)));          
	}
	
    public String restoreSnapshot(String snapshotName, String targetSnapshotName) throws XIVException {
        
        return(executeCommand(new SnapshotRestoreCommand(snapshotName, targetSnapshotName)));          
    }	

}
