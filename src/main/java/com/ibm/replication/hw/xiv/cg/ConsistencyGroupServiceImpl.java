/*
 * Carries out consistency group operations by building one new command object per call and passing
 * it to executeCommand, which comes from BaseServicesImpl along with the ConnectionPool given at
 * construction. No command object is reused between calls.
 */
package com.ibm.replication.hw.xiv.cg;

import com.ibm.replication.hw.xiv.BaseServicesImpl;
import com.ibm.replication.hw.xiv.ConnectionPool;
import com.ibm.replication.hw.xiv.XIVException;

import java.util.Collection;

public class ConsistencyGroupServiceImpl extends BaseServicesImpl
		implements ConsistencyGroupService {

	/**
	 * Passes the pool to BaseServicesImpl; this class adds no fields.
	 */
	public ConsistencyGroupServiceImpl(ConnectionPool pool) {
		super(pool);
	}

	@Override
	public String addVolumeToConsistencyGroup(String cgName,
			String volName) throws XIVException {
		// The command constructor checks the names, so a null or empty name throws
		// IllegalArgumentException, which is unchecked and not an XIVException, before
		// executeCommand runs.
		return executeCommand(
				new ConsistencyGroupAddVolumeCommand(cgName, volName));
	}

	@Override
	public String createConsistencyGroup(String cgName, String poolName)
			throws XIVException {
		return executeCommand(
				new ConsistencyGroupCreateCommand(cgName, poolName));
	}

	@Override
	public void createSnapshot(String cgName, SnapshotOptions snapshotOptions) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String deleteConsistencyGroup(String cgName) throws XIVException {
		return executeCommand(new ConsistencyGroupDeleteCommand(cgName));
	}

	@Override
	public Collection<ConsistencyGroup> getConsistencyGroups()
			throws XIVException {
		// Sends cg_list without a cg argument.
		return executeCommand(new ConsistencyGroupListCommand());
	}

	@Override
	public Collection<ConsistencyGroup> getConsistencyGroups(String cgName)
			throws XIVException {
		// A null cgName gives the same request as the no-argument overload, because the list
		// command adds cg only for a non-null name.
		return executeCommand(new ConsistencyGroupListCommand(cgName));
	}

	@Override
	public String removeVolumeFromConsistencyGroup(String volName)
			throws XIVException {
		// Only the volume is passed; the request names no group.
		return executeCommand(
				new ConsistencyGroupRemoveVolumeCommand(volName));
	}

	@Override
	public String renameConsistencyGroup(String cgName, String newName)
			throws XIVException {
		return executeCommand(new ConsistencyGroupRenameCommand(cgName, newName));
	}

	@Override
	public String moveConsistencyGroup(String cgName, String poolName) throws XIVException {
		// poolName is sent as the pool argument of cg_move.
		return executeCommand(new ConsistencyGroupMoveCommand(cgName, poolName));
	}
}
