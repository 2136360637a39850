/*
 * Gson helpers: createSerializer turns a one-argument function into a JsonSerializer by bundling
 * Gson's three arguments into SerializerArgs, and addField turns a plain Kotlin value into the
 * matching JSON element.
 */
package serialization

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * What a serializer built by createSerializer receives; value is the same object as src.
 */
class SerializerArgs<T>(val src: T, val typeOfSrc: Type?, val context: JsonSerializationContext) {
    val value: T
        get() = src
}

/**
 * Each serialize call gets a new SerializerArgs.
 */
fun <T> createSerializer(serialize: (SerializerArgs<T>) -> JsonElement): JsonSerializer<T> =
    JsonSerializer { src, typeOfSrc, context -> serialize(SerializerArgs(src, typeOfSrc, context)) }

/**
 * Adds the value under name: JSON elements as they are, strings, numbers, booleans and characters
 * as primitives, null as JSON null and anything else as its text.
 */
fun JsonObject.addField(name: String, value: Any?) {
    add(
        name, when (value) {
            // Null is written as JSON null rather than skipped, and a JsonElement is checked
            // before the primitive types.
            null -> JsonNull.INSTANCE
            is JsonElement -> value
            is String -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            is Char -> JsonPrimitive(value)
            else -> JsonPrimitive(value.toString())
        }
    )
}

/**
 * Another name for addField, which replaces any existing member with that name.
 */
fun JsonObject.setField(name: String, value: Any?) = addField(name, value)
