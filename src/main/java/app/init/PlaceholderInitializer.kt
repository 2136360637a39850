/*
 * An AppInitializer with an empty initialize, so calling it has no effect.
 */
package app.init

import android.content.Context

class PlaceholderInitializer : AppInitializer {
	override fun initialize(context: Context) {
	}
}
