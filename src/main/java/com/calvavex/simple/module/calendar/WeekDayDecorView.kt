/*
 * Inflates view_week_day_decor into itself as children; the ViewPager.DecorView annotation makes a
 * ViewPager keep it as a fixed decoration rather than a page.
 */
package com.calvavex.simple.module.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.calvavex.simple.R

@ViewPager.DecorView
class WeekDayDecorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.view_week_day_decor, this)
    }
}
