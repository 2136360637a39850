/*
 * Declares the remote operations the app can request for settings, push tokens, clients and
 * couples, appointments, notes, documents, payments, invoices and reminders. Every operation
 * returns an m_2 typed by its result, so callers compose on that type. A result typed
 * retrofit2.Response<Unit> carries only status and headers, Response<ResponseBody> carries an
 * unparsed body, and model types carry parsed data. Long lists come either page by page through a
 * page number or as a delta through a long since value. The nested DefaultImpls class supplies the
 * default retry count for retryPolicyComposer2.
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
import com.calvavex.simple.model.realm.Invoice;
import com.calvavex.simple.model.realm.Note;
import com.calvavex.simple.model.realm.UpdateClientInsuranceRequest;
import com.calvavex.simple.module.appointmentform.model.AppointmentFormRequest;
import com.calvavex.simple.module.appointmentform.model.AppointmentFormRequestWrapper;
import com.calvavex.simple.module.appointmentreminders.model.ManualRemindersResponse;
import com.calvavex.simple.module.appointmentrequests.model.AppointmentRequestResponse;
import com.calvavex.simple.module.billing.model.CptCodesResponse;
import com.calvavex.simple.module.clientshareddocs.model.SharedDocumentListResponse;
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocument;
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocumentsResponse;
import com.calvavex.simple.module.clientstoreddocs.model.UpdateStoredDocumentTitleRequest;
import com.calvavex.simple.module.intakemessage.model.AppointmentConfirms;
import com.calvavex.simple.module.intakemessage.model.AppointmentRejects;
import com.calvavex.simple.module.intakemessage.model.DocumentRequests;
import com.calvavex.simple.module.intakemessage.model.IntakeBatchRequest;
import com.calvavex.simple.module.note.complex.model.ComplexNote;
import com.calvavex.simple.module.note.complex.model.ComplexNoteAnswer;
import com.calvavex.simple.module.note.complex.model.ComplexNoteTemplates;
import com.calvavex.simple.module.payment.model.MakePaymentRequest;
import com.calvavex.simple.module.settings.model.AppSettings;
import com.calvavex.simple.module.settings.model.NotificationUpdateRequest;
import com.calvavex.simple.module.settings.model.PushNotificationRequest;
import com.calvavex.simple.module.settings.model.Setting;
import com.calvavex.simple.response.BillingInfoResponse;
import com.calvavex.simple.response.CardResponse;
import com.calvavex.simple.response.InsuranceProviderNamesResponse;
import com.calvavex.simple.response.NoteResponse;
import com.calvavex.simple.response.RemindersCountResponse;
import com.calvavex.simple.response.RemindersResponse;
import com.calvavex.simple.response.sync.AddressesResponse;
import com.calvavex.simple.response.sync.AppointmentsResponse;
import com.calvavex.simple.response.sync.ClientsResponse;
import com.calvavex.simple.response.sync.CliniciansResponse;

import e.f.c.j_2;

import g.d.m_2;

import j.Unit;
import j.v.b.Function1;

import java.util.List;

import n.MultipartBody.Part;
import n.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;

public interface ApiManager {
   m_2<Setting> getSettings2();

   m_2<ResponseBody> addToken(PushNotificationRequest request);

   m_2<Response<Unit>> updateInvoice(Invoice invoice);

   /**
    * The result is typed Object, so callers get no typed body and must cast it or ignore it.
    */
   m_2<Object> postIntakeBatch(Integer clientId, IntakeBatchRequest request);

   /**
    * The file and its metadata go as two separate multipart Part values, and
    * updateInsuranceDocument repeats this shape with a document id added.
    */
   m_2<ClientInsuranceDocument> createInsuranceDocument(int clientId, Part file, Part data);

   m_2<AppointmentsResponse> createAppointment(int id, AppointmentFormRequestWrapper request);

   m_2<Response<Unit>> deleteAdministrativeNote(Integer noteId);

   /**
    * Unlike the status-only deletes, this and deleteFutureAppointments return an
    * AppointmentsResponse, so the caller gets appointment data back after the removal.
    */
   m_2<AppointmentsResponse> deleteAppointment(Integer appointmentId);

   m_2<Response<Unit>> deleteDocumentRequest(Integer clientId, int documentRequestId);

   m_2<AppointmentsResponse> deleteFutureAppointments(Integer appointmentId);

   m_2<Response<Unit>> deleteInsuranceDocument(int clientId, int documentId);

   m_2<Response<Unit>> deleteStoredDocument(int clientId, int documentId);

   m_2<Response<Unit>> documentsForAppointmentBatchCreate(Integer clientId, AppointmentConfirms confirms);

   m_2<PaymentListResponse> getPayments(Integer clientId);

   /**
    * Delta form of getAppointments: it takes a long since value instead of a page number, as do
    * the other Delta calls for addresses, clients and clinicians.
    */
   m_2<AppointmentsResponse> getAppointmentsDelta2(long since);

   m_2<DocumentRequests> getDocumentRequests(Integer clientId, List<Integer> ids);

   /**
    * Addresses and clinicians come in one call with no page argument, while appointments and
    * clients are fetched page by page.
    */
   m_2<AddressesResponse> getAddresses();

   m_2<AddressesResponse> getAddressesDelta(long since);

   m_2<Appointment> getAppointment(Integer appointmentId);

   m_2<List<Note>> getAppointmentNotes(Integer appointmentId);

   m_2<AppointmentRequestResponse> getAppointmentRequests();

   m_2<AppointmentsResponse> getAppointments(int page);

   m_2<BillingInfoResponse> getBillingInfo(Integer clientId);

   m_2<Client> getClient(int clientId);

   m_2<ClientsResponse> getClients(int page);

   m_2<ClientsResponse> getClientsDelta(long since);

   m_2<CliniciansResponse> getClinicians();

   m_2<CliniciansResponse> getCliniciansDelta(long since);

   m_2<ComplexNote> getComplexNote(Integer noteId);

   m_2<ComplexNoteTemplates> getComplexNoteTemplates();

   /**
    * Couples are read and written as Client objects: getCouple, postCouple, putCouple and
    * putCoupleInsurance all return Client.
    */
   m_2<Client> getCouple(int coupleId);

   m_2<InsuranceProviderNamesResponse> getInsuranceProviderNames(String query);

   /**
    * The raw body comes inside a Response, so the caller can check the status before reading the
    * bytes itself; getInvoicePdf and storedDocument have the same shape.
    */
   m_2<Response<ResponseBody>> getPdfNote(Integer clientId, Integer noteId);

   m_2<Note> getPreviousNote(Integer noteId);

   m_2<PushNotificationRequest> getPushToken(String deviceId);

   /**
    * Here page is a boxed Integer, unlike the int page of getAppointments and getClients.
    */
   m_2<RemindersResponse> getReminders(Integer page, String filter);

   m_2<CptCodesResponse> getUnitBillingCodesAndRates(Integer clinicianId, Integer clientId);

   m_2<ManualRemindersResponse> getManualReminders(int appointmentId);

   m_2<NoteResponse> getNote(Integer clientId, Integer noteId);

   m_2<Response<ResponseBody>> getInvoicePdf(Integer invoiceId);

   /**
    * Takes an AppSettings object, which is a different type from the Setting that getSettings2
    * returns.
    */
   m_2<Response<Unit>> updateSettings(AppSettings settings);

   m_2<Response<Unit>> updatePayment(Integer clientId, Payment payment);

   m_2<Response<Unit>> refundPayment2(Integer clientId, Payment payment);

   m_2<SharedDocumentListResponse> getSharedDocuments(Integer clientId);

   /**
    * clientId is a primitive int, so a null Integer from the caller fails with
    * NullPointerException on unboxing before the call is made, whereas getDocumentRequests accepts
    * a boxed id.
    */
   m_2<DocumentRequests> getDocumentRequestsByIds(int clientId, List<Integer> ids);

   m_2<InvociesListResponse> getInvoices(Integer clientId);

   m_2<NoteResponse> postAdministrativeNote(Integer clientId, String content);

   m_2<AppointmentsResponse> postAppointment(AppointmentFormRequestWrapper request);

   m_2<CardResponse> postCard(Integer clientId, CardRequest request);

   m_2<Client> postClient(ClientRequest request);

   m_2<ComplexNote> postComplexNote(Integer appointmentId, ComplexNoteAnswer answer);

   m_2<Client> postCouple(CoupleRequest request);

   m_2<Payment> postPayment(Integer clientId, MakePaymentRequest request);

   /**
    * Takes the bare AppointmentFormRequest, while postAppointment, putAppointment and
    * putNonRecurringAppointment take the AppointmentFormRequestWrapper.
    */
   m_2<AppointmentsResponse> postRecurringAppointment(AppointmentFormRequest request);

   m_2<NoteResponse> putAdministrativeNote(Integer noteId, String content);

   m_2<AppointmentsResponse> putAppointment(Integer appointmentId, AppointmentFormRequestWrapper request);

   m_2<Client> putClient(Integer clientId, ClientRequest request);

   m_2<Client> putClientInsurance(int clientId, UpdateClientInsuranceRequest request);

   m_2<ComplexNote> putComplexNote(Integer noteId, ComplexNoteAnswer answer);

   m_2<Client> putContact(Integer contactId, ClientRequest request);

   m_2<Client> putCouple(Integer coupleId, CoupleRequest request);

   m_2<Client> putCoupleInsurance(int coupleId, UpdateClientInsuranceRequest request);

   m_2<AppointmentsResponse> putNonRecurringAppointment(Integer appointmentId, AppointmentFormRequestWrapper request);

   <T> Function1<m_2<T>, m_2<T>> retryPolicyComposer2(int retryCount);

   /**
    * Note content and type go as plain strings rather than as a request object, and updateNote
    * takes the same pair by note id.
    */
   m_2<NoteResponse> postNote(Integer clientId, Integer appointmentId, String content, String type);

   m_2<Response<Unit>> rejectAppointmentBatchCreate(Integer clientId, AppointmentRejects rejects);

   m_2<Response<Unit>> cancelAppointment(int appointmentId);

   m_2<j_2> sendEmailInvoice(int invoiceId);

   m_2<Response<Unit>> sendManualAppointmentReminders(int appointmentId, ManualRemindersResponse reminders);

   m_2<Response<ResponseBody>> storedDocument(int clientId, int documentId);

   m_2<StoredDocumentsResponse> storedDocuments(Integer clientId);

   m_2<StoredDocumentsResponse> storedDocumentsForAppointment(Integer appointmentId);

   m_2<RemindersCountResponse> getRemindersCount();

   m_2<NoteResponse> updateNote(Integer noteId, String content, String type);

   m_2<ClientInsuranceDocument> updateInsuranceDocument(int clientId, int documentId, Part file, Part data);

   m_2<StoredDocument> updateStoredDocument(int clientId, int documentId, @Body UpdateStoredDocumentTitleRequest request);

   m_2<Response<Object>> updateToken(String deviceId, NotificationUpdateRequest request);

   m_2<ResponseBody> uploadStoredDocument(Integer clientId, Part file, Part title);

   /**
    * Unlike uploadStoredDocument, which takes the client id as an argument, this sends the client
    * as its own Part alongside the file, title and type parts, keyed by appointment id.
    */
   m_2<ResponseBody> uploadStoredDocumentForAppointment(Integer appointmentId, Part file, Part title, Part client, Part type);

   m_2<DocumentRequests> getDocumentRequestsForAppointment(Integer appointmentId, List<Integer> ids);

   final class DefaultImpls {
      // Default-argument variant: bit 0 of the mask selects the default of 3 retries
      public static Function1 retryPolicyComposer2Default(ApiManager manager, int retryCount, int mask, Object superCall) {
         // A non-null superCall is rejected with UnsupportedOperationException, and only null goes
         // on to the retry call.
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: retryPolicyComposer");
         }
         // For example, mask 3 with retryCount 7 gives retryPolicyComposer2(3) because bit 0 is
         // set, while mask 2 with retryCount 7 gives retryPolicyComposer2(7) because no other bit
         // is tested.
         return manager.retryPolicyComposer2((mask & 1) != 0 ? 3 : retryCount);
      }
   }
}
