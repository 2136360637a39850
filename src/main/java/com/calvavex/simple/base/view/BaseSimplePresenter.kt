package com.calvavex.simple.base.view

import bk.a_2
import kotlin.properties.Delegates
import wd.b_2

@Suppress("UseExpressionBody")
abstract class BaseSimplePresenter {
    @Suppress("MemberVisibilityCanBePrivate")
    var screen: Screen by Delegates.notNull()

    open fun onCreate(screen: Screen) {
        this.screen = screen
    }

    open fun onDestroy() {
        // Reads screen, so onCreate must have run first.
        a_2.a.a("onDestroy: ${screen.javaClass.simpleName}")
    }

    interface Screen {
        fun showHudDialog(message: CharSequence, needMinimumTime: Boolean = true)

        fun dismissHud()

        fun showError(message: String)

        fun showNetworkError()

        fun hideNetworkError()

        fun bindUntilDestroy(): b_2<Any>

        fun bindToLifecycle(): b_2<Any>
    }
}
