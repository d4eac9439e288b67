package com.ibm.replication.hw.xiv.mirroring;

/**
 * <p>
 * Enumeration for the roles in a mirror pair, as seen from the queried system.
 * </p>
 * 
 * 
 */
public enum Designation
{
   /**
    * Enumeration value indicating that the system queried is master for this
    * mirror
    */
   Primary,
   /**
    * Enumeration value indicating that the system queried is slave for this
    * mirror
    */
   Secondary
}
