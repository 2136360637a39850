/*
 * Builds a Kodein DI module for the payment allocation flow. The presenter is kept as one instance
 * per retained activity scope, so lookups within that scope share it. Every other binding is a
 * provider, so each lookup builds a fresh object. Their dependencies are resolved from the
 * container at that moment and must be bound by other modules in the same DI.
 */
package com.calvavex.simple.module.payment.allocation

import android.app.Activity
import com.calvavex.simple.base.view.Router
import com.calvavex.simple.database.AppointmentAccessObject
import com.calvavex.simple.domain.invoice.InvoiceUseCase
import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.module.payment.BillingInfoUseCase
import com.calvavex.simple.module.payment.allocation.screens.InvoicesRetrievalUseCase
import com.calvavex.simple.network.api.mobile.MobileApiManager
import com.calvavex.simple.util.RealmStack
import com.calvavex.simple.util.analytic.JalvafenAnalytics
import org.kodein.di.DI
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.scoped
import org.kodein.di.singleton

fun paymentAllocationModule() = DI.Module("Payment Allocation Module") {
    // The presenter lives as long as the retained activity scope
    bind<PaymentAllocationPresenter>() with scoped<Activity>(ActivityRetainedScope).singleton {
        // The presenter gets the whole container rather than single instances.
        PaymentAllocationPresenter(di)
    }
    // A provider rather than a singleton, so no state carries over between the objects it returns.
    bind<BillingInfoUseCase>() with provider {
        BillingInfoUseCase(instance<MobileApiManager>())
    }
    bind<InvoicesRetrievalUseCase>() with provider {
        InvoicesRetrievalUseCase(instance<MapperyHolder>(), instance<AppointmentAccessObject>(), instance<InvoiceUseCase>(), instance<RealmStack>())
    }
    bind<PaymentAnalyticsPresenter>() with provider {
        PaymentAnalyticsPresenter(instance<MobileApiManager>(), instance<JalvafenAnalytics>())
    }
    bind<PaymentAllocationRouter>() with provider {
        PaymentAllocationRouter(router = instance<Router>())
    }
}
