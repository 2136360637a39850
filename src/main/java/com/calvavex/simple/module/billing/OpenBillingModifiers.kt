package com.calvavex.simple.module.billing

import com.calvavex.simple.base.viewmodel.BaseViewModel

/** Destination that opens the billing modifiers of a CPT code for editing. */
data class OpenBillingModifiers(
  val modifiers: List<String?>,
  val cptCode: String
) : BaseViewModel.Destination {

  /**
   * Labels the output OpenBillingModifiersForEdit rather than the class name.
   */
  override fun toString(): String = "OpenBillingModifiersForEdit(modifiers=$modifiers, cptCode=$cptCode)"
}
