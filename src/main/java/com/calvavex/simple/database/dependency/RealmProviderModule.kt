/*
 * Builds a Kodein module named "Realm" that binds three Realm and scheduling helpers as
 * singletons. Each one is created once, on first retrieval, from a single dependency that
 * instance() resolves by type from the surrounding container.
 */
package com.calvavex.simple.database.dependency

import com.calvavex.simple.util.RealmConfigProvider
import com.calvavex.simple.util.RealmConfigProviderImpl
import com.calvavex.simple.util.RealmStack
import com.calvavex.simple.util.SchedulersProvider
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

fun realmProviderModule() = DI.Module("Realm") {
    bind<RealmStack>() with singleton { RealmStack(instance()) }
    // Consumers ask for the RealmConfigProvider interface and receive RealmConfigProviderImpl.
    bind<RealmConfigProvider>() with singleton { RealmConfigProviderImpl(instance()) }
    bind<SchedulersProvider>() with singleton { SchedulersProvider(instance()) }
}
