/*
 * Destination that opens the CPT code picker with the given codes. editingPosition defaults to -1
 * when it is not given.
 */
package com.calvavex.simple.module.billing

import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.module.billing.model.CptCode

data class OpenCptCodePicker(
  val cptCodes: List<CptCode>,
  val editingPosition: Int = -1
) : BaseViewModel.Destination
