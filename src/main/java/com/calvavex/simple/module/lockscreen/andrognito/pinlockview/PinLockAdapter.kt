/*
 * Feeds a RecyclerView keypad of twelve cells. getItemViewType picks the cancel and delete cells
 * by position, and every other cell is a number button taken from a padded digit array. Each
 * holder wires its click handling once, in its init block. The click lambdas fetch listeners
 * through the adapter's getters at click time, so listeners set later still get clicks.
 * cancelVisible, deleteCount and typeface are read only when a holder is created, so set them
 * before the RecyclerView first builds its holders.
 */
package com.calvavex.simple.module.lockscreen.andrognito.pinlockview

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.R

/**
 * Lays the keypad out as a grid of ROW_COUNT rows by three columns. Position 9 is cancel and 11 is
 * delete, so every other cell is a number.
 */
class PinLockAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * With ROW_COUNT 4, CELL_COUNT is 12, so the delete cell is position 11 and the cancel cell is
     * position 9.
     */
    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_DELETE = 1
        private const val TYPE_CANCEL = 2
        private const val ROW_COUNT = 4
        private const val CELL_COUNT = ROW_COUNT * 3
    }

    /**
     * After padding this holds 11 entries: 1 through 9, then -1 at index 9 (the cancel cell, never
     * bound) and 0 at index 10; position 11 is the delete cell and never indexes this array.
     */
    private var numbers: IntArray? = insertBlankSlot(intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 0))

    private var cancelVisible: Boolean = true
    /**
     * Read only in DeleteViewHolder's init; while it is zero, newly built delete holders get no
     * listeners.
     */
    private var deleteCount: Int = 0

    /**
     * Passed to each NumberViewHolder at creation; holders already built keep the typeface they
     * were made with.
     */
    protected var typeface: Typeface? = null

    interface NumberClickListener {
        fun onNumberSelected(number: Int)
    }

    interface CancelListener {
        fun onClick()
    }

    interface DeleteListener {
        fun onDeleteClick()

        fun onDeleteLongClick()
    }

    private var numberClickListener: NumberClickListener? = null
    private var cancelListener: CancelListener? = null
    private var deleteListener: DeleteListener? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater: LayoutInflater = LayoutInflater.from(viewGroup.context)

        return when(viewType) {
            TYPE_ITEM -> { // number buttons
                val row = layoutInflater.inflate(R.layout.layout_number_item, viewGroup, false)
                NumberViewHolder(row, typeface)
            }
            TYPE_DELETE -> { // delete button
                val row = layoutInflater.inflate(R.layout.layout_delete_item, viewGroup, false)
                DeleteViewHolder(row)
            }
            else -> { // cancel button
                val row = layoutInflater.inflate(R.layout.layout_delete_item, viewGroup, false)
                CancelViewHolder(row)
            }
        }
    }

    private fun bindNumberItem(numberViewHolder: NumberViewHolder?, position: Int) {
        if (numberViewHolder != null) {
            // The tag carries the same digit as the text so the click listener can read it back as
            // an Int instead of parsing the label.
            numberViewHolder.button.text = numbers!![position].toString()
            numberViewHolder.button.visibility = View.VISIBLE
            numberViewHolder.button.tag = numbers!![position]
        }
    }

    // Puts a blank slot (-1) before the last number so it sits in the middle of the bottom row
    private fun insertBlankSlot(array: IntArray): IntArray {

        // For the default ten digits, indices 0–8 copy 1..9, then i = 9 writes -1 at index 9 and
        // moves 0 to index 10, giving 1..9, -1, 0.
        val newArray = IntArray(array.size + 1)

        for (i in array.indices) {
            // CELL_COUNT - 3 is 9, so only the entries from index 9 on move right by one.
            if (i < CELL_COUNT - 3) {
                newArray[i] = array[i]
            } else {
                newArray[i] = -1
                newArray[i + 1] = array[i]
            }
        }

        return newArray
    }

    fun isCancelVisible(): Boolean {
        return this.cancelVisible
    }

    fun getCancelListener(): CancelListener? {
        return this.cancelListener
    }

    fun getDeleteListener(): DeleteListener? {
        return this.deleteListener
    }

    override fun getItemCount(): Int {
        return CELL_COUNT
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == ROW_COUNT * 3 - 1 -> TYPE_DELETE
            position == ROW_COUNT * 3 - 3 -> TYPE_CANCEL
            else -> TYPE_ITEM
        }
    }

    fun getNumberClickListener(): NumberClickListener? {
        return this.numberClickListener
    }

    fun getDeleteCount(): Int {
        return this.deleteCount
    }

    fun setCancelVisible(cancelVisible: Boolean) {
        this.cancelVisible = cancelVisible
    }

    fun setCancelListener(cancelListener: CancelListener?) {
        this.cancelListener = cancelListener
    }

    fun setDeleteListener(deleteListener: DeleteListener?) {
        this.deleteListener = deleteListener
    }

    fun setNumberClickListener(numberClickListener: NumberClickListener?) {
        this.numberClickListener = numberClickListener
    }

    fun setDeleteCount(deleteCount: Int) {
        this.deleteCount = deleteCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Cancel and delete cells have nothing per position to bind; their setup happens once in
        // their holders' init.
        if(holder.itemViewType == TYPE_ITEM) {
            bindNumberItem(holder as NumberViewHolder, position)
        }
    }

    inner class CancelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val button: Button = itemView.findViewById(R.id.button)

        init {
            // When hidden, GONE removes the button and no click listener is attached, so the cell
            // does nothing.
            if (!isCancelVisible()) {
                button.visibility = View.GONE
            } else {
                button.visibility = View.VISIBLE
                button.setText(R.string.cancel)
                button.setOnClickListener { view: View ->
                    getCancelListener()?.onClick()
                }
            }
        }
    }

    inner class DeleteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val button: Button = itemView.findViewById(R.id.button)

        init {
            // With deleteCount at zero the button gets no listeners at all; the long click returns
            // true so the event is consumed.
            if (getDeleteCount() > 0) {
                button.setOnClickListener { view: View ->
                    getDeleteListener()?.onDeleteClick()
                }

                button.setOnLongClickListener { view: View ->
                    getDeleteListener()?.onDeleteLongClick()
                    true
                }
            }
        }
    }

    inner class NumberViewHolder(itemView: View, typeface: Typeface?) : RecyclerView.ViewHolder(itemView) {

        val button: Button = itemView.findViewById(R.id.button)

        init {
            typeface?.let {
                button.typeface = it
            }

            // The cast relies on bindNumberItem having tagged the button with an Int; a null
            // listener means the click is dropped.
            button.setOnClickListener { numberButton: View ->
                getNumberClickListener()?.let {
                    val value: Int = numberButton.tag as Int

                    it.onNumberSelected(value)
                }
            }
        }
    }

}
