package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <p>
 * Class implementing the create Snapshot Mirror command.
 * </p>
 * 
 * <p>
 * This class is NOT Thread Safe!
 * </p>
 * 
 * 
 */
public class CreateSnapshotMirrorCommand extends XIVCommand
{

   /**
    * Command name
    */
   private static final String NAME = "mirror_create_snapshot";

   /**
    * <p>
    * Tag for the name parameter
    * </p>
    */
   private static final String TAG_NAME = "name";

   /**
    * <p>
    * Tag for the slave_name parameter
    * </p>
    */
   private static final String TAG_SLAVE_NAME = "slave_name";

   /**
    * <p>
    * Tag for the delete_priority parameter
    * </p>
    */
   private static final String TAG_DELETE_PRIORITY = "delete_priority";

   /**
    * <p>
    * Tag for the slave_delete_priority parameter
    * </p>
    */
   private static final String TAG_SLAVE_DELETE_PRIORITY = "slave_delete_priority";

   /**
    * <p>
    * Scope of the mirror to process
    * </p>
    */
   private MirrorScope mirrorScope = null;

   /**
    * <p>
    * Name of the snapshot to create
    * </p>
    */
   private String snapshotName = null;

   /**
    * <p>
    * Name of the snapshot on the slave system
    * </p>
    */
   private String slaveSnapshotName = null;

   /**
    * <p>
    * Delete priority of the master snapshot
    * </p>
    */
   private int deletePriority = 0;

   /**
    * <p>
    * Delete priority of the slave snapshot
    * </p>
    */
   private int slaveDeletePriority = 0;

   /**
    * <p>
    * Create a CreateSnapshotMirrorCommand object
    * </p>
    * 
    * @param mirrorScope
    *           Scope of the mirror to process
    * @param snapshotName
    *           Name of the snapshot to create
    * @param slaveSnapshotName
    *           Name of the slave snapshot to create
    * @param deletePriority
    *           Delete priority of the master snapshot
    * @param slaveDeletePriority
    *           Delete priority of the slave snapshot
    * 
    * @throws IllegalArgumentException
    *            If mirrorScope is null or any Strings are null or empty
    */
   public CreateSnapshotMirrorCommand(MirrorScope mirrorScope,
                                      String snapshotName,
                                      String slaveSnapshotName,
                                      int deletePriority,
                                      int slaveDeletePriority)
   {
      super(NAME);

      if (mirrorScope == null)
      {
         throw new IllegalArgumentException("mirror scope object must not be null");
      }

      // Both snapshot names are always sent, so both null and empty values are rejected.
      if (snapshotName == null || "".equals(snapshotName))
      {
         throw new IllegalArgumentException("snapshot name must not be null or empty");
      }

      if (slaveSnapshotName == null || "".equals(slaveSnapshotName))
      {
         throw new IllegalArgumentException("slave snapshot name must not be null or empty");
      }

      this.mirrorScope = mirrorScope;
      this.snapshotName = snapshotName;
      this.slaveSnapshotName = slaveSnapshotName;
      // The priorities are not range checked. Any int is kept, but values of zero or below are
      // later left out of the command.
      this.deletePriority = deletePriority;
      this.slaveDeletePriority = slaveDeletePriority;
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

      // The scope supplies its own tag. The same command therefore addresses whichever object the
      // MirrorScope subclass names.
      parameters.add(new NameValueArgument(mirrorScope.getTag(), mirrorScope.getName()));
      parameters.add(new NameValueArgument(TAG_NAME, snapshotName));
      parameters.add(new NameValueArgument(TAG_SLAVE_NAME, slaveSnapshotName));

      // The priority is sent only when positive. For example, 3 sends delete_priority=3, while 0
      // (the default) or -1 sends nothing.
      if(deletePriority > 0)
      {
         parameters.add(new NameValueArgument(TAG_DELETE_PRIORITY, deletePriority));
      }

      // Checked independently of the master priority. One priority can be sent without the other.
      if(slaveDeletePriority > 0)
      {
         parameters.add(new NameValueArgument(TAG_SLAVE_DELETE_PRIORITY, slaveDeletePriority));
      }

      return parameters;
   }
}
