/*
 * Puts a Gson element into a JSON object, replacing any existing member of that name.
 */
package gsonext

import com.google.gson.JsonElement
import com.google.gson.JsonObject

object JsonObjectFieldSetter {
    fun addField(jsonObject: JsonObject, name: String, value: JsonElement) {
        jsonObject.add(name, value)
    }
}
