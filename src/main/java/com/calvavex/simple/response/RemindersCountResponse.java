/*
 * Carries a single reminder count as an int, which stays 0 until set.
 */
package com.calvavex.simple.response;

public final class RemindersCountResponse {
   public int remindersCount;

   public final int getRemindersCount() {
      return this.remindersCount;
   }

   public final void setRemindersCount(int remindersCount) {
      this.remindersCount = remindersCount;
   }
}
