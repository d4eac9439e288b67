package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.StandardOptions;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <p>
 * Class implementing the Deactivate Mirror command.
 * </p>
 * 
 * <p>
 * This class is NOT Thread Safe!
 * </p>
 * 
 * 
 */
public class DeactivateMirrorCommand extends XIVCommand
{

   /**
    * Command name
    */
   private static final String NAME = "mirror_deactivate";

   /**
    * <p>
    * Tag for the vol parameter
    * </p>
    */
   private static final String TAG_VOL = "vol";

   /**
    * <p>
    * List of mirrors to deactivate
    * </p>
    */
   private ArrayList<MirrorScope> mirrors = new ArrayList<MirrorScope>();

   /**
    * Create a DeactivateMirrorCommand for the specified volume names.
    * 
    * @param volumeNames
    *           The names of the volumes to deactivate
    * @throws java.lang.IllegalArgumentException
    *            If the volume list is null or empty.
    */
   public DeactivateMirrorCommand(Collection<VolumeScope> volumeNames)
   {
      super(NAME);

      // An empty list is rejected, so getParameters never builds an empty vol value. Null elements
      // are not checked.
      if (volumeNames == null || volumeNames.isEmpty())
      {
         throw new IllegalArgumentException("Volume name list must not be null or empty");
      }

      // The references are copied into this command's own list. Later adds or removals on the
      // caller's collection do not change it.
      mirrors.addAll(volumeNames); 
   }

   /**
    * Create a DeactivateMirrorCommand for the specified mirror.
    * 
    * @param mirror
    *           The mirror to deactivate
    * @throws java.lang.IllegalArgumentException
    *            If the mirror is null or its name is empty.
    */
   public DeactivateMirrorCommand(MirrorScope mirror)
   {
      super(NAME);

      // MirrorScope's constructor already rejects null and empty names, so in practice only a null
      // mirror fails here.
      if (mirror == null || "".equals(mirror.getName()))
      {
         throw new IllegalArgumentException("Mirror name must not be null or empty");
      }

      mirrors.add(mirror);
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.replication.hw.xiv.XIVCommand#getParameters()
    */
   @Override
   public Collection<Option> getParameters()
   {
      Collection<Option> parameters = new ArrayList<Option>();

      // A single mirror keeps its own tag. Several entries can only come from the VolumeScope list
      // constructor, and they are joined into one vol value. For example, names a, b and c give
      // vol=a,b,c.
      if(mirrors.size() == 1)
      {
         MirrorScope mirror = mirrors.get(0);
         parameters.add(new NameValueArgument(mirror.getTag(), mirror.getName()));
      }
      else
      {
         StringBuilder volList = new StringBuilder();
         // The flag puts commas only between names, so the value has no leading or trailing comma.
         boolean first = true;

         for(MirrorScope mirror : mirrors)
         {
            if(first)
            {
               first = false;
            }
            else
            {
               volList.append(",");
            }
            
            volList.append(mirror.getName());
         }

         parameters.add(new NameValueArgument(TAG_VOL, volList.toString()));
      }
      // The confirmation option is appended last in both branches.
      parameters.add(StandardOptions.confirmationOption());

      return parameters;
   }
}
