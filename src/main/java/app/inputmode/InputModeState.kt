/*
 * Keeps the current input mode in Compose state, so composables that read getMode recompose when
 * setMode changes it.
 */
package app.inputmode

import androidx.compose.runtime.mutableStateOf

class InputModeState(
	initialMode: Int,
	val onRequestInputModeChange: (InputMode) -> Unit,
) : InputModeSource {
	private val mode = mutableStateOf(InputMode(initialMode))

	override fun getMode(): Int = mode.value.value

	fun setMode(newInputMode: Int) {
		mode.value = InputMode(newInputMode)
	}
}
