/*
 * Applies the practice time zone through TimezoneDifferenceManager only when the stored
 * practiceSettings.timeZone has non-blank text; empty or blank values skip it.
 */
package app.init

import android.content.Context
import app.settings.AppSettings2
import com.calvavex.simple.util.datetime.TimezoneDifferenceManager

class TimezoneInitializer(
	private val timeZoneManager: TimezoneDifferenceManager,
	private val preferenceRepository: AppSettings2,
) : AppInitializer {
	override fun initialize(context: Context) {
		val setting = preferenceRepository.getSetting()

		if (setting.practiceSettings.timeZone.isNotBlank()) {
			timeZoneManager.applyTimeZone()
		}
	}
}
