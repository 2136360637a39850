/*
 * Carries one client's email group, client type and intake and parent-client flags between Android
 * components by flattening them into a Parcel and rebuilding them through CREATOR.
 */
package com.calvavex.simple.module.clientformemails

import android.os.Parcel
import android.os.Parcelable
import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder

class ClientFormEmailsArgs(
    val emailGroupHolder: EmailGroupHolder,
    val clientType: ThisType,
    val isIntake: Boolean,
    val isParentClient: Boolean
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(emailGroupHolder)
        out.writeString(clientType.name)
        out.writeInt(if (isIntake) 1 else 0)
        out.writeInt(if (isParentClient) 1 else 0)
    }

    class ParcelCreator : Parcelable.Creator<ClientFormEmailsArgs> {
        /**
         * Reads must match the write order exactly: serializable holder, the enum's name string,
         * then two ints where any nonzero value means true; a name that matches no ThisType
         * constant makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel) = ClientFormEmailsArgs(
            parcel.readSerializable() as EmailGroupHolder,
            ThisType.valueOf(parcel.readString()),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<ClientFormEmailsArgs>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientFormEmailsArgs> = ParcelCreator()
    }
}
