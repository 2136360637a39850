/*
 * Builds a Spannable from a string resource in which the first occurrence of a second resource
 * string is coloured with R.color.green_link_text and made clickable, running the given callback
 * on tap.
 */
package com.calvavex.simple.util

import android.content.Context
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.calvavex.simple.R

abstract class SpannableHelper {
    companion object {
        fun linkifyText(
            context: Context,
            @StringRes input: Int,
            @StringRes actionText: Int,
            funk: () -> Unit,
        ): Spannable {
            val inputText = context.getString(input)
            val spannable = Spannable.Factory.getInstance().newSpannable(inputText)
            val colourSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.green_link_text))
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    funk.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Not calling super skips the default link colour and underline, so the colour
                    // comes only from the ForegroundColorSpan.
                    ds.isUnderlineText = false
                }
            }
            val linkPartStr = context.getString(actionText)
            // actionText must occur in inputText, since a -1 here gives a negative span start,
            // which setSpan rejects. E.g. "Sign in" inside "Already have an account? Sign in"
            // spans 25 to 32.
            val linkStartPos = inputText.indexOf(linkPartStr)

            spannable.setSpan(
                clickableSpan,
                linkStartPos,
                linkStartPos + linkPartStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            spannable.setSpan(
                colourSpan,
                linkStartPos,
                linkStartPos + linkPartStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            return spannable
        }
    }
}
