/*
 * Three port roles whose constant names double as the text matched and sent.
 */
package com.ibm.replication.hw.xiv.connectivity;

public enum Role
{
	initiator,
	target,
	dual
}
