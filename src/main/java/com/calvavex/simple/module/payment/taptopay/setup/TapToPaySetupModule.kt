/*
 * Builds a Kodein module that binds the Tap to Pay setup objects, each as a singleton kept in the
 * activity-retained scope. Each instance() argument is resolved by type from the DI graph this
 * module joins.
 */
package com.calvavex.simple.module.payment.taptopay.setup

import com.calvavex.simple.base.view.SimpleActivity
import com.calvavex.simple.module.payment.taptopay.setup.facade.FacadeView
import com.calvavex.simple.module.payment.taptopay.setup.facade.TapToPayFacade
import com.calvavex.simple.module.payment.taptopay.setup.setupmanager.TapToPaySetupManager
import androidx.activity.result.ActivityResultLauncher
import app.payment.taptopay.TapToPayPermissionHelper
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

/**
 * The activity, message, launcher and callbacks are captured by the binding lambdas and passed
 * straight to constructors, not registered as bindings.
 */
fun tapToPaySetupModule(
	activity: SimpleActivity,
	tapToPayNotAvailableMessage: String,
	tapToPayPermissionLauncherContract: ActivityResultLauncher<Array<String>>,
	onTapToPaySetupFinished: (TapToPayFacade.Status) -> Unit,
	unexpectedReaderDisconnectError: () -> Unit,
	initTapToPayTerminal: () -> Unit
) = DI.Module(
	name = "Tap to Pay Setup Module"
) {
	// Kodein builds this singleton on first retrieval, so its four dependencies are resolved then
	// rather than at module creation.
	bind { scoped(ActivityRetainedScope).singleton { TapToPayFacade(instance(), instance(), instance(), instance()) } }
	bind { scoped(ActivityRetainedScope).singleton { TapToPaySetupManager(instance(), instance(), instance()) } }
	// Combines two captured arguments with one dependency resolved by type.
	bind { scoped(ActivityRetainedScope).singleton { TapToPayPermissionHelper(activity, instance(), tapToPayPermissionLauncherContract) } }
	bind { scoped(ActivityRetainedScope).singleton { FacadeView(activity, tapToPayNotAvailableMessage, onTapToPaySetupFinished, unexpectedReaderDisconnectError, initTapToPayTerminal) } }
}
