/*
 * Holds one multi-select row's label, optional image and payload, a mutable selected flag and an
 * enabled flag.
 */
package com.calvavex.simple.util.ui.bottomdialog.cell

import android.graphics.drawable.Drawable

class BottomMultiSheetItem(
    val text: String,
    val image: Drawable? = null,
    val item: Any? = null,
    var selected: Boolean = false,
    val enabled: Boolean = true
)
