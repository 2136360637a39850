/*
 * Maps the elapsed fraction to its square, so 0.5 of the time gives 0.25 progress.
 */
package animation

import android.animation.TimeInterpolator

/**
 * Eases a colour fade in: slow at first, then quicker towards the end.
 */
class ColorInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float = input * input
}
