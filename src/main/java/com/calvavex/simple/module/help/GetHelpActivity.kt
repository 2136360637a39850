/*
 * Shows the help page in a WebView, with a presenter supplying the URLs. The page load starts in
 * onCreate, which calls presenter.onViewCreated, and the presenter calls back into loadPage. When
 * the base page finishes, two `javascript:` URLs run in it. One sets the page config and the other
 * wires the page's exit action to handleExit through the "exitHandler" bridge. File uploads from
 * the page go through the system chooser. The pending callback is kept in filePathCallback between
 * onShowFileChooser and onActivityResult. Back and Up move through the WebView history before they
 * close the activity.
 */
package com.calvavex.simple.module.help

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.MenuItem
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenterActivity
import androidx.core.content.ContextCompat
import app.binding.GetHelpBinding

class GetHelpActivity :
    SimplePresenterActivity<GetHelpPresenter.GetHelpView, GetHelpPresenter, Nothing, GetHelpBinding>(),
    GetHelpPresenter.GetHelpView {

    /**
     * This code only tells the file chooser result apart from other results in onActivityResult.
     */
    private val fileChooserRequestCode = 13135

    /**
     * Holds the page's pending upload callback. The WebView expects exactly one onReceiveValue per
     * chooser request, even when the value is null.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private fun setupActionBar() {
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.back_btn)
        }
    }

    override fun loadPage(baseUrl: String, configUrl: String, handleExitUrl: String) {
        binding.webView.apply {
            settings.apply {
                useWideViewPort = true
                javaScriptEnabled = true
                domStorageEnabled = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
            }

            setBackgroundColor(ContextCompat.getColor(this@GetHelpActivity, R.color.colorBackground))

            webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // An earlier request that got no answer is cancelled with null before the new
                    // one replaces it. Without this, that earlier request would stay open.
                    this@GetHelpActivity.filePathCallback?.onReceiveValue(null)
                    this@GetHelpActivity.filePathCallback = filePathCallback

                    // If there are no params or no intent, true is still returned and the callback
                    // stays stored. The next chooser request then cancels it.
                    fileChooserParams?: return true
                    val callFileChooserIntent = fileChooserParams.createIntent()?: return true
                    startActivityForResult(callFileChooserIntent, fileChooserRequestCode)
                    return true
                }
            }

            webViewClient = object: WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Scripts are injected only when the exact base URL finishes loading. A page
                    // that finishes under any other URL string gets no injection. Config runs
                    // before the exit handler script.
                    if(url == baseUrl){
                        loadUrl(configUrl)
                        loadUrl(handleExitUrl)
                    }
                }
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    val url = request.url.toString()
                    // http and https links return false, so the WebView loads them itself.
                    if (URLUtil.isNetworkUrl(url)) {
                        return false
                    }

                    // Links with any other scheme, such as mailto: or tel:, go to the system to
                    // find an app that can open them.
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                        try {
                            startActivity(this)
                        } catch (e: ActivityNotFoundException) {
                            // No installed app handles this scheme; the link is ignored.
                        }
                    }
                    return true
                }
            }

            // Exposes this activity to page scripts under the name the injected exit script calls.
            // Only @JavascriptInterface methods such as handleExit can be reached.
            addJavascriptInterface(this@GetHelpActivity, "exitHandler")
            loadUrl(baseUrl)
        }

    }

    override fun buildPresenter(): GetHelpPresenter =
        GetHelpPresenter(kodein)

    override fun createBinding(): GetHelpBinding =
        GetHelpBinding.inflate(layoutInflater)

    @JavascriptInterface
    fun handleExit(){
        // Bridge calls arrive on a WebView background thread, so finish is posted to the main
        // thread.
        Handler(Looper.getMainLooper()).post{
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == fileChooserRequestCode) {
            // parseResult gives null when the user cancels, which tells the page that no file was
            // picked.
            filePathCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    resultCode,
                    data
                )
            )
            // Clearing the callback stops a later chooser request from answering a callback that
            // already got its value.
            filePathCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
        // This triggers loadPage, so the action bar is set up first.
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        // The bridge is removed before the activity is torn down, so page scripts can no longer
        // reach it.
        binding.webView.removeJavascriptInterface("exitHandler")
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back steps through the WebView history first and reaches normal handling only when the
        // history is empty.
        return if(keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()){
            binding.webView.goBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if(item.itemId == android.R.id.home){
            // Up behaves like back, but at the start of the history it finishes the activity.
            if(binding.webView.canGoBack()) binding.webView.goBack() else finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
