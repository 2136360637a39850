/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface whose implementation
 * Retrofit generates at runtime. Each method pairs an HTTP verb and a relative path, resolved
 * against the base URL the Retrofit instance is built with, with arguments bound as path segments,
 * query values, form fields, JSON-style bodies or multipart parts. Return types set how each
 * response is read: a model type is converted from the body, Response wrappers also expose status
 * and headers, and ResponseBody leaves bytes unparsed. No state is kept here; every call is
 * independent, and ordering between calls is left to callers.
 */
package com.calvavex.simple.network;

import com.calvavex.simple.model.CardRequest;
import com.calvavex.simple.model.InvociesListResponse;
import com.calvavex.simple.model.Payment;
import com.calvavex.simple.model.PaymentListResponse;
import com.calvavex.simple.model.realm.Appointment;
import com.calvavex.simple.model.realm.Client;
import com.calvavex.simple.model.realm.ClientInsuranceDocument;
import com.calvavex.simple.model.realm.ClientRequest;
import com.calvavex.simple.model.realm.CoupleRequest;
import com.calvavex.simple.model.realm.Note;
import com.calvavex.simple.model.realm.UpdateClientInsuranceRequest;
import com.calvavex.simple.module.appointmentform.model.AppointmentFormRequest;
import com.calvavex.simple.module.appointmentform.model.AppointmentFormRequestWrapper;
import com.calvavex.simple.module.appointmentreminders.model.ManualRemindersResponse;
import com.calvavex.simple.module.appointmentrequests.model.AppointmentRequest;
import com.calvavex.simple.module.appointmentrequests.model.AppointmentRequestResponse;
import com.calvavex.simple.module.billing.model.CptCodesResponse;
import com.calvavex.simple.module.clientdetails.model.DocumentsInfoResponse;
import com.calvavex.simple.module.clientshareddocs.model.SharedDocumentListResponse;
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocument;
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocumentsResponse;
import com.calvavex.simple.module.clientstoreddocs.model.UpdateStoredDocumentTitleRequest;
import com.calvavex.simple.module.intakedocuments.model.EmailTemplate;
import com.calvavex.simple.module.intakemessage.model.AppointmentConfirms;
import com.calvavex.simple.module.intakemessage.model.AppointmentRejects;
import com.calvavex.simple.module.intakemessage.model.AppointmentRequestConfirmationModel;
import com.calvavex.simple.module.intakemessage.model.DocumentRequests;
import com.calvavex.simple.module.intakemessage.model.IntakeBatchRequest;
import com.calvavex.simple.module.note.complex.model.ComplexNote;
import com.calvavex.simple.module.note.complex.model.ComplexNoteAnswer;
import com.calvavex.simple.module.note.complex.model.ComplexNoteTemplates;
import com.calvavex.simple.module.payment.model.MakePaymentRequest;
import com.calvavex.simple.module.settings.model.AppSettingsRequest;
import com.calvavex.simple.module.settings.model.NotificationUpdateRequest;
import com.calvavex.simple.module.settings.model.PushNotificationRequest;
import com.calvavex.simple.module.settings.model.Setting;
import com.calvavex.simple.response.BillingCodesAndRatesResponse;
import com.calvavex.simple.response.BillingInfoResponse;
import com.calvavex.simple.response.CardResponse;
import com.calvavex.simple.response.InsuranceProviderNamesResponse;
import com.calvavex.simple.response.NoteResponse;
import com.calvavex.simple.response.RemindersCountResponse;
import com.calvavex.simple.response.RemindersResponse;
import com.calvavex.simple.response.UserResponse;
import com.calvavex.simple.response.sync.AddressesResponse;
import com.calvavex.simple.response.sync.AppointmentsResponse;
import com.calvavex.simple.response.sync.ClientsResponse;
import com.calvavex.simple.response.sync.CliniciansResponse;

import e.f.c.VoidResponse;

import g.d.Observable;

import j.EmptyBody;

import java.util.List;

import n.MultipartBody;
import n.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Endpoints
 *
 */
@SuppressWarnings("ALL")
public interface ApiClient {

    //
    //  Auth
    //

    @FormUrlEncoded
    @POST("auth.json")
    Observable<UserResponse> authenticateUser(@Field("user[username]") String username,
                                              @Field("user[password]") String password,
                                              @Field("device[devicenumber]") String device_number,
                                              @Field("device[name]") String device_name,
                                              @Field("device[timeZone]") String timeZone,
                                              @Field("device[platform]") String platform);

    //
    //  Registrations
    //

    @FormUrlEncoded
    @POST("registrations")
    Observable<UserResponse> registerUser(@Field("user[username]") String username,
                                          @Field("user[password]") String password,
                                          @Field("user[password_confirmation]") String password_confirmation,
                                          @Field("user[email]") String email,
                                          @Field("user[phone_number]") String phoneNumber,
                                          @Field("user[firstName]") String firstName,
                                          @Field("user[lastName]") String lastName,
                                          @Field("device[devicenumber]") String deviceNumber,
                                          @Field("device[name]") String deviceName,
                                          @Field("device[timeZone]") String timeZone,
                                          @Field("device[platform]") String platform);

    //
    //  Sync
    //

    @GET("clients.json")
    Observable<ClientsResponse> getClients(@Query("page") int page);

    /**
     * Delta variant of getClients: the since value is sent as a query parameter exactly as given,
     * and the reply uses the same ClientsResponse type, so full and incremental results can go
     * through one parsing path.
     */
    @GET("clients/delta.json")
    Observable<ClientsResponse> getClientsDelta(@Query("since") long since);

    /**
     * Full appointment listing is paged; the page number goes out as a query value and the caller
     * must advance it to read further pages.
     */
    @GET("appointments.json")
    Observable<AppointmentsResponse> getAppointments(@Query("page") int page);

    /**
     * Incremental appointment fetch keyed by the since value, returning the same
     * AppointmentsResponse type as the paged listing.
     */
    @GET("appointments/delta.json")
    Observable<AppointmentsResponse> getAppointmentsDelta(@Query("since") long since);

    /**
     * Unlike clients and appointments, the full address listing takes no page argument, so no
     * paging parameter is sent.
     */
    @GET("addresses.json")
    Observable<AddressesResponse> getAddresses();

    /**
     * Incremental address fetch; since is passed unchanged as a query value.
     */
    @GET("addresses/delta.json")
    Observable<AddressesResponse> getAddressesDelta(@Query("since") long since);

    /**
     * Full clinician listing, like addresses, sends no page parameter.
     */
    @GET("clinicians.json")
    Observable<CliniciansResponse> getClinicians();

    /**
     * Incremental clinician fetch, returning the same CliniciansResponse type as the full listing.
     */
    @GET("clinicians/delta.json")
    Observable<CliniciansResponse> getCliniciansDelta(@Query("since") long since);

    /**
     * Fetches one client by id and converts the body straight into a Client rather than a list
     * wrapper; the id is a primitive int, so it can never be null.
     */
    @GET("clients/{clientId}")
    Observable<Client> getClient(@Path("clientId") int clientId);

    //
    // Billing
    //

    @GET("clients/{clientId}/billing_codes_and_rates.json")
    Observable<BillingCodesAndRatesResponse> getBillingCodesAndRates(@Path("clientId") Integer clientId);

    /**
     * Reads CPT codes for a client, optionally narrowed by clinician; since clinicianId is an
     * Integer query value, passing null makes Retrofit leave the clinician_id parameter out
     * instead of failing.
     */
    @GET("clients/{clientId}/cpt_codes.json")
    Observable<CptCodesResponse> getUnitBillingCodesAndRates(@Path("clientId") Integer clientId,
                                                             @Query("clinician_id") Integer clinicianId);


    /**
     * Billing info for one client; a null clientId cannot fill the path placeholder and Retrofit
     * rejects the call when it builds the request.
     */
    @GET("clients/{clientId}/billing_info")
    Observable<BillingInfoResponse> getBillingInfo(@Path("clientId") Integer clientId);

    //
    //  Appointments
    //

    @GET("appointments/{appointmentId}")
    Observable<Appointment> getAppointment(@Path("appointmentId") Integer appointmentId);

    /**
     * Creates an appointment from the wrapper body and returns AppointmentsResponse, the same type
     * the sync calls use, so created rows can be merged like synced ones.
     */
    @POST("appointments")
    Observable<AppointmentsResponse> postAppointment(@Body AppointmentFormRequestWrapper appointmentRequest);

    /**
     * Recurring creation posts the bare AppointmentFormRequest, not the wrapper used by the other
     * appointment writes, to a separate resource.
     */
    @POST("recurring_appointments")
    Observable<AppointmentsResponse> postRecurringAppointment(@Body AppointmentFormRequest recurringAppointmentRequest);

    /**
     * Updates one appointment in place; same wrapper body as creation, addressed by id in the
     * path.
     */
    @PUT("appointments/{appointmentId}")
    Observable<AppointmentsResponse> putAppointment(@Path("appointmentId") Integer appointmentId, @Body AppointmentFormRequestWrapper appointmentRequest);

    /**
     * Same body and id as putAppointment; only the update_future path segment differs, so choosing
     * this method is what applies the change to later occurrences too.
     */
    @PUT("appointments/{appointmentId}/update_future")
    Observable<AppointmentsResponse> putFutureAppointment(@Path("appointmentId") Integer appointmentId, @Body AppointmentFormRequestWrapper appointmentRequest);

    /**
     * Sends the same wrapper body to make_future_non_recurring; again only the path distinguishes
     * this from a plain update.
     */
    @PUT("appointments/{appointmentId}/make_future_non_recurring")
    Observable<AppointmentsResponse> putNonRecurringAppointment(@Path("appointmentId") Integer appointmentId, @Body AppointmentFormRequestWrapper appointmentRequest);

    /**
     * Deletes a single appointment and still expects an AppointmentsResponse body back, unlike
     * most deletes here which only wrap an empty body.
     */
    @DELETE("appointments/{appointmentId}")
    Observable<AppointmentsResponse> deleteAppointment(@Path("appointmentId") Integer appointmentId);

    /**
     * Deletes the given appointment's future series through the destroy_future segment; the reply
     * is read as AppointmentsResponse.
     */
    @DELETE("appointments/{appointmentId}/destroy_future")
    Observable<AppointmentsResponse> deleteFutureAppointments(@Path("appointmentId") Integer appointmentId);

    //
    //  Client Couple
    //

    @POST("client_couples")
    Observable<Client> postCouple(@Body CoupleRequest couple);

    /**
     * Updates an existing couple with a CoupleRequest body and returns the couple as a Client
     * model.
     */
    @PUT("client_couples/{client_couple_id}")
    Observable<Client> putCouple(@Path("client_couple_id") Integer coupleId, @Body CoupleRequest couple);

    /**
     * Shares its URL pattern with putCouple; the placeholder is named clientId, but its value
     * fills the client_couples segment, and only the UpdateClientInsuranceRequest body sets it
     * apart.
     */
    @PUT("client_couples/{clientId}")
    Observable<Client> putCoupleInsurance(@Path("clientId") int id, @Body UpdateClientInsuranceRequest couple);

    /**
     * Fetches a couple by id; the result is converted into the same Client type used for single
     * clients.
     */
    @GET("client_couples/{client_couple_id}")
    Observable<Client> getCouple(@Path("client_couple_id") int id);

    /**
     * Wrapping EmptyBody in Response lets the caller check the HTTP status of the delete, since no
     * model comes back.
     */
    @DELETE("client_couples/{client_couple_id}")
    Observable<Response<EmptyBody>> deleteCouple(@Path("client_couple_id") Integer coupleId);

    //
    // Client Insurance
    //

    @GET("insurance_provider_names")
    Observable<InsuranceProviderNamesResponse> getInsuranceProviderNames(@Query("search") String query);

    //
    // Client
    //

    @GET("clients/{clientId}/invoices")
    Observable<InvociesListResponse> clientInvoices(@Path("clientId") Integer clientId);

    /**
     * Creates a client from a ClientRequest body; the converted reply is the stored Client.
     */
    @POST("clients")
    Observable<Client> postClient(@Body ClientRequest client);

    /**
     * Same PUT URL as putClient; the body type, UpdateClientInsuranceRequest, is what
     * distinguishes an insurance-only update.
     */
    @PUT("clients/{clientId}")
    Observable<Client> putClientInsurance(@Path("clientId") int id, @Body UpdateClientInsuranceRequest client);

    /**
     * Full client update; a null client_id makes Retrofit reject the request before anything is
     * sent.
     */
    @PUT("clients/{clientId}")
    Observable<Client> putClient(@Path("clientId") Integer client_id, @Body ClientRequest client);

    /**
     * Contact updates go to client_contacts but reuse the ClientRequest body and Client reply of
     * the client calls.
     */
    @PUT("client_contacts/{clientId}")
    Observable<Client> putContact(@Path("clientId") Integer client_id, @Body ClientRequest client);

    /**
     * The delete reply is converted to a String, so the Retrofit instance needs a converter that
     * can produce String bodies for this call to be created.
     */
    @DELETE("clients/{clientId}")
    Observable<String> deleteClient(@Path("clientId") Integer clientId);

    /**
     * Form-encoded: the note text goes out as the single text field of an
     * application/x-www-form-urlencoded body.
     */
    @FormUrlEncoded
    @POST("clients/{clientId}/client_admin_note")
    Observable<NoteResponse> postAdministrativeNote(@Path("clientId") Integer clientId, @Field("text") String adminNote);

    /**
     * Same path and field as the POST; the verb decides whether the note is created or replaced.
     */
    @FormUrlEncoded
    @PUT("clients/{clientId}/client_admin_note")
    Observable<NoteResponse> putAdministrativeNote(@Path("clientId") Integer clientId, @Field("text") String adminNote);

    /**
     * Removes the client's administrative note; the Response wrapper carries status and headers,
     * with no body model.
     */
    @DELETE("clients/{clientId}/client_admin_note")
    Observable<Response<EmptyBody>> deleteAdministrativeNote(@Path("clientId") Integer clientId);

    //
    // Invoice
    //

    @DELETE("invoices/{invoiceId}")
    Observable<Response<EmptyBody>> deleteInvoice(@Path("invoiceId") Integer invoiceId);

    /**
     * POST with no body parameter, so Retrofit sends an empty body; the invoice id in the path is
     * all the request carries.
     */
    @POST("invoices/{invoiceId}/email")
    Observable<VoidResponse> sendEmailInvoice(@Path("invoiceId") int invoiceId);

    /**
     * PDF download: the raw body stays unparsed inside Response, so the caller reads the bytes and
     * headers itself.
     */
    @GET("invoices/{invoiceId}/pdf")
    Observable<Response<ResponseBody>> pdfInvoice(@Path("invoiceId") Integer invoiceId);

    //
    // Payments
    //

    @GET("clients/{clientId}/payments")
    Observable<PaymentListResponse> clientPayments(@Path("clientId") Integer clientId);

    /**
     * Records a payment for a client from a MakePaymentRequest body and converts the reply into a
     * Payment.
     */
    @POST("clients/{clientId}/payments")
    Observable<Payment> postPayment(@Path("clientId") Integer clientId, @Body MakePaymentRequest payment);

    /**
     * Refund is a POST with two path ids and no body, so an empty request body is sent.
     */
    @POST("clients/{clientId}/payments/{paymentId}/refund")
    Observable<Response<EmptyBody>> refundPayment(@Path("clientId") Integer clientId, @Path("paymentId") Integer paymentId);

    /**
     * Both ids are needed to address the payment; an Integer null in either placeholder fails
     * request building.
     */
    @DELETE("clients/{clientId}/payments/{paymentId}")
    Observable<Response<EmptyBody>> deletePayment(@Path("clientId") Integer clientId, @Path("paymentId") Integer paymentId);

    //
    // Card
    //

    @POST("clients/{clientId}/credit_cards")
    Observable<CardResponse> postCard(@Path("clientId") Integer clientId, @Body CardRequest card);

    //
    // Notes
    //

    @GET("appointments/{appointmentId}/notes/previous")
    Observable<Note> getPreviousNote(@Path("appointmentId") Integer appointmentId);

    /**
     * Complex-note templates come from the intake_questionnaires resource rather than a notes
     * path.
     */
    @GET("intake_questionnaires")
    Observable<ComplexNoteTemplates> getComplexNoteTemplates();

    /**
     * Reads the structured note attached to one appointment.
     */
    @GET("appointments/{appointmentId}/complex_note")
    Observable<ComplexNote> getComplexNote(@Path("appointmentId") Integer appointmentId);

    /**
     * Creates the appointment's complex note from a ComplexNoteAnswer; putComplexNote uses the
     * same path and body for later edits.
     */
    @POST("appointments/{appointmentId}/complex_note")
    Observable<ComplexNote> postComplexNote(@Path("appointmentId") Integer appointmentId,
                                            @Body ComplexNoteAnswer noteAnswer);

    /**
     * Same URL and body as postComplexNote; the verb selects update over create.
     */
    @PUT("appointments/{appointmentId}/complex_note")
    Observable<ComplexNote> putComplexNote(@Path("appointmentId") Integer appointmentId,
                                           @Body ComplexNoteAnswer noteAnswer);


    /**
     * The bracketed field name note[text] is sent literally as a form key, alongside a separate
     * type field.
     */
    @FormUrlEncoded
    @POST("appointments/{appointmentId}/notes.json")
    Observable<NoteResponse> postNoteForAppointment(@Path("appointmentId") Integer appointmentId,
                                                     @Field("type") String type,
                                                     @Field("note[text]") String noteText);

    /**
     * Updates a note using the same two form fields as creation, with the note id added to the
     * path.
     */
    @FormUrlEncoded
    @PUT("appointments/{appointmentId}/notes/{noteId}.json")
    Observable<NoteResponse> putNoteForAppointment(@Path("appointmentId") Integer appointmentId,
                                                     @Path("noteId") Integer noteId,
                                                     @Field("type") String type,
                                                     @Field("note[text]") String noteText);

    @FormUrlEncoded
    @PUT("clients/{clientId}/notes/{noteId}/lock")
    Observable<NoteResponse> putLockNoteForClient(@Path("clientId") Integer clientId,
                                                  @Path("noteId") Integer noteId,
                                                  @Field("dummy") String type);

    /**
     * Same pattern as pdfInvoice: the .pdf path is fetched and the bytes are handed back unparsed
     * with the response metadata.
     */
    @GET("appointments/{appointmentId}/notes/{noteId}.pdf")
    Observable<Response<ResponseBody>> getPdfNote(@Path("appointmentId") Integer appointmentId, @Path("noteId") Integer noteId);

    /**
     * The body is converted straight into a List of Note, with no wrapper object around it.
     */
    @GET("appointments/{appointmentId}/notes")
    Observable<List<Note>> getAppointmentNotes(@Path("appointmentId") Integer appointmentId);


    //
    //  Documents Requests
    //

    @POST("clients/{clientId}/document_requests/batch_create")
    Observable<Object> saveDocumentsBatchRequest(@Path("clientId") Integer clientId, @Body IntakeBatchRequest intakeBatchRequest);

    /**
     * Summary document info for one client, read into DocumentsInfoResponse.
     */
    @GET("clients/{clientId}/documents_info")
    Observable<DocumentsInfoResponse> documentsInfo(@Path("clientId") Integer clientId);

    /**
     * Lists the client's document requests using the shared-documents list model.
     */
    @GET("clients/{clientId}/document_requests")
    Observable<SharedDocumentListResponse> documentRequests(@Path("clientId") Integer clientId);

    /**
     * recipient_ids is a single String query value, so several recipients must already be joined
     * into that one string by the caller.
     */
    @GET("clients/{clientId}/document_requests/batch_build")
    Observable<DocumentRequests> documentsBatchRequests(@Path("clientId") Integer clientId, @Query("recipient_ids") String recipientIds);

    /**
     * Posts AppointmentConfirms to the confirms batch_create path, the create half of the
     * batch_build call at documentsForAppointmentBatchBuild; only the status is returned.
     */
    @POST("appointments/{appointmentId}/confirms/batch_create")
    Observable<Response<EmptyBody>> documentsForAppointmentBatchCreate(@Path("appointmentId") Integer appointmentId, @Body AppointmentConfirms appointmentConfirms);

    /**
     * The template type is a path segment, so its String value is inserted and URL-encoded into
     * the path.
     */
    @GET("clients/{clientId}/email_templates/{type}")
    Observable<EmailTemplate> emailTemplate(@Path("clientId") Integer clientId, @Path("type") String type);

    /**
     * Overload of emailTemplate with the same path plus an appointment_id query; because the id is
     * a primitive int, the parameter is always sent.
     */
    @GET("clients/{clientId}/email_templates/{type}")
    Observable<EmailTemplate> emailTemplate(@Path("clientId") Integer clientId, @Path("type") String type,
                                            @Query("appointment_id") int appointmentId);

    /**
     * Builds appointment confirmation requests for the given recipients, returning the same
     * DocumentRequests model as the client batch build.
     */
    @GET("appointments/{appointmentId}/confirms/batch_build")
    Observable<DocumentRequests> documentsForAppointmentBatchBuild(@Path("appointmentId") Integer appointmentId, @Query("recipient_ids") String recipientIds);

    /**
     * Deletes one document request under its client; both ids address the resource.
     */
    @DELETE("clients/{clientId}/document_requests/{documentRequestId}")
    Observable<Response<EmptyBody>> deleteDocumentRequest(@Path("clientId") Integer clientId, @Path("documentRequestId") int documentRequestId);

    //
    // Appointment requests
    //

    @GET("appointment_requests")
    Observable<AppointmentRequestResponse> getAppointmentRequests();

    /**
     * Fetches a single appointment request; the int id can't be null.
     */
    @GET("appointment_requests/{appointmentRequest}")
    Observable<AppointmentRequest> getAppointmentRequest(@Path("appointmentRequest") int appointmentRequestId);

    /**
     * Accept and reject share the same AppointmentRequestConfirmationModel body; only the confirm
     * or reject segment differs.
     */
    @POST("appointment_requests/{appointmentRequest}/confirm")
    Observable<Response<EmptyBody>> acceptAppointmentRequest(@Path("appointmentRequest") int appointmentRequestId, @Body AppointmentRequestConfirmationModel appointmentRequestConfirmationModel);

    /**
     * Rejection endpoint; its reply carries no model, so success is read from the wrapped status.
     */
    @POST("appointment_requests/{appointmentRequest}/reject")
    Observable<Response<EmptyBody>> rejectAppointmentRequest(@Path("appointmentRequest") int appointmentRequestId, @Body AppointmentRequestConfirmationModel appointmentRequestConfirmationModel);

    /**
     * Builds rejection messages for the given recipient string, mirroring
     * documentsForAppointmentBatchBuild on the rejects resource.
     */
    @GET("appointments/{appointmentId}/rejects/batch_build")
    Observable<DocumentRequests> rejectAppointmentBatchBuild(@Path("appointmentId") Integer appointmentId, @Query("recipient_ids") String recipientIds);

    /**
     * Create half of the rejects batch: posts AppointmentRejects and returns only the status.
     */
    @POST("appointments/{appointmentId}/rejects/batch_create")
    Observable<Response<EmptyBody>> rejectAppointmentBatchCreate(@Path("appointmentId") Integer appointmentId, @Body AppointmentRejects appointmentRejects);

    //
    // Manual reminders
    //

    @GET("appointments/{appointmentId}/manual_reminders")
    Observable<ManualRemindersResponse> loadManualRemindersOptions(@Path("appointmentId") Integer appointmentId);

    /**
     * The body type is ManualRemindersResponse, the same model loadManualRemindersOptions returns,
     * so options loaded there can be edited and posted back here.
     */
    @POST("appointments/{appointmentId}/remind")
    Observable<Response<EmptyBody>> sendManualAppointmentReminders(@Path("appointmentId") int appointmentId, @Body ManualRemindersResponse reminders);


    //
    // Notifications
    //

    @GET("reminders.json")
    Observable<RemindersResponse> getReminders(@Query("page") Integer page, @Query("order") String order);

    /**
     * Returns only the unread reminder count.
     */
    @GET("reminders/unread_count.json")
    Observable<RemindersCountResponse> getRemindersUnreadCount();

    @FormUrlEncoded
    @PUT("reminders/mark_as_read.json")
    Observable<RemindersCountResponse> markRemindersAsRead(@Field("dummy") String dummy);

    /**
     * PUT with no body parameter, so Retrofit sends an empty body; the reminder id in the path
     * names what to hide.
     */
    @PUT("reminders/{reminder_id}/hide")
    Observable<Response<EmptyBody>> hideReminder(@Path("reminder_id") int reminderId);

    //
    // Push notifications
    //
    @POST("push_tokens")
    Observable<ResponseBody> addToken(@Body PushNotificationRequest notificationRequest);

    /**
     * The token string itself is the path segment and is URL-encoded when inserted.
     */
    @GET("push_tokens/{pushTokens}")
    Observable<PushNotificationRequest> getPushToken(@Path("pushTokens") String token);

    /**
     * Update reply is wrapped as Response of Object, so the caller gets status and headers while
     * the body is converted without a fixed model.
     */
    @PUT("push_tokens/{pushTokens}")
    Observable<Response<Object>> updateToken(@Path("pushTokens") String token, @Body NotificationUpdateRequest notificationRequest);

    // Settings

    @GET("settings")
    Observable<Setting> getSettings();

    /**
     * Saves settings from an AppSettingsRequest; only the status comes back.
     */
    @PUT("settings")
    Observable<Response<EmptyBody>> putSetting(@Body AppSettingsRequest appSettingsRequest);

    // Stored Documents
    @GET("clients/{clientId}/documents")
    Observable<StoredDocumentsResponse> storedDocuments(@Path("clientId") Integer clientId);

    @Multipart
    @POST("clients/{clientId}/documents")
    Observable<ResponseBody> uploadStoredDocument(@Path("clientId") Integer clientId,
                                                  @Part MultipartBody.Part file,
                                                  @Part MultipartBody.Part meta);

    /**
     * Same endpoint as uploadStoredDocument with two extra parts linking the document to an
     * appointment; the caller builds all four parts with their names.
     */
    @Multipart
    @POST("clients/{clientId}/documents")
    Observable<ResponseBody> uploadStoredDocumentForAppointment(@Path("clientId") Integer clientId,
                                                  @Part MultipartBody.Part file,
                                                  @Part MultipartBody.Part meta,
                                                  @Part MultipartBody.Part attachmentId,
                                                  @Part MultipartBody.Part attachable_type);

    /**
     * Downloads a stored document as an unparsed body, with headers available through the Response
     * wrapper.
     */
    @GET("clients/{clientId}/documents/{documentId}")
    Observable<Response<ResponseBody>> storedDocument(@Path("clientId") int clientId,
                                                      @Path("documentId") int documentId);

    /**
     * Deletes a stored document; ids are primitive ints, so the path is always filled.
     */
    @DELETE("clients/{clientId}/documents/{documentId}")
    Observable<Response<EmptyBody>> deleteStoredDocument(@Path("clientId") int clientId,
                                                         @Path("documentId") int documentId);

    /**
     * Renames a stored document with an UpdateStoredDocumentTitleRequest body and returns the
     * updated StoredDocument.
     */
    @PUT("clients/{clientId}/documents/{documentId}")
    Observable<StoredDocument> updateStoredDocument(@Path("clientId") int clientId,
                                                    @Path("documentId") int documentId,
                                                    @Body UpdateStoredDocumentTitleRequest updateRequest);

    /**
     * Lists documents attached to an appointment, read into the same StoredDocumentsResponse used
     * for client documents.
     */
    @GET("appointments/{appointmentId}/documents")
    Observable<StoredDocumentsResponse> storedDocumentsForAppointment(@Path("appointmentId") Integer appointmentId);

    // Insurance Documents

    @Multipart
    @POST("insurance_infos/{insuranceInfoId}/documents")
    Observable<ClientInsuranceDocument> createInsuranceDocument(@Path("insuranceInfoId") int id,
                                                                @Part MultipartBody.Part file,
                                                                @Part MultipartBody.Part meta);

    /**
     * Multipart PUT with two path ids; the first int fills insuranceInfoId and the second fills
     * the id placeholder.
     */
    @Multipart
    @PUT("insurance_infos/{insuranceInfoId}/documents/{id}")
    Observable<ClientInsuranceDocument> updateInsuranceDocument(@Path("insuranceInfoId") int id,
                                                                @Path("id") int documentId,
                                                                @Part MultipartBody.Part file,
                                                                @Part MultipartBody.Part meta);

    /**
     * Deletes an insurance document, addressed by the insurance info id and the document id.
     */
    @DELETE("insurance_infos/{insuranceInfoId}/documents/{id}")
    Observable<Response<EmptyBody>> deleteInsuranceDocument(@Path("insuranceInfoId") int id,
                                                            @Path("id") int documentId);

}
