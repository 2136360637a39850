/*
 * Sends each link navigation in a WebView back through UrlLoader instead of letting the WebView
 * load it itself.
 */
package com.calvavex.simple.module.web

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.webview.UrlLoader

class WebViewUrlClient: WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        view?.let { UrlLoader.loadUrl(it, request?.url.toString()) }
        // Returning true cancels the WebView's own load of the URL.
        return true
    }

    /**
     * Older String-based overload, kept for platforms that call it instead.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        view?.let { UrlLoader.loadUrl(it, url) }
        return true
    }
}
