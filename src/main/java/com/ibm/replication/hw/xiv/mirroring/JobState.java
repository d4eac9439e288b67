package com.ibm.replication.hw.xiv.mirroring;

/**
 * <p>
 * Enumeration for the potential mirror job states.
 * </p>
 * 
 */
public enum JobState
{
   /**
    * <p>
    * Enumeration value indicating that system is waiting to initialize the job
    * </p>
    */
   initialization,

   /**
    * <p>
    * Enumeration value indicating that system is waiting to run the job
    * </p>
    */
   pending,

   /**
    * <p>
    * Enumeration value indicating that system is currently running the job
    * </p>
    */
   running,

   /**
    * <p>
    * Enumeration value indicating that system is actively transferring data
    * associated with the job
    * </p>
    */
   active,

   /**
    * <p>
    * Enumeration value indicating that job has completed
    * </p>
    */
   complete;
}
