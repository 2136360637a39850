/*
 * Holds per-client row state for choosing manual reminders. The client and the offered options are
 * fixed at construction, while the selection and the appointment-client flag can change
 * afterwards.
 */
package com.calvavex.simple.module.appointmentreminders.model;

import com.calvavex.simple.model.ReminderOption;
import com.calvavex.simple.model.realm.Client;

import java.util.ArrayList;
import java.util.List;

public final class ManualReminderItemViewModel {
   /**
    * False until setAppointmentClient is called.
    */
   public boolean isAppointmentClient;
   public List<ReminderOption> selectedOption;
   public final Client client;
   public final List<ReminderOption> options;

   public final Client getClient() {
      return this.client;
   }

   public final List<ReminderOption> getOptions() {
      return this.options;
   }

   public ManualReminderItemViewModel(Client client, List<? extends ReminderOption> options) {
      super();
      this.client = client;
      this.options = (List)options;
      // Starts as an empty list so callers can add to it without a null check; setSelectedOption
      // swaps in a different list instead.
      this.selectedOption = (List)(new ArrayList());
   }

   public final boolean isAppointmentClient() {
      return this.isAppointmentClient;
   }

   public final void setAppointmentClient(boolean isAppointmentClient) {
      this.isAppointmentClient = isAppointmentClient;
   }

   public final List<ReminderOption> getSelectedOption() {
      return this.selectedOption;
   }

   public final void setSelectedOption(List<ReminderOption> selectedOption) {
      this.selectedOption = selectedOption;
   }
}
