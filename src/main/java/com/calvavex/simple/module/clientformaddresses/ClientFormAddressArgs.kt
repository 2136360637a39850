package com.calvavex.simple.module.clientformaddresses

import android.os.Parcelable
import com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder
import kotlinx.parcelize.Parcelize

/**
 * Arguments of the client addresses screen: the addresses being edited.
 */
@Parcelize
data class ClientFormAddressArgs(val addresses: AddressGroupHolder) : Parcelable
