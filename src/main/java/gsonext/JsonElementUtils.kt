/*
 * Reads one member of a Gson object, with a non-object, an absent member and JSON null all giving
 * null.
 */
package gsonext

import com.google.gson.JsonElement

object JsonElementUtils {
    /**
     * The member of a JSON object, or null when json is no object or the member is absent or
     * JSON null.
     */
    fun getMember(json: JsonElement, name: String): JsonElement? =
        if (json.isJsonObject) json.asJsonObject.get(name)?.takeUnless { it.isJsonNull } else null
}
