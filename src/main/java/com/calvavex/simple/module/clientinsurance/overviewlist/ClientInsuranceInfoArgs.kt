package com.calvavex.simple.module.clientinsurance.overviewlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Arguments of the client's insurance list screen.
 */
@Parcelize
data class ClientInsuranceInfoArgs(val clientId: Int) : Parcelable
