/*
 * Turns color resource ids into color ints with ContextCompat.getColor on the held context.
 */
package com.calvavex.simple.util.colorProvider

import android.content.Context
import androidx.core.content.ContextCompat

class ContextColorProvider(val context: Context) : ColorProvider {
    override fun colorFor(colorRes: Int) = ContextCompat.getColor(context, colorRes)
}
