/*
 * Exposes WebView.loadUrl as a static method, so Java code can call it without an instance.
 */
package app.webview

import android.webkit.WebView

/**
 * Loads the address in the given WebView, for pages that steer their own navigation.
 */
object UrlLoader {
    @JvmStatic
    fun loadUrl(view: WebView, url: String) {
        view.loadUrl(url)
    }
}
