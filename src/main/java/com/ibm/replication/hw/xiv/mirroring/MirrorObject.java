package com.ibm.replication.hw.xiv.mirroring;

/**
 * Enumeration for the types of objects to list
 * 
 */
public enum MirrorObject
{
   /**
    * Enumeration value indicating list CG mirrors.
    */
   CG,

   /**
    * Enumeration value indicating list volume mirrors.
    */
   Volume
}
