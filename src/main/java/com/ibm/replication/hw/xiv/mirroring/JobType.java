package com.ibm.replication.hw.xiv.mirroring;

/**
 * <p>
 * Enumeration for the potential mirror job types.
 * </p>
 * 
 */
public enum JobType
{
   /**
    * Constants are used as they stand. Renaming one changes its name() and toString() text.
    */
   interval_initiated,
   Snapshot_Mirror,
   initialization,
   initializing_validate,
   scheduled;
}
