/*
 * Forwards a row's delete press, with its adapter position, to the function given at construction.
 */
package com.calvavex.simple.module.clientform.view.adapter

import com.calvavex.simple.adapter.base.Cell

class ChildCellListener(private val func: ((Int) -> Unit)) : Cell.Listener {
    fun onDeletePressed(adapterPosition: Int) {
        func(adapterPosition)
    }
}
