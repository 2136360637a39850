/*
 * Builds three int tables indexed by Status ordinal. In declaration order they map PAST, FUTURE,
 * CANCELLED, LATE_CANCELLED, NO_SHOW and APPOINTMENT_REQUEST to 1 through 6, and they skip SHOW.
 */
package com.calvavex.simple.model.appointment;

public final class Status$WhenMappings {
   /**
    * Sizing by Status.values().length makes every ordinal a valid index; SHOW gets no entry, so
    * its slot keeps the array default 0.
    */
   public static final int[] $EnumSwitchMapping$0 = new int[Status.values().length];
   public static final int[] $EnumSwitchMapping$1;
   public static final int[] $EnumSwitchMapping$2;

   static {
      $EnumSwitchMapping$0[Status.PAST.ordinal()] = 1;
      $EnumSwitchMapping$0[Status.FUTURE.ordinal()] = 2;
      $EnumSwitchMapping$0[Status.CANCELLED.ordinal()] = 3;
      $EnumSwitchMapping$0[Status.LATE_CANCELLED.ordinal()] = 4;
      $EnumSwitchMapping$0[Status.NO_SHOW.ordinal()] = 5;
      $EnumSwitchMapping$0[Status.APPOINTMENT_REQUEST.ordinal()] = 6;
      // The second and third tables repeat the first entry for entry, so all three give the same
      // number for a constant, for example 3 for CANCELLED.
      $EnumSwitchMapping$1 = new int[Status.values().length];
      $EnumSwitchMapping$1[Status.PAST.ordinal()] = 1;
      $EnumSwitchMapping$1[Status.FUTURE.ordinal()] = 2;
      $EnumSwitchMapping$1[Status.CANCELLED.ordinal()] = 3;
      $EnumSwitchMapping$1[Status.LATE_CANCELLED.ordinal()] = 4;
      $EnumSwitchMapping$1[Status.NO_SHOW.ordinal()] = 5;
      $EnumSwitchMapping$1[Status.APPOINTMENT_REQUEST.ordinal()] = 6;
      $EnumSwitchMapping$2 = new int[Status.values().length];
      $EnumSwitchMapping$2[Status.PAST.ordinal()] = 1;
      $EnumSwitchMapping$2[Status.FUTURE.ordinal()] = 2;
      $EnumSwitchMapping$2[Status.CANCELLED.ordinal()] = 3;
      $EnumSwitchMapping$2[Status.LATE_CANCELLED.ordinal()] = 4;
      $EnumSwitchMapping$2[Status.NO_SHOW.ordinal()] = 5;
      $EnumSwitchMapping$2[Status.APPOINTMENT_REQUEST.ordinal()] = 6;
   }
}
