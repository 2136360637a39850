/*
 * Carries a name view state and its field errors into ClientFormNameHolderActivity by writing a
 * Parcel by hand. writeToParcel writes the state, then the error count, then each error as a
 * Serializable. BundleCreator must read them back in exactly that order.
 */
package com.calvavex.simple.module.clientformnameholder

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calvavex.simple.module.clientform.model.ClientFormError
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormNameViewState
import java.io.Serializable

data class ClientFormNameHolderBundle(val clientFormNameViewState: ClientFormNameViewState,
                                      val errors: List<ClientFormError?>) : Parcelable {
    override fun writeToParcel(out: Parcel, i: Int) {
        clientFormNameViewState.writeToParcel(out, i)
        // The count lets the reader size the list: for errors [e, null] it writes 2, then e, then
        // null, and the null entry comes back as null.
        out.writeInt(errors.size)
        for (serializable: Serializable? in errors) {
            out.writeSerializable(serializable)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ClientFormNameHolderBundle> = BundleCreator()
    }

    internal class BundleCreator : Parcelable.Creator<ClientFormNameHolderBundle> {

        override fun createFromParcel(parcel: Parcel): ClientFormNameHolderBundle {

            // The `!!` throws if the state creator yields null.
            val state = parcelableCreator<ClientFormNameViewState>().createFromParcel(parcel)!!

            val size = parcel.readInt()
            val list = ArrayList<ClientFormError?>(size)
            for (i in 0 until size) {
                list.add(parcel.readSerializable() as ClientFormError?)
            }
            return ClientFormNameHolderBundle(state, list)
        }

        override fun newArray(size: Int): Array<ClientFormNameHolderBundle?> {
            return arrayOfNulls(size)
        }
    }
}
