package com.calvavex.simple.module.securitycheckup.model

import androidx.annotation.StringRes
import app.common.core.module.securitycheckup.checks.CheckType

/**
 * Most fields are var so a cell can be changed in place, but equality and hashCode cover every
 * constructor property, so such changes alter both.
 */
data class CheckupCellViewModel(
    //The check type this cell represents
    val expectedCheckType: CheckType,
    //The text displayed in the cell
    var title: String?,
    //The text shown in the expandable view
    @StringRes var messageResId: Int? = null,
    //The result text shown in the expandable view

    @StringRes var resultMessageResId: Int? = null,
    //The object that the cell watches for updates to the result
    var observable: CheckupResult,
    //The call to action text shown for the remediation action
    var callToActionText: String? = null,

    //If this checkup item is expanded
     var isExpanded: Boolean = false
)
