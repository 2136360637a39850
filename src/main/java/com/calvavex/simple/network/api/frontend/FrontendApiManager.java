/*
 * Declares the frontend API calls for reminders, settings, clinicians, offices, invoices,
 * payments, cards, insurance plan providers, clients and AI-generated notes. Return types fall
 * into three kinds. One is a parsed response model. Another is a retrofit Response wrapper that
 * also exposes the status code and headers. The third is a Response of a raw ResponseBody for file
 * downloads.
 */
package com.calvavex.simple.network.api.frontend;

import com.calvavex.simple.response.AiGeneratedNoteResponse;
import com.calvavex.simple.response.card.CardIdResponse;
import com.calvavex.simple.response.card.PostCardRequest;
import com.calvavex.simple.response.client.ClientResponse;
import com.calvavex.simple.response.clinician.CliniciansResponse;
import com.calvavex.simple.response.insurance.InsurancePlanProvidersResponse;
import com.calvavex.simple.response.invoice.EmailInvoiceResponse;
import com.calvavex.simple.response.invoice.InvoicesResponse;
import com.calvavex.simple.response.invoice.create.CreateInvoiceRequest;
import com.calvavex.simple.response.invoice.create.CreateInvoiceResponse;
import com.calvavex.simple.response.office.OfficesResponse;
import com.calvavex.simple.response.payment.PaymentDetailsResponse;
import com.calvavex.simple.response.payment.list.PaymentListResponse;
import com.calvavex.simple.response.reminders.RemindersResponse;
import com.calvavex.simple.response.settings.SettingsResponse;

import io.reactivex.Observable;
import kotlin.Unit;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Every method returns the Observable of the FrontendApi call it forwards to.
 */
public interface FrontendApiManager {

    Observable<RemindersResponse> getReminders();

    /**
     * Response<Unit> is used where the body is empty, so success is judged from the status code.
     */
    Observable<Response<Unit>> markRemindersAsRead();

    Observable<SettingsResponse> getCurrentUserSettings();

    Observable<CliniciansResponse> getCurrentUserClinicians();

    /**
     * Invoice ids are a String here but an int in emailInvoice and downloadInvoicePdf, so callers
     * convert them to suit each call.
     */
    Observable<Response<Unit>> deleteInvoice(String invoiceId);

    Observable<AiGeneratedNoteResponse> getAiGeneratedNote(long appointmentId);

    Observable<InsurancePlanProvidersResponse> getInsurancePlanProviders(String search, int page, int pageSize);

    Observable<PaymentListResponse> getPayments(String clientId, int page, int pageSize);

    Observable<Unit> uploadAppointmentRecording(long appointmentId, MultipartBody.Part multipartFile);

    Observable<Response<Unit>> hideReminder(long reminderId);

    Observable<CreateInvoiceResponse> createInvoice(CreateInvoiceRequest request);

    /**
     * unpaid narrows the list, and page and pageSize select one page, as in getPayments.
     */
    Observable<InvoicesResponse> listInvoices(String clientId, boolean unpaid, int page, int pageSize);

    Observable<ClientResponse> getClient(String clientId);

    Observable<EmailInvoiceResponse> emailInvoice(int invoiceId);

    /**
     * The raw body holds the PDF bytes; as an OkHttp ResponseBody, it must be read or closed by
     * the caller to free the connection.
     */
    Observable<Response<ResponseBody>> downloadInvoicePdf(int invoiceId);

    Observable<CardIdResponse> postCard(PostCardRequest request);

    Observable<PaymentDetailsResponse> getPaymentDetails(String paymentId);

    Observable<OfficesResponse> getCurrentUserOffices();
}
