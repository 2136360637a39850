/*
 * Writes an AddressGroupHolder as the indexed JSON that HolderJsonUtils builds from its current
 * items and its destroyed items, passing along the caller's serialization context.
 */
package app.gson

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder
import com.calvavex.simple.util.HolderJsonUtils
import java.lang.reflect.Type

/**
 * Custom serializer for AddressGroupHolder type.
 */
class AddressGroupHolderSerializer : JsonSerializer<AddressGroupHolder> {

    override  fun serialize(
        src: AddressGroupHolder?,
        typeOfSrc: Type?,
        context: JsonSerializationContext
    ): JsonElement? {
        // A null holder returns null without calling the helper.
        return src?.let {
            HolderJsonUtils.buildIndexedJson(
                context,
                it.itemsList,
                it.destroyedItems
            )
        }
    }
}
