/*
 * Holds the editable name parts of a client or contact as nullable mutable fields, implementing
 * ContactObject and made Parcelable through Parcelize.
 */
package com.calvavex.simple.module.clientform.model.viewstate

import android.os.Parcelable

import com.calvavex.simple.model.realm.ContactObject

import kotlinx.android.parcel.Parcelize

@Parcelize
class ClientFormNameViewState(
    override var firstName: String? = null,
    override var middleName: String? = null,
    override var lastName: String? = null,
    override var suffix: String? = null,
    override var nickname: String? = null
) : ContactObject, Parcelable
