package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <p>
 * Class implementing the schedule_delete command.
 * </p>
 * 
 * <p>
 * This class is NOT Thread Safe!
 * </p>
 * 
 * 
 */
public class DeleteScheduleCommand extends XIVCommand
{

   /**
    * Command name
    */
   private static final String NAME = "schedule_delete";

   /**
    * Tag for the schedule parameter.
    */
   private static final String TAG_SCHEDULE = "schedule";

   /**
    * The name of the schedule to delete
    */
   private String scheduleName = null;

   /**
    * <p>
    * Create a new DeleteScheduleCommand object.
    * </p>
    * 
    * @param scheduleName
    *           The name of the schedule to delete
    * @throws java.lang.IllegalArgumentException
    *            If scheduleName is null or empty
    */
   public DeleteScheduleCommand(String scheduleName)
   {
      super(NAME);

      // The schedule name is the only parameter and is always sent, so both null and empty names
      // are rejected.
      if (scheduleName == null || "".equals(scheduleName))
      {
         throw new IllegalArgumentException("schedule name must not be null or empty");
      }

      this.scheduleName = scheduleName;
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
      // Exactly one option is sent. Unlike the mirror delete and deactivate commands, no
      // confirmation option is added.
      parameters.add(new NameValueArgument(TAG_SCHEDULE, scheduleName));

      return parameters;
   }
}
