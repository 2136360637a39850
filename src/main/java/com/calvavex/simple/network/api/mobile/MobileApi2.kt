package com.calvavex.simple.network.api.mobile

import com.calvavex.simple.model.Payment
import com.calvavex.simple.model.request.ClientRequest
import com.calvavex.simple.model.request.CoupleRequest
import com.calvavex.simple.model.request.PaymentAllocationRequest
import com.calvavex.simple.model.request.StripePaymentIntentsRequest
import com.calvavex.simple.model.request.UpdateClientInsuranceRequest
import com.calvavex.simple.module.appointment.screens.form.model.AppointmentFormRequest
import com.calvavex.simple.module.appointment.screens.form.model.AppointmentFormRequestWrapper
import com.calvavex.simple.module.appointmentreminders.model.ManualRemindersResponse
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocument
import com.calvavex.simple.module.clientstoreddocs.model.UpdateStoredDocumentTitleRequest
import com.calvavex.simple.module.intakemessage.model.AppointmentConfirms
import com.calvavex.simple.module.intakemessage.model.AppointmentRejects
import com.calvavex.simple.module.intakemessage.model.IntakeBatchRequest
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteAnswer
import com.calvavex.simple.module.settings.model.AppSettings
import com.calvavex.simple.module.settings.model.NotificationUpdateRequest
import com.calvavex.simple.module.settings.model.PushNotificationRequest
import ef.m_2
import okhttp3.MultipartBody
import retrofit2.http.Body

/**
 * Every call returns m_2<*>, so no call site gets a checked result type. renameStoredDocument is
 * the one exception, typed to StoredDocument.
 */
interface MobileApi2 {
    fun getClientList(): m_2<*>

    fun getClientsPage(
        page: Int
    ): m_2<*>

    fun getUpdatedClients(
        since: Long
    ): m_2<*>

    /**
     * clientId is nullable here, while getClient takes a non-null Int. Nothing in this interface
     * rejects null, so callers decide what a missing id means.
     */
    fun getClientProfile(
        clientId: Int?
    ): m_2<*>

    fun getClientAppointments(
        clientId: Int?
    ): m_2<*>

    fun createClient(
        clientId: Int?,
        client: ClientRequest
    ): m_2<*>

    fun createClientRecord(
        client: ClientRequest
    ): m_2<*>

    fun getClient(
        clientId: Int
    ): m_2<*>

    fun updateClient(
        clientId: Int?,
        client: ClientRequest
    ): m_2<*>

    /**
     * name and doc arrive as separate, prebuilt MultipartBody.Part values. Each carries its own
     * form-field name, which the caller sets when building it.
     */
    fun uploadClientDocument(
        clientId: Int?,
        name: MultipartBody.Part,
        doc: MultipartBody.Part
    ): m_2<*>

    fun getClientDocuments(
        clientId: Int
    ): m_2<*>

    fun getClientDocument(
        clientId: Int,
        documentId: Int
    ): m_2<*>

    fun shareClientDocuments(
        clientId: Int,
        recipientIds: List<*>
    ): m_2<*>

    fun deleteClientDocument(
        clientId: Int,
        documentId: Int
    ): m_2<*>

    fun archiveClient(
        clientId: Int?
    ): m_2<*>

    fun assignClinician(
        clientId: Int?,
        clinicianId: Int?
    ): m_2<*>

    fun getClientInsurance(
        clientId: Int?
    ): m_2<*>

    fun updateClientInsurance(
        clientId: Int,
        insuranceInfos: UpdateClientInsuranceRequest
    ): m_2<*>

    fun createCouple(couple: CoupleRequest): m_2<*>

    fun updateCouple(
        coupleId: Int?,
        couple: CoupleRequest
    ): m_2<*>

    fun updateCoupleInsurance(
        coupleId: Int,
        insuranceInfos: UpdateClientInsuranceRequest
    ): m_2<*>

    fun uploadInsuranceDocument(
        insuranceInfoId: Int,
        name: MultipartBody.Part,
        doc: MultipartBody.Part
    ): m_2<*>

    fun updateInsuranceDocument(
        insuranceInfoId: Int,
        documentId: Int,
        name: MultipartBody.Part,
        doc: MultipartBody.Part
    ): m_2<*>

    fun deleteInsuranceDocument(
        insuranceInfoId: Int,
        documentId: Int
    ): m_2<*>

    fun sendClientMessage(
        clientId: Int?,
        text: String?
    ): m_2<*>

    fun addClientNote(
        clientId: Int?,
        text: String?
    ): m_2<*>

    fun deleteClientNote(
        clientId: Int?,
        noteId: Int?
    ): m_2<*>

    fun createPayment(
        clientId: Int?,
        payment: Payment
    ): m_2<*>

    fun updatePayment(
        clientId: Int?,
        payment: Payment
    ): m_2<*>

    fun getPaymentMethods(): m_2<*>

    fun allocateClientPayment(
        clientId: Int,
        paymentDetails: PaymentAllocationRequest
    ): m_2<*>

    fun createStripePaymentIntent(
        clientId: Int,
        stripePaymentIntentsRequest: StripePaymentIntentsRequest
    ): m_2<*>

    /**
     * sortBy defaults to null, so call sites that pass only page still compile.
     */
    fun getAppointments(
        page: Int,
        sortBy: String? = null
    ): m_2<*>

    fun getChangedAppointments(
        since: Long
    ): m_2<*>

    /**
     * Appointment ids are Long, while client, note and document ids are Int. Moving an appointment
     * id into an Int slot would truncate it.
     */
    fun getAppointmentSummary(
        appointmentId: Long?
    ): m_2<*>

    fun getAppointmentById(
        appointmentId: Long?
    ): m_2<*>

    fun getAppointmentStatus(
        appointmentId: Long?
    ): m_2<*>

    fun cancelAppointment(
        appointmentId: Long?
    ): m_2<*>

    fun getAppointmentReminders(
        appointmentId: Long
    ): m_2<*>

    /**
     * The manual-reminder request body reuses the ManualRemindersResponse model, so a change to
     * that model changes what gets sent.
     */
    fun sendManualReminders(
        appointmentId: Long,
        payload: ManualRemindersResponse
    ): m_2<*>

    fun getAppointmentNotes(
        appointmentId: Long?
    ): m_2<*>

    fun deleteAppointmentNote(
        appointmentId: Long?,
        noteId: Int?
    ): m_2<*>

    fun addAppointmentNote(
        appointmentId: Long?,
        noteId: Int?,
        type: String?,
        text: String?
    ): m_2<*>

    fun addAppointmentMessage(
        appointmentId: Long?,
        type: String?,
        text: String?
    ): m_2<*>

    fun createAppointment(
        appointment: AppointmentFormRequestWrapper
    ): m_2<*>

    fun createRecurringAppointment(
        recurringAppointment: AppointmentFormRequest
    ): m_2<*>

    fun updateAppointment(
        appointmentId: Long,
        appointmentBody: AppointmentFormRequestWrapper
    ): m_2<*>

    fun confirmAppointments(
        appointmentId: Long?,
        appointmentConfirms: AppointmentConfirms
    ): m_2<*>

    fun rejectAppointment(
        appointmentId: Long?,
        appointmentRejects: AppointmentRejects
    ): m_2<*>

    fun deleteAppointment(
        appointmentId: Long?
    ): m_2<*>

    fun getAppointmentDetails(
        appointmentId: Long?
    ): m_2<*>

    fun updateComplexNote(
        appointmentId: Long?,
        complexNoteAnswer: ComplexNoteAnswer
    ): m_2<*>

    /**
     * Unlike uploadClientDocument, this also takes docId and docType as their own parts, each
     * built by the caller.
     */
    fun uploadStoredDocument(
        clientId: Int?,
        name: MultipartBody.Part,
        doc: MultipartBody.Part,
        docId: MultipartBody.Part,
        docType: MultipartBody.Part
    ): m_2<*>

    /**
     * recipientIds is List<*>, so any element type compiles. A matching check happens only at
     * serialization time, if at all.
     */
    fun sendAppointmentNotifications(
        appointmentId: Long?,
        recipientIds: List<*>
    ): m_2<*>

    fun renameStoredDocument(
        clientId: Int,
        documentId: Int,
        @Body name: UpdateStoredDocumentTitleRequest
    ): m_2<StoredDocument>

    /**
     * This has the same signature as sendAppointmentNotifications, so only the method name decides
     * which one a call site hits.
     */
    fun notifyAppointmentRecipients(
        appointmentId: Long?,
        recipientIds: List<*>
    ): m_2<*>

    fun saveAppointmentForm(
        appointmentId: Long?,
        appointment: AppointmentFormRequestWrapper
    ): m_2<*>

    fun updateAppointmentForm(
        appointmentId: Long?,
        appointment: AppointmentFormRequestWrapper
    ): m_2<*>

    fun saveComplexNote(
        appointmentId: Long?,
        complexNoteAnswer: ComplexNoteAnswer
    ): m_2<*>

    fun fulfillDocumentRequest(
        clientId: Int?,
        documentRequestId: Int
    ): m_2<*>

    fun submitIntakeBatch(
        clientId: Int?,
        intakeBatchRequest: IntakeBatchRequest
    ): m_2<*>

    fun getCurrentUser(): m_2<*>

    fun getSettings(): m_2<*>

    fun updateAppSettings(settings: AppSettings): m_2<*>

    /**
     * The token goes as its own argument, apart from the request body.
     */
    fun updatePushToken(
        pushToken: String,
        pushNotificationRequest: NotificationUpdateRequest
    ): m_2<*>

    fun sendPushNotification(
        pushNotificationRequest: PushNotificationRequest
    ): m_2<*>
}
