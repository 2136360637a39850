package app.image.keys

import android.content.ContentResolver
import android.net.Uri
import coil.util.i_2
import request.ImageRequest

class UriCacheKeyer : CacheKeyer {
    /*
     * Resource uris get a suffix derived from the current configuration,
     * so that the same uri is keyed separately for different configurations.
     */
    override fun keyFor(data: Any, options: ImageRequest) = uriKey(data as Uri, options)
    fun uriKey(data: Uri, options: ImageRequest): String {
        return if (data?.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val configuration = options.context.resources.configuration
            val keyBuilder = StringBuilder(data.toString())
                .append('-')
                .append(i_2.k(configuration))
            keyBuilder.toString()
        } else {
            // Every other scheme is keyed by the uri string alone, the same for every
            // configuration.
            data.toString()
        }
    }
}
