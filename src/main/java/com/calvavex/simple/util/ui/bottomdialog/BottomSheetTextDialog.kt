/*
 * Collects a title, a starting answer and a callback through chained setters, then shows them as
 * an editable bottom sheet. Each setter returns the same instance, and show() reads the fields
 * when it is called, so the setters must run before it. The callback gets the edited text when
 * Done is pressed or when the sheet is dragged to hidden. Cancel closes the sheet without calling
 * it. After the dialog is shown, the edit field takes focus and the soft keyboard is requested.
 */
package com.calvavex.simple.util.ui.bottomdialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvavex.simple.R
import app.common.core.module.ui.bottomsheet.dialog.SimpleBottomSheetDialog

class BottomSheetTextDialog(val context: Context) {

    /**
     * This text fills the edit field when show() runs, and the cursor is placed at its end.
     */
    var currentAnswer = ""
    var title = ""
    /**
     * Optional. When it is null, Done and hiding only dismiss the sheet. Any value the callback
     * returns is ignored.
     */
    var actionBtnCallback: ((String) -> Any)? = null

    fun actionButton(callback: ((String) -> Any)): BottomSheetTextDialog {
        actionBtnCallback = callback
        return this
    }

    fun currentAnswer(currentAnswer: String): BottomSheetTextDialog {
        this.currentAnswer = currentAnswer
        return this
    }

    fun title(title: String): BottomSheetTextDialog {
        this.title = title
        return this
    }

    fun show() {
        val dialog = SimpleBottomSheetDialog(context)
        val root: View = LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_text_dialog, null)
        dialog.setContentView(root)
        dialog.setCanceledOnTouchOutside(true)

        val behavior = BottomSheetBehavior.from(root.findViewById<LinearLayout>(R.id.bottom_sheet))
        behavior.B(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet away counts as confirming: the current text goes to the
                // callback just as it does with Done.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    actionBtnCallback?.invoke(root.findViewById<AppCompatEditText>(R.id.bottom_sheet_edit_text).text.toString())
                    dialog.hideKeyboardAndDismiss(root)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The offset is negative below the collapsed height. For example, -0.3 hides the
                // buttons and -0.1 shows them again.
                if (slideOffset < -0.2f) {
                    root.findViewById<LinearLayout>(R.id.button_holder).visibility = View.GONE
                } else {
                    root.findViewById<LinearLayout>(R.id.button_holder).visibility = View.VISIBLE
                }
            }
        })

        root.findViewById<AppCompatButton>(R.id.done).setOnClickListener {
            // Sends the text as the user edited it, not the starting currentAnswer.
            actionBtnCallback?.invoke(root.findViewById<AppCompatEditText>(R.id.bottom_sheet_edit_text).text.toString())
            dialog.hideKeyboardAndDismiss(root)
        }

        root.findViewById<AppCompatButton>(R.id.cancel).setOnClickListener {
            dialog.hideKeyboardAndDismiss(root)
        }

        // Whitespace-only titles count as blank too. The text is still set below, but the view
        // stays hidden.
        if (title.isBlank()) {
            root.findViewById<AppCompatTextView>(R.id.bottom_sheet_title).visibility = View.GONE

        }
        root.findViewById<AppCompatTextView>(R.id.bottom_sheet_title).text = title
        root.findViewById<AppCompatEditText>(R.id.bottom_sheet_edit_text).setText(currentAnswer)
        // Puts the cursor at the end. For "abc" the selection index is 3.
        root.findViewById<AppCompatEditText>(R.id.bottom_sheet_edit_text).setSelection(currentAnswer.length)

        dialog.show()
        // Runs after dialog.show() so the field is on screen when it takes focus. The keyboard is
        // then requested with SHOW_FORCED.
        root.findViewById<AppCompatEditText>(R.id.bottom_sheet_edit_text).requestFocus()
        val keyboardManager = root.findViewById<AppCompatEditText>(R.id.bottom_sheet_edit_text).getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        keyboardManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }


}
