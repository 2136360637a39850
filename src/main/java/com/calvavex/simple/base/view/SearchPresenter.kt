package com.calvavex.simple.base.view

import org.kodein.di.u_2

/**
 * Adds no members; the constructor argument goes straight to SimplePresenter.
 */
class SearchPresenter(kodein: u_2) : SimplePresenter(kodein)
