/*
 * Binds one option of a bottom-sheet chooser as a radio-button row with an optional free-text
 * field under it. Typing in the field is copied into item.freeText through textWatcher; clicking
 * the row passes the item to listener.onItemClicked, and clicking the field asks the listener to
 * expand the dialog. The field is shown only for a selected option whose freeTextType is not
 * TYPE_NO_TEXT. The check indicator comes from the theme, multiple-choice or single-choice
 * according to item.isMultiSelect.
 */
package com.calvavex.simple.module.note.complex.edit.adapter.bottomsheet

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.Editable
import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetCustomSingleChooseDialog
import app.core.common.feature.note.complex.edit.bottomsheet.model.MultiBottomSheetItem
import app.core.common.util.EditTextWatcher
import app.core.common.util.extension.TextFieldHelper

@Layout(R.layout.adapter_item_bottom_sheet_multi_select)
class MultiBottomSheetCell(view: View) :
    Cell<MultiBottomSheetItem, BottomSheetCustomSingleChooseDialog.ItemClickedEventListener<MultiBottomSheetItem>>(view) {

    companion object {
        /**
         * Codes compared with option.freeTextType: TYPE_NO_TEXT hides the field, TYPE_SINGLE_LINE
         * makes it single-line, and any other code, TYPE_MULTI_LINE included, leaves it
         * multi-line.
         */
        const val TYPE_NO_TEXT = "0"
        const val TYPE_SINGLE_LINE = "1"
        const val TYPE_MULTI_LINE = "2"
    }

    @JvmField
    val textWatcher =
        EditTextWatcher { editable: Editable ->
            item?.freeText = editable.toString()
        }

    override fun syncUiWithItem() {

        item?.let {

            // Clearing the checked-change listener means that setting isChecked further down
            // during a rebind does not call a listener left over from earlier.
            itemView.findViewById<AppCompatRadioButton>(R.id.bottom_sheet_text)
                .setOnCheckedChangeListener(null)

            TextFieldHelper.addTextWatcher(
                itemView.findViewById<TextInputEditText>(R.id.inputCustomText),
                textWatcher
            )
            itemView.findViewById<TextInputEditText>(R.id.inputCustomText).setText(it.freeText)

            itemView.findViewById<AppCompatRadioButton>(R.id.bottom_sheet_text).text =
                it.option.text

            // For example, a selected option with freeTextType "1" shows a single-line field
            // titled with freeTextTitle; the same option unselected, or any option with "0", gets
            // GONE, so the field takes no space.
            if (it.option.freeTextType != TYPE_NO_TEXT && it.isSelected) {
                itemView.findViewById<TextInputLayout>(R.id.inputCustomTextWrapper)
                    .visibility = View.VISIBLE

                itemView.findViewById<TextInputLayout>(R.id.inputCustomTextWrapper)
                    .hint = it.option.freeTextTitle

                if (it.option.freeTextType == TYPE_SINGLE_LINE)
                    itemView.findViewById<TextInputEditText>(R.id.inputCustomText)
                        .setSingleLine(true)
                else
                    itemView.findViewById<TextInputEditText>(R.id.inputCustomText)
                        .setSingleLine(false)

                // Focus moves to the newly shown field so the user can type into it at once.
                itemView.findViewById<TextInputEditText>(R.id.inputCustomText).requestFocus()

                itemView.findViewById<TextInputEditText>(R.id.inputCustomText).setOnClickListener { listener?.expandDialog() }

            } else
                itemView.findViewById<TextInputLayout>(R.id.inputCustomTextWrapper)
                    .visibility = View.GONE
        }

        // With a null item, the single-choice indicator is used.
        @SuppressLint("ResourceType") val attrs =
            item?.let {
                if (it.isMultiSelect) intArrayOf(android.R.attr.listChoiceIndicatorMultiple)
                else intArrayOf(android.R.attr.listChoiceIndicatorSingle)
            }?: intArrayOf(android.R.attr.listChoiceIndicatorSingle)

        // Index 0 is the only attribute requested in attrs.
        @SuppressLint("ResourceType") val drawableCheIcon: Drawable? =
            itemView.context.theme.obtainStyledAttributes(attrs).getDrawable(0)

        itemView.findViewById<AppCompatRadioButton>(R.id.bottom_sheet_text)
            .setCompoundDrawablesWithIntrinsicBounds(null, null, drawableCheIcon, null)

        // A null item shows as unchecked.
        itemView.findViewById<AppCompatRadioButton>(R.id.bottom_sheet_text).isChecked =
            item?.isSelected ?: false

        // The item is read when the click happens, so the listener may receive null.
        itemView.findViewById<AppCompatRadioButton>(R.id.bottom_sheet_text)
            .setOnClickListener { listener?.onItemClicked(item) }
    }

}
