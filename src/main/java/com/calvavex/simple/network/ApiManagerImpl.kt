/*
 * Wraps a Retrofit-generated ApiClient so that ApiManager calls return Observables that subscribe
 * on the provider's I/O scheduler, deliver on the Android main thread and pass through a shared
 * retry and error policy. Most methods forward their arguments to one ApiClient call and then
 * apply schedulersComposer followed by retryPolicyComposer. That order matters: retries
 * resubscribe to the whole scheduled chain, and errors reach the retry and doOnError steps already
 * on the main thread. The policy refreshes the OAuth token on bad-request errors, retries other
 * errors that RetryErrorFilter admits, reports HTTP exceptions to Bugsnag and logs the shared User
 * out on authorization failures.
 */
package com.calvavex.simple.network

import com.calvavex.simple.model.CardRequest
import com.calvavex.simple.model.InvociesListResponse
import com.calvavex.simple.model.Payment
import com.calvavex.simple.model.PaymentListResponse
import com.calvavex.simple.model.User
import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.ClientInsuranceDocument
import com.calvavex.simple.model.realm.ClientRequest
import com.calvavex.simple.model.realm.CoupleRequest
import com.calvavex.simple.model.realm.Invoice
import com.calvavex.simple.model.realm.Note
import com.calvavex.simple.model.realm.UpdateClientInsuranceRequest
import com.calvavex.simple.module.appointmentform.model.AppointmentFormRequest
import com.calvavex.simple.module.appointmentform.model.AppointmentFormRequestWrapper
import com.calvavex.simple.module.appointmentreminders.model.ManualRemindersResponse
import com.calvavex.simple.module.appointmentrequests.model.AppointmentRequestResponse
import com.calvavex.simple.module.billing.model.CptCodesResponse
import com.calvavex.simple.module.clientshareddocs.model.SharedDocumentListResponse
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocument
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocumentsResponse
import com.calvavex.simple.module.clientstoreddocs.model.UpdateStoredDocumentTitleRequest
import com.calvavex.simple.module.intakemessage.model.AppointmentConfirms
import com.calvavex.simple.module.intakemessage.model.AppointmentRejects
import com.calvavex.simple.module.intakemessage.model.DocumentRequests
import com.calvavex.simple.module.intakemessage.model.IntakeBatchRequest
import com.calvavex.simple.module.note.complex.model.ComplexNote
import com.calvavex.simple.module.note.complex.model.ComplexNoteAnswer
import com.calvavex.simple.module.note.complex.model.ComplexNoteTemplates
import com.calvavex.simple.module.payment.model.MakePaymentRequest
import com.calvavex.simple.module.settings.model.AppSettings
import com.calvavex.simple.module.settings.model.AppSettingsRequest
import com.calvavex.simple.module.settings.model.NotificationUpdateRequest
import com.calvavex.simple.module.settings.model.PushNotificationRequest
import com.calvavex.simple.module.settings.model.Setting
import com.calvavex.simple.response.BillingInfoResponse
import com.calvavex.simple.response.CardResponse
import com.calvavex.simple.response.InsuranceProviderNamesResponse
import com.calvavex.simple.response.NoteResponse
import com.calvavex.simple.response.RemindersCountResponse
import com.calvavex.simple.response.RemindersResponse
import com.calvavex.simple.response.sync.AddressesResponse
import com.calvavex.simple.response.sync.AppointmentsResponse
import com.calvavex.simple.response.sync.ClientsResponse
import com.calvavex.simple.response.sync.CliniciansResponse

import com.bugsnag.android.Bugsnag
import e.f.c.j
import com.calvavex.simple.auth.oauth.OAuthResolver
import com.calvavex.simple.common.rx.scheduler.SchedulerProvider
import app.settings.AppSettings2 as PreferenceRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import okio.Buffer

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.HttpException
import retrofit2.http.Body

import java.io.IOException

/**
 * Declared open, with open helpers for reporting, body reading and scheduling, so a subclass can
 * replace them; every request builds its chain through these helpers, so such an override affects
 * all calls at once.
 */
open class ApiManagerImpl (private val schedulerProvider: SchedulerProvider,
                      val user: User,
                      private val retrofit: Retrofit,
                      preferenceRepository: PreferenceRepository,
                      private val oauthResolver: OAuthResolver) : ApiManager {

    /**
     * Sent as the platform argument by getNote and getRemindersCount.
     */
    private val platform: String = "android"
    /**
     * retrofit.create is deferred until apiClient is first read; Kotlin's lazy is synchronized by
     * default, so concurrent first reads still build a single proxy.
     */
    private val apiClientLazy = lazy { retrofit.create(ApiClient::class.java) }

    /**
     * Each read returns the same cached proxy, so the repeated apiClient reads in the methods
     * below never call retrofit.create again.
     */
    val apiClient: ApiClient get() = apiClientLazy.value

    /**
     * Sends a non-fatal Bugsnag report only for HTTP exception types; any other throwable passes
     * through with no report. Each report carries the HTTP method of the failed request and the
     * exception message, and returning true from the callback lets Bugsnag deliver it.
     */
    open fun reportHttpException(t:Throwable) {
        // Handles the RxJava2 adapter's HttpException; when the response or its raw request is
        // missing, the method metadata falls back to an empty string.
        if (t is HttpException) {
            Bugsnag.notify(t) { h ->
                h.addMetadata("Request method", "content", (t as HttpException).response()?.raw()?.request()?.method() ?: "")

                h.addMetadata("HTTP exception", "message", (t as HttpException).message())
                true
            }
        }

        // Handles the core retrofit2.HttpException; here a missing method value is passed to
        // addMetadata as null instead of being replaced.
        if (t is retrofit2.HttpException) {
            Bugsnag.notify(t) { h ->
                h.addMetadata("Request method", "content", (t as retrofit2.HttpException).response()?.raw()?.request()?.method())

                h.addMetadata("HTTP exception", "message", (t as retrofit2.HttpException).message())
                true
            }
        }
    }

    /**
     * Writes an OkHttp request body into an okio Buffer and decodes the bytes as UTF-8. A null
     * body writes nothing and yields an empty string, and an IOException while writing also
     * returns an empty string instead of propagating.
     */
    open fun readRequestBody(request: RequestBody?): String {
        try {
            val buffer = Buffer()
            request?.writeTo(buffer)

            return buffer.readUtf8()
        } catch (exception: IOException) {
            return ""
        }

    }

    /**
     * Returns a transformer function, not an Observable, so it can be passed to compose.
     * subscribeOn moves the network call onto the provider's I/O scheduler, and observeOn hands
     * every emission, completion and error to the Android main thread. Because this runs before
     * retryPolicyComposer in each chain, the retry operators, Bugsnag reporting and logout all see
     * errors on the main thread.
     */
    open fun <T> schedulersComposer(): (Observable<T>) -> Observable<T> = {
        it.subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(AndroidSchedulers.mainThread())
    }

    // Refreshes the token on a bad request, retries filtered errors and logs out on auth failures.
    override fun <T> retryPolicyComposer(retryCount: Int): (Observable<T>) -> Observable<T> = {
        it.retryWhen({ errors ->
            errors.flatMap { e ->
                if (e is AuthErrorInterceptor.BadRequestException) {
                    // retryWhen resubscribes to the source each time this inner observable emits,
                    // so the request is replayed once the refresh emits; if the refresh itself
                    // fails, its error leaves retryWhen and goes on to the counted retry step.
                    oauthResolver.refreshToken()
                } else {
                    // Any other error ends the retryWhen stage and reaches the counted retry
                    // unchanged.
                    Observable.error(e)
                }
            }
        })
                .retry(retryCount.toLong(), RetryErrorFilter)
                .doOnError { e->
                    reportHttpException(e)
                    // The counted retry resubscribes the whole upstream, refresh handling
                    // included, up to retryCount extra times for errors RetryErrorFilter admits.
                    // With retryCount 3, a failing request gets at most 4 subscriptions from this
                    // step before doOnError sees the error. The two auth exceptions and
                    // NetworkConnectionError skip retrying and arrive here at once. Every error
                    // that escapes the retry goes to reportHttpException before this check.
                    when (e) {
                        is AuthErrorInterceptor.UnauthorizedException,
                        is AuthErrorInterceptor.EmptyAuthStateException -> {
                            // Only the two auth exceptions clear the user's session. doOnError
                            // does not consume the error, so the subscriber still receives it
                            // after logout.
                            user.logOut()
                        }
                    }
                }
    }

    /**
     * Like most methods below, this forwards to the matching ApiClient call and applies both
     * composers. retryPolicyComposer is called without an argument, so the default retry count
     * declared on ApiManager applies.
     */
    override fun getSettings(): Observable<Setting> {
        return apiClient.getSettings()
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun addToken(pushNotificationRequest: PushNotificationRequest): Observable<ResponseBody> {
        return apiClient.addToken(pushNotificationRequest)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    /**
     * Only the invoice's externalId is sent, through ApiClient.deleteInvoice; no other Invoice
     * field reaches the request.
     */
    override fun updateInvoice(invoice: Invoice): Observable<Response<Unit>> {
        return apiClient.deleteInvoice(invoice.externalId)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }


    override fun postIntakeBatch(apptId: Int?, intakeBatchRequest: IntakeBatchRequest): Observable<Any> {
        return apiClient.saveDocumentsBatchRequest(apptId, intakeBatchRequest)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    /**
     * Both parts are built by the caller and forwarded untouched, so the part names and media
     * types the server receives are decided where the parts are made.
     */
    override fun createInsuranceDocument(id: Int, name: MultipartBody.Part, doc: MultipartBody.Part): Observable<ClientInsuranceDocument> {
        return apiClient.createInsuranceDocument(id, name, doc)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun createAppointment(id: Int, appointmentBody: AppointmentFormRequestWrapper): Observable<AppointmentsResponse> {
        return apiClient.putFutureAppointment(id, appointmentBody)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    /**
     * Because the result is wrapped in Response, a non-2xx status arrives as a normal emission
     * rather than an HttpException. It is therefore neither retried nor reported, and only
     * transport and interceptor errors reach the retry policy.
     */
    override fun deleteAdministrativeNote(id: Int?): Observable<Response<Unit>> {
        return apiClient.deleteAdministrativeNote(id)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    /**
     * Unlike the Response<Unit> deletes, this returns a parsed AppointmentsResponse, so a non-2xx
     * status surfaces as HttpException and goes through reporting and the auth checks.
     */
    override fun deleteAppointment(id: Int?): Observable<AppointmentsResponse> {
        return apiClient.deleteAppointment(id)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun deleteDocumentRequest(id: Int?, documentRequestId: Int): Observable<Response<Unit>> {
        return apiClient.deleteDocumentRequest(id, documentRequestId)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun deleteFutureAppointments(appointmentId: Int?): Observable<AppointmentsResponse> {
        return apiClient.deleteFutureAppointments(appointmentId)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun deleteInsuranceDocument(clientId: Int, insuranceDocumentId: Int): Observable<Response<Unit>> {
        return apiClient.deleteInsuranceDocument(clientId, insuranceDocumentId)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun deleteStoredDocument(clientId: Int, documentId: Int): Observable<Response<Unit>> {
        return apiClient.deleteStoredDocument(clientId, documentId)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun documentsForAppointmentBatchCreate(appointmentId: Int?, appointmentConfirms: AppointmentConfirms): Observable<Response<Unit>> {
        return apiClient.documentsForAppointmentBatchCreate(appointmentId, appointmentConfirms)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getPayments(id: Int?): Observable<PaymentListResponse> {
        return apiClient.clientPayments(id)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getAppointmentsDelta(timestamp: Long): Observable<AppointmentsResponse> {
        return apiClient.getAppointmentsDelta(timestamp)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getDocumentRequests(id: Int?, recipientIds: List<Int>): Observable<DocumentRequests> {
        // joinToString with default arguments separates ids with a comma and a space, so [3, 7]
        // becomes "3, 7", which is sent as one string parameter.
        val documentRequestIdsString = recipientIds.joinToString()
        return apiClient.documentsForAppointmentBatchBuild(id, documentRequestIdsString)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getAddresses(): Observable<AddressesResponse> {
        return apiClient.getAddresses()
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getAddressesDelta(timestamp: Long): Observable<AddressesResponse> {
        return apiClient.getAddressesDelta(timestamp)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getAppointment(id: Int?): Observable<Appointment> {
        return apiClient.getAppointment(id)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getAppointmentNotes(id: Int?): Observable<List<Note>> {
        return apiClient.getAppointmentNotes(id)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getAppointmentRequests(): Observable<AppointmentRequestResponse> {
        return  apiClient.getAppointmentRequests()
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getAppointments(id: Int): Observable<AppointmentsResponse> {
        return  apiClient.getAppointments(id)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getBillingInfo(id: Int?): Observable<BillingInfoResponse> {
        return apiClient.getBillingInfo(id)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getClient(id: Int): Observable<Client> {
        return apiClient.getClient(id)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    /**
     * The page number is forwarded as given, so a caller walks through clients with one getClients
     * call per page.
     */
    override fun getClients(page: Int): Observable<ClientsResponse> {
        return apiClient.getClients(page)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getClientsDelta(timestamp: Long): Observable<ClientsResponse> {
        return apiClient.getClientsDelta(timestamp)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getClinicians(): Observable<CliniciansResponse> {
        return apiClient.getClinicians()
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getCliniciansDelta(timestamp: Long): Observable<CliniciansResponse> {
        return apiClient.getCliniciansDelta(timestamp)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getComplexNote(id: Int?): Observable<ComplexNote> {
        return apiClient.getComplexNote(id)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    /**
     * Unlike most methods here, this returns the request with neither composer applied. It runs
     * and delivers on whatever thread the subscriber chooses, and gets no token refresh, retry,
     * Bugsnag report or logout on failure.
     */
    override fun getComplexNoteTemplates(): Observable<ComplexNoteTemplates> {
        return apiClient.getComplexNoteTemplates()
    }
    override fun getCouple(id: Int): Observable<Client> {
        return apiClient.getCouple(id)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getInsuranceProviderNames(text: String?): Observable<InsuranceProviderNamesResponse> {
        return apiClient.getInsuranceProviderNames(text)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    /**
     * The PDF comes back as a raw Response<ResponseBody>, so the caller must read and close the
     * body, and a non-2xx status arrives as an emission rather than an error.
     */
    override fun getPdfNote(id: Int?, noteID: Int?): Observable<Response<ResponseBody>> {
        return apiClient.getPdfNote(id, noteID)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    /**
     * Like getComplexNoteTemplates, this applies no composers, so threading and error handling are
     * left entirely to the subscriber.
     */
    override fun getPreviousNote(id: Int?): Observable<Note> {
        return apiClient.getPreviousNote(id)
    }

    override fun getPushToken(pushToken: String): Observable<PushNotificationRequest> {
        return apiClient.getPushToken(pushToken)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getReminders(clientId: Int?, order: String): Observable<RemindersResponse> {
        return apiClient.getReminders(clientId, order)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getUnitBillingCodesAndRates(id: Int?, autoAppointmentPracticeId: Int?): Observable<CptCodesResponse> {
        return apiClient.getUnitBillingCodesAndRates(id, autoAppointmentPracticeId)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getManualReminders(id: Int): Observable<ManualRemindersResponse> {
        return apiClient.loadManualRemindersOptions(id)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    /**
     * The note is loaded through ApiClient.putLockNoteForClient, with platform sent alongside the
     * two ids.
     */
    override fun getNote(id: Int?, noteId: Int?): Observable<NoteResponse> {
        return apiClient.putLockNoteForClient(id, noteId, platform)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getInvoicePdf(id: Int?): Observable<Response<ResponseBody>> {
        return apiClient.pdfInvoice(id)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    /**
     * Wraps the bare AppSettings in an AppSettingsRequest before sending it.
     */
    override fun updateSettings(settings: AppSettings): Observable<Response<Unit>> {
        return apiClient.putSetting(AppSettingsRequest(settings))
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    /**
     * Issues the same call as refundPayment, using only paymentID and the payment's externalId.
     */
    override fun updatePayment(paymentID: Int?, payment: Payment): Observable<Response<Unit>> {
        return apiClient.refundPayment(paymentID, payment.externalId)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun refundPayment(paymentID: Int?, payment: Payment): Observable<Response<Unit>> {
        return apiClient.refundPayment(paymentID, payment.externalId)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getSharedDocuments(id: Int?): Observable<SharedDocumentListResponse> {
        return apiClient.documentRequests(id)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    /**
     * Uses the same comma-and-space join as getDocumentRequests, but with a non-null id and the
     * documentsBatchRequests call.
     */
    override fun getDocumentRequestsByIds(id: Int, recipientIds: List<Int>): Observable<DocumentRequests> {
        val documentRequestIdsString = recipientIds.joinToString()

        return apiClient.documentsBatchRequests(id, documentRequestIdsString)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getInvoices(id: Int?): Observable<InvociesListResponse> {
        return apiClient.clientInvoices(id)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun postAdministrativeNote(id: Int?, text: String): Observable<NoteResponse> {
        return apiClient.postAdministrativeNote(id, text)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun postAppointment(appointment: AppointmentFormRequestWrapper): Observable<AppointmentsResponse> {
        return apiClient.postAppointment(appointment)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun postCard(id: Int?, card: CardRequest): Observable<CardResponse> {
        return apiClient.postCard(id, card)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun postClient(client: ClientRequest): Observable<Client> {
        return apiClient.postClient(client)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun postComplexNote(id: Int?, complexNoteAnswer: ComplexNoteAnswer): Observable<ComplexNote> {
        return apiClient.postComplexNote(id, complexNoteAnswer)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun postCouple(couple: CoupleRequest): Observable<Client> {
        return apiClient.postCouple(couple)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    /**
     * Passes 0 to retryPolicyComposer, so RetryErrorFilter never triggers a resend of the payment
     * and any error goes straight to reporting. Only the bad-request token-refresh path in
     * retryWhen can still replay this request.
     */
    override fun postPayment(id: Int?, payment: MakePaymentRequest): Observable<Payment> {
        return apiClient.postPayment(id, payment)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer(0))
    }

    override fun postRecurringAppointment(recurringAppointment: AppointmentFormRequest): Observable<AppointmentsResponse> {
        return apiClient.postRecurringAppointment(recurringAppointment)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun putAdministrativeNote(id: Int?, text: String): Observable<NoteResponse> {
        return apiClient.putAdministrativeNote(id, text)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun putAppointment(id: Int?, appointment: AppointmentFormRequestWrapper): Observable<AppointmentsResponse> {
        return apiClient.putAppointment(id, appointment)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun putClient(id: Int?, client: ClientRequest): Observable<Client> {
        return apiClient.putClient(id, client)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun putClientInsurance(id: Int, insuranceInfos: UpdateClientInsuranceRequest): Observable<Client> {
        return apiClient.putClientInsurance(id, insuranceInfos)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun putComplexNote(id: Int?, complexNoteAnswer: ComplexNoteAnswer): Observable<ComplexNote> {
        return apiClient.putComplexNote(id, complexNoteAnswer)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun putContact(id: Int?, client: ClientRequest): Observable<Client> {
        return apiClient.putContact(id, client)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun putCouple(id: Int?, couple: CoupleRequest): Observable<Client> {
        return apiClient.putCouple(id, couple)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun putCoupleInsurance(id: Int, insuranceInfos: UpdateClientInsuranceRequest): Observable<Client> {
        return apiClient.putCoupleInsurance(id, insuranceInfos)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun putNonRecurringAppointment(clientId: Int?, appointment: AppointmentFormRequestWrapper): Observable<AppointmentsResponse> {
        return apiClient.putNonRecurringAppointment(clientId, appointment)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    /**
     * postNote uses putNoteForAppointment while updateNote uses postNoteForAppointment, so the
     * ApiClient call is the opposite of what each method's name prefix suggests.
     */
    override fun postNote(id: Int?, noteID: Int?, type: String, text: String): Observable<NoteResponse> {
        return apiClient.putNoteForAppointment(id, noteID, type, text)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun rejectAppointmentBatchCreate(appointmentId: Int?, appointmentRejects: AppointmentRejects): Observable<Response<Unit>> {
        return apiClient.rejectAppointmentBatchCreate(appointmentId, appointmentRejects)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    /**
     * The id is forwarded to ApiClient.hideReminder.
     */
    override fun cancelAppointment(id: Int): Observable<Response<Unit>> {
        return apiClient.hideReminder(id)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun sendEmailInvoice(id: Int): Observable<j> {
        return apiClient.sendEmailInvoice(id)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    /**
     * The same ManualRemindersResponse type that getManualReminders loads is sent back here as the
     * payload.
     */
    override fun sendManualAppointmentReminders(id: Int, payload: ManualRemindersResponse): Observable<Response<Unit>> {
        return apiClient.sendManualAppointmentReminders(id, payload)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun storedDocument(id: Int, documentId: Int): Observable<Response<ResponseBody>> {
        return apiClient.storedDocument(id, documentId)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun storedDocuments(id: Int?): Observable<StoredDocumentsResponse> {
        return apiClient.storedDocuments(id)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun storedDocumentsForAppointment(id: Int?): Observable<StoredDocumentsResponse> {
        return apiClient.storedDocumentsForAppointment(id)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    /**
     * The count is obtained from ApiClient.markRemindersAsRead with the platform value, so every
     * subscription issues that call.
     */
    override fun getRemindersCount(): Observable<RemindersCountResponse> {
        return apiClient.markRemindersAsRead(platform)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun updateNote(appointmentId: Int?, type: String, text: String): Observable<NoteResponse> {
        return apiClient.postNoteForAppointment(appointmentId, type, text)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun updateInsuranceDocument(id: Int, insuranceDocumentId: Int, name: MultipartBody.Part, doc: MultipartBody.Part): Observable<ClientInsuranceDocument> {
        return apiClient.updateInsuranceDocument(id, insuranceDocumentId, name, doc)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun updateStoredDocument(id: Int, documentId: Int, @Body name: UpdateStoredDocumentTitleRequest): Observable<StoredDocument> {
        return apiClient.updateStoredDocument(id, documentId, name)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    /**
     * Response<Any> keeps the HTTP status visible to the caller; the pushToken string is sent
     * separately from the update body.
     */
    override fun updateToken(pushToken: String, pushNotificationRequest: NotificationUpdateRequest): Observable<Response<Any>> {
        return apiClient.updateToken(pushToken, pushNotificationRequest)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    /**
     * The raw ResponseBody is handed to the subscriber, who must close it after reading.
     */
    override fun uploadStoredDocument(id: Int?, name: MultipartBody.Part, doc: MultipartBody.Part): Observable<ResponseBody> {
        return apiClient.uploadStoredDocument(id, name, doc)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    /**
     * All four parts after the id are caller-built multipart parts forwarded in this order, so
     * docId and docType travel as parts, not as path or query values.
     */
    override fun uploadStoredDocumentForAppointment(id: Int?, name: MultipartBody.Part, doc: MultipartBody.Part, docId: MultipartBody.Part, docType: MultipartBody.Part): Observable<ResponseBody> {
        return apiClient.uploadStoredDocumentForAppointment(id, name, doc, docId, docType)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

    override fun getDocumentRequestsForAppointment(appointmentId: Int?, recipientIds: List<Int>): Observable<DocumentRequests> {
        // Uses the same comma-and-space id join as getDocumentRequests, sent through
        // rejectAppointmentBatchBuild.
        val documentRequestIdsString = recipientIds.joinToString()

        return apiClient.rejectAppointmentBatchBuild(appointmentId, documentRequestIdsString)
                .compose(schedulersComposer())
                .compose(retryPolicyComposer())
    }

}
