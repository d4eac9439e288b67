package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <p>
 * Class implementing the mirror_create command.
 * </p>
 * 
 * <p>
 * This class is NOT Thread Safe!
 * </p>
 * 
 * 
 */
public class CreateMirrorCommand extends XIVCommand
{

   /**
    * Command name
    */
   private static final String NAME        = "mirror_create";

   /**
    * Each tag is sent only when its field is non-null. A volume mirror leaves cgName and
    * slaveCgName unset, so it never sends cg or slave_cg. A consistency group mirror never sends
    * vol, slave_vol, create_slave or remote_pool.
    */
   private static final String PARM_TARGET               = "target";
   private static final String PARM_VOL                = "vol";
   private static final String PARM_SLAVE_VOL          = "slave_vol";
   private static final String PARM_CREATE_SLAVE       = "create_slave";
   private static final String PARM_REMOTE_POOL        = "remote_pool";
   private static final String PARM_CG                 = "cg";
   private static final String PARM_SLAVE_CG           = "slave_cg";
   private static final String PARM_TYPE               = "type";
   private static final String PARM_RPO                = "rpo";
   private static final String PARM_REMOTE_RPO         = "remote_rpo";
   private static final String PARM_SCHEDULE           = "schedule";
   private static final String PARM_REMOTE_SCHEDULE    = "remote_schedule";
  /**
    * <p>
    * The target name for mirroring to
    * </p>
    */
   private String              targetName;

   /**
    * <p>
    * The name of the master volume
    * </p>
    *
    */
   private String              volumeName;

   /**
    * <p>
    * Name of the slave volume to hold mirrored data
    * </p>
    */
   private String              slaveVolumeName;

   /**
    * <p>
    * Flag to create the slave volume on the slave system
    * </p>
    */
   private String              createSlave;

   /**
    * <p>
    * Name of the remote pool
    * </p>
    */
   private String              remotePoolName;

   /**
    * Name of the Consistency Group
    */
   private String              cgName;

   /**
    * Name of the Slave Consistency Group
    */
   private String              slaveCgName;

   /**
    * Name of the Sync Type (Valid values sync | async)
    */
   private String              syncType;

   /**
    * Recover Point Objective
    */
   private String              rpo;

   /**
    * Remote Recover Point Objective
    */
   private String              remoteRpo;

   /**
    * Name of the mirroring schedule
    */
   private String              scheduleName;

   /**
    * Name of the remote mirroring schedule
    */
   private String              remoteScheduleName;

   /**
    * <p>
    * Create a new mirror_create command
    * </p>
    * 
    * @param mirror
    *           The mirror to create
    */
   public CreateMirrorCommand(Mirror mirror)
   {
      // Java requires super(...) to be the first statement, so the null check can only come after
      // it.
      super(NAME);

      if (mirror == null)
      {
         throw new IllegalArgumentException("mirror object must not be null");
      }

      // Mirror's constructor rejects null and empty target names, so the target parameter is
      // always sent.
      targetName = mirror.getTargetName();

      // These are two separate if blocks, not an if/else chain. A Mirror subclass matching neither
      // leaves every field but targetName null, so only target is sent.
      if (mirror instanceof VolumeMirror)
      {
         VolumeMirror volumeMirror = (VolumeMirror)mirror;

         volumeName = volumeMirror.getVolumeName();
         slaveVolumeName = volumeMirror.getSlaveVolumeName();
         createSlave = volumeMirror.getCreateSlave();
         remotePoolName = volumeMirror.getRemotePoolName();
         syncType = volumeMirror.getSyncType();
         rpo = volumeMirror.getRpo();
         remoteRpo = volumeMirror.getRemoteRpo();
         scheduleName = volumeMirror.getScheduleName();
         remoteScheduleName = volumeMirror.getRemoteScheduleName();
      }

      // If both checks matched, these assignments would overwrite the sync type, RPO and schedule
      // values taken from the volume mirror above.
      if (mirror instanceof ConsistencyGroupMirror)
      {
        ConsistencyGroupMirror consistencyGroupMirror = (ConsistencyGroupMirror)mirror;

        cgName = consistencyGroupMirror.getCgName();
        slaveCgName = consistencyGroupMirror.getSlaveCgName();
        syncType = consistencyGroupMirror.getSyncType();
        rpo = consistencyGroupMirror.getRpo();
        remoteRpo = consistencyGroupMirror.getRemoteRpo();
        scheduleName = consistencyGroupMirror.getScheduleName();
        remoteScheduleName = consistencyGroupMirror.getRemoteScheduleName();
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.replication.hw.xiv.XIVCommand#getParameters()
    */
   @Override
   public Collection<Option> getParameters()
   {
      // A fresh list is built on every call. The order of the calls below sets the order of the
      // options.
      Collection<Option> parameters = new ArrayList<Option>();

      addParameter(parameters,PARM_TARGET,targetName );
      addParameter(parameters,PARM_VOL, volumeName);
      addParameter(parameters,PARM_SLAVE_VOL, slaveVolumeName);
      addParameter(parameters,PARM_CREATE_SLAVE, createSlave);
      addParameter(parameters,PARM_REMOTE_POOL, remotePoolName);
      addParameter(parameters,PARM_CG, cgName);
      addParameter(parameters,PARM_SLAVE_CG, slaveCgName);
      addParameter(parameters,PARM_TYPE, syncType);
      addParameter(parameters,PARM_RPO, rpo);
      addParameter(parameters,PARM_REMOTE_RPO, remoteRpo);
      addParameter(parameters,PARM_SCHEDULE, scheduleName);
      addParameter(parameters,PARM_REMOTE_SCHEDULE, remoteScheduleName);

      return parameters;
   }

   /**
    * Null values are left out of the command entirely. An empty string is not null and is still
    * sent. The collection passed in is returned so calls can be chained.
    */
   private Collection<Option> addParameter(
      Collection<Option> parameters,
      String tag,
      String value)
   {
      if (value != null)
      {
         parameters.add(new NameValueArgument(tag, value));
      }

      return parameters;
   }
}
