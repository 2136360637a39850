/*
 * Holds a multi-window flag and a mutable Configuration that stays null unless the second
 * constructor sets it.
 */
package app.config

import android.content.res.Configuration

class ConfigChangeEvent(private val inMultiWindowMode: Boolean) {
	var newConfig: Configuration? = null

	constructor(inMultiWindowMode: Boolean, newConfig: Configuration) : this(inMultiWindowMode) {
		this.newConfig = newConfig
	}

	fun isInMultiWindowMode(): Boolean = inMultiWindowMode
}
