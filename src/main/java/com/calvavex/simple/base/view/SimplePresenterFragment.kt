/*
 * Base fragment that builds a presenter and drives it through the fragment lifecycle, publishing
 * every lifecycle step into a BehaviorSubject so Rx streams can end at a matching event. In
 * onCreate it fires the DI trigger, builds the presenter, restores its saved state and then hands
 * itself to the presenter as its screen. Presenter state is written back in onSaveInstanceState. A
 * Kodein sub-container tied to the host activity supplies the progress HUD, the router and any
 * bindings a subclass adds through kodeinModuleBuilder. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.calvavex.simple.base.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.evernote.android.state.StateSaver
import com.google.android.material.snackbar.Snackbar
import com.calvavex.simple.R
import com.calvavex.simple.util.ProgressHUD
import com.calvavex.simple.util.createProgressHudModule
import com.calvavex.simple.util.extentions.showDebugToast
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlin.properties.Delegates
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DITrigger
import org.kodein.di.LazyDI
import org.kodein.di.android.subDI
import org.kodein.di.android.x.closestDI
import org.kodein.di.diContext
import org.kodein.di.instance

abstract class SimplePresenterFragment<S, T : SimplePresenter<*>, P : Parcelable, B : ViewBinding> :
    Fragment(), SimplePresenter.PresenterScreen, BackPressListener, LifecycleProvider<FragmentEvent> {

    private var _binding: B? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    val binding: B get() = _binding!!

    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a stream bound late
     * still knows the current stage.
     */
    private val lifecycleSubject = BehaviorSubject.create<FragmentEvent>()
    /**
     * Reading this before onCreate assigns it throws, so no code reached from onAttach may use the
     * presenter.
     */
    var presenter: T by Delegates.notNull<T>()

    //init Kodein
    val trigger = DITrigger()
    val kodein: DIAware = object : DIAware {
        // Built lazily, so requireActivity runs only when the first instance is resolved; the
        // trigger delays that resolution until onCreate, when the fragment is attached.
        override val di: LazyDI by subDI(closestDI()) {
            import(createProgressHudModule())
            import(routerModule(requireActivity()))
            import(DI.Module(this.javaClass.toString(), init = kodeinModuleBuilder()))
        }
        override val diContext = diContext<FragmentActivity> { requireActivity() }
        override val diTrigger: DITrigger = trigger
    }

    val progressHUD: ProgressHUD by kodein.instance()
    val router: Router by kodein.instance()

    open fun kodeinModuleBuilder(): DI.Builder.() -> Unit = {}

    /**
     * The stream completes at the first later emission of the given event; for example,
     * bindUntilEvent(PAUSE) subscribed in onResume ends at the next onPause.
     */
    override fun <T> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> =
        RxLifecycle.bindUntilEvent(lifecycleSubject, event)

    /**
     * Returns null when there are no arguments or nothing is stored under ARG.
     */
    fun args(): P? = arguments?.getParcelable(ARG)

    /**
     * The Bundle is created only if it is missing, so other entries survive; a second call
     * replaces the earlier value.
     */
    fun setArgs(args: P) {
        if (arguments == null) {
            arguments = Bundle()
        }
        arguments?.putParcelable(ARG, args)
    }


    // lifecycle
    override fun <T> bindToLifecycle(): LifecycleTransformer<T> =
        RxLifecycleAndroid.bindFragment(lifecycleSubject)

    override fun <T> bindUntilDestroy(): LifecycleTransformer<T> =
        bindUntilEvent(FragmentEvent.DESTROY)

    // lifecycle events
    override fun lifecycle(): Observable<FragmentEvent> = lifecycleSubject.hide()

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        lifecycleSubject.onNext(FragmentEvent.ATTACH)
    }

    /**
     * Add logic here that creates the presenter. The presenter will be
     * stored in superclass.
     * @return Presenter to be associated with this fragment.
     */
    abstract fun buildPresenter(): SimplePresenter<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE)
        trigger.trigger()
        @Suppress("UNCHECKED_CAST")
        presenter = buildPresenter() as T

        // On first creation savedInstanceState is null. Restoring before presenter.onCreate lets
        // the presenter start from its restored fields.
        StateSaver.restoreInstanceState(this.presenter, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        (this.presenter as SimplePresenter<SimplePresenter.PresenterScreen>).onCreate(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = createBinding(inflater, container, savedInstanceState)
        return binding.root
    }


    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): B

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // CREATE_VIEW is emitted before this call, so bindToLifecycle used inside
        // presenter.onViewCreated ends at DESTROY_VIEW, with the view it draws into.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
        presenter.onViewCreated()
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)
    }

    /**
     * Teardown events are sent before super, so subscriptions bound to them end while the fragment
     * is still in its earlier state.
     */
    override fun onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(presenter, outState)
    }

    override fun onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
        // Cleared after super, so the views can be collected; later reads of binding throw.
        _binding = null
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
        // DESTROY was already emitted, so streams bound to it are disposed before the presenter
        // tears down.
        presenter.onDestroy()
    }

    override fun onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH)
        super.onDetach()
    }

    /**
     * Returning false leaves the back press unhandled; subclasses return true to consume it.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    //debug
    open fun showDebugToast(message: String) {
        // requireActivity throws when the fragment is not added, so the toast is skipped then.
        if (isAdded) {
            requireActivity().showDebugToast(message)
        }
    }

    //PresenterScreen
    override fun hideNetworkError() {
    }

    override fun showNetworkError() {
        // When detached there is no activity, and no snackbar is shown.
        activity?.also {
            Snackbar.make(
                it.findViewById(android.R.id.content),
                getString(R.string.network_error_message),
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    override fun showHudDialog(message: CharSequence, skippable: Boolean) {
        progressHUD.showProgressDialog(message, skippable)
    }

    override fun dismissHud() {
        progressHUD.dismissDialog()
    }

    override fun showError(message: String) {
        progressHUD.showError(fragmentManager, message)
    }

    companion object {
        private const val ARG = "arg"
    }
}
