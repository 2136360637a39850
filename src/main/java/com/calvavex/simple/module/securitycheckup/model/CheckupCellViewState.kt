/*
 * Mutable display state for one checkup cell, pairing the expected check with its text resources,
 * current CheckupResult and expansion flag.
 */
package com.calvavex.simple.module.securitycheckup.model

import androidx.annotation.StringRes
import checks.CheckupAction

data class CheckupCellViewState(
    val expectedCheckType: CheckupAction,
    var title: String?,
    @StringRes var messageResId: Int? = null,
    @StringRes var resultMessageResId: Int? = null,
    var result: CheckupResult,
    var callToActionText: String? = null,
    var isExpanded: Boolean = false
)
