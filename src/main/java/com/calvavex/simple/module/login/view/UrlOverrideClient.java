/*
 * Routes every link a WebView tries to follow back through UrlLoader.loadUrl on that same view. It
 * returns true from both the request-based and the string-based callback, so the WebView never
 * navigates on its own.
 */
package com.calvavex.simple.module.login.view;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.webview.UrlLoader;

public final class UrlOverrideClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (view != null) {
            // A null request turns into the string "null" through String.valueOf.
            Object url = request != null ? request.getUrl() : null;
            UrlLoader.loadUrl(view, String.valueOf(url));
        }
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view != null) {
            UrlLoader.loadUrl(view, url);
        }
        return true;
    }
}
