/*
 * Starts Bugsnag, sets the user id from deviceHelper.getApiKey(), and adds a callback that puts
 * DEBUG and API_URL extras onto each error event.
 */
package app.init

import android.content.Context
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Event
import com.calvavex.simple.util.DeviceHelper

class BugsnagInitializer(
	private val deviceHelper: DeviceHelper,
) : AppInitializer {
	override fun initialize(context: Context) {
		Bugsnag.start(context)
		Bugsnag.setUser(deviceHelper.getApiKey(), null, null)
		Bugsnag.addOnError(::configureReport)
	}

	private fun configureReport(report: Event): Boolean {
		with(report) {
			addMetadata("extras", "DEBUG", "false")
			addMetadata("extras", "API_URL", "https://api.clinic-app.example:443")
		}

		// Returning true does not block the event from being sent.
		return true
	}
}
