package com.ibm.replication.hw.xiv.mirroring;

/**
 * <p>
 * Enumeration for the potential mirror error values.
 * </p>
 * 
 */
public enum MirrorError
{
   /** Enumeration value indicating no error for mirror */
   No_Error,

   /** Enumeration value indicating configuration error for mirror */
   Configuration_Error,

   /**
    * Enumeration value indicating error for mirror because secondary pool
    * exhausted
    */
   Secondary_Pool_Exhausted,

   /**
    * Enumeration value indicating error for mirror because master pool
    * exhausted
    */
   Master_Pool_Exhausted,

   /**
    * Enumeration value indicating error for mirror due to no thin provisioning
    * resources
    */
   No_Thin_Provisioning_Resources,

   /**
    * Enumeration value indicating consistency group membership mismatch for
    * mirror
    */
   Possible_Cons_Group_Membership_Mismatch,

   /** Enumeration value indicating unknown error */
   Unknown;
}
