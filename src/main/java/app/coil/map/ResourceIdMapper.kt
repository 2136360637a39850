/*
 * Turns an Android resource id into an android.resource Uri under the package of the context from
 * options.g(), or returns null when the id names no resource.
 */
package app.coil.map

import android.content.ContentResolver.SCHEME_ANDROID_RESOURCE
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.AnyRes
import app.coil.map.d_2
import w3.k_2

class ResourceIdMapper : d_2<Int, Uri> {
    override fun a(data: Int, options: k_2) = mapResourceId(data, options)

    /**
     * An unknown id makes getResourceEntryName throw NotFoundException, which is caught and
     * becomes false, so callers get null from mapResourceId rather than an exception.
     */
    fun isValidResourceId(@AnyRes data: Int, context: Context): Boolean {
        return try {
            context.resources.getResourceEntryName(data) != null
        } catch (_: Resources.NotFoundException) {
            false
        }
    }

    fun mapResourceId(@AnyRes id: Int, options: k_2): Uri? {
        if (!isValidResourceId(id, options.g())) {
            return null
        }

        // Convert the resource id to an android.resource:// Uri.
        return Uri.parse("$SCHEME_ANDROID_RESOURCE://${options.g().packageName}/$id")
    }
}
