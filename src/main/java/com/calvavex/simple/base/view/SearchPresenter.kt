/*
 * Fixes SimplePresenter to PresenterScreen, passing the given kodein straight through.
 */
package com.calvavex.simple.base.view

import org.kodein.di.DIAware

class SearchPresenter(kodein: DIAware) : SimplePresenter<SimplePresenter.PresenterScreen>(kodein)
