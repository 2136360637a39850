package com.calvavex.simple.util.ui.bottomdialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.module.connectedclients.view.filterdialog.FilterBottomSheetDialog
import dialog.ActionDialog
import app.binding.ChooseDialogBottomSheetBinding

/**
 * Base class for a bottom sheet dialog that lists cells; subclasses register the cells in
 * [initAdapter].
 *
 * Generics:
 *
 * - ITEM: generic data, able to specify the real data class for each BottomSheetDialog implementation.
 */
abstract class BottomSheetBaseDialog<ITEM>(internal val context: Context) {
    /**
     * Must be assigned before show(): the single-choose subclass reads it in initAdapter, and
     * reading a lateinit property before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var rule: Pair<Class<ITEM>, Class<out Cell<ITEM, out Cell.Listener>>>

    var title: String? = null
    /**
     * The done button stays hidden unless showDoneButton(true) is called before show().
     */
    var isDoneButtonVisible = false
    var actionBtnTitle: String? = null
    var items: List<ITEM>? = null
    var actionBtnCallback: ((List<ITEM>?) -> Any)? = null
    private var behavior: BottomSheetBehavior<LinearLayout>? = null

    /**
     * init the [CellAdapter] that displays the items of the dialog.
     */
    abstract fun initAdapter(adapter: CellAdapter<ITEM>, dialog: ActionDialog)
    open fun show() {
        val dialog = FilterBottomSheetDialog(context)
        val layoutBinding = ChooseDialogBottomSheetBinding.inflate(
            LayoutInflater.from(context),
            null, false
        )

        dialog.setContentView(layoutBinding.root)
        dialog.setCanceledOnTouchOutside(true)

        /** let the bottom sheet wrap its content.  */
        val layoutParams = layoutBinding.bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutBinding.bottomSheet.layoutParams = layoutParams

        /** Use base [CellAdapter] and [RecyclerView] to display the cells.  */
        val cellAdapter = CellAdapter<ITEM>(context)
        // Subclasses register their cells on the adapter here, before the items are set below.
        initAdapter(cellAdapter, dialog)
        cellAdapter.setItems(items)
        behavior = BottomSheetBehavior.from(layoutBinding.bottomSheet)
        behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Swiping the sheet away only hides the view; dismissing here closes the dialog as
                // well.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss()
                }
            }

            // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded), so below
            // -0.2 means the sheet is over a fifth of the way from collapsed to hidden; dragging
            // back shows the buttons again.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // hide the buttons once the sheet is dragged far enough towards hidden
                if (slideOffset < -0.2f) {
                    layoutBinding.buttonHolder.visibility = View.GONE
                } else {
                    layoutBinding.buttonHolder.visibility = View.VISIBLE
                }
            }
        })

        /** set the dialog recycler view.  */
        val recyclerView: RecyclerView = layoutBinding.bottomSheetItems
        val linearLayout = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = linearLayout
        recyclerView.adapter = cellAdapter

        /**
         * setup the title and action buttons:
         *  (1) set the title
         *  (2) set the text and callback function of the done button
         *  (3) let the cancel button dismiss the dialog
         */
        layoutBinding.bottomSheetTitle.text = title
        layoutBinding.done.visibility = if (isDoneButtonVisible) View.VISIBLE else View.GONE
        layoutBinding.done.text = actionBtnTitle
        layoutBinding.done.setOnClickListener {
            // The callback receives the whole items list as set through items(), or null if it was
            // never set.
            actionBtnCallback?.invoke(items)
            dialog.dismiss()
        }
        layoutBinding.cancel.setOnClickListener {
            dialog.dismiss()
        }
        // A null or blank title such as "  " hides the title view instead of showing an empty row.
        if (title == null || title?.isBlank() == true) layoutBinding.bottomSheetTitle.visibility =
            View.GONE

        dialog.show()
    }

    /**
     * set the action button of the BottomSheetDialog, generic [T] should extends BottomSheetBaseDialog.
     *
     * - [actionBtnTitle] title of the action button.
     * - [actionBtnCallback] called with the items when the action button is clicked.
     */
    fun <T : BottomSheetBaseDialog<ITEM>> actionButton(
        actionBtnTitle: String, actionBtnCallback: (List<ITEM>?) -> Any
    ): T {
        this.actionBtnTitle = actionBtnTitle
        this.actionBtnCallback = actionBtnCallback
        // Returns this typed as the caller's T, so chained calls keep the subclass type.
        return this as T
    }

    /**
     * set the items to the BottomSheetDialog, generic [T] should extends BottomSheetBaseDialog.
     * - [items] a list of items.
     */
    open fun <T : BottomSheetBaseDialog<ITEM>> items(items: List<ITEM>): T {
        this.items = items
        return this as T
    }

    /**
     * set the dialog title, generic [T] should extends BottomSheetBaseDialog.
     * - [title] BottomSheetDialog's title.
     */
    fun <T : BottomSheetBaseDialog<ITEM>> title(title: String): T {
        this.title = title
        return this as T
    }

    /**
     * show or hide the done button of the BottomSheetDialog, generic [T] should extends BottomSheetBaseDialog.
     * - [isDoneButtonVisible] whether the done button is shown.
     */
    fun <T : BottomSheetBaseDialog<ITEM>> showDoneButton(isDoneButtonVisible: Boolean): T {
        this.isDoneButtonVisible = isDoneButtonVisible
        return this as T
    }
}
