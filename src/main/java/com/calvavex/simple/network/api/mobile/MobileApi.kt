package com.calvavex.simple.network.api.mobile

import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.ClientInsuranceDocument
import com.calvavex.simple.model.realm.Note
import com.calvavex.simple.model.request.ClientRequest
import com.calvavex.simple.model.request.CoupleRequest
import com.calvavex.simple.model.request.PaymentAllocationRequest
import com.calvavex.simple.model.request.StripePaymentIntentsRequest
import com.calvavex.simple.model.request.UpdateClientInsuranceRequest
import com.calvavex.simple.module.appointment.screens.form.model.AppointmentFormRequest
import com.calvavex.simple.module.appointment.screens.form.model.AppointmentFormRequestWrapper
import com.calvavex.simple.module.appointmentreminders.model.ManualRemindersResponse
import com.calvavex.simple.module.billing.model.CptCodesResponse
import com.calvavex.simple.module.clientshareddocs.model.SharedDocumentListResponse
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocument
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocumentsResponse
import com.calvavex.simple.module.clientstoreddocs.model.UpdateStoredDocumentTitleRequest
import com.calvavex.simple.module.intakemessage.model.AppointmentConfirms
import com.calvavex.simple.module.intakemessage.model.AppointmentRejects
import com.calvavex.simple.module.intakemessage.model.DocumentRequests
import com.calvavex.simple.module.intakemessage.model.IntakeBatchRequest
import com.calvavex.simple.module.note.ui.complex.model.ComplexNote
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteAnswer
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteTemplates
import com.calvavex.simple.module.settings.model.AppSettingsRequest
import com.calvavex.simple.module.settings.model.NotificationUpdateRequest
import com.calvavex.simple.module.settings.model.PushNotificationRequest
import com.calvavex.simple.response.AppointmentRequestResponse
import com.calvavex.simple.response.BillingInfoResponse
import com.calvavex.simple.response.NoteResponse
import com.calvavex.simple.response.sync.AppointmentsResponse
import com.calvavex.simple.response.sync.ClientsResponse
import com.calvavex.simple.response.taptopay.StripeConnectionTokensResponse
import com.calvavex.simple.response.taptopay.StripeLocationsResponse
import com.calvavex.simple.response.taptopay.StripePaymentIntentsResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface MobileApi {
    /**
     * clientId is a non-null Int here, unlike most client paths below, so a null id is rejected at
     * compile time.
     */
    @GET("clients/{clientId}")
    fun getClient(@Path("clientId") clientId: Int): Observable<Client>

    /**
     * The form body is sent as application/x-www-form-urlencoded with one text field. Create uses
     * POST and update uses PUT on the same path, so the verb alone decides which happens.
     */
    @FormUrlEncoded
    @POST("clients/{clientId}/client_admin_note")
    fun createClientAdminNote(@Path("clientId") clientId: Int?,
                              @Field("text") text: String): Observable<NoteResponse>

    @FormUrlEncoded
    @PUT("clients/{clientId}/client_admin_note")
    fun updateClientAdminNote(@Path("clientId") clientId: Int?,
                              @Field("text") text: String): Observable<NoteResponse>

    /**
     * The same admin note path as create and update, here with DELETE. Response<Unit> exposes the
     * status without reading a body.
     */
    @DELETE("clients/{clientId}/client_admin_note")
    fun deleteClientAdminNote(@Path("clientId") clientId: Int?): Observable<Response<Unit>>

    @POST("clients")
    fun createClient(@Body clientRequest: ClientRequest): Observable<Client>

    /**
     * Update client
     *
     * @param clientId Client ID
     */
    @PUT("clients/{clientId}")
    fun updateClient(@Path("clientId") clientId: Int?,
                     @Body clientRequest: ClientRequest): Observable<Client>

    /**
     * The parameter is named clientId but fills the client_contacts path. It takes the same
     * ClientRequest and returns the same Client type as updateClient, so callers can treat both
     * results alike.
     */
    @PUT("client_contacts/{clientId}")
    fun updateClientContact(@Path("clientId") clientId: Int?,
                            @Body clientRequest: ClientRequest): Observable<Client>

    /**
     * Update insurance info of a client
     *
     * @param clientId Client ID
     * @param insuranceInfoRequest Insurance info to update
     */
    @PUT("clients/{clientId}")
    fun updateClientInsurance(@Path("clientId") clientId: Int,
                              @Body insuranceInfoRequest: UpdateClientInsuranceRequest): Observable<Client>

    /**
     * Update insurance info of a couple
     *
     * @param clientId Client ID
     * @param insuranceInfoRequest Insurance info to update
     */
    @PUT("client_couples/{clientId}")
    fun updateClientCoupleInsurance(@Path("clientId") clientId: Int,
                                    @Body insuranceInfoRequest: UpdateClientInsuranceRequest): Observable<Client>

    /**
     * Update a couple
     *
     * @param coupleId Couple ID
     * @param coupleRequest Couple to update
     */
    @PUT("client_couples/{client_couple_id}")
    fun updateClientCouple(@Path("client_couple_id") coupleId: Int?,
                           @Body coupleRequest: CoupleRequest): Observable<Client>

    /**
     * There is no id in the path, and the created couple comes back as a Client, the same type
     * getClientCouple and updateClientCouple return.
     */
    @POST("client_couples")
    fun createClientCouple(@Body coupleRequest: CoupleRequest): Observable<Client>

    /**
     * The argument is named clientId but is substituted into {client_couple_id}.
     */
    @GET("client_couples/{client_couple_id}")
    fun getClientCouple(@Path("client_couple_id") clientId: Int): Observable<Client>

    /**
     * Get clients
     *
     * @param page Page to get
     */
    @GET("clients.json")
    fun getClients(@Query("page") page: Int): Observable<ClientsResponse>

    /**
     * This returns the same ClientsResponse type as the paged getClients, so full and incremental
     * results can go through one handler. since is sent as a raw Long.
     */
    @GET("clients/delta.json")
    fun getClientsDelta(@Query("since") atTimeStamp: Long): Observable<ClientsResponse>

    /**
     * Create a recurring appointment
     *
     * @param appointment Appointment object to create
     */
    @POST("recurring_appointments")
    fun createRecurringAppointment(@Body appointment: AppointmentFormRequest): Observable<AppointmentsResponse>

    /**
     *  Creates a new appointment
     */
    @POST("appointments")
    fun createAppointment(@Body appointment: AppointmentFormRequestWrapper): Observable<AppointmentsResponse>

    /**
     *  Destroy future appointments including itself
     */
    @DELETE("appointments/{appointmentId}/destroy_future")
    fun destroyFutureAppointments(@Path("appointmentId") appointmentId: Long?): Observable<AppointmentsResponse>

    /**
     *  Update an appointment
     */
    @PUT("appointments/{appointmentId}")
    fun updateAppointment(@Path("appointmentId") appointmentId: Long?,
                          @Body updatedAppointment: AppointmentFormRequestWrapper): Observable<AppointmentsResponse>

    /**
     * Update future appointments
     *
     * @param appointmentId Appointment ID
     * @param appointment Appointment information to update
     */
    @PUT("appointments/{appointmentId}/update_future")
    fun updateFutureAppointments(@Path("appointmentId") appointmentId: Long?,
                                 @Body appointment: AppointmentFormRequestWrapper): Observable<AppointmentsResponse>

    /**
     * Delete an appointment
     *
     * @param appointmentId Appointment ID
     */
    @DELETE("appointments/{appointmentId}")
    fun deleteAppointment(@Path("appointmentId") appointmentId: Long?): Observable<AppointmentsResponse>

    /**
     * Get particular appointment
     *
     * @param appointmentId Appointment ID
     */
    @GET("appointments/{appointmentId}")
    fun getAppointment(@Path("appointmentId") appointmentId: Long?): Observable<Appointment>

    /**
     * Make future appointment non-recurring
     *
     * @param appointmentId Appointment ID
     * @param appointment Appointment to make non-recurring
     */
    @PUT("appointments/{appointmentId}/make_future_non_recurring")
    fun makeAppointmentNonRecurring(@Path("appointmentId") appointmentId: Long?,
                                    @Body appointment: AppointmentFormRequestWrapper): Observable<AppointmentsResponse>

    /**
     * Get the notes for an appointment
     *
     * @param appointmentId Appointment ID
     */
    @GET("appointments/{appointmentId}/notes")
    fun getAppointmentNotes(@Path("appointmentId") appointmentId: Long?): Observable<List<Note>>

    /**
     * Get the previous note based on appointment
     *
     * @param appointmentId Appointment ID
     */
    @GET("appointments/{appointmentId}/notes/previous")
    fun getPreviousNote(@Path("appointmentId") appointmentId: Long?): Observable<Note>

    /**
     * Get upcoming appointments
     *
     * @param page Page to get
     */
    @GET("appointments.json")
    fun getAppointments(@Query("page") page: Int,
                        @Query("sort") sortBy: String?): Observable<AppointmentsResponse>

    /**
     * This mirrors getClientsDelta: the same response type as the paged getAppointments, keyed by
     * a raw Long since value.
     */
    @GET("appointments/delta.json")
    fun getAppointmentsDelta(@Query("since") atTimeStamp: Long): Observable<AppointmentsResponse>

    /**
     * Update the complex note for an appointment
     *
     * @param appointmentId Appointment ID
     * @param complexNoteAnswer Complex note answers to save
     */
    @PUT("appointments/{appointmentId}/complex_note")
    fun updateComplexNote(@Path("appointmentId") appointmentId: Long?,
                          @Body complexNoteAnswer: ComplexNoteAnswer): Observable<ComplexNote>

    /**
     * Create the complex note for an appointment
     *
     * @param appointmentId Appointment ID
     * @param complexNoteAnswer Complex note answers to save
     */
    @POST("appointments/{appointmentId}/complex_note")
    fun createComplexNote(@Path("appointmentId") appointmentId: Long?,
                          @Body complexNoteAnswer: ComplexNoteAnswer): Observable<ComplexNote>

    /**
     * Get the complex note for an appointment
     *
     * @param appointmentId Appointment ID
     */
    @GET("appointments/{appointmentId}/complex_note")
    fun getComplexNote(@Path("appointmentId") appointmentId: Long?): Observable<ComplexNote>

    /**
     * Get the question templates for an appointment
     */
    @GET("intake_questionnaires")
    fun getComplexNoteTemplates(): Observable<ComplexNoteTemplates>

    /**
     * Create a simple note for an appointment
     *
     * @param appointmentId Appointment ID
     */
    @FormUrlEncoded
    @POST("appointments/{appointmentId}/notes.json")
    fun createNote(@Path("appointmentId") appointmentId: Long?,
                   @Field("type") type: String,
                   @Field("note[text]") text: String): Observable<NoteResponse>

    /**
     * Update a note
     *
     * @param appointmentId Appointment ID
     * @param noteId Note ID
     * @param noteType Type of note to update
     */
    @FormUrlEncoded
    @PUT("appointments/{appointmentId}/notes/{noteId}.json")
    fun updateNote(@Path("appointmentId") appointmentId: Long?,
                   @Path("noteId") noteId: Int?,
                   @Field("type") noteType: String,
                   @Field("note[text]") text: String): Observable<NoteResponse>

    /**
     * Lock a client note
     *
     * @param clientId Client ID
     * @param noteId Note ID
     * @param dummy Placeholder form field
     */
    @FormUrlEncoded
    @PUT("clients/{clientId}/notes/{noteId}/lock")
    fun lockClientNote(@Path("clientId") clientId: Int?,
                       @Path("noteId") noteId: Int?,
                       @Field("dummy") dummy: String): Observable<NoteResponse>

    /**
     * Get the billing info for a client
     *
     * @param clientId Client ID
     */
    @GET("clients/{clientId}/billing_info")
    fun getClientBillingInfo(@Path("clientId") clientId: Int?): Observable<BillingInfoResponse>

    /**
     * Get the CPT codes for a client
     *
     * @param clientId Client ID
     * @param doctorId Doctor ID
     */
    @GET("clients/{clientId}/cpt_codes.json")
    fun getCptCodes(@Path("clientId") clientId: Int?,
                    @Query("clinician_id") doctorId: Int?): Observable<CptCodesResponse>

    // Billing - TapToPay

    /**
     * Create an allocated payment
     *
     * @param clientId Client ID
     * @param paymentAllocationRequest Payment info and items to allocate
     */
    @POST("clients/{clientId}/payments/create_with_invoice_item_payments")
    fun createPaymentAllocation(@Path("clientId") clientId: Int?,
                                @Body paymentAllocationRequest: PaymentAllocationRequest): Observable<Unit>

    /**
     * Delete a payment (undo payment)
     *
     * @param clientId Client ID
     * @param paymentId Payment ID
     */
    @DELETE("clients/{clientId}/payments/{paymentId}")
    fun deletePayment(@Path("clientId") clientId: Int?,
                      @Path("paymentId") paymentId: Int?): Observable<Response<Unit>>

    /**
     * Refund a payment (as opposed to deleting)
     *
     * @param clientId Client ID
     * @param paymentId Payment ID
     */
    @POST("clients/{clientId}/payments/{paymentId}/refund")
    fun refundPayment(@Path("clientId") clientId: Int?,
                      @Path("paymentId") paymentId: Int?): Observable<Response<Unit>>

    /**
     * Get all Stripe locations
     */
    @GET("stripe_locations")
    fun getStripeLocations(): Observable<StripeLocationsResponse>

    /**
     * Get all Connection Tokens
     */
    @POST("stripe_connection_tokens")
    fun getStripeConnectionTokens(): Observable<StripeConnectionTokensResponse>

    /**
     * Create Stripe payment intents
     *
     * @param clientId Client ID
     * @param stripePaymentIntentsRequest Payment info and items to allocate along with the payment method
     */
    @POST("clients/{clientId}/stripe_payment_intents")
    fun createStripePaymentIntents(@Path("clientId") clientId: Int?,
                                   @Body stripePaymentIntentsRequest: StripePaymentIntentsRequest): Observable<StripePaymentIntentsResponse>

    //ITEMS
    /**
     * Get all stored documents for a client/patient
     *
     * @param clientId Client ID
     */
    @GET("clients/{clientId}/documents")
    fun getClientStoredDocuments(@Path("clientId") clientId: Int?): Observable<StoredDocumentsResponse>

    /**
     * Update the title of a stored document
     *
     * @param clientId Client ID
     * @param documentId Document ID
     * @param storedDocumentName Name object which contains the new document title
     */
    @PUT("clients/{clientId}/documents/{documentId}")
    fun updateClientDocumentTitle(@Path("clientId") clientId: Int,
                                  @Path("documentId") documentId: Int,
                                  @Body storedDocumentName: UpdateStoredDocumentTitleRequest): Observable<StoredDocument>

    /**
     * The same path as downloadClientDocument (GET) and updateClientDocumentTitle (PUT). Only
     * DELETE separates them, and Response<Unit> exposes the status.
     */
    @DELETE("clients/{clientId}/documents/{documentId}")
    fun deleteClientDocument(@Path("clientId") clientId: Int,
                             @Path("documentId") documentId: Int): Observable<Response<Unit>>

    /**
     * Download a stored document
     *
     * @param clientId Client ID
     * @param documentId Document ID
     */
    @GET("clients/{clientId}/documents/{documentId}")
    fun downloadClientDocument(@Path("clientId") clientId: Int,
                               @Path("documentId") documentId: Int): Observable<Response<ResponseBody>>

    /**
     * Download pdf note
     *
     * @param appointmentId Appointment ID
     * @param noteId Note ID
     */
    @GET("appointments/{appointmentId}/notes/{noteId}.pdf")
    fun downloadNotePdf(@Path("appointmentId") appointmentId: Long?,
                              @Path("noteId") noteId: Int?): Observable<Response<ResponseBody>>

    /**
     * Get all stored documents for an appointment
     *
     * @param appointmentId Appointment ID
     */
    @GET("appointments/{appointmentId}/documents")
    fun getAppointmentStoredDocuments(@Path("appointmentId") appointmentId: Long?): Observable<StoredDocumentsResponse>

    /**
     * Upload a document to a client/patient
     *
     * @param clientId Client ID
     * @param rawData Actual data to upload
     */
    @Multipart
    @POST("clients/{clientId}/documents")
    fun uploadClientDocument(@Path("clientId") clientId: Int?,
                             @Part fileName: MultipartBody.Part,
                             @Part rawData: MultipartBody.Part): Observable<ResponseBody>

    /**
     * Upload a document to a client/patient with document ID and document type
     *
     * @param clientId Client ID
     * @param rawData Actual data to upload
     */
    @Multipart
    @POST("clients/{clientId}/documents")
    fun uploadClientDocumentWithType(@Path("clientId") clientId: Int?,
                             @Part fileName: MultipartBody.Part,
                             @Part rawData: MultipartBody.Part,
                             @Part identifier: MultipartBody.Part,
                             @Part type: MultipartBody.Part): Observable<ResponseBody>

    /**
     * Upload insurance information document to the client info
     *
     * @param insuranceInfoId Insurance Information ID
     * @param fileName Document title
     * @param rawData Actual data to upload
     */
    @Multipart
    @POST("insurance_infos/{insuranceInfoId}/documents")
    fun uploadInsuranceDocument(@Path("insuranceInfoId") insuranceInfoId: Int,
                                @Part fileName: MultipartBody.Part,
                                @Part rawData: MultipartBody.Part): Observable<ClientInsuranceDocument>

    /**
     * Update insurance information raw file info
     *
     * @param insuranceInfoId Insurance Information ID
     * @param documentId Document ID
     * @param fileName Document title
     * @param rawData Actual data to upload
     */
    @Multipart
    @PUT("insurance_infos/{insuranceInfoId}/documents/{id}")
    fun updateInsuranceDocument(@Path("insuranceInfoId") insuranceInfoId: Int,
                                @Path("id") documentId: Int,
                                @Part fileName: MultipartBody.Part,
                                @Part rawData: MultipartBody.Part): Observable<ClientInsuranceDocument>

    /**
     * Delete document from insurance information info
     *
     * @param insuranceInfoId Insurance Information ID
     * @param documentId Document ID
     */
    @DELETE("insurance_infos/{insuranceInfoId}/documents/{id}")
    fun deleteInsuranceDocument(@Path("insuranceInfoId") insuranceInfoId: Int,
                                @Path("id") documentId: Int): Observable<Response<Unit>>

    /**
     * Create document requests
     *
     * @param clientId CLient ID
     * @param intakeBatchRequest Contacts to ask to fill documents
     */
    @POST("clients/{clientId}/document_requests/batch_create")
    fun createDocumentRequests(@Path("clientId") clientId: Int?,
                               @Body intakeBatchRequest: IntakeBatchRequest): Observable<Any>

    /**
     * Get client document requests
     *
     * @param clientId CLient ID
     */
    @GET("clients/{clientId}/document_requests")
    fun getClientDocumentRequests(@Path("clientId") clientId: Int?): Observable<SharedDocumentListResponse>

    /**
     * Build new document request from attached to the client contacts
     *
     * @param clientId CLient ID
     * @param recipientIds List of recipients
     */
    @GET("clients/{clientId}/document_requests/batch_build")
    fun buildClientDocumentRequests(@Path("clientId") clientId: Int?,
                                    @Query("recipient_ids") recipientIds: String): Observable<DocumentRequests>

    /**
     * Delete document request
     *
     * @param clientId CLient ID
     * @param documentRequestId Document request ID
     */
    @DELETE("clients/{clientId}/document_requests/{documentRequestId}")
    fun deleteDocumentRequest(@Path("clientId") clientId: Int?,
                              @Path("documentRequestId") documentRequestId: Int): Observable<Response<Unit>>


    /**
     * Get manual reminders
     *
     * @param appointmentId Appointment ID
     */
    @GET("appointments/{appointmentId}/manual_reminders")
    fun getManualReminders(@Path("appointmentId") appointmentId: Long?): Observable<ManualRemindersResponse>

    /**
     * Remind appointment
     *
     * @param appointmentId Appointment ID
     * @param reminders Reminders to send
     */
    @POST("appointments/{appointmentId}/remind")
    fun sendManualReminders(@Path("appointmentId") appointmentId: Long,
                            @Body reminders: ManualRemindersResponse): Observable<Response<Unit>>

    /**
     * Create aggregated confirms
     *
     * @param appointmentId Appointment ID
     * @param appointmentConfirms Appointment confirms to send
     */
    @POST("appointments/{appointmentId}/confirms/batch_create")
    fun createAppointmentConfirms(@Path("appointmentId") appointmentId: Long?,
                                  @Body appointmentConfirms: AppointmentConfirms): Observable<Response<Unit>>

    /**
     * Create aggregated rejects
     *
     * @param appointmentId Appointment ID
     * @param appointmentRejects Appointment rejects to send
     */
    @POST("appointments/{appointmentId}/rejects/batch_create")
    fun createAppointmentRejects(@Path("appointmentId") appointmentId: Long?,
                                 @Body appointmentRejects: AppointmentRejects): Observable<Response<Unit>>

    /**
     * Build new appointment confirm from clients contacts
     *
     * @param appointmentId Appointment ID
     * @param contactsId List of contacts which will be agregated
     */
    @GET("appointments/{appointmentId}/confirms/batch_build")
    fun buildAppointmentConfirms(@Path("appointmentId") appointmentId: Long?,
                                 @Query("recipient_ids") contactsId: String): Observable<DocumentRequests>

    /**
     * Build reject confirms from clients contacts
     *
     * @param appointmentId Appointment ID
     * @param contactsId List of contacts which will be agregated
     */
    @GET("appointments/{appointmentId}/rejects/batch_build")
    fun buildAppointmentRejects(@Path("appointmentId") appointmentId: Long?,
                                @Query("recipient_ids") contactsId: String): Observable<DocumentRequests>


    @GET("appointment_requests")
    fun getAppointmentRequests(): Observable<AppointmentRequestResponse>

    /**
     * Register a new push token for the logged in user
     *
     * @param pushNotification Push token details
     */
    @POST("push_tokens")
    fun registerPushToken(@Body pushNotification: PushNotificationRequest): Observable<ResponseBody>


    /**
     * Update push token settings
     *
     * @param pushToken push token id
     * @param settings new notification settings
     */
    @PUT("push_tokens/{pushTokens}")
    fun updatePushTokenSettings(@Path("pushTokens") pushToken: String,
                                @Body settings: NotificationUpdateRequest): Observable<Response<Any>>

    @GET("settings")
    fun getSettings(): Observable<AppSettingsRequest>

    /**
     * Update settings
     *
     * @param settings new settings
     */
    @PUT("settings")
    fun updateSettings(@Body settings: AppSettingsRequest): Observable<Response<Unit>>

}
