/*
 * Turns one appointment record into the ordered list of cells that the appointment detail screen
 * shows, as a Converter from the appointment model to a list of CellItem. convert always adds a
 * header cell first and then appends sections in a fixed order by calling private builders, each
 * of which appends to the same mutable list it is given. The order of those calls is the on-screen
 * order of the sections. Which sections appear depends on the appointment's kind (out of office,
 * group, non-client), practice feature flags read from AppSettings, the user's billing and client
 * access, and answers from AppointmentStatusHelper. Client, office, request and same-day
 * appointment data are read through LoadClientUseCase and DataAccessProvider while the list is
 * being built.
 */
package com.calvavex.simple.model.converter

import appointment.status.AppointmentStatusHelper
import com.calvavex.simple.R
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.domain.clients.LoadClientUseCase
import com.calvavex.simple.model.BillingType
import com.calvavex.simple.model.User
import com.calvavex.simple.model.appointment.ClientConfirmationStatus
import com.calvavex.simple.model.appointment.Type
import com.calvavex.simple.model.appointment.alertMinutesString
import com.calvavex.simple.model.appointment.appointmentDate
import com.calvavex.simple.model.appointment.billingTypeValue
import com.calvavex.simple.model.appointment.getAppointmentTitle
import com.calvavex.simple.model.appointment.getEndDateInPracticeTimeZone
import com.calvavex.simple.model.appointment.getStartDateInPracticeTimeZone
import com.calvavex.simple.model.appointment.isFinished
import com.calvavex.simple.model.appointment.isGroupAppointment
import com.calvavex.simple.model.appointment.isNonClientAppointment
import com.calvavex.simple.model.appointment.isOutOfOfficeAppointment
import com.calvavex.simple.model.appointment.typeValue
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.DraftAiNoteStatus
import com.calvavex.simple.model.realm.Note
import com.calvavex.simple.model.realm.Appointment as AppointmentModel
import com.calvavex.simple.module.appointment.newdesign.adapter.AddPaymentCell
import com.calvavex.simple.module.appointment.newdesign.adapter.AlertCell
import com.calvavex.simple.module.appointment.newdesign.adapter.AppointmentAddNoteCell
import com.calvavex.simple.module.appointment.newdesign.adapter.AppointmentDocumentCell
import com.calvavex.simple.module.appointment.newdesign.adapter.AppointmentHeaderCell
import com.calvavex.simple.module.appointment.newdesign.adapter.AppointmentNoteCell
import com.calvavex.simple.module.appointment.newdesign.adapter.AppointmentReasonForVisitCell
import com.calvavex.simple.module.appointment.newdesign.adapter.CellItem
import com.calvavex.simple.module.appointment.newdesign.adapter.GroupAppointmentClientsCell
import com.calvavex.simple.module.appointment.newdesign.adapter.HeadlineCell
import com.calvavex.simple.module.appointment.newdesign.adapter.ScheduleCell
import com.calvavex.simple.module.appointment.newdesign.adapter.ScheduleEdgeCell
import com.calvavex.simple.module.appointment.newdesign.adapter.StartNoteTakerCell
import com.calvavex.simple.module.appointment.newdesign.adapter.StartVideoCell
import com.calvavex.simple.module.clientdetails.view.adapter.InvoiceCell
import com.calvavex.simple.module.clientform.util.canAccessClientForId
import com.calvavex.simple.module.clientform.util.canViewBilling
import com.calvavex.simple.util.CurrencyFormatter
import com.calvavex.simple.util.DateFormats
import com.calvavex.simple.util.DeviceHelper
import com.calvavex.simple.util.stringprovider.StringResources
import app.extensions.InsuranceUtils
import extensions.unboxIntOrZero
import recurrence.RecurrenceDescriber
import settings.AppSettings
import java.util.Date
import kotlin.math.max
import kotlin.math.min
import org.joda.time.Period

class AppointmentToCellList(
    private val user: User,
    private val dao: DataAccessProvider,
    private val preferenceRepository: AppSettings,
    private val stringProvider: StringResources,
    private val deviceHelper: DeviceHelper,
    private val appointmentInfoHelper: AppointmentStatusHelper,
    private val recurringAppointmentManager: RecurrenceDescriber,
    private val loadClientUseCase: LoadClientUseCase,
) : Converter<AppointmentModel, List<CellItem>> {

    /**
     * Every result starts with the header cell. An out-of-office appointment gets only that cell.
     * A group appointment gets the header, an optional video cell and a clients section. Every
     * other appointment gets the longer chain below. Because isRequestedById picks between the
     * schedule section and the attachments section, those two never appear together.
     */
    override fun convert(
        context: MapperyContext,
        source: AppointmentModel,
    ): List<CellItem> {
        val items = mutableListOf<CellItem>()
        appointmentHeaderItem(source, items)
        if (source.isOutOfOfficeAppointment()) return items
        if (source.isGroupAppointment()) {
            telehealthVideoItem(source, items)
            buildGroupSection(source, items)
        } else {
            appointmentVisitReason(source, items)
            telehealthVideoItem(source, items)
            if (source.isAiNoteTakerAvailableForAppointment()) {
                addNoteTakerCell(items)
            }
            if (source.needShowBillingSection()) {
                billingItems(source, items)
            }
            if (!source.isNonClientAppointment()) noteItems(source, items)
            // A new Date() is created for each conversion, so whether the alert section appears
            // depends on the moment convert runs, not on when the appointment was loaded.
            if (appointmentInfoHelper.isStartAfter(source, Date())) {
                alertItems(source, items)
            }
            if (appointmentInfoHelper.isRequestedById(source.externalId)) {
                scheduleItems(source, items)
            }
            if (!appointmentInfoHelper.isRequestedById(source.externalId) && !source.isNonClientAppointment()) {
                items.add(
                    HeadlineCell.HeadlineHolder(
                        stringProvider.formatStrings(R.string.attachments)
                    )
                )
                items.add(
                    AppointmentDocumentCell.DocumentHolder(
                        source.documentsCount
                    )
                )
            }
        }
        return items
    }

    /**
     * The receiver's own client id is read before the local client shadows it, with a null id
     * passed as 0. Every condition must hold: the loaded client's thisType is "Client", both AI
     * feature flags are on, there is no draft AI note status, the helper finds no note and no
     * files, the appointment is neither finished nor requested, and its own hasNote property is
     * false.
     */
    private fun AppointmentModel.isAiNoteTakerAvailableForAppointment(): Boolean {
        val client = loadClientUseCase.loadClient(client?.id.unboxIntOrZero())
        val hasFiles = appointmentInfoHelper.hasFiles(this)
        return client?.thisType == "Client"
            && aiNoteTakingFeatureEnabled()
            && getDraftAiNoteStatus() == null
            && !appointmentInfoHelper.hasNote(this)
            && !isFinished()
            && !appointmentInfoHelper.isRequested(this)
            && !hasFiles
            && !hasNote
    }

    private fun addNoteTakerCell(items: MutableList<CellItem>) {
        items.add(StartNoteTakerCell.NoteTakerCellHolder())
    }

    /**
     * Both practice flags must be true; switching off either one hides the note-taker cell.
     */
    private fun aiNoteTakingFeatureEnabled(): Boolean {
        return preferenceRepository.getSetting().practiceSettings.featureInPersonAppointmentRecordings &&
            preferenceRepository.getSetting().practiceSettings.featureAiNoteTakerV2
    }

    /**
     * Adds a "scheduled for" headline, then a window of the same day's appointments around this
     * one, fetched by its start time. A null start time produces the headline alone, and an empty
     * day list produces no schedule cells.
     */
    private fun scheduleItems(
        appointment: AppointmentModel,
        items: MutableList<CellItem>,
    ) {
        items.add(
            HeadlineCell.HeadlineHolder(
                stringProvider.formatStrings(
                    R.string.scheduled_for,
                    DateFormats.weekdayMonthDayPaddedFormat
                        .format(appointment.startTime)
                )
            )
        )

        val appointmentTime = appointment.startTime
        if (appointmentTime != null) {
            val appointments =
                dao.clinicianDefaults.getAppointmentsForDate(appointmentTime)
                    ?: emptyList<AppointmentModel>()

            // At most two neighbouring appointments on each side of this one
            val startIndex = max(
                appointments.indexOfFirst { it.externalId == appointment.externalId } - 2,
                0,
            )

            // Worked example: with 10 appointments and this one at index 1, startIndex is max(-1,
            // 0) = 0 and endIndex is min(3, 9) = 3, so indices 0 to 3 are shown. With an empty
            // list, endIndex is min(1, -1) = -1, subList(0, 0) is empty, and nothing is added.
            val endIndex = min(
                appointments.indexOfFirst { it.externalId == appointment.externalId } + 2,
                appointments.size - 1,
            )

            // The end of subList is exclusive, so endIndex + 1 keeps the inclusive window. Only
            // the entry whose externalId matches this appointment is flagged as current.
            val scheduleItems = appointments.subList(startIndex, endIndex + 1)
                .map {
                    ScheduleCell.ScheduleHolder(
                        DateFormats.timeOfDayFormat.format(it.startTime),
                        it.title ?: "",
                        appointmentInfoHelper.getStatus(it),
                        appointment.externalId == it.externalId
                    )
                }

            val scheduleCells = mutableListOf<CellItem>()
            scheduleCells.addAll(scheduleItems)
            // The edge markers go at the start or end of the day's list. Within the window,
            // current sits at position 2 unless fewer than two appointments come before it, so the
            // leading marker (true) appears only when this appointment is among the first two of
            // the day. In the example above it sits at position 1, and 1 - 2 < 0 adds the leading
            // marker. A trailing marker (false) is added the same way when it is among the last
            // two.
            if (scheduleItems.isNotEmpty()) {
                if (scheduleItems.indexOfFirst { it.current } - 2 < 0) {
                    scheduleCells.add(0, ScheduleEdgeCell.ScheduleEdgeHolder(true))
                }
                if (scheduleItems.indexOfFirst { it.current } + 2 >
                    scheduleItems.size - 1
                ) {
                    scheduleCells.add(ScheduleEdgeCell.ScheduleEdgeHolder(false))
                }
                items.addAll(scheduleCells)
            }
        }
    }

    /**
     * The clients cell is given only a count of appointmentClients, with 0 when that list is null.
     */
    private fun buildGroupSection(
        appointment: AppointmentModel,
        items: MutableList<CellItem>,
    ) {
        items.add(
            HeadlineCell.HeadlineHolder(
                stringProvider.formatStrings(R.string.clients)
            )
        )
        items.add(
            GroupAppointmentClientsCell.DataHolder(
                appointment.appointmentClients?.size ?: 0
            )
        )
    }

    /**
     * Gathers every field of the header cell in one pass. The client is looked up by the
     * appointment's client id, with a null id passed as 0, and that same client is used for age,
     * insurance and the coinsurance decision.
     */
    private fun appointmentHeaderItem(
        appointment: AppointmentModel,
        items: MutableList<CellItem>,
    ) {
        val title = appointment.getAppointmentTitle(stringProvider)
        val client = loadClientUseCase.loadClient(appointment.client?.id.unboxIntOrZero())
        // Age is computed only when the client has a birth date and the appointment is a request;
        // otherwise it stays null. The years field of a Joda Period between the birth time and now
        // gives whole years, so someone born 30 years and 11 months ago shows 30.
        val age = run {
            if (client?.birthDate != null &&
                appointmentInfoHelper.isRequestedById(appointment.externalId)
            ) {
                val period = Period.ZERO
                val birthdate = client.birthDate
                val birthtime = birthdate!!.time
                val current = System.currentTimeMillis()
                Period(birthtime, current).years
            } else {
                null
            }
        }
        val therapyText = appointment.type?.let {
            stringProvider.formatStrings(R.string.therapy_format, it)
        } ?: ""
        // A full-day appointment formats its start and end dates in the practice time zone, while
        // a timed one uses the single-argument appointmentDate. A null from either becomes an
        // empty string.
        val appointmentDate = if (appointment.fullDay) {
            appointment.appointmentDate(
                appointment.getStartDateInPracticeTimeZone(preferenceRepository),
                appointment.getEndDateInPracticeTimeZone(preferenceRepository), true,
            ) ?: ""
        } else {
            appointment.appointmentDate(true) ?: ""
        }

        val location = dao.officeDao.findById(appointment.officeId ?: 0)?.displayName
        // Group appointments show no fee text and a fee value of 0.0. Other appointments show the
        // formatted total only when totalFeeText allows it, but feeValue carries the raw fee
        // either way.
        val fee = if (appointment.typeValue() != Type.Group) {
            totalFeeText(appointment, user)
        } else {
            ""
        }
        val feeValue = if (appointment.typeValue() != Type.Group) {
            appointment.fee
        } else {
            0.0
        }
        val recurrence = recurringAppointmentManager.describeRecurrence(appointment)
        // A null start time counts as not being in the past, so recurrence data is shown whenever
        // a recurrence description exists and the start is not already before now.
        val showRecurrenceData = appointment.startTime?.before(Date()) != true && recurrence != null
        val insurance = InsuranceUtils.findPrimaryInsurance(client)

        val insuranceCompany = insurance?.responsibilityType
        val coPay = appointment.coPay
        // last() throws on an empty list, so getColors must return at least one colour for every
        // appointment that reaches this method.
        val status = appointmentInfoHelper.getColors(appointment).last()
        val statusText = stringProvider.formatStrings(appointmentInfoHelper.getStatusLabelRes(appointment))
        val correctedStatus = ClientConfirmationStatus.from(appointment.clientConfirmationStatus)
        // Because && binds tighter than ||, confirmed is true for any CONFIRMED_VIA_TEXT, or for
        // CANCELLED_VIA_TEXT when the status is not "Show". hasConfirmation covers only the first
        // case.
        val confirmed = correctedStatus == ClientConfirmationStatus.CONFIRMED_VIA_TEXT ||
            correctedStatus == ClientConfirmationStatus.CANCELLED_VIA_TEXT && appointment.status != "Show"
        val hasConfirmation = correctedStatus == ClientConfirmationStatus.CONFIRMED_VIA_TEXT
        items.add(
            AppointmentHeaderCell.AppointmentHeaderHolder(
                appointment.externalId,
                title,
                age,
                therapyText,
                appointmentDate,
                location,
                fee,
                feeValue,
                coPay,
                recurrence,
                insuranceCompany,
                showRecurrenceData,
                status,
                statusText,
                appointment.isNonClientAppointment(),
                appointmentInfoHelper.hasNote(appointment),
                confirmed,
                shouldShowCoinsuranceInfo(appointment, user, client),
                hasConfirmation,
                appointment.isOutOfOfficeAppointment(),
                appointment.typeValue() == Type.Group,
            )
        )
    }

    /**
     * The fee is shown only for client appointments and only to users who can view billing;
     * otherwise the result is an empty string, which is also what group appointments get.
     */
    private fun totalFeeText(appointment: AppointmentModel, user: User): String {
        return if (!appointment.isNonClientAppointment() && user.canViewBilling()) {
            stringProvider.formatStrings(
                R.string.total_fee,
                CurrencyFormatter.formatAmount(appointment.fee)
            )
        } else {
            ""
        }
    }

    /**
     * The two branches split on the coinsurance flag. With the flag on, the only test is whether
     * the client's billing type matches the insurance API value, and a null client yields false.
     * With it off, the appointment must be a client appointment whose own billing type is
     * insurance with a non-negative co-pay, and the user must be able to view billing.
     */
    private fun shouldShowCoinsuranceInfo(
        appointment: AppointmentModel,
        user: User,
        client: Client?
    ): Boolean {
        return (preferenceRepository.getSetting().practiceSettings.featureCoinsurance && client?.billingType == BillingType.INSURANCE.apiValue) ||
            (!preferenceRepository.getSetting().practiceSettings.featureCoinsurance &&
                !appointment.isNonClientAppointment() &&
                user.canViewBilling() &&
                appointment.billingTypeValue() == BillingType.INSURANCE &&
                appointment.coPay >= 0.0)
    }

    /**
     * The request is looked up by the appointment's externalId. The section is added only when a
     * request exists and it carries a visit reason.
     */
    private fun appointmentVisitReason(
        appointment: Appointment,
        items: MutableList<CellItem>,
    ) {
        val request = dao.appointmentRequestDao.findById(appointment.externalId)
        if (request != null) {
            val visitReason = request.visitReason
            if (visitReason != null) {
                items.add(
                    HeadlineCell.HeadlineHolder(
                        stringProvider.formatStrings(R.string.reason_for_visit)
                    )
                )
                items.add(
                    AppointmentReasonForVisitCell.ReasonForVisitCellHolder(
                        visitReason,
                    )
                )
            }
        }
    }

    /**
     * Billing needs a client appointment and user access to its client. A missing client id is
     * checked as 0.
     */
    private fun AppointmentModel.needShowBillingSection(): Boolean {
        return !this.isNonClientAppointment() && user.canAccessClientForId(client?.id ?: 0)
    }

    /**
     * The billing headline appears when there is at least one invoice or a payment is due, so an
     * invoice row or an add-payment row is never shown without it. Invoices keep their stored
     * order.
     */
    private fun billingItems(
        appointment: AppointmentModel,
        items: MutableList<CellItem>,
    ) {
        if (appointment.invoices.isNotEmpty() ||
            appointmentInfoHelper.isPaymentDue(appointment)
        ) {
            items.add(HeadlineCell.HeadlineHolder(stringProvider.formatStrings(R.string.billing)))
        }
        if (appointment.invoices.isNotEmpty()) {
            items.addAll(appointment.invoices.map { InvoiceCell.InvoiceHolder(it, false) })
        }
        // The add-payment cell's flag is true whenever the uninvoiced fee is not exactly 0.0,
        // including negative amounts.
        if (appointmentInfoHelper.isPaymentDue(appointment)) {
            items.add(
                AddPaymentCell.AddPaymentHolder(
                    (appointment.uninvoicedFee == 0.0).not()
                )
            )
        }
    }

    private fun isVideoFeatureEnabled(): Boolean {
        return preferenceRepository.getSetting().practiceSettings.videoEnabled
    }

    /**
     * The video cell needs a note, the practice video flag, and a client appointment that is
     * neither requested nor finished. The cell also records whether the video app package is
     * installed on the device.
     */
    private fun telehealthVideoItem(
        appointment: AppointmentModel,
        items: MutableList<CellItem>,
    ) {
        if (appointmentInfoHelper.hasNote(appointment) &&
            isVideoFeatureEnabled() &&
            !appointmentInfoHelper.isRequested(appointment) &&
            !appointment.isNonClientAppointment() &&
            !appointment.isFinished()
        ) {
            items.add(StartVideoCell.StartVideoHolder(deviceHelper.isPackageInstalled("com.calvavex.video")))
        }
    }

    /**
     * The alert text comes from the appointment's alert minutes, and convert calls this only for
     * appointments that start after now.
     */
    private fun alertItems(appointment: Appointment, items: MutableList<CellItem>) {
        items.add(
            HeadlineCell.HeadlineHolder(
                stringProvider.formatStrings(R.string.alert)
            )
        )
        items.add(
            AlertCell.AlertCellHolder(
                appointment.alertMinutesString()
            )
        )
    }

    /**
     * Only the first progress note and the first psychotherapy note are shown; any further notes
     * of either kind are left out. The notes headline is always added first, even when no note
     * rows follow.
     */
    private fun noteItems(
        appointment: AppointmentModel,
        items: MutableList<CellItem>
    ) {
        val progressNote = appointment.notes.find { it.isProgress }
        val psychotherapyNote = appointment.notes.find { it.isPsychotherapy }
        val hasFiles = appointmentInfoHelper.hasFiles(appointment)

        items.add(
            HeadlineCell.HeadlineHolder(
                stringProvider.formatStrings(
                    R.string.notes,
                )
            )
        )
        if (progressNote != null) {
            items.add(
                mapNoteToItem(appointment, progressNote)
            )
        } else {
            items.add(
                AppointmentAddNoteCell.AppointmentAddNoteHolder(
                    stringProvider.formatStrings(
                        R.string.note_add_progress,
                    ),
                    AppointmentAddNoteCell.AddNoteType.PROGRESS_NOTE,
                    appointment.externalId,
                    when {
                        // Example: a draft status of Complete shows the ready label. A null status
                        // with no files shows the missing label. Any other combination, such as a
                        // null status while files exist, shows the in-progress label.
                        appointment.getDraftAiNoteStatus() == DraftAiNoteStatus.Complete -> AppointmentAddNoteCell.SecondaryLabelType.DraftNoteReady
                        appointment.getDraftAiNoteStatus() == null && hasFiles.not() -> AppointmentAddNoteCell.SecondaryLabelType.DraftNoteMissing
                        else -> AppointmentAddNoteCell.SecondaryLabelType.DraftNoteGenerationInProgress
                    },
                )
            )
        }

        // A missing psychotherapy note gets an add row only when the user supports psychotherapy
        // notes. That row has no secondary label, so it passes null.
        if (psychotherapyNote != null) {
            items.add(
                mapNoteToItem(appointment, psychotherapyNote)
            )
        } else if (user.supportsPsychotherapy()) {
            items.add(
                AppointmentAddNoteCell.AppointmentAddNoteHolder(
                    stringProvider.formatStrings(
                        R.string.note_add_psychotherapy,
                    ),
                    AppointmentAddNoteCell.AddNoteType.PSYCHOTHERAPY_NOTE,
                    appointment.externalId,
                    null,
                )
            )
        }
    }

    /**
     * Progress notes get a locked or unlocked icon according to their locked flag, while any other
     * note gets the file icon whether or not it is locked. The draft-ready flag needs a complete
     * AI draft on the appointment and an unsigned progress note.
     */
    private fun mapNoteToItem(appointment: Appointment, attachedNote: Note): AppointmentNoteCell.AppointmentNoteHolder {
        val icon = when {
            attachedNote.isProgress && attachedNote.locked -> R.drawable.ic_locked
            attachedNote.isProgress -> R.drawable.ic_unlocked
            else -> R.drawable.ic_file
        }

        val isDraftReady =
            appointment.getDraftAiNoteStatus() == DraftAiNoteStatus.Complete && attachedNote.isProgress && !attachedNote.isSigned

        return AppointmentNoteCell.AppointmentNoteHolder(
            attachedNote.externalId,
            if (attachedNote.isProgress) {
                stringProvider.formatStrings(R.string.progress_note)
            } else {
                stringProvider.formatStrings(R.string.note_title, attachedNote.type ?: "")
            },
            noteStatusAndDate(attachedNote),
            icon,
            isDraftReady,
        )
    }

    /**
     * A locked note signed by a prelicensed clinician with no supervisor signature yet shows the
     * clinician's signing time. Other locked notes show lockedAt. An unlocked note whose createdAt
     * equals updatedAt shows whenDate as its creation date, and otherwise shows updatedAt.
     */
    private fun noteStatusAndDate(note: Note): String {
        val formatter = DateFormats.shortMonthDayYearFormat
        return if (note.locked) {
            if (note.noteSignatureOverview?.clinicianSignature?.isPrelicensed == true &&
                note.noteSignatureOverview?.supervisorSignature == null
            ) {
                stringProvider.formatStrings(
                    R.string.signed_and_shared_on,
                    formatter.format(
                        note.noteSignatureOverview?.clinicianSignature?.signedAt
                    )
                )
            } else {
                stringProvider.formatStrings(
                    R.string.locked_and_signed_on,
                    formatter.format(note.lockedAt)
                )
            }
        } else if (note.createdAt == note.updatedAt) {
            String.format("Created on %s", formatter.format(note.whenDate))
        } else {
            String.format("Edited on %s", formatter.format(note.updatedAt))
        }
    }

    override fun sourceClass(): Class<AppointmentModel> = AppointmentModel::class.java

    /**
     * Generics are erased at runtime, so the only class available is the raw list class behind
     * mutableListOf, and it is cast to the parameterised type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun targetClass(): Class<List<CellItem>> =
        ((mutableListOf<CellItem>()).javaClass) as Class<List<CellItem>>
}
