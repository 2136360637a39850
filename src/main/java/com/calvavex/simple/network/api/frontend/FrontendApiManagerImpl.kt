/*
 * Turns each frontend call into a stream the caller can subscribe to. Each override builds any
 * query parameters, calls the FrontendApi proxy, and usually wraps the result with composers
 * inherited from BaseApiManager. The query maps come from JsonApiQuery.Builder, which takes field
 * and include lists kept on the response classes. All overrides share a single lazily created
 * proxy and no other state. Because ioToMainComposer is applied first, retryPolicyComposer gets a
 * stream that already has that scheduling.
 */
package com.calvavex.simple.network.api.frontend

import com.calvavex.simple.core.auth.OAuthManager
import com.calvavex.simple.model.User
import com.calvavex.simple.network.api.BaseApiManager
import com.calvavex.simple.response.card.PostCardRequest
import com.calvavex.simple.response.client.ClientResponse
import com.calvavex.simple.response.clinician.CliniciansResponse
import com.calvavex.simple.response.invoice.InvoicesResponse
import com.calvavex.simple.response.invoice.create.CreateInvoiceRequest
import com.calvavex.simple.response.invoice.create.CreateInvoiceResponse
import com.calvavex.simple.response.office.OfficesResponse
import com.calvavex.simple.response.payment.PaymentDetailsResponse
import com.calvavex.simple.response.payment.list.PaymentListResponse
import com.calvavex.simple.response.reminders.RemindersResponse
import com.calvavex.simple.response.settings.SettingsResponse
import com.calvavex.simple.util.SchedulersProvider
import okhttp3.MultipartBody
import retrofit2.Retrofit

/**
 * Implements FrontendApiManager by delegating to the FrontendApi proxy. The endpoint each override
 * reaches is the apiClient call inside it, not the override name. Most calls add both
 * ioToMainComposer and retryPolicyComposer.
 */
class FrontendApiManagerImpl(
    private val retrofit: Retrofit,
    schedulerProvider: SchedulersProvider,
    user: User,
    oauthResolver: OAuthManager
) : BaseApiManager(schedulerProvider, user, oauthResolver), FrontendApiManager {

    /**
     * The lazy delegate runs retrofit.create only on the first call. Kotlin's default lazy mode is
     * synchronized, so concurrent first calls still build the proxy only once, and later calls
     * reuse it.
     */
    private val apiClient: FrontendApi by lazy { retrofit.create(FrontendApi::class.java) }

    /**
     * Only ioToMainComposer is applied here, so a failed request is not retried in this method.
     * The include list tells the server which related resources to embed in the reply.
     */
    override fun getPaymentDetails(paymentId: String) =
        apiClient.getPaymentDetails(
            paymentId,
            (JsonApiQuery.Builder().withIncludes(PaymentDetailsResponse.includeList).build().params)
        )
            .compose(ioToMainComposer())

    override fun getAiGeneratedNote(id: Long) =
        apiClient.getAiGeneratedNote(id)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun emailInvoice(id: Int) =
        apiClient.emailInvoice(id)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * The proxy's result is returned untouched, so the caller must pick threads itself, and no
     * retry is added.
     */
    override fun deleteInvoice(invoiceId: String) =
        apiClient.deleteInvoice(invoiceId)

    override fun downloadInvoicePdf(id: Int) =
        apiClient.downloadInvoicePdf(id)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Returned as-is, like deleteInvoice, with no scheduling or retry.
     */
    override fun getInsurancePlanProviders(search: String, page: Int, pageSize: Int) =
        apiClient.getInsurancePlanProviders(search, page, pageSize)

    override fun markRemindersAsRead() =
        apiClient.markRemindersAsRead()
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * The "practices" resource is limited to SettingsResponse.fieldsList, and the includes name
     * the related resources to embed.
     */
    override fun getCurrentUserSettings() =
        apiClient.getCurrentUserSettings(
            JsonApiQuery.Builder()
                .withFields("practices", SettingsResponse.fieldsList)
                .withIncludes(SettingsResponse.includesList).build().params
        )
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * This has the same shape as getCurrentUserSettings, including the "practices" resource type,
     * but it takes its field and include lists from OfficesResponse.
     */
    override fun getCurrentUserOffices() =
        apiClient.getCurrentUserOffices(
            JsonApiQuery.Builder()
                .withFields("practices", OfficesResponse.fieldsList)
                .withIncludes(OfficesResponse.includesList).build().params
        )
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * The third argument narrows billing items to the "payment" type. Page and pageSize are passed
     * through unchanged, so the server sets the paging rules.
     */
    override fun getPayments(clientId: String, page: Int, pageSize: Int) =
        apiClient.getBillingItems(
            (JsonApiQuery.Builder().withIncludes(PaymentListResponse.includeList).build().params),
            clientId,
            "payment",
            page,
            pageSize
        )
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Sparse fields apply to the "teamMembers" resource type, not "practices".
     */
    override fun getCurrentUserClinicians() =
        apiClient.getCurrentUserClinicians(
            JsonApiQuery.Builder()
                .withFields("teamMembers", CliniciansResponse.fieldList)
                .withIncludes(CliniciansResponse.includesList).build().params
        )
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * The caller builds the multipart part, and this method adds only scheduling and retry.
     */
    override fun uploadAppointmentRecording(id: Long, body: MultipartBody.Part) =
        apiClient.uploadAppointmentRecording(id, body)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Includes go as query params alongside the request body, so the reply can carry the related
     * resources listed in CreateInvoiceResponse.includeList.
     */
    override fun createInvoice(request: CreateInvoiceRequest) =
        apiClient.createInvoice(
            JsonApiQuery.Builder().withIncludes(CreateInvoiceResponse.includeList).build().params,
            request
        )
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * When paid is false, null is sent instead of false, so the request is not limited to unpaid
     * invoices. "-invoiceDate" uses a leading minus for descending order, so the newest invoice
     * dates come first. Like getPaymentDetails, this call adds no retry.
     */
    override fun listInvoices(clientId: String, paid: Boolean, page: Int, pageSize: Int) =
        apiClient.getInvoices(
            JsonApiQuery.Builder().withIncludes(InvoicesResponse.includeList).build().params,
            clientId,
            if (paid) true else null,
            "-invoiceDate",
            page,
            pageSize
        )
            .compose(ioToMainComposer())

    /**
     * The client id goes in as the first argument, with includes from ClientResponse.includesList.
     */
    override fun getClient(clientId: String) =
        apiClient.getTreatableClient(clientId, JsonApiQuery.Builder().withIncludes(ClientResponse.includesList).build().params)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun postCard(card: PostCardRequest) =
        apiClient.createStripeCard(card)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    override fun hideReminder(id: Long) =
        apiClient.hideReminder(id)
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())

    /**
     * Only sparse fields for "reminders" are requested, with no includes, unlike the settings,
     * offices and clinicians calls, which set both.
     */
    override fun getReminders() =
        apiClient.getReminders(
            JsonApiQuery.Builder()
                .withFields("reminders", RemindersResponse.fieldList).build().params
        )
            .compose(ioToMainComposer())
            .compose(retryPolicyComposer())
}
