/*
 * Wraps one CPT code as a sectioned-list cell whose header title is chosen once, in the
 * constructor, from the code's add-on flag.
 */
package com.calvavex.simple.module.billingservicepicker.model.viewmodel;

import com.calvavex.simple.module.billing.model.CptCode;

import app.core.common.ui.list.section.cell.SectionedAdapter.DemographicCell;

public final class BillingServiceCodeModel implements DemographicCell {
   public final String headerTitle;
   public final CptCode cptCode;

   public BillingServiceCodeModel(CptCode cptCode) {
      super();
      this.cptCode = cptCode;
      String title;
      // The flag is read during construction, so a null code throws here; add-on codes get the
      // add-on title and all others the practice title.
      if(this.cptCode.getAddon()) {
         title = "Add-on Services";
      } else {
         title = "Practice Services";
      }

      this.headerTitle = title;
   }

   public final CptCode getCptCode() {
      return this.cptCode;
   }

   @Override
   public String getHeaderTitle() {
      return this.headerTitle;
   }
}
