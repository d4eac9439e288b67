/*
 * Carries out snap-group operations by building one command object per call and passing it to the
 * inherited executeCommand. The operations are list, create, overwrite, change delete priority,
 * delete, disband, duplicate, lock, unlock, rename and restore. The class holds no state of its
 * own; the connection pool goes to BaseServicesImpl at construction. Listing methods return a
 * collection of SnapGroup, and every other method returns the String that executeCommand gives
 * back. Overloads differ only in which optional values reach the command, so argument checks
 * happen in the command constructors before anything is executed.
 */
package com.ibm.replication.hw.xiv.snapgroup;

import com.ibm.replication.hw.xiv.BaseServicesImpl;
import com.ibm.replication.hw.xiv.ConnectionPool;
import com.ibm.replication.hw.xiv.XIVException;
import com.ibm.replication.hw.xiv.utils.DeletePriorityType;

import java.util.Collection;

public class SnapGroupServiceImpl extends BaseServicesImpl implements
		SnapGroupService {

	/**
	 * The pool is handed straight to BaseServicesImpl; this class keeps no reference of its own.
	 */
	public SnapGroupServiceImpl(ConnectionPool pool) {
		super(pool);

	}

	@Override
	public Collection<SnapGroup> getSnapGroups() throws XIVException {
		// The no-argument command lists without a filter, while the overload below passes a search
		// type and name to the command.
		SnapGroupListCommand command = new SnapGroupListCommand();

		return executeCommand(command);
	}

	@Override
	public Collection<SnapGroup> getSnapGroups(
			SnapGroupListSearchType type, String name)
			throws XIVException {

		SnapGroupListCommand command = new SnapGroupListCommand(
				type, name);

		return executeCommand(command);
	}

	@Override
	public String changeSnapGroupPriority(String snapGroupName,
			DeletePriorityType deletePriority) throws XIVException {

		SnapGroupChangePriorityCommand command = new SnapGroupChangePriorityCommand(
				snapGroupName, deletePriority);

		return executeCommand(command);
	}

	@Override
	public String createSnapGroup(String cgName) throws XIVException {

		// cgName is the builder's only required value; the overloads below chain snapGroupName
		// and/or deletePriority before build, so each overload sets a different mix of optional
		// values.
		SnapGroupCreateCommand command = new SnapGroupCreateCommand.Builder(
				cgName).build();

		return executeCommand(command);
	}

	@Override
	public String createSnapGroup(String cgName, DeletePriorityType deletePriority)
			throws XIVException {

		SnapGroupCreateCommand command = new SnapGroupCreateCommand.Builder(cgName)
				.deletePriority(deletePriority).build();

		return executeCommand(command);
	}

	@Override
	public String createSnapGroup(String cgName, String snapGroupName)
			throws XIVException {

		SnapGroupCreateCommand command = new SnapGroupCreateCommand.Builder(cgName)
				.snapGroupName(snapGroupName).build();

		return executeCommand(command);
	}

	@Override
	public String createSnapGroup(String cgName, String snapGroupName,
			DeletePriorityType deletePriority) throws XIVException {

		SnapGroupCreateCommand command = new SnapGroupCreateCommand.Builder(cgName)
				.snapGroupName(snapGroupName).deletePriority(deletePriority)
				.build();

		return executeCommand(command);
	}

	@Override
	public String deleteSnapGroup(String snapGroupName) throws XIVException {

		SnapGroupDeleteCommand command = new SnapGroupDeleteCommand(snapGroupName);

		return executeCommand(command);
	}

	@Override
	public String disbandSnapGroup(String snapGroupName) throws XIVException {

		SnapGroupDisbandCommand command = new SnapGroupDisbandCommand(
				snapGroupName);

		return executeCommand(command);
	}

	@Override
	public String duplicateSnapGroup(String snapGroupName) throws XIVException {

		// null stands for "no new name" here; the two-argument overload passes the caller's name
		// instead.
		SnapGroupDuplicateCommand command = new SnapGroupDuplicateCommand(
				snapGroupName, null);

		return executeCommand(command);
	}

	@Override
	public String duplicateSnapGroup(String snapGroupName, String newSnapGroupName)
			throws XIVException {

		SnapGroupDuplicateCommand command = new SnapGroupDuplicateCommand(
				snapGroupName, newSnapGroupName);

		return executeCommand(command);
	}

	@Override
	public String lockSnapGroup(String snapGroupName) throws XIVException {

		SnapGroupLockCommand command = new SnapGroupLockCommand(snapGroupName);

		return executeCommand(command);
	}

	@Override
	public String overwriteSnapGroup(String cgName, String snapGroupName)
			throws XIVException {

		// Overwriting uses its own command, taking the consistency group name and the existing
		// snap group name, rather than the create builder.
		SnapGroupCreateOverwriteCommand command = new SnapGroupCreateOverwriteCommand(
				cgName, snapGroupName);

		return executeCommand(command);
	}

	@Override
	public String renameSnapGroup(String snapGroupName, String newSnapGroupName)
			throws XIVException {

		SnapGroupRenameCommand command = new SnapGroupRenameCommand(
				snapGroupName, newSnapGroupName);

		return executeCommand(command);
	}

	@Override
	public String restoreSnapGroup(String snapGroupName) throws XIVException {

		// As with duplicate, null means no target name; the next overload supplies one.
		SnapGroupRestoreCommand command = new SnapGroupRestoreCommand(
				snapGroupName, null);

		return executeCommand(command);
	}

	@Override
	public String restoreSnapGroup(String snapGroupName, String targetSnapGroupName)
			throws XIVException {

		SnapGroupRestoreCommand command = new SnapGroupRestoreCommand(
				snapGroupName, targetSnapGroupName);

		return executeCommand(command);
	}

	@Override
	public String unlockSnapGroup(String snapGroupName) throws XIVException {

		// The command constructor rejects a null or empty name with IllegalArgumentException, so
		// such a call fails before executeCommand runs.
		SnapGroupUnlockCommand command = new SnapGroupUnlockCommand(snapGroupName);

		return executeCommand(command);
	}

}
