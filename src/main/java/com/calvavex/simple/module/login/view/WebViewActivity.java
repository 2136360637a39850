/*
 * Shows a full-screen WebView without a title bar and opens the URL passed in the "url" intent
 * extra. It clears all cookies first, binds the view and sets the background colour. It installs
 * UrlOverrideClient so links reload through UrlLoader. The view is kept in a field so that the
 * back key walks back through the web history before it closes the activity.
 */
package com.calvavex.simple.module.login.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.calvavex.simple.R;

import shared.core.base.helper.util.ViewBindingHelper;

import app.webview.UrlLoader;

public final class WebViewActivity extends Activity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestFeature to run before setContentView, which is called at the
        // end.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Cookies from earlier sessions are dropped before any page loads. The null callback means
        // the result is ignored.
        CookieManager.getInstance().removeAllCookies(null);
        WebView webView = new WebView(this);
        // An intent without the extra yields null here.
        String url = getIntent().getStringExtra("url");
        UrlLoader.loadUrl(webView, url);
        ViewBindingHelper.bind(webView, this);
        webView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        WebViewClient webViewClient = new UrlOverrideClient();
        webView.setWebViewClient(webViewClient);
        // Stored so that onKeyDown can reach the same view.
        this.webView = webView;
        setContentView(webView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // mimic back-button for web navigation
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            if (webView != null) {
                webView.goBack();
            }
            // Consuming the event stops the activity from finishing while there is still page
            // history.
            return true;
        } else {
            // pass on up
            return super.onKeyDown(keyCode, event);
        }
    }
}
