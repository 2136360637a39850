/*
 * Lets an implementing object serialize itself to a Gson JsonElement. toJsonElement assembles a
 * gson-fire GsonBuilder, limits output to @Expose fields, optionally adds Boolean adapters and a
 * name-based field filter, then serializes this object, by default wrapped under a snake-case root
 * key. The short methods preset its arguments. buildIndexedJson separately builds an index-keyed
 * object of files followed by deletion markers.
 */
package com.calvavex.simple.util

import android.content.Context
import com.github.salomonbrys.kotson.jsonObject
import com.github.salomonbrys.kotson.registerTypeAdapter
import com.github.salomonbrys.kotson.set
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import app.extensions.lowercase
import io.gsonfire.GsonFireBuilder

interface HolderJsonUtils {
    fun toJsonElement(
        includeFields: List<String>? = null,
        excludeFields: List<String>? = null,
        rootName: String? = null,
        useFireBuilder: Boolean = true,
        wrapInRoot: Boolean = true,
        registerAdapters: Boolean = true,
        context: Context? = null,
    ): JsonElement {
        var gsonBuilder: GsonBuilder =
            if (useFireBuilder) {
                // With this flag, gson-fire also writes the results of methods marked for
                // exposure.
                GsonFireBuilder().enableExposeMethodResult().createGsonBuilder()
            } else {
                GsonFireBuilder().createGsonBuilder()
            }

        // Only @Expose fields are written, and dates use this fixed pattern.
        gsonBuilder =
            gsonBuilder.enableComplexMapKeySerialization()
                .excludeFieldsWithoutExposeAnnotation()
                .setDateFormat("yyyy-MM-dd HH:mm:ss Z")

        if (registerAdapters) {
            gsonBuilder = gsonBuilder.registerTypeAdapter<Boolean>(BooleanDeserializer())
                .registerTypeAdapter<Boolean>(BooleanSerializer())
        }
        // Names are matched against Java field names at every nesting level, and a non-empty
        // exclude list wins, so includeFields is then ignored.
        if (!excludeFields.isNullOrEmpty()) {
            gsonBuilder.addSerializationExclusionStrategy(object : ExclusionStrategy {
                override fun shouldSkipClass(clazz: Class<*>): Boolean {
                    return false
                }

                override fun shouldSkipField(f: FieldAttributes): Boolean {
                    return f.name in excludeFields
                }
            })
        } else if (!includeFields.isNullOrEmpty()) {

            gsonBuilder.addSerializationExclusionStrategy(object : ExclusionStrategy {
                override fun shouldSkipClass(clazz: Class<*>): Boolean {
                    return false
                }

                override fun shouldSkipField(f: FieldAttributes): Boolean {
                    return f.name !in includeFields
                }
            })
        }

        val gson = gsonBuilder
            .enableComplexMapKeySerialization()
            .create()

        // Wraps the object under its root name, by default the class name in snake case
        return if (wrapInRoot) {
            gson.toJsonTree(
                hashMapOf(
                    (rootName ?: javaClass.simpleName.replace(Regex("(?<=.)([A-Z]+)"), "\\_$1").lowercase()) to this,
                ))
        } else gson.toJsonTree(this)
    }

    fun toDefaultJsonElement() =
        toJsonElement()

    /**
     * Positional arguments turn off gson-fire method results, the root wrapper and the Boolean
     * adapters.
     */
    fun toJsonElementWithContext(context: Context?) =
        toJsonElement(null, null, null, false, false, false, context)

    fun toJsonElementWithRoot(rootName: String?) =
        toJsonElement(
            rootName = rootName,
        )

    companion object {

        // Keys run "0", "1" and so on over fileList, then deletion entries continue the count: two
        // files and deleted id 7 give "2": {"id": 7, "_destroy": "true"}.
        fun buildIndexedJson(
            context: JsonSerializationContext,
            fileList: ArrayList<*>?,
            deletedAttachmentIds: ArrayList<Int>?,
        ): JsonObject {
            val result = JsonObject()

            fileList?.forEachIndexed { index, param ->
                result["$index"] = context.serialize(param)
            }
            deletedAttachmentIds?.forEachIndexed { index, id ->
                result["${index + (fileList?.size ?: 0)}"] = jsonObject(
                    "id" to id,
                    "_destroy" to "true",
                )
            }

            return result
        }
    }
}
