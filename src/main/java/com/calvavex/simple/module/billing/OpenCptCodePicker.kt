package com.calvavex.simple.module.billing

import com.calvavex.simple.base.viewmodel.BaseViewModel

/**
 * editingPosition is -1 unless the caller passes a position to edit.
 */
data class OpenCptCodePicker(
  val cptCodes: List<Any?>,
  val editingPosition: Int = -1
) : BaseViewModel.Destination
