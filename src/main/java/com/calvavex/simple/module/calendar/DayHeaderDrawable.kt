/*
 * Drawable that draws a day-of-month number with a short weekday name under it, in the "today"
 * colour when the current time falls inside that day. Setting day recomputes the day's first and
 * last millisecond and the weekday text, then invalidates. Measuring and drawing share one
 * TextPaint and switch its text size back and forth, so each step sets the size it needs before
 * reading metrics. The intrinsic size comes from the same measure methods that callers use for
 * layout.
 */
package com.calvavex.simple.module.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.core.content.ContextCompat
import com.calvavex.simple.R
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class DayHeaderDrawable(context: Context) : Drawable() {

    /**
     * Locale.US keeps the weekday abbreviation the same whatever the device locale is.
     */
    private val dayOfWeekFormat = DateTimeFormat.forPattern("EEE").withLocale(Locale.US)
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG)

    private val dayNumberTextSize: Float
    private val weekDayTextSize: Float
    private val dayColor: Int
    private val todayColor: Int

    /**
     * Scratch objects reused by every measure and draw call, so those calls don't allocate.
     */
    private val fontMetrics = Paint.FontMetrics()
    private val textBounds = Rect()

    private var dayOfWeekText: String = ""
    private var dayStart = Date()
    private var dayEnd = Date()

    var day: LocalDate = LocalDate.now()
        set(value) {
            field = value

            val start = value.toDateTimeAtStartOfDay()
            dayStart = start.toDate()

            // The last millisecond of the day, so the inclusive range in isWithinDay stops before
            // the next midnight.
            val end = start.plusDays(1).minusMillis(1)
            dayEnd = end.toDate()

            dayOfWeekText = value.toString(dayOfWeekFormat)

            invalidateSelf()
        }

    init {
        dayNumberTextSize = context.resources.getDimension(R.dimen.schedule_day_number_text_size)
        weekDayTextSize = context.resources.getDimension(R.dimen.schedule_week_day_text_size)
        dayColor = ContextCompat.getColor(context, R.color.calendar_day)
        todayColor = ContextCompat.getColor(context, R.color.calendar_highlight_today_day)
        paint.textSize = dayNumberTextSize
    }

    /**
     * Alpha and colour filter are ignored; the paint colour comes only from dayColor and
     * todayColor.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity() = PixelFormat.TRANSPARENT

    override fun getIntrinsicWidth() = measureWidth().roundToInt()

    override fun getIntrinsicHeight() = measureHeight().roundToInt()

    fun isWithinDay(time: Long) = time in dayStart.time..dayEnd.time

    /**
     * Sums the line heights (bottom - top + leading) at the number size and at the weekday size,
     * because draw stacks the two lines vertically.
     */
    fun measureHeight(): Float {
        paint.textSize = dayNumberTextSize
        paint.getFontMetrics(fontMetrics)
        var height = fontMetrics.bottom - fontMetrics.top + fontMetrics.leading

        paint.textSize = weekDayTextSize
        paint.getFontMetrics(fontMetrics);
        height += fontMetrics.bottom - fontMetrics.top + fontMetrics.leading;
        return height;
    }

    /**
     * Width is the wider of the number and the weekday text, each measured at its own size.
     */
    fun measureWidth(): Float {
        paint.textSize = dayNumberTextSize
        var width = paint.measureText(day.dayOfMonth.toString())

        paint.textSize = weekDayTextSize;
        width = max(width, paint.measureText(dayOfWeekText))
        return width
    }

    override fun draw(canvas: Canvas) {
        if (bounds.isEmpty) return

        // Today is checked at draw time, so the highlight only moves to a new day when the
        // drawable is redrawn.
        if (isWithinDay(System.currentTimeMillis())) {
            paint.color = todayColor
        } else {
            paint.color = dayColor
        }

        val numberText = day.dayOfMonth.toString()
        paint.textSize = dayNumberTextSize
        paint.getTextBounds(numberText, 0, numberText.length, textBounds)



        // textBounds.top is negative (the glyph top measured from the baseline), so the ink of the
        // number starts at bounds.top; with top 10 and textBounds.top -30 the baseline is 40.
        val numberBaseline = bounds.top - textBounds.top.toFloat()
        canvas.drawText(
            day.dayOfMonth.toString(),
            bounds.left.toFloat(),
            numberBaseline,
            paint
        )

        val nameBaseline = numberBaseline + textBounds.bottom
        paint.textSize = weekDayTextSize
        paint.getTextBounds(dayOfWeekText, 0, dayOfWeekText.length, textBounds);
        // Places the top of the weekday ink half its height below the number's bottom; with
        // nameBaseline 40 and weekday bounds -12..0, nameY is 46 and the baseline is 58.
        val nameY = nameBaseline + textBounds.height() / 2
        canvas.drawText(dayOfWeekText, bounds.left.toFloat(), nameY - textBounds.top, paint)
    }
}
