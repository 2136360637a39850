/*
 * Carries the phone holder and client type into the phones screen through a Parcel. The holder is
 * written as a Serializable and the type as its enum name. ArgsCreator must read them back in that
 * same order.
 */
package com.calvavex.simple.module.clientformphones

import android.os.Parcel
import android.os.Parcelable
import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder

class ClientFormPhonesArgs(val phonesHolder: PhoneGroupHolder, val clientType: ThisType) : Parcelable {
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeSerializable(phonesHolder)
		// On reading, ThisType.valueOf throws if this name matches no constant, and the !! throws
		// if the string is null.
		out.writeString(clientType.name)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ClientFormPhonesArgs> = ArgsCreator()
	}

	class ArgsCreator : Parcelable.Creator<ClientFormPhonesArgs> {
		override fun createFromParcel(parcel: Parcel): ClientFormPhonesArgs =
				ClientFormPhonesArgs(parcel.readSerializable() as PhoneGroupHolder, ThisType.valueOf(parcel.readString()!!))

		override fun newArray(size: Int): Array<ClientFormPhonesArgs?> {
			return arrayOfNulls(size)
		}
	}
}
