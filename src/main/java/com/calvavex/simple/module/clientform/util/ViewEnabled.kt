/*
 * Sets the enabled flag on a view and, recursively, on every descendant of a view group.
 */
package com.calvavex.simple.module.clientform.util

import android.view.View
import android.view.ViewGroup

fun View.setEnabledDeep(value: Boolean) {
    isEnabled = value

    if (this is ViewGroup) {
        for (index in 0 until childCount) {
            getChildAt(index).setEnabledDeep(value)
        }
    }
}
