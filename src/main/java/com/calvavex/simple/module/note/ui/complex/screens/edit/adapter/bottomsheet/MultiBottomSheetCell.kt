/*
 * Binds one option row in the bottom-sheet chooser. The row is a checkable label that takes its
 * single- or multiple-choice indicator from the theme. Selected answers that allow free text also
 * get an input, whose edits the text watcher writes straight back into the item's customText. Taps
 * on the label go to onItemClicked, and taps on the input ask the dialog to expand.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.bottomsheet

import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.util.TextWatcherAdapter
import com.calvavex.simple.util.extentions.replaceTextWatcher
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetCustomSingleChooseDialog
import app.binding.BottomSheetCustomTextBinding

@Layout(R.layout.adapter_item_bottom_sheet_multi_select)
class MultiBottomSheetCell(view: View) : Cell<BottomSheetAnswerItem, BottomSheetCustomSingleChooseDialog.ItemClickedEventListener<in BottomSheetAnswerItem>>(view) {
    
    /**
     * freeTextType is compared as a string. "0" hides the input, "1" makes it single-line, and any
     * other value shows a multi-line input.
     */
    companion object {
        const val TYPE_NO_TEXT = "0"
        const val TYPE_SINGLE_LINE = "1"
    }
    
    private val binding: BottomSheetCustomTextBinding = BottomSheetCustomTextBinding.bind(view)
    
    /**
     * The watcher reads item when the text changes, so one instance serves whatever item the cell
     * holds at that moment.
     */
    private val textWatcher: TextWatcherAdapter = TextWatcherAdapter { item?.customText = it.toString() }
    
    override fun syncUiWithItem() {
        item?.let { bottomSheetAnswerItem ->
            binding.bottomSheetText.setOnCheckedChangeListener(null)
            binding.customTextInput.replaceTextWatcher(textWatcher)
            binding.customTextInput.setText(bottomSheetAnswerItem.customText)
            binding.bottomSheetText.text = bottomSheetAnswerItem.intakeAnswer.text
            
            // The input appears only for a selected answer whose type is not "0". For example,
            // type "1" while selected gives a single-line field with freeTextTitle as its hint.
            if (bottomSheetAnswerItem.intakeAnswer.freeTextType != TYPE_NO_TEXT && bottomSheetAnswerItem.isSelected) {
                binding.customTextWrapper.visibility = View.VISIBLE
                binding.customTextWrapper.hint = bottomSheetAnswerItem.intakeAnswer.freeTextTitle
                binding.customTextInput.isSingleLine = bottomSheetAnswerItem.intakeAnswer.freeTextType == TYPE_SINGLE_LINE
                // Focus moves to the input so the user can type right away.
                binding.customTextInput.requestFocus()
                binding.customTextInput.setOnClickListener {
                    listener?.expandDialog()
                }
            } else {
                binding.customTextWrapper.visibility = View.GONE
            }
        }
        
        // Reads the platform's multiple- or single-choice indicator from the current theme and
        // draws it at the label's end.
        itemView.context.theme.obtainStyledAttributes(if (item?.isMultiSelect == true) intArrayOf(android.R.attr.listChoiceIndicatorMultiple) else intArrayOf(android.R.attr.listChoiceIndicatorSingle)).getDrawable(0).let {
            binding.bottomSheetText.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
        }
        // A null item leaves the row unchecked.
        binding.bottomSheetText.isChecked = item?.isSelected == true
        binding.bottomSheetText.setOnClickListener {
            // The click passes item as it is, which may be null.
            listener?.onItemClicked(item)
        }
    }
}
