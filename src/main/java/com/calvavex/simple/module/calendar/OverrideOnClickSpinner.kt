/*
 * Makes a spinner's click listener run on touch-down instead of through the normal click handling.
 */
package com.calvavex.simple.module.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSpinner

class OverrideOnClickSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatSpinner(context, attrs, defStyleAttr) {

    override fun setOnClickListener(l: OnClickListener?) {
        setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (l != null) l.onClick(v) // forward touch
            }
            // Returning false leaves the touch unconsumed, so the spinner still handles it as
            // usual.
            false
        }
    }
}
