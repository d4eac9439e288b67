/*
 * Declares the storage pool operations a caller can run: listing all pools or only those matching
 * a name, and creating, deleting, renaming, resizing and reconfiguring pools by name. Every method
 * declares XIVException.
 */
package com.ibm.replication.hw.xiv.pool;

import com.ibm.replication.hw.xiv.XIVException;

import java.util.Collection;

public interface StoragePoolService 
{
	Collection<Pool> getPools() throws XIVException;
	Collection<Pool> getPools(String poolName) throws XIVException;
	String createPool(String poolName, Long softSizeGB, Long snapshotSizeGB) throws XIVException;
	/**
	 * A literal null as the last argument matches both this LockBehaviorType overload and the Long
	 * overload below, so such a call will not compile without a cast.
	 */
	String createPool(String poolName, Long softSizeGB, Long snapshotSizeGB, LockBehaviorType lockBehavior) throws XIVException;
	String createPool(String poolName, Long hardSizeGB, Long softSizeGB, Long snapshotSizeGB) throws XIVException;
	String createPool(String poolName, Long hardSizeGB, Long softSizeGB, Long snapshotSizeGB, LockBehaviorType lockBehavior) throws XIVException;
	String deletePool(String poolName) throws XIVException;
	String renamePool(String currentName, String newName) throws XIVException;
	String resizePool(String name, Long softSizeGB, Long snapshotSizeGB) throws XIVException;
	String resizePool(String name, Long hardSizeGB, Long softSize, Long snapshotSizeGB) throws XIVException;
	String changePool(String name, LockBehaviorType lockBehavior) throws XIVException;
}
