/*
 * Holds the primary insured data being edited and drives the screen through its View interface.
 * insuredData is the given data or a fresh PrimaryInsuredData. setSex and setBirthday change it in
 * place, and the picker methods pass its current values to the screen. onBackPressed hands it to
 * collectData before close. onViewCreated shows the data and calls showErrors only when errors is
 * non-empty.
 */
package com.calvavex.simple.module.clientinsurance.primaryinfo

import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.module.clientinsurance.base.model.PrimaryInsuredData
import org.kodein.di.DIAware

class PrimaryInformationPresenter internal constructor(
    kodein: DIAware,
    data: PrimaryInsuredData?,
    private val errors: Array<String>
) : SimplePresenter<PrimaryInformationPresenter.View>(kodein) {
    interface View : SimplePresenter.PresenterScreen {

        fun showData(data: PrimaryInsuredData)

        fun showSexPicker(insuredSex: String?)

        fun showBirthdayPicker(date: String?)

        fun collectData(data: PrimaryInsuredData)

        fun close()

        fun showErrors(errors: Array<String>)
    }

    /**
     * When data is non-null, the setters change that same object.
     */
    private var insuredData = data ?: PrimaryInsuredData()

    fun setSex(sex: String) {
        insuredData.insuredSex = sex
    }

    fun setBirthday(birthday: String) {
        insuredData.insuredDob = birthday
    }

    fun openSexPicker() {
        screen.showSexPicker(insuredData.insuredSex)
    }

    fun openBirthdayPicker() {
        screen.showBirthdayPicker(insuredData.insuredDob)
    }

    fun onBackPressed() {
        // collectData must run before close so the views are read before the fragment is popped.
        screen.collectData(insuredData)
        screen.close()
    }

    override fun onViewCreated() {
        super.onViewCreated()

        screen.showData(insuredData)
        if (errors.isNotEmpty()) {
            screen.showErrors(errors)
        }
    }

}
