package app.webview

import android.webkit.WebChromeClient
import android.webkit.WebView
import java.util.Date

class TimeoutWebChromeClient(
	private val timeoutSeconds: Long,
	private val onLoadTimeOutEvent: () -> Unit,
	private val onProgressChanged: (Int) -> Unit,
) : WebChromeClient() {

	private var elapsedSeconds = 0L
	private var startDate: Date? = null

	override fun onProgressChanged(view: WebView, newProgress: Int) {
		val startDate = this.startDate ?: Date().also { this.startDate = it }

		if (newProgress <= 100 && elapsedSeconds < timeoutSeconds) {
			// Measured from a Date taken at the first progress report of the load, so the value
			// covers the whole load.
			elapsedSeconds = (Date().time - startDate.time) / 1000
			onProgressChanged.invoke(newProgress)
		}

		// Loading stops only while the page is below 100 percent and the elapsed time has reached
		// the timeout.
		if (newProgress < 100 && elapsedSeconds >= timeoutSeconds) {
			view.stopLoading()
			onLoadTimeOutEvent()
		}
		if (newProgress >= 100) { this.startDate = null; elapsedSeconds = 0L }

		super.onProgressChanged(view, newProgress)
	}
}
