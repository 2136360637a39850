/*
 * Registers with Kodein how the mapper objects and a shared MapperyHolder are built, so callers
 * obtain them from the container instead of constructing them. Each binding's block runs only when
 * that type is requested, and any instance<...>() call inside it is resolved from the whole
 * container at that moment. Types such as User, StringResources or ClientBadgeFactory must
 * therefore be bound by some other imported module. Composite mappers receive the same singleton
 * instances of the simpler mappers that callers get directly.
 */
package com.calvavex.simple.model.converter.base

import appointment.status.AppointmentStatusHelper
import badges.ClientBadgeFactory
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.domain.clients.LoadClientUseCase
import com.calvavex.simple.model.User
import com.calvavex.simple.model.converter.client.ClientResponseToClientMapper
import com.calvavex.simple.model.converter.client.ClientResponseToRelatedClientsMapper
import com.calvavex.simple.model.mapper.calendarfilters.OfficeToCalendarFilterLocationMapper
import com.calvavex.simple.model.mapper.client.ClientToBaseClientViewState
import com.calvavex.simple.model.mapper.client.ClientToClientIntakeHolderMapper
import com.calvavex.simple.model.mapper.clinician.NetworkClinicianToClinicianMapper
import com.calvavex.simple.model.mapper.clinician.NetworkOfficeToOfficeMapper
import com.calvavex.simple.model.mapper.clinician.SettingsResponseToSettingMapper
import com.calvavex.simple.model.mapper.insurance.NetworkInsurancePlanToInsuranceProviderNameDataMapper
import com.calvavex.simple.model.mapper.invoice.CreateInvoiceResponseToInvoiceMapper
import com.calvavex.simple.model.mapper.invoice.InvoiceResponseToInvoicesListResponseMapper
import com.calvavex.simple.model.mapper.invoice.NetworkInvoiceToInvoiceMapper
import com.calvavex.simple.model.mapper.payment.NetworkPaymentToPaymentMapper
import com.calvavex.simple.model.mapper.payment.PaymentDetailsResponseToPaymentMapper
import com.calvavex.simple.util.DeviceHelper
import com.calvavex.simple.util.colorProvider.ColorProvider
import com.calvavex.simple.util.stringprovider.StringResources
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import recurrence.RecurrenceDescriber
import settings.AppSettings

fun mapperyModule() = DI.Module("Mappery") {
    // The singleton block runs on first retrieval, and every later request returns that same
    // holder. Its nine dependencies are looked up at that point, so a missing binding fails when
    // the holder is first requested, not when this module is declared.
    bind<MapperyHolder>() with singleton {
        MapperyHolder(
            instance<User>(),
            instance<DataAccessProvider>(),
            instance<AppSettings>(),
            instance<StringResources>(),
            instance<DeviceHelper>(),
            instance<AppointmentStatusHelper>(),
            instance<ColorProvider>(),
            instance<RecurrenceDescriber>(),
            instance<LoadClientUseCase>()
        )
    }

    // This is a provider, not a singleton, so every retrieval constructs a new view-state mapper.
    // Each one gets whatever ClientBadgeFactory that type's own binding supplies.
    bind<ClientToBaseClientViewState>() with provider {
        ClientToBaseClientViewState(instance<ClientBadgeFactory>())
    }

    bind<OfficeToCalendarFilterLocationMapper>() with singleton {
        OfficeToCalendarFilterLocationMapper()
    }

    bind<NetworkClinicianToClinicianMapper>() with singleton {
        NetworkClinicianToClinicianMapper()
    }

    bind<NetworkOfficeToOfficeMapper>() with singleton {
        NetworkOfficeToOfficeMapper()
    }

    bind<SettingsResponseToSettingMapper>() with singleton {
        SettingsResponseToSettingMapper()
    }

    bind<ClientResponseToClientMapper>() with singleton {
        ClientResponseToClientMapper()
    }

    bind<ClientResponseToRelatedClientsMapper>() with singleton {
        // This receives the singleton bound just above. The order of bindings inside this block
        // does not matter, because dependencies are resolved on retrieval.
        ClientResponseToRelatedClientsMapper(instance<ClientResponseToClientMapper>())
    }

    bind<ClientToClientIntakeHolderMapper>() with singleton {
        // StringResources is not bound in this module, so whichever module provides it must be
        // imported into the same container.
        ClientToClientIntakeHolderMapper(instance<StringResources>())
    }

    bind<NetworkInsurancePlanToInsuranceProviderNameDataMapper>() with singleton {
        NetworkInsurancePlanToInsuranceProviderNameDataMapper()
    }

    bind<NetworkInvoiceToInvoiceMapper>() with singleton {
        NetworkInvoiceToInvoiceMapper()
    }

    bind<NetworkPaymentToPaymentMapper>() with singleton {
        NetworkPaymentToPaymentMapper()
    }

    bind<PaymentDetailsResponseToPaymentMapper>() with singleton {
        // This wraps the singleton NetworkPaymentToPaymentMapper, so direct users and this mapper
        // share one instance.
        PaymentDetailsResponseToPaymentMapper(instance<NetworkPaymentToPaymentMapper>())
    }

    bind<InvoiceResponseToInvoicesListResponseMapper>() with singleton {
        // This mapper and the create-invoice mapper below both receive the same singleton
        // NetworkInvoiceToInvoiceMapper.
        InvoiceResponseToInvoicesListResponseMapper(instance<NetworkInvoiceToInvoiceMapper>())
    }

    bind<CreateInvoiceResponseToInvoiceMapper>() with singleton {
        CreateInvoiceResponseToInvoiceMapper(instance<NetworkInvoiceToInvoiceMapper>())
    }
}
