/*
 * Serializes ContactRequest with its own Gson, using snake_case names, a fixed date format and the
 * phone, email, address and relationship holder serializers, then drops the id member when
 * externalId is 0.
 */
package app.gson

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.calvavex.simple.model.request.ContactRequest
import com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.ClientRelationshipHolder
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder
import java.lang.reflect.Type

/**
 * Custom serializer for ContactRequest type.
 */
class ContactRequestSerializer : JsonSerializer<ContactRequest> {

    /**
     * There is no serializeNulls here, so null fields are left out of the tree, unlike
     * ClientRequestSerializer.
     */
    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(PhoneGroupHolder::class.java, PhoneGroupSerializer())
        .registerTypeAdapter(EmailGroupHolder::class.java, EmailGroupHolderSerializer())
        .registerTypeAdapter(AddressGroupHolder::class.java, AddressGroupHolderSerializer())
        .registerTypeAdapter(ClientRelationshipHolder::class.java, ClientRelationshipHolderSerializer())
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        .create()

    override fun serialize(src: ContactRequest?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val temp = gson.toJsonTree(src)
        val jsonObject = temp as JsonObject

        // Only externalId 0 removes id, and any other value keeps it. Unlike
        // ClientRequestSerializer, no contacts_attributes object is added, so the tree is returned
        // as Gson built it.
        if (src != null && src.externalId == 0) {
            jsonObject.remove("id")
        }
        return jsonObject
    }

}
