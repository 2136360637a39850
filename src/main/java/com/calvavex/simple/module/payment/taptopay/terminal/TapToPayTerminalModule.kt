/*
 * Builds a Kodein module that wires up the Tap to Pay terminal and the objects that depend on it.
 * A single TapToPayTerminal is shared by the init delegate, the readers manager and the payment
 * helper, and its token provider is resolved from the same container. The MobileApiManager comes
 * from the container. Each binding here is a lazy singleton except the error mapper.
 */
package com.calvavex.simple.module.payment.taptopay.terminal

import android.app.Application
import android.content.pm.ApplicationInfo
import app.payment.stripe.StripePaymentRequestMapper
import com.calvavex.simple.module.payment.taptopay.payment.PaymentErrorMapper
import com.calvavex.simple.module.payment.taptopay.payment.TapToPayPaymentHelper
import com.calvavex.simple.module.payment.taptopay.setup.setupmanager.StripeTerminalInitDelegate
import com.calvavex.simple.module.payment.taptopay.setup.setupmanager.TapToPayReadersManager
import com.calvavex.simple.module.payment.taptopay.setup.setupmanager.TapToPayTokenProvider
import com.calvavex.simple.network.api.mobile.MobileApiManager
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

fun tapToPayTerminalModule(application: Application): DI.Module = DI.Module("Tap To Pay Terminal Module") {
  bind<TapToPayTerminal>() with singleton {
    // The terminal runs in simulated mode only when the app's FLAG_DEBUGGABLE flag is set. Infix
    // `and` binds tighter than `!=`, so the mask is applied before the comparison.
    TapToPayTerminal(
      applicationContext = application.applicationContext,
      tokenProvider = instance(),
      simulated = application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    )
  }
  bind<StripeTerminalInitDelegate>() with singleton { StripeTerminalInitDelegate(instance<TapToPayTerminal>()) }
  bind<TapToPayTokenProvider>() with singleton { TapToPayTokenProvider(instance<MobileApiManager>()) }
  bind<TapToPayReadersManager>() with singleton {
    TapToPayReadersManager(
      mobileApiManager = instance<MobileApiManager>(),
      terminal = instance<TapToPayTerminal>()
    )
  }
  bind<TapToPayPaymentHelper>() with singleton {
    // This helper gets its own PaymentErrorMapper instance, built directly, rather than one from
    // the provider binding below.
    TapToPayPaymentHelper(
      mobileApiManager = instance<MobileApiManager>(),
      terminal = instance<TapToPayTerminal>(),
      paymentIntentFactory = StripePaymentRequestMapper(),
      paymentErrorFactory = PaymentErrorMapper()
    )
  }

  // With a provider binding, each lookup builds a new mapper.
  bind<PaymentErrorMapper>() with provider { PaymentErrorMapper() }
}
