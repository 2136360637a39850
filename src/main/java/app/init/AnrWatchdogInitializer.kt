/*
 * Starts an ANRWatchDog monitor when the app initializers run.
 */
package app.init

import android.content.Context
import com.github.anrwatchdog.ANRWatchDog

class AnrWatchdogInitializer : AppInitializer {
	override fun initialize(context: Context) {
		ANRWatchDog().start()
	}
}
