/*
 * Implements the pool operations by wrapping each call's arguments in a pool command object and
 * passing it to the executeCommand method inherited from BaseServicesImpl, returning that result
 * unchanged. No method here validates or transforms its arguments; any checking happens in the
 * command classes or during execution. The connection pool given to the constructor goes to the
 * base class, which carries out command execution.
 */
package com.ibm.replication.hw.xiv.pool;

import com.ibm.replication.hw.xiv.BaseServicesImpl;
import com.ibm.replication.hw.xiv.ConnectionPool;
import com.ibm.replication.hw.xiv.XIVException;

import java.util.Collection;

public class StoragePoolServiceImpl extends BaseServicesImpl implements StoragePoolService {

	public StoragePoolServiceImpl(ConnectionPool connections)
	{
		super(connections);
	}

	@Override
	public String createPool(String poolName, Long softSizeGB, Long snapshotSizeGB) throws XIVException 
	{
		// In the size-only form, softSizeGB goes in the command's second slot and the third and
		// fourth slots stay null. The next three overloads instead leave the second slot null and
		// fill the third and fourth.
		return this.executeCommand(new PoolCreateCommand(poolName, softSizeGB, null, null, snapshotSizeGB, null));
	}

	@Override
	public String createPool(String poolName, Long softSizeGB, Long snapshotSizeGB, LockBehaviorType lockBehavior) throws XIVException 
	{
		return this.executeCommand(new PoolCreateCommand(poolName, softSizeGB, null, null, snapshotSizeGB, lockBehavior));
	}
	
	@Override
	public String createPool(String poolName, Long hardSizeGB, Long softSizeGB, Long snapshotSizeGB) throws XIVException 
	{
		return this.executeCommand(new PoolCreateCommand(poolName, null, hardSizeGB, softSizeGB, snapshotSizeGB, null));
	}

	@Override
	public String createPool(String poolName, Long hardSizeGB, Long softSizeGB, Long snapshotSizeGB, LockBehaviorType lockBehavior) throws XIVException 
	{
		return this.executeCommand(new PoolCreateCommand(poolName, null, hardSizeGB, softSizeGB, snapshotSizeGB, lockBehavior));
	}

	@Override
	public String deletePool(String poolName) throws XIVException 
	{
		return this.executeCommand(new PoolDeleteCommand(poolName));
	}

	@Override
	public Collection<Pool> getPools() throws XIVException 
	{
		return this.executeCommand(new PoolListCommand());
	}
	
	@Override
	public Collection<Pool> getPools(String poolName) throws XIVException 
	{
		return this.executeCommand(new PoolListCommand(poolName));
	}

	@Override
	public String renamePool(String currentName, String newName) throws XIVException 
	{
		return this.executeCommand(new PoolRenameCommand(currentName, newName));
	}

	@Override
	public String resizePool(String name, Long softSizeGB,
			Long snapshotSizeGB) throws XIVException 
	{
		// Unlike createPool, the unused size slots are filled with -1L rather than null. This
		// overload sets the second slot, and the four-argument one below sets the third and
		// fourth.
		return this.executeCommand(new PoolResizeCommand(name, softSizeGB, -1L, -1L, snapshotSizeGB));
	}

	@Override
	public String resizePool(String name, Long hardSizeGB, Long softSizeGB,
			Long snapshotSizeGB) throws XIVException 
	{
		return this.executeCommand(new PoolResizeCommand(name, -1L, hardSizeGB, softSizeGB, snapshotSizeGB));
	}

	@Override
	public String changePool(String name, LockBehaviorType lockBehavior) throws XIVException 
	{
		return this.executeCommand(new PoolChangeConfigCommand(name, lockBehavior));
	}
}
