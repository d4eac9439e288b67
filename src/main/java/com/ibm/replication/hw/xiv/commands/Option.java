/*
 * Common contract for anything that renders itself as one XML fragment of a command.
 */
package com.ibm.replication.hw.xiv.commands;

public interface Option
{
	String toXML();
}
