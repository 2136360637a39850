/*
 * Wraps a list of Reminder objects with a getter and setter, and the list stays null, not empty,
 * until set.
 */
package com.calvavex.simple.response;

import com.calvavex.simple.model.Reminder;

import java.util.List;

public final class RemindersResponse {
   public List<Reminder> reminders;

   public final List<Reminder> getReminders() {
      return this.reminders;
   }

   public final void setReminders(List<Reminder> reminders) {
      this.reminders = reminders;
   }
}
