/*
 * Declares the payment details DI module. It binds PaymentDetailsUseCase as a provider, so each
 * lookup builds a new use case from five dependencies resolved from the enclosing container.
 */
package com.calvavex.simple.module.payment.details

import com.calvavex.simple.database.ClientDao
import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.model.mapper.payment.PaymentDetailsResponseToPaymentMapper
import com.calvavex.simple.util.stringprovider.StringResources
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import com.calvavex.simple.repository.payment.PaymentRemoteSource

fun paymentDetailsModule() = DI.Module("Payment Details Module") {
  bind<PaymentDetailsUseCase>() with provider {
    // The dependencies are resolved by type, in constructor order, each time the use case is
    // requested. A missing binding fails at that point.
    PaymentDetailsUseCase(
      instance<StringResources>(),
      instance<ClientDao>(),
      instance<PaymentRemoteSource>(),
      instance<PaymentDetailsResponseToPaymentMapper>(),
      instance<MapperyHolder>()
    )
  }
}
