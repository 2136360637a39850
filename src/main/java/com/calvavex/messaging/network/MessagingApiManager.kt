/*
 * Implements ApiManager by sending each request through a lazily built Retrofit client for
 * ConversationApi. Most methods build a query map with QueryParams, call the matching endpoint and
 * apply subscribeIoObserveMain. Every method then wraps the stream with retryPolicyComposer. That
 * composer links the error interceptor to the token resolver: a BadMessagingTokenException
 * triggers a token refresh and a resubscription, while other errors are retried a bounded number
 * of times. The Retrofit instance, with its base URL and HTTP client, is created on the first
 * request and reused afterwards.
 */
package com.calvavex.messaging.network

import com.calvavex.messaging.model.Contact
import com.calvavex.messaging.model.ContactScope
import com.calvavex.messaging.model.Conversation
import com.calvavex.messaging.model.Message
import com.calvavex.messaging.model.Profile
import com.calvavex.messaging.model.User
import com.calvavex.messaging.network.token.MessagingTokenResolver
import com.squareup.moshi.Moshi
import auth.ApiEndpointProvider
import auth.TokenStorage
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import moe.banana.jsonapi2.Document
import moe.banana.jsonapi2.JsonApiConverterFactory
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.jsonapi.subscribeIoObserveMain
import java.util.concurrent.TimeUnit

class MessagingApiManager(
        private val tokenResolver: MessagingTokenResolver,
        private val apiEndpointProvider: ApiEndpointProvider,
        private val tokenStorage: TokenStorage,
        private val moshi: Moshi
): ApiManager {

    /**
     * Built on first access, so getMessagingUrl is read once and later endpoint changes are not
     * picked up.
     */
    private val retrofit: Retrofit by lazy {
        val baseUrl = apiEndpointProvider.getMessagingUrl()

        // Application interceptors run in the order they are added, so the error interceptor sees
        // each response before this manager does. The logging interceptor is set to NONE and logs
        // nothing.
        val okHttpBuilder = OkHttpClient.Builder()
                .addInterceptor(TokenAuthInterceptor(tokenStorage))
                .addInterceptor(MessagingErrorInterceptor())
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
        val okHttpClient: OkHttpClient
        with(okHttpBuilder) {
            connectTimeout(5, TimeUnit.MINUTES)
            readTimeout(5, TimeUnit.MINUTES)
            dispatcher(Dispatcher())
            okHttpClient = build()
        }

        Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(JsonApiConverterFactory.create(moshi))
                .build()
    }

    private val apiClient: ConversationApi by lazy { retrofit.create(ConversationApi::class.java) }

    /**
     * Refreshes the token and resubscribes on a bad token error,
     * retries any other error up to [retryTime] times.
     */
    fun <T : Any> retryPolicyComposer(retryTime: Int = 3): ObservableTransformer<T, T> {
        // retryWhen handles the token case. Each error becomes either the refresh Observable,
        // whose emission resubscribes and so sends the request again, or an error that ends
        // retryWhen. The outer retry then resubscribes up to retryTime more times for any error
        // except a bad token. A BadMessagingTokenException raised by the refresh itself is
        // therefore passed straight on. Example: with retryTime 3, four timeouts in a row surface
        // the fourth error.
        return ObservableTransformer { observable ->
            observable.retryWhen { errors ->
                errors.flatMap {
                    when (it) {
                        is MessagingErrorInterceptor.BadMessagingTokenException -> tokenResolver.refreshToken()
                        else -> Observable.error<Unit>(it)
                    }
                }
            }.retry(retryTime.toLong()) {
                when (it) {
                    is MessagingErrorInterceptor.BadMessagingTokenException -> false
                    else -> true
                }
            }
        }
    }

    override fun sendMessage(conversationId: String, newMessage: Message): Observable<Message> {
        // With retryTime 0, only the bad-token refresh sends the message again; any other failure
        // is reported at once.
        return apiClient.createMessage(conversationId, newMessage).subscribeIoObserveMain()
                .compose(retryPolicyComposer(0))
    }

    override fun createUsers(contacts: List<Contact>): Observable<List<User>> {
        return apiClient.batchCreateContacts(contacts).subscribeIoObserveMain()
                .compose(retryPolicyComposer())
    }

    /**
     * Sends the same batch-create POST as createUsers.
     */
    override fun fetchUsers(contacts: List<Contact>): Observable<List<User>> = createUsers(contacts)

    override fun removeMessage(messageId: String): Observable<Message>{
        return apiClient.deleteMessage(messageId).subscribeIoObserveMain()
                .compose(retryPolicyComposer<Message>())
    }

    override fun getProfile(): Observable<Profile> {
        return apiClient.getProfile().subscribeIoObserveMain()
                .compose(retryPolicyComposer())
    }

    override fun getContact(contactId: String): Observable<Contact> {
        // Produces filter[id][0]=<contactId> and include=couple.
        val params = QueryParams.Builder()
                .addIncludes("couple",)
                .addFilter(listOf("id", "0") to contactId)
                .build()
        return apiClient.getContact(params.params).subscribeIoObserveMain()
                .compose(retryPolicyComposer())
    }

    override fun getConversations(): Observable<List<Conversation>> {
        // A page size of 1000 requests every conversation in one page. The include value is the
        // single string last_message,users, passed through unchanged.
        val params = QueryParams.Builder()
                .addIncludes("last_message,users")
                .setPageSize(1000)
                .build()
        return apiClient.getConversations(params.params).subscribeIoObserveMain()
                .compose(retryPolicyComposer())
    }

    override fun getContacts(pageNumber: Int?, pageSize: Int?, search: String?, scope: ContactScope?): Observable<Document> {
        // Example: search "ann", page 2, and a null size and scope give include=couple, sort=name,
        // filter[search]=ann and page[number]=2. An empty search, or a scope that fails isValid,
        // adds no filter.
        val params = QueryParams.Builder()
                .addIncludes("couple")
                .addSort("name")
                .also {
                    if (!search.isNullOrEmpty()) {
                        it.addFilter(listOf("search") to search)
                    }
                    if (scope != null && scope.isValid()) {
                        it.addFilter(listOf("external_scope") to scope.value)
                    }
                    if (pageNumber != null) {
                        it.setPageNumber(pageNumber)
                    }
                    if (pageSize != null) {
                        it.setPageSize(pageSize)
                    }
                }
                .build()

        return apiClient.getContactsDocument(params.params).subscribeIoObserveMain()
                .compose(retryPolicyComposer())
    }

    override fun getConversationMessages(conversationId: String, pageSize: Int, pageNumber: Int): Observable<Document> {
        val params = QueryParams.Builder()
                .addIncludes("conversation", "user")
                .addFilter(listOf("include_system") to true)
                .setPageNumber(pageNumber)
                .setPageSize(pageSize)
                .build()

        return apiClient.getMessages(conversationId, params.params).subscribeIoObserveMain()
                .compose(retryPolicyComposer())
    }

    override fun createConversation(conversation: Conversation): Observable<Conversation> {
        return apiClient.createConversation(conversation).subscribeIoObserveMain()
                .compose(retryPolicyComposer())
    }

    override fun createConversation(userIds: List<String>): Observable<List<Conversation>> {
        // Does not POST; it queries existing conversations by user, so ["a","b"] gives
        // filter[user_ids]=a,b.
        val params = QueryParams.Builder()
                .addIncludes("last_message,users")
                .addFilter(listOf("user_ids") to userIds.joinToString(","))
                .build()

        return apiClient.getConversations(params.params).subscribeIoObserveMain()
                .compose(retryPolicyComposer())
    }
}
