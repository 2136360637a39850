/*
 * A mutable holder callers fill after construction, with AddonDetail codes and rates, a default
 * detail and code, a String-to-list map, and separate client and clinician CptCode lists. Only the
 * two CptCode lists start non-null.
 */
package com.calvavex.simple.module.billing.model

import android.os.Parcel
import android.os.Parcelable
import com.calvavex.simple.model.realm.AddonDetail

class BillingServiceCombineItem() : Parcelable {

    var billingCodesAndRates: MutableList<AddonDetail>? = null

    var defaultAddonDetail: AddonDetail? = null

    var defaultCode: String? = null

    var primaryToAddons: Map<String, List<String>>? = null

    var clientCptCodes: MutableList<CptCode>

    var clinicianCptCodes: MutableList<CptCode>

    /**
     * This init block runs for every constructor, including the Parcel one, so both lists start
     * empty.
     */
    init {
        this.clientCptCodes = ArrayList()
        this.clinicianCptCodes = ArrayList()
    }

    constructor(source: Parcel) : this() {
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    }

    companion object {
        /**
         * Android looks up this static field to rebuild instances, and newArray returns nulls.
         */
        @JvmField val CREATOR: Parcelable.Creator<BillingServiceCombineItem> = object : Parcelable.Creator<BillingServiceCombineItem> {
            override fun createFromParcel(source: Parcel): BillingServiceCombineItem = BillingServiceCombineItem(source)
            override fun newArray(size: Int): Array<BillingServiceCombineItem?> = arrayOfNulls(size)
        }
    }
}
