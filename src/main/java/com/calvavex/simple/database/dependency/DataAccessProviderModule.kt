/*
 * Builds a Kodein dependency module that wires the data layer. It imports the Realm and
 * shared-preferences modules, exposes a DataAccessProvider built from the RealmStack's realm, and
 * gets every DAO binding from that provider. Settings, the device helper and User are singletons,
 * while the DAOs and status helper are rebuilt on each request.
 */
package com.calvavex.simple.database.dependency

import android.content.Context
import appointment.status.AppointmentStatusHelper
import com.calvavex.simple.database.AppointmentAccessObject
import com.calvavex.simple.database.AppointmentQuery
import com.calvavex.simple.database.AppointmentRequestDao
import com.calvavex.simple.database.ClientDao
import com.calvavex.simple.database.ClinicianDao
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.database.OfficeDao
import com.calvavex.simple.database.RealmRepositoryFactory
import com.calvavex.simple.model.User
import com.calvavex.simple.network.AppSettingsRepository
import com.calvavex.simple.util.DeviceHelper
import com.calvavex.simple.util.RealmStack
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import settings.AppSettings
import app.settings.SharedPreferencesAppSettings

fun dataAccessProviderModule(context: Context) = DI.Module("Data Access") {

  import(realmProviderModule())
  import(sharedPrefModule(context))

  // Because this is a provider, each lookup builds a new RealmRepositoryFactory from whatever
  // realm the RealmStack holds at that moment.
  bind<DataAccessProvider>() with provider {
    RealmRepositoryFactory(instance<RealmStack>().realm)
  }

  // User is created once, on first request, and then shared; its six non-context arguments are
  // resolved by type from the container.
  bind<User>() with singleton { User(instance(), instance(), instance(), context, instance(), instance(), instance()) }

  // Each DAO lookup first resolves a fresh DataAccessProvider and then calls the matching factory
  // method on it.
  bind<AppointmentAccessObject>() with provider {
    instance<DataAccessProvider>().clinicianDefaults()
  }
  bind<AppointmentQuery>() with provider {
    instance<DataAccessProvider>().appointmentQuery()
  }
  bind<AppointmentRequestDao>() with provider {
    instance<DataAccessProvider>().appointmentRequestDao()
  }
  bind<ClientDao>() with provider {
    instance<DataAccessProvider>().clientDao()
  }
  bind<ClinicianDao>() with provider {
    instance<DataAccessProvider>().clinicianDao()
  }
  bind<OfficeDao>() with provider {
    instance<DataAccessProvider>().officeDao()
  }

  // The "Secure" and "logoutPersistentPrefs" tagged bindings must exist under exactly those tags,
  // or resolution fails at first use.
  bind<AppSettings>() with singleton {
    SharedPreferencesAppSettings(
        instance("Secure"),
        instance("logoutPersistentPrefs"),
        instance()
    )
  }

  bind<AppSettingsRepository>() with singleton {
    AppSettingsRepository(
        instance(),
        instance(),
        instance(),
        instance()
    )
  }

  bind<DeviceHelper>() with singleton {
    DeviceHelper(context)
  }
  bind<AppointmentStatusHelper>() with provider {
    AppointmentStatusHelper(instance(), instance(), instance())
  }
}
