/*
 * Shows the page named by the launching intent's "url" extra in a full-screen WebView, and
 * finishes at once when that extra is missing or empty. All cookies are cleared before the view is
 * built. The first load, and every later link tap through WebViewUrlClient, goes through
 * UrlLoader.
 */
package com.calvavex.simple.module.web

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.Window
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.calvavex.simple.R
import com.calvavex.simple.util.extentions.enableForceDark
import app.webview.UrlLoader

class WebViewActivity : Activity() {
    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.requestFeature(Window.FEATURE_NO_TITLE)
        // The title feature has to be requested before setContentView runs.
        CookieManager.getInstance().removeAllCookies(null)
        WebView(this).also { webView ->
            intent.getStringExtra("url")?.takeIf { it.isNotEmpty() }?.let {
                UrlLoader.loadUrl(webView, it)
                webView.apply {
                    enableForceDark(this@WebViewActivity)
                    setBackgroundColor(ContextCompat.getColor(this@WebViewActivity, R.color.colorBackground))
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    setWebViewClient(WebViewUrlClient())

                }
                this.webView = webView
                setContentView(webView)
            } ?: finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // webView stays null when the activity finished early, so this check falls through to the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView?.canGoBack() == true) {
            webView?.goBack()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }
}
