/*
 * Adapts WebViewClient callbacks into three lambdas supplied by the owner: navigation decisions, a
 * completion progress value, and error reports made of a URL plus message text. It keeps no state
 * of its own, and each error override calls its lambda before the superclass.
 */
package com.calvavex.simple.core.auth

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class RedirectingWebViewClient(
    private val handleRedirect: (WebView, String) -> Boolean,
    private val loadingProgress: (Int) -> Unit,
    private val handleError: (String, String) -> Unit
) : WebViewClient() {

    /**
     * The lambda's return value decides the override; true means the WebView does not load the URL
     * itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return handleRedirect(view, request.url.toString())
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // Page completion is always reported as progress 100.
        loadingProgress(100)
    }

    override fun onReceivedError(
        view: WebView,
        req: WebResourceRequest,
        rerr: WebResourceError
    ) {
        // Fires for subresources as well as the main page; the message is the error code and
        // description joined by " : ".
        handleError(req.url.toString(), "${rerr.errorCode} : ${rerr.description}")
        super.onReceivedError(view, req, rerr)
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        // The message holds the status code, the URL and whether the request was for the main
        // frame, for example "404 : <url>  true".
        handleError(
            request.url.toString(),
            "${errorResponse.statusCode} : ${request.url}  ${request.isForMainFrame}"
        )

        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ) {
        handleError(error.url, error.toString())
        // The default superclass handling cancels the load after the error has been reported.
        super.onReceivedSslError(view, handler, error)
    }
}
