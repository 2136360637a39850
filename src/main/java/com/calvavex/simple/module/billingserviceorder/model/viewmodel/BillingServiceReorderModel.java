/*
 * Wraps one appointment CPT entry as a cell for a sectioned list adapter, exposing the entry
 * together with a header title that is the same constant for every instance.
 */
package com.calvavex.simple.module.billingserviceorder.model.viewmodel;

import com.calvavex.simple.module.billing.model.AppointmentCpt;

import app.core.common.ui.list.section.cell.SectionedAdapter.DemographicCell;

public final class BillingServiceReorderModel implements DemographicCell {
   public final String headerTitle;
   public final AppointmentCpt cptCode;

   public BillingServiceReorderModel(AppointmentCpt cptCode) {
      super();
      this.cptCode = cptCode;
      this.headerTitle = "Service Code";
   }

   public final AppointmentCpt getCptCode() {
      return this.cptCode;
   }

   @Override
   public String getHeaderTitle() {
      return this.headerTitle;
   }
}
