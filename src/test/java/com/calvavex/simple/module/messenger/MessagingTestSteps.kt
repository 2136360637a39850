package com.calvavex.simple.module.messenger

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Lays the list out and gives the texts shown in each row, in adapter order. */
fun RecyclerView.rowTexts(): List<List<String>> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it).texts() }
}

fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString()).filter { it.isNotEmpty() }
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The descendant view showing exactly this text. */
fun View.viewWithText(text: String): View? = when {
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).viewWithText(text) }
    else -> null
}

/** Picks an item of the bottom sheet shown last, as a tap on its text. */
fun pickInLatestSheet(title: String) {
    val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
    val items = sheet.findViewById<RecyclerView>(com.calvavex.simple.R.id.bottom_sheet_items)
    items.rowTexts()
    checkNotNull(items.viewWithText(title)) { "no item $title in ${items.rowTexts()}" }.performClick()
}
