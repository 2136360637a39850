/*
 * Shows one insurance responsibility row: a tappable label naming the responsibility kind, and a
 * SimpleEditText holding its amount. setResponsibility writes both and switches the field to money
 * or percent input. The type and value getters read the kind and number back from that input type
 * alone, so setResponsibility must run before either is read.
 */
package com.calvavex.simple.module.clientinsurance.editinsurance.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.ResponsibilityTypeViewBinding
import com.calvavex.simple.model.realm.ClientInsuranceResponsibilityType
import com.calvavex.simple.model.realm.ClientInsuranceResponsibilityType.COINSURANCE
import com.calvavex.simple.model.realm.ClientInsuranceResponsibilityType.CO_PAY
import com.calvavex.simple.model.realm.nameResId

class ClientInsuranceResponsibilityTypeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

  private val binding = ResponsibilityTypeViewBinding.inflate(LayoutInflater.from(context), this, true)

  fun setResponsibility(responsibilityType: ClientInsuranceResponsibilityType, value: Double?) {
    val responsibilityTextResId = responsibilityType.nameResId()
    binding.responsibilityTypeValue.setText(responsibilityTextResId)
    binding.value.hint = context.resources.getString(responsibilityTextResId)

    // Only CO_PAY takes money input; every other kind, COINSURANCE included, is shown as a
    // percent.
    if (responsibilityType == CO_PAY) {
      binding.value.inputType = SimpleEditText.InputTypeEnum.MONEY
      if (value == null) {
        binding.value.text = ""
      } else {
        // setMoneyValue shows a zero or negative amount as $0.00.
        binding.value.setMoneyValue(value)
      }
    } else {
      binding.value.inputType = SimpleEditText.InputTypeEnum.PERCENT
      // The percent is truncated to a whole number, so 12.7 becomes "12"; a null value leaves the
      // field empty.
      binding.value.text = value?.toInt()?.toString() ?: ""
    }
  }

  /**
   * Throws while the field's input type is neither MONEY nor PERCENT, for example a field still at
   * TEXT before setResponsibility has run.
   */
  val type: ClientInsuranceResponsibilityType
    get() = when (binding.value.inputType) {
      SimpleEditText.InputTypeEnum.MONEY -> CO_PAY
      SimpleEditText.InputTypeEnum.PERCENT -> COINSURANCE
      else -> throw IllegalStateException("Can't get client insurance responsibility type for such input type = ${binding.value.inputType}")
    }

  val value: Double
    get() = when (binding.value.inputType) {
      SimpleEditText.InputTypeEnum.MONEY -> binding.value.moneyValue
      SimpleEditText.InputTypeEnum.PERCENT -> binding.value.percentValue
      else -> throw IllegalStateException("Can't get value for such input type = ${binding.value.inputType}")
    }

  fun setOnResponsibilityClickListener(action: () -> Unit) {
    binding.responsibilityTypeValue.setOnClickListener { action() }
  }
}
