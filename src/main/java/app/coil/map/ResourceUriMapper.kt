/*
 * Rewrites a name-based android.resource Uri of the form package/type/name into the id-based form
 * package/id by looking the name up in that package's resources.
 */
package app.coil.map

import android.content.ContentResolver
import android.content.ContentResolver.SCHEME_ANDROID_RESOURCE
import android.net.Uri
import app.coil.map.d_2
import w3.k_2

class ResourceUriMapper : d_2<Uri, Uri> {
    /**
     * Exactly two path segments are required, the resource type then its name, plus a non-blank
     * authority holding the package name.
     */
    private fun Uri.isValidResourceUri() =
        scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            !authority.isNullOrBlank() && pathSegments.size == 2

    override fun a(data: Uri, options: k_2) =
        mapResourceUri(data, options)

    fun mapResourceUri(uri: Uri, options: k_2): Uri? {
        if (!uri.isValidResourceUri()) return null

        val pkgName = uri.authority ?: ""
        val resources = options.g().packageManager.getResourcesForApplication(pkgName)
        val resId = resources.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], pkgName)
        // getIdentifier returns 0 when nothing matches, so a well-formed Uri naming a missing
        // resource throws IllegalStateException instead of returning null.
        check(resId != 0) { "Invalid android.resource URI: $uri" }
        return Uri.parse("$SCHEME_ANDROID_RESOURCE://$pkgName/$resId")
    }
}
