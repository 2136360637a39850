/*
 * ViewHolder base that holds a view binding and a listener, which the adapter sets before each
 * syncWithItem call.
 */
package com.calvavex.simple.adapter.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingCell<BINDING : ViewBinding, ITEM, LISTENER : BindingCell.CellListener>(
    val binding: BINDING
) : RecyclerView.ViewHolder(binding.root) {

    var listener: LISTENER? = null
    abstract fun syncWithItem(dataItem: ITEM)

    interface CellListener
}
