/*
 * Plants AppLogger's ReleaseTree only when AppConstants.IS_DEBUG is false; otherwise nothing is
 * planted here.
 */
package app.init

import android.content.Context
import com.calvavex.simple.AppConstants
import logging.AppLogger

class TimberInitializer : AppInitializer {

	override fun initialize(context: Context) {
		if (!AppConstants.IS_DEBUG) {
			AppLogger.tree.plant(AppLogger.ReleaseTree())
		}
	}
}
