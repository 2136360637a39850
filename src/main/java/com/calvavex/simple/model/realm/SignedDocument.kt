/*
 * Realm record of a client's consent document, holding its signing status and timestamps. Gson
 * fills externalId from combined_id and the separate signedDocumentId from id.
 */
package com.calvavex.simple.model.realm

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import java.util.Date

open class SignedDocument: RealmObject(), ExternalObject {

    var client: Client? = null
    var consentDocumentId: Int = 0
    var consentDocumentTitle: String = ""
    override var createdAt: Date? = null
    @SerializedName("combined_id")
    override var externalId: Int = 0
    @SerializedName("signed")
    var isSigned: Boolean = false
    var signedByIp: String? = null
    @SerializedName("id")
    var signedDocumentId: Int? = 0
    var staffChecked: Boolean = false
    override var updatedAt: Date? = null
}
