package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;
import com.ibm.replication.hw.xiv.commands.StandardOptions;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <p>
 * Class implementing the Delete Mirror command.
 * </p>
 * 
 * <p>
 * This class is NOT Thread Safe!
 * </p>
 * 
 * 
 */
public class DeleteMirrorCommand extends XIVCommand
{

   /**
    * Command name
    */
   private static final String NAME = "mirror_delete";

   /**
    * <p>
    * Tag for the force_on_slave parameter
    * </p>
    */
   private static final String TAG_FORCE_ON_SLAVE = "force_on_slave";

   /**
    * <p>
    * Scope of the mirror to delete
    * </p>
    */
   private MirrorScope mirrorScope;

   /**
    * <p>
    * Force the deletion on the slave system
    * </p>
    */
   private boolean forceOnSlave;

   /**
    * <p>
    * Create a DeleteMirrorCommand for the specified mirror scope.
    * </p>
    * 
    * @param mirrorScope
    *           Scope of the mirror to process
    * @param forceOnSlave
    *           Force the specified action of the slave volume
    * 
    * @throws IllegalArgumentException
    *            If mirrorScope is null.
    */
   public DeleteMirrorCommand(MirrorScope mirrorScope, boolean forceOnSlave)
   {
      super(NAME);

      // Only null is checked here. The scope's name was already validated by MirrorScope's
      // constructor.
      if (mirrorScope == null)
      {
         throw new IllegalArgumentException("mirror scope object must not be null");
      }

      this.mirrorScope = mirrorScope;
      this.forceOnSlave = forceOnSlave;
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

      parameters.add(new NameValueArgument(mirrorScope.getTag(), mirrorScope.getName()));
      // force_on_slave is sent only when true, with the value "Yes". When false, the option is
      // omitted; no negative value is sent.
      if(forceOnSlave)
      {
         parameters.add(new NameValueArgument(TAG_FORCE_ON_SLAVE, "Yes"));
      }
      // The confirmation option is always appended after the other parameters.
      parameters.add(StandardOptions.confirmationOption());

      return parameters;
   }
}
