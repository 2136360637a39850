/*
 * Reads a meta JSON object into Meta by hand, taking record_count and skipping every other key;
 * writing emits nothing.
 */
package com.calvavex.messaging.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException

class MetaAdapter : JsonAdapter<Meta>() {

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Meta {
        reader.beginObject()

        val meta = Meta()

        while (reader.hasNext()) {
            // skipValue consumes unknown values, including nested ones, so the reader stays
            // aligned for endObject.
            when (reader.nextName()) {
                "record_count" -> meta.recordCount = reader.nextInt()
                else -> reader.skipValue()
            }
        }

        reader.endObject()

        return meta


    }

    override fun toJson(writer: JsonWriter, value: Meta?) {
        // Meta is only read, never written.
    }
}
