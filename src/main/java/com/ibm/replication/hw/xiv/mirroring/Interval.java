package com.ibm.replication.hw.xiv.mirroring;

/**
 * Enumeration for the valid intervals that can be used by a schedule.
 * 
 */
public enum Interval
{
   /**
    * Each constant pairs the string sent in commands with its length in seconds. getInterval(int)
    * matches on the seconds, so they must stay unique. If two constants shared a value, the one
    * declared first would always win.
    */
   NEVER("never", 0),
   MIN_INTERVAL("min_interval", 20),
   THIRTY_SECONDS("00:00:30", 30),
   FORTY_SECONDS("00:00:40", 40),
   FIFTY_SECONDS("00:00:50", 50),
   ONE_MINUTE("00:01:00", 60),
   ONE_MIN_10_SEC("00:01:10", 70),
   ONE_MIN_20_SEC("00:01:20", 80),
   ONE_MIN_30_SEC("00:01:30", 90),
   ONE_MIN_40_SEC("00:01:40", 100),
   ONE_MIN_50_SEC("00:01:50", 110),
   TWO_MINUTES("00:02:00", 120),
   FIVE_MINUTES("00:05:00", 300),
   TEN_MINUTES("00:10:00", 600),
   FIFTEEN_MINUTES("00:15:00", 900),
   THIRTY_MINUTES("00:30:00", 1800),
   ONE_HOUR("01:00:00", 3600),
   TWO_HOURS("02:00:00", 7200),
   THREE_HOURS("03:00:00", 10800),
   FOUR_HOURS("04:00:00", 14400),
   SIX_HOURS("06:00:00", 21600),
   EIGHT_HOURS("08:00:00", 28800),
   /**
    * -1 keeps EMPTY out of reach of every non-negative seconds lookup. getInterval(int) returns it
    * for any negative input.
    */
   TWELVE_HOURS("12:00:00", 43200),
   /**
    * Empty
    */
   EMPTY("", -1);

   /**
    * <p>
    * Holds the interval string
    * </p>
    */
   private final String interval;

   /**
    * <p>
    * Holds the number seconds in the interval.
    * </p>
    */
   private final int time;

   /**
    * Create a new Interval enumeration value
    * 
    * @param interval
    *           The value Sets the interval string for the interval value
    * @param time
    *           The value Sets the interval for the interval in seconds
    */
   private Interval(String interval, int time)
   {
      this.interval = interval;
      this.time = time;
   }

   /**
    * Return the string representation of the interval value
    * 
    * @return Interval value
    */
   public String getInterval()
   {
      return this.interval;
   }

   /**
    * Return the interval value corresponding to the supplied interval string.
    * 
    * @param interval
    * @return The Interval for the supplied interval.
    */
   public static Interval getInterval(String interval)
   {
      if (interval == null)
      {
         // A null string maps to EMPTY rather than null. An unrecognised string falls through and
         // returns null.
         return Interval.EMPTY;
      }
      for (Interval i : Interval.values())
      {
         // The match ignores case, so "NEVER" and "Min_Interval" resolve like their lower-case
         // forms.
         if (interval.equalsIgnoreCase(i.getInterval()))
         {
            return i;
         }
      }
      return null;
   }

   /**
    * Return the interval value corresponding to the supplied time in seconds.
    * 
    * @param seconds
    *           The number of seconds of the interval.
    * @return The interval for the supplied number of seconds.
    */
   public static Interval getInterval(int seconds)
   {
      // Every negative count maps to EMPTY. A non-negative count with no exact match, such as 45,
      // returns null; values are not rounded to the nearest interval.
      if(seconds < 0)
      {
         return Interval.EMPTY;
      }
      for (Interval i : Interval.values())
      {
         if (i.time == seconds)
         {
            return i;
         }
      }
      return null;
   }
}
