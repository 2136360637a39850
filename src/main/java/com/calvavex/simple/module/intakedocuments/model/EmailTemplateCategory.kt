/*
 * Gives each email template category two template keys, one without documents (clear) and one with
 * documents, and the kind of record it belongs to. Only INTAKE belongs to a client; the others
 * belong to appointment requests.
 */
package com.calvavex.simple.module.intakedocuments.model

enum class EmailTemplateCategory(val clear: String, val withDocuments: String, val type: Type) {

    INTAKE("intake", "document_request", Type.CLIENT),
    ACCEPT_APPOINTMENT_REQUEST(
        "appointment_confirmation",
        "appointment_confirmation_with_documents",
        Type.APPOINTMENT_REQUEST
    ),
    /**
     * Both keys are the same, so adding documents does not change the template.
     */
    DECLINE_APPOINTMENT_REQUEST("appointment_reject", "appointment_reject", Type.APPOINTMENT_REQUEST),
    APPOINTMENT_CONFIRMATION_VIDEO(
        "appointment_confirmation_video",
        "appointment_confirmation_with_documents_video",
        Type.APPOINTMENT_REQUEST
    );

    enum class Type {
        APPOINTMENT_REQUEST,
        CLIENT
    }
}
