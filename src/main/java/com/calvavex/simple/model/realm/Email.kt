/*
 * Realm-persisted client email address, keyed by its external id and serialized through the
 * ExternalObject contract.
 */
package com.calvavex.simple.model.realm

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.module.clientform.model.ClientFormError
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.util.Date

open class Email(
  var type: String? = null
) : RealmObject(), ExternalObject
{
    @PrimaryKey
    @SerializedName("id")
    override var externalId: Int = 0
    override var createdAt: Date? = null
    override var updatedAt: Date? = null
    var address: String? = null
    var emailConsentGiven: Boolean = false

    // @Ignore keeps the form validation error out of Realm storage.
    @Ignore
    var error: ClientFormError? = null
}
