/*
 * Writes an EmailGroupHolder as the indexed JSON that HolderJsonUtils builds from its current
 * items and its destroyed items, using the caller's serialization context.
 */
package app.gson

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder
import com.calvavex.simple.util.HolderJsonUtils
import java.lang.reflect.Type

/**
 * Custom serializer for EmailGroupHolder type.
 */
class EmailGroupHolderSerializer : JsonSerializer<EmailGroupHolder> {
    override fun serialize(
        holder: EmailGroupHolder?,
        typeOfSrc: Type?,
        context: JsonSerializationContext
    ): JsonElement? {
        // A null holder returns null and skips the helper.
        return holder?.let {
            HolderJsonUtils.buildIndexedJson(
                context,
                it.itemsList,
                it.destroyedItems
            )
        }
    }
}
