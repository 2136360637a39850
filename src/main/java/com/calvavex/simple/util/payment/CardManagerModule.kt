/*
 * Kodein bindings for saving cards through Stripe, scoped to the context passed in.
 */
package com.calvavex.simple.util.payment

import android.content.Context
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

/**
 * Card storage for one screen. The Stripe client reads the publishable key the screen set up with
 * PaymentConfiguration.init, so it is built only when first asked for.
 */
fun cardManagerModule(context: Context) = DI.Module("Card Manager Module") {
    // A provider builds a new Stripe client on every lookup, so it reads whatever key is
    // configured at that moment.
    bind<Stripe>() with provider { Stripe(context, PaymentConfiguration.getInstance(context).publishableKey) }
    // Also a provider, so each lookup gets a new use case with a new Stripe client and the
    // container's CardApi.
    bind<StripeCardsUseCase>() with provider { StripeCardsUseCase(instance(), instance()) }
}
