/*
 * Wraps a list of appointment requests as one response object; the list reference is kept as
 * passed and exposed through its getter.
 */
package com.calvavex.simple.module.appointmentrequests.model;

import java.util.List;

public final class AppointmentRequestResponse {
   public final List<AppointmentRequest> appointmentRequests;

   public final List<AppointmentRequest> getAppointmentRequests() {
      return this.appointmentRequests;
   }

   public AppointmentRequestResponse(List<? extends AppointmentRequest> appointmentRequests) {
      super();
      this.appointmentRequests = (List)appointmentRequests;
   }
}
