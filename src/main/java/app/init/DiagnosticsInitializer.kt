/*
 * Hands the given context to Diagnostics.init during app initialization.
 */
package app.init

import android.content.Context
import diagnostics.Diagnostics

class DiagnosticsInitializer : AppInitializer {
	override fun initialize(context: Context) {
		Diagnostics.init(context)
	}
}
