/*
 * Serializes a PhoneGroupHolder by handing its current items and its destroyed items to
 * HolderJsonUtils.buildIndexedJson with the Gson context.
 */
package app.gson

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder
import com.calvavex.simple.util.HolderJsonUtils
import java.lang.reflect.Type

internal class PhoneGroupSerializer : JsonSerializer<PhoneGroupHolder> {
  fun serializePhoneGroup(
    src: PhoneGroupHolder?,
    typeOfSrc: Type?,
    context: JsonSerializationContext
  ): JsonElement? {
    // Only a non-null holder produces JSON. A null holder returns null instead.
    if (src != null) {
      return HolderJsonUtils.buildIndexedJson(
        context,
        src.itemsList,
        src.destroyedItems
      )
    }
    return null
  }

  override fun serialize(
    src: PhoneGroupHolder?,
    typeOfSrc: Type?,
    context: JsonSerializationContext
  ): JsonElement? {
    return serializePhoneGroup(src, typeOfSrc, context)
  }
}
