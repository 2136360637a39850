/*
 * Each constant holds the Android string resource id of its label, taken from R.string.
 */
package com.calvavex.simple.module.clientdetails.clientdetails.model

import com.calvavex.simple.R

enum class ClientFormHintInfo(val stringRes: Int) {
    NOTE(R.string.note),
    REFERRED(R.string.referred_by),
    GENDER(R.string.gender_identity),
    RACE_AND_ETHNICITY(R.string.race_and_ethnicity_details)
}
