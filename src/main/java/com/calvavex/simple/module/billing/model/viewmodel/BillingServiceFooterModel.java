/*
 * Holds the footer row for a billing service list: the total, the item count, the client's
 * balance, the billing type and whether unit billing is editable. All fields are final and set
 * once by the constructor. The class is typed as a DemographicAdapter.DemographicCell.
 */
package com.calvavex.simple.module.billing.model.viewmodel;

import com.calvavex.simple.model.BillingType;
import com.calvavex.simple.module.common.list.adapter.DemographicAdapter;

public final class BillingServiceFooterModel implements DemographicAdapter.DemographicCell {
   public final double total;
   public final int itemsCount;
   public final double clientOwes;
   public final BillingType billingType;
   public final boolean userCanEditUnitBilling;
   /**
    * Always "Service Code", whatever the constructor receives.
    */
   public final String headerTitle;

   public final double getTotal() {
      return this.total;
   }

   public final int getItemsCount() {
      return this.itemsCount;
   }

   public final double getClientOwes() {
      return this.clientOwes;
   }

   public final BillingType getBillingType() {
      return this.billingType;
   }

   public final boolean getUserCanEditUnitBilling() {
      return this.userCanEditUnitBilling;
   }

   public String getHeaderTitle() {
      return this.headerTitle;
   }

   public BillingServiceFooterModel(double total, int itemsCount, double clientOwes, BillingType billingType, boolean userCanEditUnitBilling) {
      super();
      this.total = total;
      this.itemsCount = itemsCount;
      this.clientOwes = clientOwes;
      this.billingType = billingType;
      this.userCanEditUnitBilling = userCanEditUnitBilling;
      this.headerTitle = "Service Code";
   }
}
