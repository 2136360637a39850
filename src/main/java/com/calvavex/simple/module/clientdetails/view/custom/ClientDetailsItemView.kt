/*
 * Builds a row from a bound layout: a title and an optional icon come from XML attributes, and
 * setters change the title, subtitle, right icon, click action and badge look. Construction reads
 * the attributes first and then calls setupBadge(false) to give the subtitle its default color.
 * setSubTitle hides the subtitle when the text is null or empty, and logs each value next to the
 * current title.
 */
package com.calvavex.simple.module.clientdetails.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding.ClientInfoItemDetailsBinding
import com.calvavex.simple.R
import app.extensions.DimensionUtils
import logging.AppLogger

class ClientDetailsItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Passing true for attachToRoot adds the inflated views as children of this view, so the
     * binding refers to views inside this layout.
     */
    private val binding = ClientInfoItemDetailsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {

        val attributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.ClientDetailsItemView, defStyleAttr, 0)
        // The finally block makes recycle run even if reading an attribute throws.
        try {
            // Styleable index 1 holds the title text, index 0 the icon drawable
            val title = attributes.getString(1)
            binding.clientDetailsItemTitle.text = title

            val iconResId = attributes.getResourceId(0, 0)
            // getResourceId returns the default 0 when the attribute is unset, so the icon from
            // the layout stays.
            if (iconResId != 0) {
                binding.clientDetailsItemIcon.setImageResource(iconResId)
            }

        } finally {
            attributes.recycle()
        }

        // Only the text color is applied here; false adds no badge background or padding.
        setupBadge(false)
    }

    fun setTitle(titleId: Int) {
        binding.clientDetailsItemTitle.setText(titleId)
    }

    fun setTitle(title: String) {
        binding.clientDetailsItemTitle.text = title
    }

    fun setRightIconVisible(isVisible: Boolean) {
        binding.clientDetailsRightIcon.isVisible = isVisible
    }

    fun setNavigationAction(func: () -> Unit) {
        // Each call replaces the click listener on the whole row.
        setOnClickListener {
            func()
        }
    }

    fun setSubTitle(text: String?) {
        // Both null and "" hide the subtitle, but the text is still assigned.
        binding.clientDetailsItemSubtitle.isVisible = !text.isNullOrEmpty()
        binding.clientDetailsItemSubtitle.text = text
        AppLogger.log("${binding.clientDetailsItemTitle.text}: $text")
    }

    fun setupBadge(
        isBadge: Boolean,
        textColorRes: Int = R.color.section_header_text,
        badgeDrawable: Int = R.drawable.badge_orange
    ) = with(binding) {
        // The color is set on every call, but background and padding change only when isBadge is
        // true, so a later false call keeps an earlier badge.
        clientDetailsItemSubtitle.setTextColor(ContextCompat.getColor(context, textColorRes))

        if (isBadge) {
            clientDetailsItemSubtitle.setBackgroundResource(badgeDrawable)
            // For example, 12 dp and 2 dp are turned into pixels for the current screen density.
            val horizontalPadding = DimensionUtils.dpToPx(12, root.context)
            val verticalPadding = DimensionUtils.dpToPx(2, root.context)
            clientDetailsItemSubtitle.setPadding(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding
            )
        }
    }
}
