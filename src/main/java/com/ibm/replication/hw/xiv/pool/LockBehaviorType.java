/*
 * Lock modes a pool can have, with UNKNOWN for unrecognized text.
 */
package com.ibm.replication.hw.xiv.pool;

public enum LockBehaviorType {
	
	READ_ONLY, 
	
	NO_IO,
	
	UNKNOWN
}
