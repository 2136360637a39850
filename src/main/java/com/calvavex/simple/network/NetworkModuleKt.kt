/*
 * Builds the Kodein "Network" module that wires the app's HTTP stack: two tagged Retrofit
 * singletons share one Gson and one ServerUrlProvider, and each asks the Boolean-keyed
 * OkHttpClient factory for its own client. The API managers resolve their Retrofit by tag, so a
 * lookup of MobileApiManager builds, on first use, the URL provider, the Gson instance and a
 * mobile-flavoured OkHttpClient. Singletons are built once, on first lookup, and then reused. The
 * provider bindings create a new object on every lookup, and the factory binding creates a new
 * OkHttpClient on every call.
 */
package com.calvavex.simple.network

import android.content.Context
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.calvavex.simple.core.auth.OAuthManager
import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.model.realm.AppointmentObject
import com.calvavex.simple.model.realm.Note
import com.calvavex.simple.model.realm.RecurringAppointment
import com.calvavex.simple.model.request.ClientRequest
import com.calvavex.simple.model.request.ContactRequest
import com.calvavex.simple.model.request.UpdateClientInsuranceRequest
import com.calvavex.simple.module.appointment.screens.form.model.AppointmentCptCodeRequest
import com.calvavex.simple.module.billing.model.AppointmentCpt
import com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.ClientRelationshipHolder
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder
import com.calvavex.simple.network.api.frontend.FrontendApiManager
import com.calvavex.simple.network.api.frontend.FrontendApiManagerImpl
import com.calvavex.simple.network.api.mobile.MobileApiManager
import com.calvavex.simple.network.api.mobile.MobileApiManagerImpl
import com.calvavex.simple.network.interceptors.AuthErrorInterceptor
import com.calvavex.simple.network.interceptors.AuthHeaderInterceptor
import com.calvavex.simple.response.JsonApiElement
import com.calvavex.simple.response.client.NetworkClient
import io.gsonfire.GsonFireBuilder
import app.gson.AddressGroupHolderSerializer
import app.gson.AppointmentCptCodeRequestAdapter
import app.gson.AppointmentCptCodeRequestSerializer
import app.gson.AppointmentCptDeserializer
import app.gson.ClientInsuranceRequestSerializer
import app.gson.ClientRelationshipHolderSerializer
import app.gson.ClientRequestAdapter
import app.gson.ClientRequestSerializer
import app.gson.ContactRequestSerializer
import app.gson.EmailGroupHolderSerializer
import app.gson.JsonApiElementDeserializer
import app.gson.PhoneGroupSerializer
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import networkstatus.NetworkStatusInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The captured context reaches only OAuthManager and NetworkStatusProvider.
 */
fun networkModule(context: Context) = DI.Module("Network") {

    bind<SyncUseCase>() with singleton {
        // Each of the nine instance() calls is resolved by the matching constructor parameter
        // type, so every one of those types must be bound somewhere in the DI graph. Otherwise
        // Kodein throws when SyncUseCase is first resolved.
        SyncUseCase(
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
        )
    }

    // The tag "MOBILE_API" must match the tagged Retrofit binding below character for character,
    // or the lookup finds no binding.
    bind<MobileApiManager>() with singleton { MobileApiManagerImpl(instance("MOBILE_API"), instance(), instance(), instance()) }

    bind<FrontendApiManager>() with singleton { FrontendApiManagerImpl(instance("FRONTEND_API"), instance(), instance(), instance()) }

    // A provider binding gives each caller a fresh SyncResponseWrapper rather than a shared one.
    bind<SyncResponseWrapper>() with provider { SyncResponseWrapper(instance()) }
    // A provider binding, so every lookup builds a new OAuthManager around the same context.
    bind<OAuthManager>() with provider { OAuthManager(context, instance(), instance()) }

    bind<Retrofit>("MOBILE_API") with singleton {
        val serverUrlProvider = instance<ServerUrlProvider>()
        // true makes AuthHeaderInterceptor send the mobile API's Api-Version; the frontend client passes
        // false.
        val client = instance<Boolean, OkHttpClient>(arg = true)
        // Retrofit requires a base URL ending in "/"; appending "/api/" satisfies that for the
        // mobile client. The URL is read once, when this singleton is first built.
        Retrofit.Builder()
                .baseUrl(serverUrlProvider.getSecureBaseUrl() + "/api/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(instance<Gson>()))
                .build()
    }

    bind<Retrofit>("FRONTEND_API") with singleton {
        val serverUrlProvider = instance<ServerUrlProvider>()
        val client = instance<Boolean, OkHttpClient>(arg = false)
        // Unlike the mobile client, the frontend URL is used unchanged, so the value from
        // getFrontendApiUrl must itself end in "/" for Retrofit to accept it.
        Retrofit.Builder()
                .baseUrl(serverUrlProvider.getFrontendApiUrl())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(instance<Gson>()))
                .build()
    }

    // GsonFire pre-processors run on the raw JSON before Appointment, RecurringAppointment or Note
    // is deserialized. The same AppointmentObject pre-processor serves both appointment types.
    // Both JsonApiElement and NetworkClient are read by JsonApiElementDeserializer. The naming
    // policy maps a field such as firstName to first_name. Dates must match the pattern with a
    // numeric offset such as +0000. Lenient mode lets the parser accept JSON that strict parsing
    // rejects.
    bind<Gson>() with singleton {
        GsonFireBuilder()
                .registerPreProcessor(Appointment::class.java, AppointmentObject.GsonPreProcessor())
                .registerPreProcessor(RecurringAppointment::class.java, AppointmentObject.GsonPreProcessor())
                .registerPreProcessor(Note::class.java, Note.GsonPreProcessor())
                .createGsonBuilder()
                .registerTypeAdapter(PhoneGroupHolder::class.java, PhoneGroupSerializer())
                .registerTypeAdapter(EmailGroupHolder::class.java, EmailGroupHolderSerializer())
                .registerTypeAdapter(AddressGroupHolder::class.java, AddressGroupHolderSerializer())
                .registerTypeAdapter(ClientRelationshipHolder::class.java, ClientRelationshipHolderSerializer())
                .registerTypeAdapter(ClientRequest::class.java, ClientRequestSerializer())
                .registerTypeAdapter(ContactRequest::class.java, ContactRequestSerializer())
                .registerTypeAdapter(UpdateClientInsuranceRequest::class.java, ClientInsuranceRequestSerializer())
                .registerTypeAdapter(AppointmentCptCodeRequest::class.java, AppointmentCptCodeRequestSerializer())
                .registerTypeAdapter(AppointmentCpt::class.java, AppointmentCptDeserializer())
                .registerTypeAdapter(JsonApiElement::class.java, JsonApiElementDeserializer())
                .registerTypeAdapter(NetworkClient::class.java, JsonApiElementDeserializer())
                .registerTypeAdapterFactory(AppointmentCptCodeRequestAdapter.factory)
                .registerTypeAdapterFactory(ClientRequestAdapter.factory)
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .setLenient()
                .create()
    }

    // The Boolean argument only reaches AuthHeaderInterceptor. Interceptors run in the order
    // added, so the auth header is attached before the later interceptors see the request.
    bind<OkHttpClient>() with factory { isMobileApi: Boolean ->
        OkHttpClient.Builder()
                .addInterceptor(AuthHeaderInterceptor(instance(), instance(), isMobileApi))
                .addInterceptor(AuthErrorInterceptor())
                .addInterceptor(HttpLoggingInterceptor().apply {
                    // At NONE the logging interceptor records nothing; raising the level would log
                    // traffic, including the auth headers added earlier.
                    level = HttpLoggingInterceptor.Level.NONE
                })
                .addInterceptor(NetworkStatusInterceptor(instance<NetworkStatusProvider>()))
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                // Requests are sent one at a time.
                .dispatcher(Dispatcher().apply {
                    // The limit belongs to this client's own Dispatcher. Because the factory
                    // builds a new client per lookup, the mobile and frontend clients each have a
                    // separate limit of one.
                    maxRequests = 1
                })
                .build()
    }
    // Both Retrofit singletons read their base URLs from this one instance.
    bind<ServerUrlProvider>() with singleton {
        ServerUrlProvider(instance())
    }

    // A single NetworkStatusProvider is shared by the NetworkStatusInterceptor of every client the
    // factory builds.
    bind<NetworkStatusProvider>() with singleton { NetworkStatusProvider(context) }
}
