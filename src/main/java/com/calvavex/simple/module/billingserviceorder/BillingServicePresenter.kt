/*
 * Presenter for the reorder screen that adds nothing to SimplePresenter.
 */
package com.calvavex.simple.module.billingserviceorder

import com.calvavex.simple.base.view.SimplePresenter
import org.kodein.di.DI

class BillingServicePresenter(kodein: DI) : SimplePresenter<SimplePresenter.PresenterScreen>(kodein)
