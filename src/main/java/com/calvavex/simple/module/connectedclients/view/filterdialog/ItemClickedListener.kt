/*
 * Row callbacks for the sheet: report a tapped title and say whether a title is selected.
 */
package com.calvavex.simple.module.connectedclients.view.filterdialog

import com.calvavex.simple.adapter.base.Cell

abstract class ItemClickedListener : Cell.Listener {
    abstract fun onItemClicked(item: String)
    abstract fun isDefault(title: String): Boolean
}
