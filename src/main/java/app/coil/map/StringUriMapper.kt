/*
 * Parses any string into a Uri with Uri.parse, never returning null and ignoring the options.
 */
package app.coil.map

import android.net.Uri
import app.coil.map.d_2
import w3.k_2

class StringUriMapper : d_2<String, Uri> {
    override fun a(data: String, options: k_2) = parseUri(data, options)

    fun parseUri(data: String, options: k_2): Uri {
        return Uri.parse(data)
    }
}
