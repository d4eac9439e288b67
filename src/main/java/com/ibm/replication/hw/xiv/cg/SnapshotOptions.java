/*
 * Empty class, used only as the createSnapshot parameter type.
 */
package com.ibm.replication.hw.xiv.cg;

public class SnapshotOptions {
}
