/*
 * Declares the snapshot group operations. Groups can be listed in full or filtered by snapshot
 * group or consistency group name through SnapGroupListSearchType. Groups are created from a
 * consistency group with an optional name and delete priority, or by overwriting an existing
 * group. Groups are also deleted, restored, duplicated, disbanded, locked, unlocked, renamed and
 * reprioritized by name. Every method declares XIVException.
 */
package com.ibm.replication.hw.xiv.snapgroup;

import com.ibm.replication.hw.xiv.XIVException;
import com.ibm.replication.hw.xiv.utils.DeletePriorityType;

import java.util.Collection;

public interface SnapGroupService 
{
	Collection<SnapGroup> getSnapGroups() throws XIVException;
	Collection<SnapGroup> getSnapGroups(SnapGroupListSearchType searchType, String name) throws XIVException;	
	String createSnapGroup(String cgName) throws XIVException;
	/**
	 * A literal null as the second argument matches both this overload and the String overload
	 * below, so such a call will not compile without a cast.
	 */
	String createSnapGroup(String cgName, DeletePriorityType deletePriority) throws XIVException;
	String createSnapGroup(String cgName, String snapGroupName) throws XIVException;	
	String createSnapGroup(String cgName, String snapGroupName, DeletePriorityType deletePriority) throws XIVException;
	String overwriteSnapGroup(String cgName, String existingSnapGroupName) throws XIVException;
	String deleteSnapGroup(String snapGroupName) throws XIVException;
	String changeSnapGroupPriority(String snapGroupName, DeletePriorityType deletePriority) throws XIVException;
	String restoreSnapGroup(String snapGroupName) throws XIVException;
	String restoreSnapGroup(String snapGroupName, String overwriteSnapGroupName) throws XIVException;
	String duplicateSnapGroup(String snapGroupName)throws XIVException;
	String duplicateSnapGroup(String snapGroupName, String newSnapGroupName)throws XIVException;
	String disbandSnapGroup(String snapGroupName) throws XIVException;
	String lockSnapGroup(String snapGroupName) throws XIVException;
	String unlockSnapGroup(String snapGroupName) throws XIVException;
	String renameSnapGroup(String snapGroupName, String newSnapGroupName) throws XIVException;	
}
