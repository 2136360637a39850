/*
 * Serializable pair of an insurance provider id and its nameWithPayerId text.
 */
package com.calvavex.simple.response

import java.io.Serializable

data class InsuranceProviderNameData(val id: Int, val nameWithPayerId: String) : Serializable
