/*
 * Reuses the whole add-insurance screen but swaps in ExternalClientAddInsuranceInfoPresenter,
 * built from the same required launch arguments.
 */
package com.calvavex.simple.module.clientinsurance.addinsurance

class ExternalClientAddInsuranceInfoActivity : ClientAddInsuranceInfoActivity() {
    override fun buildPresenter(): ExternalClientAddInsuranceInfoPresenter {
        val args = checkNotNull(args())
        return ExternalClientAddInsuranceInfoPresenter(kodein, args.code, args.models)
    }
}
