/*
 * Wraps an Int input-mode code: 1 prints "Touch", 2 prints "Keyboard" and any other value prints
 * "Error".
 */
package app.inputmode

@JvmInline
value class InputMode(val value: Int) {
	companion object {
		val touch = InputMode(1)
		val keyboard = InputMode(2)
	}

	override fun toString(): String {
		return when (this) {
			touch -> "Touch"
			keyboard -> "Keyboard"
			else -> "Error"
		}
	}
}
