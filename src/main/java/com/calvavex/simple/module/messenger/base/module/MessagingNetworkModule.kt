/*
 * Wires the messaging network layer into Kodein dependency injection: the REST manager and the
 * websocket manager both take the same token resolver, endpoint provider, token storage and Moshi
 * instance. Several interfaces are served by app-level objects (ServerUrlProvider, AppSettings,
 * OAuthManager, StringResources, Gson), which must be bound in another module of the same
 * container. Every binding is a lazy singleton, built on first request and then reused.
 */
package com.calvavex.simple.module.messenger.base.module

import auth.AccessTokenProvider
import auth.ApiEndpointProvider
import auth.TokenStorage
import com.google.gson.Gson
import com.calvavex.messaging.model.Contact
import com.calvavex.messaging.model.Conversation
import com.calvavex.messaging.model.Message
import com.calvavex.messaging.model.Meta
import com.calvavex.messaging.model.MetaAdapter
import com.calvavex.messaging.model.Profile
import com.calvavex.messaging.model.User
import com.calvavex.messaging.network.ApiManager
import com.calvavex.messaging.network.MessagingApiManager
import com.calvavex.messaging.network.token.MessagingTokenResolver
import com.calvavex.simple.core.auth.OAuthManager
import com.calvavex.simple.module.messenger.base.db.MessagingDaoHolder
import com.calvavex.simple.module.messenger.base.network.ErrorHandler
import com.calvavex.simple.module.messenger.base.network.MessagingRepository
import com.calvavex.simple.module.messenger.base.network.MessagingWebSocketManager
import com.calvavex.simple.module.messenger.base.network.OAuthTokenProvider
import com.calvavex.simple.module.messenger.base.network.SocketConnection
import com.calvavex.simple.network.NetworkStatusProvider
import com.calvavex.simple.network.ServerUrlProvider
import com.calvavex.simple.util.stringprovider.StringResources
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import moe.banana.jsonapi2.ResourceAdapterFactory
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import settings.AppSettings

fun messagingNetworkModule() = DI.Module("MessagingNetwork") {
    bind<ApiManager>() with singleton {
        MessagingApiManager(instance<MessagingTokenResolver>(), instance<ApiEndpointProvider>(), instance<TokenStorage>(), instance<Moshi>())
    }

    // The websocket side also gets the DAO holder and network status, beyond the dependencies the
    // REST manager uses.
    bind<SocketConnection>() with singleton {
        MessagingWebSocketManager(
                instance<MessagingTokenResolver>(),
                instance<ApiEndpointProvider>(),
                instance<TokenStorage>(),
                instance<Moshi>(),
                instance<MessagingDaoHolder>(),
                instance<NetworkStatusProvider>()
        )
    }

    // A single resolver instance is shared by the REST and socket managers because of the
    // singleton scope.
    bind<MessagingTokenResolver>() with singleton {
        MessagingTokenResolver(
                oAuthTokenProvider = instance<AccessTokenProvider>(),
                apiEndpointProvider = instance<ApiEndpointProvider>(),
                tokenStorage = instance<TokenStorage>()
        )
    }

    // Compiles only because ServerUrlProvider is a subtype of ApiEndpointProvider; both names then
    // resolve to the same object.
    bind<ApiEndpointProvider>() with singleton { instance<ServerUrlProvider>() }

    // AppSettings is reused as the token store, so tokens live wherever those settings are
    // persisted.
    bind<TokenStorage>() with singleton { instance<AppSettings>() }

    bind<AccessTokenProvider>() with singleton {
        OAuthTokenProvider(
            instance<AppSettings>(),
            instance<OAuthManager>()
        )
    }

    bind<ErrorHandler>() with singleton {
        MessagingRepository(
                stringProvider = instance<StringResources>(),
                gson = instance<Gson>()
        )
    }

    bind<Moshi>() with singleton {
        // JSON:API resource adapters are registered for these model classes only; other types fall
        // through to later factories.
        val factory = ResourceAdapterFactory.builder()
                .add(Profile::class.java, Conversation::class.java, User::class.java, Message::class.java, Contact::class.java)
                .build()

        Moshi.Builder()
                .add(factory)
                .add(Meta::class.java, MetaAdapter())
                .addLast(KotlinJsonAdapterFactory())
                .build()
    }
}
