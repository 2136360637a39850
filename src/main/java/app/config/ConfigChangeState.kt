/*
 * Holds a picture-in-picture flag and a mutable Configuration that stays null unless the secondary
 * constructor sets it.
 */
package app.config

import android.content.res.Configuration

class ConfigChangeState(private val inPictureInPictureMode: Boolean) {
	var newConfig: Configuration? = null

	constructor(
		inPictureInPictureMode: Boolean,
		newConfig: Configuration,
	) : this(inPictureInPictureMode) {
		this.newConfig = newConfig
	}

	fun isInPictureInPictureMode(): Boolean = inPictureInPictureMode

}
