/*
 * Holds a contact action row: its label, its action kind and an optional payload. It passes false
 * for both BottomSheetExpandableItem constructor arguments.
 */
package com.calvavex.simple.util.ui.bottomdialog.cell

import com.calvavex.simple.util.ui.bottomdialog.BottomSheetExpandableDialog

class ClientContactBottomSheetItem(
    val text: String,
    val type: ActionType,
    val data: Any? = null
) :
    BottomSheetExpandableDialog.BottomSheetExpandableItem(false, false) {
    enum class ActionType {
        CALL, MESSAGE, COPY, EMAIL, HEADER
    }
}
