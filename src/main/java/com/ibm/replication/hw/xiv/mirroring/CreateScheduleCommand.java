package com.ibm.replication.hw.xiv.mirroring;

import com.ibm.replication.hw.xiv.XIVCommand;
import com.ibm.replication.hw.xiv.commands.NameValueArgument;
import com.ibm.replication.hw.xiv.commands.Option;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <p>
 * Class implementing the schedule_create command.
 * </p>
 * 
 * <p>
 * This class is NOT Thread Safe!
 * </p>
 * 
 * 
 */
public class CreateScheduleCommand extends XIVCommand
{

   /**
    * Command name
    */
   private static final String NAME = "schedule_create";

   /**
    * Tag for the schedule parameter.
    */
   private static final String TAG_SCHEDULE = "schedule";

   /**
    * Tag for the interval parameter.
    */
   private static final String TAG_INTERVAL = "interval";

   /**
    * The name of the new schedule
    */
   private String scheduleName = null;

   /**
    * The interval for the new schedule
    */
   private Interval interval = null;

   /**
    * <p>
    * Create a new CreateScheduleCommand object.
    * </p>
    * 
    * @param scheduleName
    *           The name of the new schedule
    * @param interval
    *           The interval of the new schedule
    * @throws java.lang.IllegalArgumentException
    *            If either scheduleName or interval is null or empty
    */
   public CreateScheduleCommand(String scheduleName, Interval interval)
   {
      super(NAME);

      // The schedule name is always sent, so both null and empty names are rejected here.
      if (scheduleName == null || "".equals(scheduleName))
      {
         throw new IllegalArgumentException("schedule name must not be null or empty");
      }

      if (interval == null)
      {
         // Only null is rejected. Any Interval constant is accepted, including EMPTY and NEVER.
         throw new IllegalArgumentException("interval object must not be null or empty");
      }

      this.scheduleName = scheduleName;
      this.interval = interval;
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
      // Both parameters are always present, because the constructor guarantees neither field is
      // null.
      parameters.add(new NameValueArgument(TAG_SCHEDULE, scheduleName));
      // The interval is sent as its string form. For example, FIVE_MINUTES is sent as "00:05:00".
      parameters.add(new NameValueArgument(TAG_INTERVAL, interval.getInterval()));

      return parameters;
   }
}
