/*
 * Base reminder read by Gson. Its raw reminderType string resolves to a ReminderType, and that is
 * combined with the creation time into a groupId. icon and cellText are transient, so Gson neither
 * reads nor writes them, and they are open so subclasses can supply display values.
 */
package com.calvavex.simple.model

import com.google.gson.annotations.SerializedName
import java.util.Date

open class ReminderObject {

    @SerializedName("id")
    var externalId: Int = 0

    @Transient
    open var icon: Int? = null

    @Transient
    open var cellText: String? = null

    /**
     * Null when reminderType is null or matches no string in typeValueOf.
     */
    val typeValue: ReminderType?
        get() = reminderType?.let { ReminderType.typeValueOf(it) }

    @SerializedName("reminder_type")
    var reminderType: String? = null

    @SerializedName("created_at")
    var createdAt: Date? = null

    /**
     * Counts whole hours since the epoch, not days. For example, 7,200,000 ms gives 2, and a null
     * createdAt gives 0.
     */
    private val dayInt: Long
        get() = createdAt?.let{ (it.time / 1000L / 60L / 60L)} ?: 0L

    /**
     * hours × 100 plus the type's ordinal index. For example, 2 hours with ClientWithBalance
     * (index 6) gives 206. An unknown type makes indexOf return -1, giving 199. With 19 constants
     * the index stays below 100, so different hours never collide.
     */
    val groupId: Long
        get() = dayInt * 100L + ReminderType.values().indexOf(typeValue)

    enum class ReminderType {
        PastApptWithoutNote,
        PracticeInfoSetup,
        ClientDTPNeeded,
        ClientMSENeeded,
        ClientDTPUpdateNeeded,
        ClientMSEUpdateNeeded,
        ClientWithBalance,
        ConfirmEmail,
        MailNotDelivered,
        ClientIntakeCompleted,
        ClientIntakeIncomplete,
        ClaimRejected,
        EnrollmentRequired,
        InsurancePaymentReceived,
        InsurancePaymentUnallocated,
        PaymentReportNon,
        ClientWithUnbilledAmount,
        ClientWithUpcomingBirthday,
        RecurringApptEnding;

        companion object {
            @SuppressWarnings("CyclomaticComplexMethod")
            fun typeValueOf(type : String): ReminderType? = when(type) {
                "PastApptWithoutNote" -> PastApptWithoutNote
                "PracticeInfoSetup" -> PracticeInfoSetup
                "CLIENT_DTP_NEEDED" -> ClientDTPNeeded
                "CLIENT_MSE_NEEDED" -> ClientMSENeeded
                "CLIENT_DTP_UPDATE_NEEDED" -> ClientDTPUpdateNeeded
                "CLIENT_MSE_UPDATE_NEEDED" -> ClientMSEUpdateNeeded
                "CLIENT_WITH_BALANCE" -> ClientWithBalance
                "CONFIRM_EMAIL" -> ConfirmEmail
                "MAIL_NOT_DELIVERED" -> MailNotDelivered
                "CLIENT_INTAKE_COMPLETED" -> ClientIntakeCompleted
                "CLIENT_INTAKE_INCOMPLETE" -> ClientIntakeIncomplete
                "CLAIM_REJECTED" -> ClaimRejected
                "ENROLLMENT_REQUIRED" -> EnrollmentRequired
                "INSURANCE_PAYMENT_RECEIVED" -> InsurancePaymentReceived
                "INSURANCE_PAYMENT_UNALLOCATED" -> InsurancePaymentUnallocated
                "PAYMENT_REPORT_NON" -> PaymentReportNon
                "CLIENT_WITH_UNBILLED_AMOUNT" -> ClientWithUnbilledAmount
                "CLIENT_BIRTHDAY_UPCOMING" -> ClientWithUpcomingBirthday
                "RECURRING_APPOINTMENT_ENDING" -> RecurringApptEnding
                else -> null
            }
        }
    }
}
