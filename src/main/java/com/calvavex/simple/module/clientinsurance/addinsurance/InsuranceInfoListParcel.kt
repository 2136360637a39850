/*
 * Writes a code and an optional list of insurance models into a Parcel and reads them back.
 * writeToParcel writes the code, then a presence flag of 0 or 1, then the count and each model.
 * CREATOR reads the same fields in exactly that order, so the two sides must always change
 * together.
 */
package com.calvavex.simple.module.clientinsurance.addinsurance

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel

open class InsuranceInfoListParcel(
    val code: Int,
    val models: List<ClientInsuranceInfoModel>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(code)
        // A null list and an empty list stay distinct. Null writes only flag 0. An empty list
        // writes 1 and then size 0, and it reads back as an empty list.
        if (models == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(models.size)
            models.forEach { model ->
                model.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsuranceInfoListParcel> =
            object : Parcelable.Creator<InsuranceInfoListParcel> {
                override fun createFromParcel(parcel: Parcel): InsuranceInfoListParcel {
                    return InsuranceInfoListParcel(
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else {
                            // For example, flag 1 with count 2 reads two models through the
                            // parcelize creator. Each read uses exactly the fields its
                            // writeToParcel wrote.
                            val count = parcel.readInt()
                            ArrayList<ClientInsuranceInfoModel>(count).apply {
                                repeat(count) {
                                    add(
                                        parcelableCreator<ClientInsuranceInfoModel>().createFromParcel(
                                            parcel
                                        )
                                    )
                                }
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<InsuranceInfoListParcel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
