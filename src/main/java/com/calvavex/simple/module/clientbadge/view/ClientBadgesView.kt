/*
 * Renders a list of BadgeType values as wrapping rows of tinted text chips in a FlexboxLayout.
 * Spacing, background drawable and flow type are read once from styled attributes at construction.
 * Each setBadges call rebuilds all children. For each badge it picks a background and text colour
 * pair according to the flow type. The list flow gives prospective, inactive, waitlist and
 * archived their own colours, while the details flow singles out only inactive.
 */
package com.calvavex.simple.module.clientbadge.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.calvavex.simple.R
import com.calvavex.simple.module.clientbadge.model.BadgeType
import androidx.appcompat.content.res.AppCompatResources
import app.extensions.DimensionUtils.dpToPx

class ClientBadgesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    /**
     * Chosen per view from an int attribute, so both badge colour tables switch together.
     */
    enum class FlowType {
        CLIENTS_LIST,
        CLIENT_DETAILS;

        companion object {
            /**
             * Picks by position: 0 is CLIENTS_LIST and 1 is CLIENT_DETAILS, and any other index
             * throws.
             */
            fun fromIndex(index: Int): FlowType = values()[index]
        }
    }

    private val horizontalSpacing: Int
    private val verticalSpacing: Int
    private val itemHeight: Int

    @DrawableRes
    private val backgroundRes: Int

    private val flowType: FlowType

    init {
        alignItems = AlignItems.FLEX_START
        flexWrap = FlexWrap.WRAP
        justifyContent = JustifyContent.FLEX_START

        // Attribute indices within R.styleable.ClientBadgesView
        val a = context.obtainStyledAttributes(attrs, R.styleable.ClientBadgesView, defStyleAttr, 0)
        try {
            // getDimension returns float pixels and toInt truncates, so 7.5 becomes 7.
            horizontalSpacing = a.getDimension(3, 0f).toInt()
            verticalSpacing = a.getDimension(2, 0f).toInt()
            itemHeight = a.getDimensionPixelSize(0, 0)
            backgroundRes = a.getResourceId(1, 0)
            val flowTypeIndex = a.getInt(4, 0)
            flowType = FlowType.fromIndex(flowTypeIndex)
        } finally {
            // Runs in finally so the typed array is released even if a read throws.
            a.recycle()
        }
    }

    fun setBadges(badges: List<BadgeType>) {
        // Clears old chips so repeated calls replace rather than append; an empty list leaves the
        // view empty.
        removeAllViews()

        val params = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Only right and bottom margins are set, so every chip, including the last in a row,
            // has trailing space.
            setMargins(0, 0, horizontalSpacing, verticalSpacing)
        }

        badges.forEach {
            val bgColorRes = if (flowType == FlowType.CLIENTS_LIST) {
                getBackgroundColorRes(it)
            } else {
                getDetailsBackgroundColorRes(it)
            }

            val textColorRes = if (flowType == FlowType.CLIENTS_LIST) {
                getTextColorRes(it)
            } else {
                getDetailsTextColorRes(it)
            }

            val textView = AppCompatTextView(
                context
            ).apply {
                layoutParams = params
                // 12dp left and right, 4dp top and bottom, converted to pixels for this context.
                setPadding(dpToPx(12, context), dpToPx(4, context), dpToPx(12, context), dpToPx(4, context))
                text = context.getString(it.textRes)
                // mutate() gives each chip its own drawable state, so tinting one chip does not
                // recolour others loaded from the same resource.
                background = AppCompatResources.getDrawable(context, backgroundRes)?.mutate()
                background.setTint(resources.getColor(bgColorRes, context.theme))
                setTextColor(resources.getColor(textColorRes, context.theme))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                typeface = ResourcesCompat.getFont(context, R.font.roboto_medium_500)
            }

            addView(textView)
        }
    }

    /**
     * List flow: four statuses have their own colour, and ADULT, MINOR, COUPLE and CONTACT share
     * badge_bg.
     */
    @ColorRes
    private fun getBackgroundColorRes(type: BadgeType): Int {
        return when (type) {
            BadgeType.PROSPECTIVE -> R.color.badge_prospective_bg
            BadgeType.INACTIVE -> R.color.badge_inactive_bg
            BadgeType.WAITLIST -> R.color.badge_wait_list_bg
            BadgeType.ARCHIVED -> R.color.badge_archived_bg
            else -> R.color.badge_bg
        }
    }

    /**
     * Details flow: only INACTIVE differs, and every other type uses the shared details
     * background.
     */
    @ColorRes
    private fun getDetailsBackgroundColorRes(badgeType: BadgeType): Int {
        return when (badgeType) {
            BadgeType.INACTIVE -> R.color.badge_inactive_client_details_bg
            else -> R.color.badge_client_details_bg
        }
    }

    /**
     * Mirrors getBackgroundColorRes, so each list-flow badge gets a matching text colour for its
     * background.
     */
    @ColorRes
    private fun getTextColorRes(type: BadgeType): Int {
        return when (type) {
            BadgeType.PROSPECTIVE -> R.color.badge_prospective_text
            BadgeType.INACTIVE -> R.color.badge_inactive_text
            BadgeType.WAITLIST -> R.color.badge_wait_list_text
            BadgeType.ARCHIVED -> R.color.badge_archived_text
            else -> R.color.badge_text
        }
    }

    /**
     * Same split as getDetailsBackgroundColorRes: INACTIVE versus everything else.
     */
    @ColorRes
    private fun getDetailsTextColorRes(type: BadgeType): Int {
        return when (type) {
            BadgeType.INACTIVE -> R.color.badge_inactive_client_details_text
            else -> R.color.badge_client_details_text
        }
    }
}
