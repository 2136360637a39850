/*
 * A FrameLayout row with a small hint label above a text value and an optional arrow. Values come
 * from XML attributes or from the setters. Construction inflates the layout into this view, then
 * applies any attributes. Disabling the row changes the text colour.
 */
package com.calvavex.simple.module.clientinsurance.overviewlist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding.TopHintTextBinding
import com.calvavex.simple.R

class TopHintTextListItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This must be declared before the init block, because initializers run in order and
     * applyAttributes needs the inflated views.
     */
    private val binding = TopHintTextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes(context, attrs, defStyleAttr)
    }

    fun getHint() = binding.hintView.text.toString()

    fun getText() = binding.noteContentText.text.toString()

    fun setArrowVisible(value: Boolean) {
        binding.arrowView.isVisible = value
    }

    /**
     * Only the main text colour follows the enabled state. The hint and arrow keep their look.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        val textColorRes = if (enabled) R.color.design2_header else R.color.disabled_rb
        binding.noteContentText.setTextColor(ContextCompat.getColor(context, textColorRes))
    }

    fun setHint(value: String) {
        binding.hintView.text = value
    }

    fun setHintVisible(value: Boolean) {
        binding.hintView.isVisible = value
    }

    fun setText(value: String) {
        binding.noteContentText.text = value
    }

    /**
     * Attributes are read only when the view is inflated from XML. Otherwise the layout's defaults
     * stay. A missing hint or text becomes an empty string, and the arrow defaults to visible.
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int = 0) {
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.TopHintTextListItemView, defStyleAttr, defStyleRes)

            // Styleable indices: 1 = hint, 2 = text, 0 = arrow visibility
            setHint(typedArray.getString(1) ?: "")
            setText(typedArray.getString(2) ?: "")
            setArrowVisible(typedArray.getBoolean(0, true))

            // This must come after every value is read, since a recycled array can't be queried.
            typedArray.recycle()
        }
    }
}
