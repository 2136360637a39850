/*
 * Stores a postal address as a Realm object keyed by externalId and supplies a Gson serializer for
 * sending it. The serializer starts from the ExternalObject JSON and appends the addressable type
 * and the address lines.
 */
package com.calvavex.simple.model.realm

import app.extensions.uppercase
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import com.calvavex.simple.module.clientform.model.ClientFormError
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import serialization.addField
import serialization.createSerializer
import java.util.Date

open class Address : RealmObject(), ExternalObject {

    companion object {
        val serializer: JsonSerializer<Address> = createSerializer<Address> {
            // Start from the common external object fields, then add the address fields
            val jsonObject = ExternalObject.serializer.serialize(it.src, it.typeOfSrc, it.context).asJsonObject
            jsonObject.addField("addressable_type", it.src.addressableType)
            jsonObject.addField("street", it.src.street)
            jsonObject.addField("city", it.src.city)
            // State is uppercased only in the JSON output; the stored value keeps its case.
            jsonObject.addField("state", it.src.state?.uppercase())
            jsonObject.addField("zip", it.src.zip)
            jsonObject.addField("name", it.src.name)
            jsonObject
        }
    }

    var addressableId: Int = 0
    var addressableType: String? = null
    override var createdAt: Date? = null
    override var updatedAt: Date? = null

    var city: String? = null
    var name: String? = null
    var state: String? = null
    var street: String? = null
    var zip: String? = null

    @Ignore
    var errors: ArrayList<ClientFormError> = arrayListOf()

    /**
     * Gson reads the JSON "id" into externalId, which is also the Realm primary key, so it must be
     * unique among stored addresses.
     */
    @SerializedName("id")
    @PrimaryKey
    override var externalId: Int = 0

}
