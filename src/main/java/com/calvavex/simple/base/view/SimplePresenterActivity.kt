/*
 * Base screen that creates a view binding and a presenter, drives both through the activity
 * lifecycle, and publishes each lifecycle event to Rx subscribers. onCreate sets up the binding
 * and content view, emits CREATE, restores the activity's state, builds the presenter, restores
 * the presenter's state, then calls the presenter's onCreate with this screen. Every bind method
 * reads the same lifecycleSubject, which the lifecycle callbacks feed. Activity and presenter
 * state are saved into one bundle and restored from it. Back presses go first to a lone visible
 * fragment.
 */
package com.calvavex.simple.base.view

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.evernote.android.state.StateSaver
import com.calvavex.simple.R
import com.calvavex.simple.util.extentions.showToast
import com.calvavex.simple.util.extentions.toast
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlin.properties.Delegates

abstract class SimplePresenterActivity<S, T : BaseSimplePresenter<*>, P : Any?, B : ViewBinding> : SimpleActivity(), SimplePresenter.PresenterScreen,
    LifecycleProvider<ActivityEvent> {

    lateinit var binding: B
    var presenter: T by Delegates.notNull()
    /**
     * A BehaviorSubject replays its latest event, so a stream bound mid-lifecycle still sees the
     * current phase.
     */
    private val lifecycleSubject: BehaviorSubject<ActivityEvent> = BehaviorSubject.create()

    abstract fun buildPresenter(): T

    abstract fun createBinding(): B

    /**
     * Gives null when there is no intent or no extra under EXTRA_DATA.
     */
    fun args(): P? = intent?.getParcelableExtra<Parcelable>(EXTRA_DATA) as P?

    override fun <T> bindToLifecycle(): LifecycleTransformer<T> = RxLifecycleAndroid.bindActivity(lifecycleSubject)

    override fun showError(message: String) = progressHUD.showError(supportFragmentManager, message)

    override fun showHudDialog(message: CharSequence, skippable: Boolean) {
        progressHUD.show(message, skippable)
    }

    override fun dismissHud() {
        progressHUD.dismiss()
    }

    override fun showNetworkError() {
        showToast(getString(R.string.network_error_message))
    }

    override fun hideNetworkError() {
    }

    override fun <T> bindUntilDestroy(): LifecycleTransformer<T> =
        bindUntilEvent<T>(ActivityEvent.DESTROY)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView uses its root.
        binding = createBinding()
        setContentView(binding.root)
        lifecycleSubject.onNext(ActivityEvent.CREATE)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        presenter = buildPresenter()
        // Presenter state can only be restored once buildPresenter has returned, and this happens
        // before onCreate, so that call sees the restored fields.
        StateSaver.restoreInstanceState(presenter, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        (presenter as BaseSimplePresenter<BaseSimplePresenter.Screen>).onCreate(this)
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(ActivityEvent.START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(ActivityEvent.RESUME)
    }

    override fun onPause() {
        // The event is emitted before super, so streams bound until PAUSE are disposed before the
        // base class pauses.
        lifecycleSubject.onNext(ActivityEvent.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP)
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY)
        super.onDestroy()
        // The presenter is torn down only after DESTROY has ended bound streams.
        presenter.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
        StateSaver.saveInstanceState(presenter, outState)
    }

    /**
     * hide() keeps callers from pushing events into the subject.
     */
    override fun lifecycle(): Observable<ActivityEvent> = lifecycleSubject.hide()

    override fun <T> bindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> = RxLifecycle.bindUntilEvent(lifecycleSubject, event)

    override fun onBackPressed() {
        val fragment = singleVisibleFragment
        // super runs unless one visible fragment implements BackPressListener and returns true;
        // with zero or several visible, it always runs.
        if (fragment !is BackPressListener || !fragment.onBackPressed()) {
            super.onBackPressed()
        }
    }

    // The only visible fragment, or null when none or several are visible
    val singleVisibleFragment: Fragment?
        get() = if (visibleFragments.size == 1) visibleFragments[0] else null

    /**
     * A fragment counts only when isVisible and userVisibleHint are both true.
     */
    val visibleFragments: List<Fragment>
        get() = supportFragmentManager.fragments.filter { it != null && it.isVisible && it.userVisibleHint }

    open fun showDebugToast(message: String) {
        toast(message)
    }

    companion object {
        const val EXTRA_DATA = "EXTRA_DATA"
    }
}
