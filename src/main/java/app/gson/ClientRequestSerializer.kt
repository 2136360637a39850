/*
 * Builds the JSON for a ClientRequest with its own Gson, which uses snake_case names, a fixed date
 * format, kept nulls, and custom serializers for the phone, email, address and relationship
 * holders and the insurance model. Once that tree is built, the id member is dropped when
 * externalId is 0. Contacts are then added under contacts_attributes as an object keyed by list
 * position.
 */
package app.gson

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.calvavex.simple.model.request.ClientRequest
import com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.ClientRelationshipHolder
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import gsonext.JsonObjectFieldSetter
import java.lang.reflect.Type

/**
 * Custom serializer for ClientRequest type.
 */
class ClientRequestSerializer : JsonSerializer<ClientRequest> {

    /**
     * Only types registered here get custom output for the request's own fields, because the outer
     * context is used just for the contacts.
     */
    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(PhoneGroupHolder::class.java, PhoneGroupSerializer())
        .registerTypeAdapter(EmailGroupHolder::class.java, EmailGroupHolderSerializer())
        .registerTypeAdapter(AddressGroupHolder::class.java, AddressGroupHolderSerializer())
        .registerTypeAdapter(ClientRelationshipHolder::class.java, ClientRelationshipHolderSerializer())
        .registerTypeAdapter(ClientInsuranceInfoModel::class.java, ClientInsuranceInfoModel.ClientInsuranceInfoSerializer())
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        .serializeNulls()
        .create()

    override fun serialize(src: ClientRequest, typeOfSrc: Type, jsc: JsonSerializationContext): JsonElement {
        val temp = gson.toJsonTree(src)
        val jsonObject = temp as JsonObject
        //send id only if present
        if (src.externalId == 0) {
            jsonObject.remove("id")
        }

        val nestedAttributes = JsonObject()
        // Each contact goes through the caller's context under its index as a string, so two
        // contacts give members 0 and 1. Null or empty contacts still add an empty
        // contacts_attributes object.
        src.contacts?.forEachIndexed { i, contactHolder ->
            JsonObjectFieldSetter.addField(
                nestedAttributes,
                i.toString(),
                jsc.serialize(contactHolder)
            )
        }
        jsonObject.add("contacts_attributes", nestedAttributes)
        return jsonObject
    }
}
