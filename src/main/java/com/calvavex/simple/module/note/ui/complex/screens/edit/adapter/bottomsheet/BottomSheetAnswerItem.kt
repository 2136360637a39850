/*
 * Wraps an intake answer for the bottom-sheet list. It pairs the answer with editable custom text
 * and passes the selected and multi-select flags to the expandable item base.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.bottomsheet

import com.calvavex.simple.module.note.ui.complex.model.IntakeAnswer
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetExpandableDialog

class BottomSheetAnswerItem(
    val intakeAnswer: IntakeAnswer,
    var customText : String,
    isSelected : Boolean,
    isMultiSelect : Boolean
) : BottomSheetExpandableDialog.BottomSheetExpandableItem(isSelected, isMultiSelect)
