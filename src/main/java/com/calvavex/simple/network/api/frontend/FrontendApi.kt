/*
 * Declares the Retrofit endpoints of the frontend API, each returning an RxJava Observable that
 * makes the HTTP call once subscribed. Most reads take a params map, such as one built by
 * JsonApiQuery, next to fixed filter and paging query parameters, while writes send JSON bodies or
 * multipart parts. Methods typed with Response keep the status code and headers readable, so
 * deletes, hides and file downloads can be checked without parsing a model.
 */
package com.calvavex.simple.network.api.frontend

import com.calvavex.simple.response.AiGeneratedNoteResponse
import com.calvavex.simple.response.card.CardIdResponse
import com.calvavex.simple.response.card.PostCardRequest
import com.calvavex.simple.response.client.ClientResponse
import com.calvavex.simple.response.clinician.CliniciansResponse
import com.calvavex.simple.response.insurance.InsurancePlanProvidersResponse
import com.calvavex.simple.response.invoice.EmailInvoiceResponse
import com.calvavex.simple.response.invoice.InvoicesResponse
import com.calvavex.simple.response.invoice.create.CreateInvoiceRequest
import com.calvavex.simple.response.invoice.create.CreateInvoiceResponse
import com.calvavex.simple.response.office.OfficesResponse
import com.calvavex.simple.response.payment.PaymentDetailsResponse
import com.calvavex.simple.response.payment.list.PaymentListResponse
import com.calvavex.simple.response.reminders.RemindersResponse
import com.calvavex.simple.response.settings.SettingsResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FrontendApi {

    @POST("invoices/{invoice_id}/email")
    fun emailInvoice(@Path("invoice_id") invoiceId: Int): Observable<EmailInvoiceResponse>

    @GET("payments/{id}")
    fun getPaymentDetails(
        @Path("id") id: String,
        @QueryMap params: Map<String, String>
    ): Observable<PaymentDetailsResponse>

    /**
     * The download=true query is fixed inside the path template, so it is sent on every call, and
     * the raw ResponseBody comes back unparsed for the caller to save or stream.
     */
    @GET("invoices/{id}.pdf?download=true")
    fun downloadInvoicePdf(@Path("id") id: Int): Observable<Response<okhttp3.ResponseBody>>

    /**
     * The params map and the named filter and page parameters all land in one query string, so
     * pageNumber 2 with pageSize 20 adds page[number]=2&page[size]=20.
     */
    @GET("billing-items")
    fun getBillingItems(
        @QueryMap params: Map<String, String>,
        @Query("filter[clientId]") clientId: String,
        @Query("filter[thisType]") billingItemsType: String,
        @Query("page[number]") pageNumber: Int,
        @Query("page[size]") pageSize: Int
    ): Observable<PaymentListResponse>

    @GET("draft-ai-notes/{appointment_id}")
    fun getAiGeneratedNote(
        @Path("appointment_id") appointmentId: Long
    ): Observable<AiGeneratedNoteResponse>

    /**
     * Retrofit leaves a null unpaid out of the query, so no payment filter is sent, while true or
     * false is sent as text.
     */
    @GET("invoices")
    fun getInvoices(
        @QueryMap params: Map<String, String>,
        @Query("filter[clientId]") clientId: String,
        @Query("filter[unpaid]") unpaid: Boolean?,
        @Query("sort") sort: String,
        @Query("page[number]") pageNumber: Int,
        @Query("page[size]") pageSize: Int
    ): Observable<InvoicesResponse>

    @GET("treatable-clients/{id}")
    fun getTreatableClient(
        @Path("id") clientId: String,
        @QueryMap params: Map<String, String>
    ): Observable<ClientResponse>

    @GET("insurance-plans")
    fun getInsurancePlanProviders(
        @Query("filter[search]") searchRequest: String,
        @Query("page[number]") pageNumber: Int,
        @Query("page[size]") pageSize: Int
    ): Observable<InsurancePlanProvidersResponse>

    @POST("stripe-cards")
    fun createStripeCard(@Body stripeCardRequest: PostCardRequest): Observable<CardIdResponse>

    @POST("invoices")
    fun createInvoice(
            @QueryMap params: Map<String, String>,
            @Body request: CreateInvoiceRequest
    ): Observable<CreateInvoiceResponse>

    @GET("reminders")
    fun getReminders(@QueryMap params: Map<String, String>): Observable<RemindersResponse>

    /**
     * Response<Unit> exposes the status code while ignoring any body.
     */
    @PUT("reminders/{reminder_id}/hide")
    fun hideReminder(@Path("reminder_id") reminderId: Long): Observable<Response<Unit>>

    @PUT("reminders/mark-as-read")
    fun markRemindersAsRead(): Observable<Response<Unit>>

    /**
     * These three methods send the same GET to users/current and differ only in the response type
     * the body is parsed into, so callers pick the method whose type fits the params they pass.
     */
    @GET("users/current")
    fun getCurrentUserClinicians(@QueryMap params: Map<String, String>): Observable<CliniciansResponse>

    @GET("users/current")
    fun getCurrentUserOffices(@QueryMap params: Map<String, String>): Observable<OfficesResponse>

    @GET("users/current")
    fun getCurrentUserSettings(@QueryMap params: Map<String, String>): Observable<SettingsResponse>

    /**
     * The audio goes as a single multipart part whose name and media type come from how the caller
     * built the MultipartBody.Part.
     */
    @Multipart
    @POST("appointments/{id}/upload_recording")
    fun uploadAppointmentRecording(@Path("id") appointmentId: Long,
                                          @Part audiFile: MultipartBody.Part): Observable<Unit>

    @DELETE("invoices/{id}")
    fun deleteInvoice(@Path("id") id: String): Observable<Response<Unit>>

}
