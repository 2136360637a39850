/*
 * Adds nothing to SimplePresenter; the picker activity holds all screen logic.
 */
package com.calvavex.simple.module.billingservicepicker

import com.calvavex.simple.base.view.SimplePresenter

import org.kodein.di.DI

class BillingServicePickerPresenter(kodein: DI) : SimplePresenter<SimplePresenter.PresenterScreen>(kodein)
