/*
 * Holds one single-choice row. Data-class equality compares all six fields, including the image
 * and the payload.
 */
package com.calvavex.simple.util.ui.bottomdialog.cell

import android.graphics.drawable.Drawable

data class BottomSheetItem(val id: Int?, val text: String, val image: Drawable? = null, val item: Any? = null, val bold: Boolean = false, val colorInt: Int? = null)
