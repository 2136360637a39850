/*
 * Base for presenters that hold one Screen, through which they drive dialogs, errors, network
 * error state and Rx lifecycle binding; onCreate must run before onDestroy or any read of screen.
 */
package com.calvavex.simple.base.view

import com.trello.rxlifecycle2.LifecycleTransformer
import kotlin.properties.Delegates
import timber.log.Timber

@Suppress("UseExpressionBody")
abstract class BaseSimplePresenter<S : BaseSimplePresenter.Screen> {
    @Suppress("MemberVisibilityCanBePrivate")
    var screen: S by Delegates.notNull()

    open fun onCreate(screen: S) {
        this.screen = screen
    }

    open fun onDestroy() {
        Timber.d("onDestroy: ${screen.javaClass.simpleName}")
    }

    interface Screen {
        fun showHudDialog(message: CharSequence, needMinimumTime: Boolean = true)

        fun dismissHud()

        fun showError(message: String)

        fun showNetworkError()

        fun hideNetworkError()

        fun <T> bindUntilDestroy(): LifecycleTransformer<T>

        fun <T> bindToLifecycle(): LifecycleTransformer<T>
    }
}
