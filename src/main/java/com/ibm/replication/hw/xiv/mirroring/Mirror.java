package com.ibm.replication.hw.xiv.mirroring;

/**
 * <p>
 * Abstract class for all mirror types.
 * </p>
 * 
 * 
 */
public abstract class Mirror
{

   /**
    * <p>
    * Holds the name of the target that will be mirrored to.
    * </p>
    */
   private String targetName = null;

   /**
    * <p>
    * Constructor specifying mirror attributes.
    * </p>
    * 
    * @param targetName
    *           Name of mirror target
    */
   public Mirror(String targetName)
   {
      // Every subclass must carry a non-empty target. CreateMirrorCommand relies on this and sends
      // the target without checking it.
      if (targetName == null || "".equals(targetName))
      {
         throw new IllegalArgumentException("target name must not be null or empty");
      }

      this.targetName = targetName;
   }

   /**
    * <p>
    * Return the name of the mirror target.
    * </p>
    * 
    * @return Name of mirror target
    */
   public String getTargetName()
   {
      return targetName;
   }
}
