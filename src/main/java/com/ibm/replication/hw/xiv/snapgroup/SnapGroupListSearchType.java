package com.ibm.replication.hw.xiv.snapgroup;

/**
 * Enum used to specify the type of search to perform for snap groups by the
 * {@link SnapGroupListCommand}.  This does not map directly to a command parameter since
 * search can be based on either a Consistency Group or a Snap Group.
 * 
 */
public enum SnapGroupListSearchType 
{
	/**
	 * This value sends the name under "snap_group", while CG sends it under "cg".
	 */
	SNAPGROUP,
	CG
}
