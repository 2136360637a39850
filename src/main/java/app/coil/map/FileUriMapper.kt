/*
 * Maps a Uri that holds an absolute local path, with no scheme or the file scheme, to a File,
 * returning null for any other Uri.
 */
package app.coil.map

import android.content.ContentResolver
import android.net.Uri
import coil.util.i_2
import java.io.File
import app.coil.map.d_2
import w3.k_2

class FileUriMapper : d_2<Uri, File> {
    override fun a(data: Uri, options: k_2) = mapUri(data, options)

    /**
     * The scheme and leading-slash checks must pass along with both i_2 checks, or the Uri is not
     * handled.
     */
    fun handles(data: Uri) = !i_2.p(data) &&
        (data.scheme == null || data.scheme == ContentResolver.SCHEME_FILE) &&
        data.path?.startsWith('/') == true &&
        i_2.h(data) != null

    fun mapUri(data: Uri, options: k_2): File? {
        if (!handles(data)) return null
        // The scheme is removed before the Uri becomes text, so the File is built without a file:
        // prefix.
        return File((if (data.scheme == null) data else data.buildUpon().scheme(null).build()).toString())
    }
}
