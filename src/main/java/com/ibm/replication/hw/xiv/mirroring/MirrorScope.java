package com.ibm.replication.hw.xiv.mirroring;

/**
 * <p>
 * Abstract base class for defining the scope of a mirror operation, i.e. the
 * source of the mirror operation.
 * </p>
 * 
 * 
 */
public abstract class MirrorScope
{
   /**
    * <p>
    * Holds source name
    * </p>
    */
   private String name = null;

   /**
    * <p>
    * Create a MirrorScope for the source name
    * </p>
    * 
    * @param name
    *           Name of the source
    * @throws java.lang.IllegalArgumentException
    *            If name is null or empty
    */
   public MirrorScope(String name)
   {
      // Null and empty names are rejected. Commands therefore send getName() without checking it
      // themselves.
      if (name == null || "".equals(name))
      {
         throw new IllegalArgumentException("name must not be null or empty");
      }

      this.name = name;
   }

   /**
    * <p>
    * Returns the name of this mirror scope
    * </p>
    * 
    * @return Name of the mirror scope
    */
   public String getName()
   {
      return name;
   }

   /**
    * <p>
    * Return the tag for this mirror scope
    * </p>
    * 
    * @return The scope tag
    */
   public abstract String getTag();

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Object#toString()
    */
   @Override
   public String toString()
   {
      // The result is the tag, a colon, a space and the name. For example, tag vol with name v1
      // gives "vol: v1".
      return getTag() + ": " + getName();
   }
}
