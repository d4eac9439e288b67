package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVBaseListCommand;
import com.ibm.replication.hw.xiv.XIVBaseListNodeIgnoredException;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.XMLCommand;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Node;

/**
 * <p>
 * Class implementing the mirror_list command.
 * </p>
 * 
 * <p>
 * This class is NOT Thread Safe!
 * </p>
 * 
 * 
 */
public class MirrorListCommand extends XIVBaseListCommand<MirrorStatus> implements XMLCommand<Collection<MirrorStatus>>
{

   /**
    * Command name
    */
   private static final String NAME = "mirror_list";

   /**
    * <p>
    * Tag for the sync_type parameter
    * </p>
    */
   private static final String TAG_SYNCTYPE = "sync_type";

   /**
    * <p>
    * Tag for the scope parameter
    * </p>
    */
   private static final String TAG_SCOPE = "scope";

   /**
    * <p>
    * Scope of the mirror to list
    * </p>
    */
   private MirrorScope mirrorScope = null;

   /**
    * <p>
    * Type of sync
    * </p>
    */
   private SyncType syncType = null;

   /**
    * <p>
    * Type of object to list
    * </p>
    */
   private MirrorObject mirrorObject = null;

   /**
    * <p>
    * Create a MirrorListCommand object
    * </p>
    */
   public MirrorListCommand()
   {
      // With no scope, the vol or cg filter is simply omitted. The sync type and object filters
      // stay unset unless the setters are called.
      super(NAME);
   }

   /**
    * <p>
    * Create a MirrorListCommand object
    * </p>
    * 
    * @param mirrorScope
    *           Scope of the mirror to list
    * @throws java.lang.IllegalArgumentException
    *            If the mirrorScope object is null
    */
   public MirrorListCommand(MirrorScope mirrorScope)
   {
      super(NAME);

      if (mirrorScope == null)
      {
         throw new IllegalArgumentException("mirror scope object must not be null");
      }

      this.mirrorScope = mirrorScope;
   }

   /**
    * <p>
    * Sets the sync type of the mirror(s) to list.
    * </p>
    * 
    * @param syncType
    *           the sync type
    */
   public void setSyncType(SyncType syncType)
   {
      // Passing null clears the filter, and sync_type is then left out of the command.
      this.syncType = syncType;
   }

   /**
    * <p>
    * Sets the object to list.
    * </p>
    * 
    * @param mirrorObject
    *           the object type
    */
   public void setMirrorObject(MirrorObject mirrorObject)
   {
      this.mirrorObject = mirrorObject;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.replication.hw.xiv.XIVCommand#getParameters()
    */
   @Override
   public Collection<Option> getParameters()
   {
      // Each filter is added only when set. A command built with the no-arg constructor and no
      // setters sends no parameters.
      Collection<Option> parameters = new ArrayList<Option>();

      if (mirrorScope != null)
      {
         parameters.add(new NameValueArgument(mirrorScope.getTag(), mirrorScope.getName()));
      }

      if (syncType != null)
      {
         // The sync type is sent exactly as toString() returns it. Only the object scope below is
         // lower-cased.
         parameters.add(new NameValueArgument(TAG_SYNCTYPE, syncType.toString()));
      }

      if (mirrorObject != null)
      {
         // Lower-cased before sending, so CG is sent as "cg" and Volume as "volume".
         parameters.add(new NameValueArgument(TAG_SCOPE, mirrorObject.toString().toLowerCase()));
      }

      return parameters;
   }

   /*
    * (non-Javadoc)
    * 
    * @see
    * com.ibm.replication.hw.xiv.XIVBaseListCommand#parseXMLNode(org.w3c.dom.
    * Node)
    */
   @Override
   protected MirrorStatus parseXMLNode(Node node)
      throws XIVBaseListNodeIgnoredException, Exception
   {
      // A node that MirrorStatus.fromNode rejects with IllegalArgumentException is rethrown as
      // XIVBaseListNodeIgnoredException, keeping the cause. Any other exception propagates
      // unchanged.
      try
      {
         return MirrorStatus.fromNode(node);
      }
      catch (IllegalArgumentException iae)
      {
         throw new XIVBaseListNodeIgnoredException(iae);
      }
   }
}
