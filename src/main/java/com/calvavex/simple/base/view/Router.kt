/*
 * Builds explicit intents for the app's screens and starts them, so callers never assemble intent
 * extras themselves. Each method creates an Intent for one activity and attaches its arguments,
 * usually as a single Parcelable that putBundle writes under the EXTRA_DATA key. It then starts
 * the screen in one of three ways. Some start it from the stored Context. Others start it from a
 * given Activity or Fragment with a request code, and the result returns to that caller's
 * onActivityResult. The rest launch it through an ActivityResultLauncher the caller registered.
 * Router keeps no state beyond that Context, so its calls need no particular order.
 * openWithChooser sends a view intent to other installed apps instead and falls back to the main
 * screen.
 */
package com.calvavex.simple.base.view

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.calvavex.simple.core.auth.AuthActivity
import com.calvavex.simple.model.Payment
import com.calvavex.simple.model.appointment.ClientHolder
import com.calvavex.simple.model.realm.Invoice
import com.calvavex.simple.module.appointment.group.GroupAppointmentClientListActivity
import com.calvavex.simple.module.appointment.newdesign.AppointmentActivity
import com.calvavex.simple.module.appointment.notetaker.NoteTakerActivity
import com.calvavex.simple.module.appointment.reasonforvisit.AppointmentReasonForVisitActivity
import com.calvavex.simple.module.appointment.reminder.SendVideoReminderActivity
import com.calvavex.simple.module.appointment.reminder.SendVideoReminderBundle
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormActivity
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormArgs
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormRepeatingInfo
import com.calvavex.simple.module.appointment.screens.form.screens.custom.AppointmentCustomArgs
import com.calvavex.simple.module.appointment.screens.form.screens.custom.AppointmentCustomPeriodSelectionActivity
import com.calvavex.simple.module.appointmentreminders.AppointmentManualRemindersActivity
import com.calvavex.simple.module.appointmentreminders.AppointmentManualRemindersBundle
import com.calvavex.simple.module.appointmentreminders.model.ManualRemindersResponse
import com.calvavex.simple.module.appointmentrequests.AppointmentRequestsActivity
import com.calvavex.simple.module.billing.BillingBuilderActivity
import com.calvavex.simple.module.billing.BillingBuilderBundle
import com.calvavex.simple.module.billingmodifiers.BillingModifiersEditActivity
import com.calvavex.simple.module.billingserviceorder.BillingServiceOrderArgs
import com.calvavex.simple.module.billingserviceorder.BillingServiceReorderActivity
import com.calvavex.simple.module.billingservicepicker.BillingServicePickerActivity
import com.calvavex.simple.module.billingservicepicker.PickerArgs
import com.calvavex.simple.module.calendar.filters.ui.CalendarFiltersActivity
import com.calvavex.simple.module.client.ClientsChooserActivity
import com.calvavex.simple.module.clientdetails.ClientActivity
import com.calvavex.simple.module.clientdetails.ClientBundle
import com.calvavex.simple.module.clientdetails.view.InvoicesListActivity
import com.calvavex.simple.module.clientdetails.view.InvoicesListBundle
import com.calvavex.simple.module.clientdetails.view.PaymentsListActivity
import com.calvavex.simple.module.clientdetails.view.PaymentsListBundle
import com.calvavex.simple.module.clientform.ClientFormActivity
import com.calvavex.simple.module.clientform.ClientFormArgs
import com.calvavex.simple.module.clientform.model.ClientFormError
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormDemographicInfoHolder
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormNameViewState
import com.calvavex.simple.module.clientform.model.viewstate.ContactViewState
import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.module.clientform.ui.demographicinfo.ClientFormDemographicInfoActivity
import com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder
import com.calvavex.simple.module.clientformaddresses.ClientFormAddressActivity
import com.calvavex.simple.module.clientformaddresses.ClientFormAddressArgs
import com.calvavex.simple.module.clientformemails.ClientFormEmailsActivity
import com.calvavex.simple.module.clientformemails.ClientFormEmailsArgs
import com.calvavex.simple.module.clientformnameholder.ClientFormNameHolderActivity
import com.calvavex.simple.module.clientformnameholder.ClientFormNameHolderBundle
import com.calvavex.simple.module.clientformphones.ClientFormPhonesActivity
import com.calvavex.simple.module.clientformphones.ClientFormPhonesArgs
import com.calvavex.simple.module.clientformrelationship.ClientFormContactRelationshipFormActivity
import com.calvavex.simple.module.clientformrelationship.ClientFormRelationshipArgs
import com.calvavex.simple.module.clientformrelationship.clientformcouplerelationship.ClientFormCoupleRelationshipFormActivity
import com.calvavex.simple.module.clientformrelationship.clientformcouplerelationship.CoupleRelationshipArgs
import com.calvavex.simple.module.clientinsurance.addinsurance.ClientAddInsuranceInfoActivity
import com.calvavex.simple.module.clientinsurance.addinsurance.ExternalClientAddInsuranceInfoActivity
import com.calvavex.simple.module.clientinsurance.addinsurance.InsuranceInfoListParcel
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import com.calvavex.simple.module.clientinsurance.editinsurance.ClientEditInsuranceInfoActivity
import com.calvavex.simple.module.clientinsurance.editinsurance.camera.SimpleCardsCameraActivity
import com.calvavex.simple.module.clientinsurance.editinsurance.camera.CameraArgs
import com.calvavex.simple.module.clientinsurance.overviewlist.ClientInsuranceInfoActivity
import com.calvavex.simple.module.clientinsurance.overviewlist.ClientInsuranceInfoArgs
import com.calvavex.simple.module.clientshareddocs.SharedDocumentsArgs
import com.calvavex.simple.module.clientshareddocs.SharedDocumentsListActivity
import com.calvavex.simple.module.clientstoreddocs.StoredDocumentParent
import com.calvavex.simple.module.clientstoreddocs.StoredDocumentsListActivity
import com.calvavex.simple.module.clientstoreddocs.model.StoredDocumentParentType
import com.calvavex.simple.module.contactform.ContactFormActivity
import com.calvavex.simple.module.help.GetHelpActivity
import com.calvavex.simple.module.intakeclients.ClientIntakeActivity
import com.calvavex.simple.module.intakeclients.DocumentsIntakeRequest
import com.calvavex.simple.module.intakeclients.coupleappointmentintake.AppointmentIntakeActivity
import com.calvavex.simple.module.intakeclients.coupleappointmentintake.AppointmentIntakeBundle
import com.calvavex.simple.module.intakedocuments.IntakeFormActivity
import com.calvavex.simple.module.intakedocuments.IntakeFormBundle
import com.calvavex.simple.module.intakemessage.IntakeMessage
import com.calvavex.simple.module.intakemessage.IntakeMessageActivity
import com.calvavex.simple.module.intakemessage.model.DocumentRequests
import com.calvavex.simple.module.invoice.pdfviewer.InvoicePdfViewerActivity
import com.calvavex.simple.module.invoice.pdfviewer.InvoicePdfViewerBundle
import com.calvavex.simple.module.login.LoginActivity
import com.calvavex.simple.module.main.MainActivity
import com.calvavex.simple.module.messenger.contactlist.ContactListActivity
import com.calvavex.simple.module.messenger.conversation.ConversationActivity
import com.calvavex.simple.module.messenger.conversation.ConversationArgs
import com.calvavex.simple.module.messenger.conversation.CreateConversationType
import com.calvavex.simple.module.note.model.NoteViewState
import com.calvavex.simple.module.note.ui.complex.screens.edit.ComplexNoteEditActivity
import com.calvavex.simple.module.note.ui.complex.screens.preview.ComplexNoteActivity
import com.calvavex.simple.module.note.ui.complex.screens.sign.SignNoteActivity
import com.calvavex.simple.module.note.ui.regular.screens.edit.NoteEditActivity
import com.calvavex.simple.module.note.ui.regular.screens.edit.NoteEditPayload
import com.calvavex.simple.module.note.ui.regular.screens.preview.NoteActivity
import com.calvavex.simple.module.payment.AddCardActivity
import com.calvavex.simple.module.payment.AddPaymentBundle
import com.calvavex.simple.module.payment.allocation.PaymentAllocationActivity
import com.calvavex.simple.module.payment.details.PaymentArg
import com.calvavex.simple.module.payment.details.PaymentDetailsActivity
import com.calvavex.simple.module.securitycheckup.SecurityCheckupActivity
import com.calvavex.simple.module.settings.SettingsActivity
import com.calvavex.simple.module.settings.notificationdelivery.NotificationDeliveryPreferencesActivity
import com.calvavex.simple.module.settings.notifications.NotificationSettingsActivity
import com.calvavex.simple.module.web.WebViewActivity
import com.calvavex.simple.util.analytic.event.clientbilling.ClientBillingAnalyticEvent
import insuranceargs.ClientInsuranceArgs
import modifierargs.BillingModifiersBundle
import appointment.AppointmentArgs
import noteargs.LockNoteArgs
import org.joda.time.DateTime
import java.util.ArrayList

/**
 * Methods that take no Activity, Fragment or launcher start their screen through this context, so
 * it must be able to start activities. Only openLogin adds FLAG_ACTIVITY_NEW_TASK.
 */
class Router(val context: Context) {

    /**
     * These are the extra names that arguments are written under. A receiving screen has to read
     * the same name to get its arguments back.
     */
    companion object {

        /**
         * putBundle writes under this key, and so do the direct putExtra calls in openAppointment,
         * openClientFormForFragment and openNoteTaker. Their arguments therefore sit under the
         * same key as every putBundle argument.
         */
        private const val EXTRA_DATA = "EXTRA_DATA"
        /**
         * Key for the ClientHolder in both clients chooser methods. They bypass putBundle, so the
         * holder is not stored under EXTRA_DATA.
         */
        private const val CLIENT_DATA = "clientHolder"
        /**
         * Used only by openReasonForVisit, which passes plain text rather than a Parcelable.
         */
        private const val KEY_REASON_FOR_VISIT = "REASON_FOR_VISIT_EXTRA"

        /**
         * Used only by openAddCard, which passes the raw Int client id.
         */
        private const val CLIENT_ID_EXTRA = "clientId"

        /**
         * Holds the same string as EXTRA_DATA, so openGroupAppointmentClientList writes its
         * ScreenArgs under the key putBundle uses.
         */
        private const val GROUP_APPOINTMENT: String = "EXTRA_DATA"

        /**
         * Fixed request code for openAppointmentCustomPeriod, whose caller cannot pass its own
         * code. The calling activity has to match this value in onActivityResult.
         */
        private const val CREATE_APPOINTMENT_CODE = 10_050
    }

    // =============================================================================================
    // ==================================           HOME             ===============================
    // =============================================================================================

    fun openMainAsNewTask() {
        // Brings up the main screen with no transition animation. CLEAR_TOP and SINGLE_TOP
        // together mean that if MainActivity is already in the task, the activities above it are
        // finished. That existing instance then receives the intent in onNewIntent instead of
        // being recreated.
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
        ContextCompat.startActivity(context, intent, null)
    }

    fun openMain() {
        // Started with no flags, so the current back stack is left as it is.
        val intent = Intent(context, MainActivity::class.java)
        ContextCompat.startActivity(context, intent, null)
    }

    fun openLogin() {
        // NEW_TASK together with CLEAR_TASK empties the whole task before LoginActivity starts.
        // Login becomes the root, and Back cannot return to screens opened before this call.
        val intent = Intent(context, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        ContextCompat.startActivity(context, intent, null)
    }

    fun openSettings() {
        val intent = Intent(context, SettingsActivity::class.java)
        context.startActivity(intent)
    }

    fun openAuth(activity: Activity, requestCode: Int) {
        // The intent is built from the router's context but started from the given activity. The
        // result therefore comes back to that activity's onActivityResult under requestCode.
        activity.startActivityForResult(Intent(context, AuthActivity::class.java), requestCode)
    }

    fun openSignUp(activity: Activity, requestCode: Int) {
        // Starts the same AuthActivity as openAuth. The only difference is the boolean extra
        // "SIGN_UP" set to true, which is how the two launches can be told apart.
        val intent = Intent(context, AuthActivity::class.java)
        intent.putExtra("SIGN_UP", true)
        activity.startActivityForResult(intent, requestCode)
    }

    fun openGetHelp() {
        val intent = Intent(context, GetHelpActivity::class.java)
        context.startActivity(intent)
    }

    // =============================================================================================
    // =================================           CLIENT             ==============================
    // =============================================================================================


    fun openContactForm(fragment: Fragment, state: ContactViewState?, location: Int = -1, requestCode: Int) {
        // The arguments go under two raw keys, "contactViewState" and "location", instead of
        // through putBundle. location is -1 when the caller omits it, and state may be null; both
        // are written as given. The result is delivered to the fragment's onActivityResult with
        // requestCode.
        val intent = Intent(context, ContactFormActivity::class.java)
        intent.putExtra("contactViewState", state)
        intent.putExtra("location", location)
        fragment.startActivityForResult(intent, requestCode, null)
    }

    fun openClientFormEmails(fragment: Fragment, data: EmailGroupHolder, clientType: ThisType, isIntake: Boolean, isDocumentSharing: Boolean, requestCode: Int) {
        // The four values are wrapped in one ClientFormEmailsArgs, so the screen gets them under
        // the single EXTRA_DATA key. The phones and address variants below follow the same pattern
        // with fewer fields.
        val intent = Intent(context, ClientFormEmailsActivity::class.java)
        putBundle(intent, ClientFormEmailsArgs(data, clientType, isIntake, isDocumentSharing))
        fragment.startActivityForResult(intent, requestCode)
    }

    fun openClientFormPhones(fragment: Fragment, data: PhoneGroupHolder, clientType: ThisType, requestCode: Int) {
        val intent = Intent(context, ClientFormPhonesActivity::class.java)
        putBundle(intent, ClientFormPhonesArgs(data, clientType))
        fragment.startActivityForResult(intent, requestCode)
    }

    fun openClientFormAddress(fragment: Fragment, data: AddressGroupHolder, requestCode: Int) {
        val intent = Intent(context, ClientFormAddressActivity::class.java)
        putBundle(intent, ClientFormAddressArgs(data))
        fragment.startActivityForResult(intent, requestCode)
    }

    fun openClientFormDemographicInfo(fragment: Fragment, data: ClientFormDemographicInfoHolder, requestCode: Int) {
        val intent = Intent(context, ClientFormDemographicInfoActivity::class.java)
        // The holder itself is the Parcelable here, with no args object around it.
        putBundle(intent, data)
        fragment.startActivityForResult(intent, requestCode)
    }

    fun openClientFormNameHolder(fragment: Fragment, clientFormViewState: ClientFormNameViewState, errors: List<ClientFormError?>, requestCode: Int) {
        val intent = Intent(context, ClientFormNameHolderActivity::class.java)
        // errors may contain null entries; the list is passed on unchanged.
        putBundle(intent, ClientFormNameHolderBundle(clientFormViewState, errors))
        fragment.startActivityForResult(intent, requestCode)
    }

    fun openClientFormRelationship(fragment: Fragment, bundle: ClientFormRelationshipArgs, requestCode: Int) {
        // The caller builds the args. This method only attaches them and starts the screen, with
        // its result going to the fragment.
        val intent = Intent(context, ClientFormContactRelationshipFormActivity::class.java)
        putBundle(intent, bundle)
        fragment.startActivityForResult(intent, requestCode, null)
    }

    fun openStoredDocumentsForClient(clientId: Int) {
        val intent = Intent(context, StoredDocumentsListActivity::class.java)
        // The Int client id is widened to Long, so one StoredDocumentParent type serves both this
        // method and openStoredDocumentsForAppointment. StoredDocumentParentType says which kind
        // of id it holds; for example, client 42 becomes (CLIENT, 42L).
        putBundle(intent, StoredDocumentParent(StoredDocumentParentType.CLIENT, clientId.toLong()))
        ContextCompat.startActivity(context, intent, null)
    }

    fun openSharedDocuments(clientId: Int, requests: DocumentRequests?) {
        val intent = Intent(context, SharedDocumentsListActivity::class.java)
        // requests may be null; it travels unchanged inside SharedDocumentsArgs next to the client
        // id.
        putBundle(intent, SharedDocumentsArgs(clientId, requests))
        ContextCompat.startActivity(context, intent, null)
    }

    fun openStoredDocumentsForAppointment(appointmentId: Long) {
        val intent = Intent(context, StoredDocumentsListActivity::class.java)
        // Mirrors the client variant, with APPOINTMENT as the parent type and an id that is
        // already a Long.
        putBundle(intent, StoredDocumentParent(StoredDocumentParentType.APPOINTMENT, appointmentId))
        ContextCompat.startActivity(context, intent, null)
    }

    fun openClientFormCoupleRelationship(fragment: Fragment, bundle: CoupleRelationshipArgs, requestCode: Int) {
        val intent = Intent(context, ClientFormCoupleRelationshipFormActivity::class.java)
        putBundle(intent, bundle)
        fragment.startActivityForResult(intent, requestCode, null)
    }

    fun openClientInsuranceInfo(clientId: Int) {
        // Started without a result, and the overview screen receives only the client id.
        val intent = Intent(context, ClientInsuranceInfoActivity::class.java)
        putBundle(intent, ClientInsuranceInfoArgs(clientId))
        context.startActivity(intent)
    }

    fun openClientAddInsurance(fragment: Fragment, clientId: Int, requestCode: Int, insuranceInfoList: List<ClientInsuranceInfoModel>?) {
        // insuranceInfoList may be null. It travels with the client id in one
        // InsuranceInfoListParcel, and the result returns to the fragment.
        val intent = Intent(context, ClientAddInsuranceInfoActivity::class.java)
        putBundle(intent, InsuranceInfoListParcel(clientId, insuranceInfoList))
        fragment.startActivityForResult(intent, requestCode, null)
    }

    fun openExternalAddInsurance(activity: Activity, clientId: Int, requestCode: Int, insuranceInfoList: List<ClientInsuranceInfoModel>? = null) {
        // Builds the same intent as openExternalAddInsuranceForFragment. This one returns the
        // result to the activity through ActivityCompat, the other to the fragment, and in both
        // insuranceInfoList defaults to null.
        val intent = Intent(context, ExternalClientAddInsuranceInfoActivity::class.java)
        putBundle(intent, InsuranceInfoListParcel(clientId, insuranceInfoList))
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
    }

    fun openExternalAddInsuranceForFragment(fragment: Fragment, clientId: Int, requestCode: Int, insuranceInfoList: List<ClientInsuranceInfoModel>? = null) {
        val intent = Intent(context, ExternalClientAddInsuranceInfoActivity::class.java)
        putBundle(intent, InsuranceInfoListParcel(clientId, insuranceInfoList))
        fragment.startActivityForResult(intent, requestCode, null)
    }

    fun openEditInsuranceInfo(fragment: Fragment, insuranceInfo: ClientInsuranceInfoModel, requestCode: Int) {
        val intent = Intent(context, ClientEditInsuranceInfoActivity::class.java)
        // The single model is wrapped in ClientInsuranceArgs before being attached.
        putBundle(intent, ClientInsuranceArgs(insuranceInfo))
        fragment.startActivityForResult(intent, requestCode, null)
    }

    fun openSimpleCardsCamera(fragment: Fragment, title: String, resultUri: Uri, requestCode: Int) {
        // resultUri is handed to the camera screen unchanged in CameraArgs, next to the title. The
        // result returns to the fragment under requestCode.
        val intent = Intent(context, SimpleCardsCameraActivity::class.java)
        putBundle(intent, CameraArgs(title, resultUri))
        fragment.startActivityForResult(intent, requestCode, null)
    }

    fun openClient(clientId: Int, showIntakeSuccess: Boolean = false, recipientsNames: String? = null) {
        val intent = Intent(context, ClientActivity::class.java)
        // The named arguments map showIntakeSuccess to showSuccessIntakeDialog and recipientsNames
        // to intakeRecipientsNames. With the defaults, the flag is false and the names are null.
        putBundle(intent, ClientBundle(clientId = clientId, showSuccessIntakeDialog = showIntakeSuccess, intakeRecipientsNames = recipientsNames))
        context.startActivity(intent)
    }

    fun openContactList() {
        val intent = Intent(context, ContactListActivity::class.java)
        context.startActivity(intent)
    }

    // =============================================================================================
    // ================================           APPOINTMENT             ==========================
    // =============================================================================================

    fun openAppointment(appointmentBundle: AppointmentArgs, clearTop: Boolean = false) {
        // The args are written directly under EXTRA_DATA, the key putBundle uses. With clearTop,
        // flags is assigned rather than added, so FLAG_ACTIVITY_CLEAR_TOP is the only flag. If an
        // AppointmentActivity is already in the task, the activities above it are cleared.
        val intent = Intent(context, AppointmentActivity::class.java)
        intent.putExtra(EXTRA_DATA, appointmentBundle)
        if (clearTop) {
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        ContextCompat.startActivity(context, intent, null)
    }

    fun openAppointmentCustomPeriod(activity: Activity, startDate: Long, customRules: AppointmentFormRepeatingInfo.Custom?) {
        // Uses the given activity, not the router's context, for the intent. startDate goes
        // through Joda's DateTime(long), which reads it as milliseconds since the epoch in the
        // default time zone; for example, 0L becomes the epoch instant. The request code is always
        // CREATE_APPOINTMENT_CODE.
        val intent = Intent(activity, AppointmentCustomPeriodSelectionActivity::class.java)
        putBundle(intent, AppointmentCustomArgs(DateTime(startDate), customRules))
        activity.startActivityForResult(intent, CREATE_APPOINTMENT_CODE)
    }

    fun openAppointmentForm(activity: Activity, appointmentFormBundle: AppointmentFormArgs, requestCode: Int) {
        // Builds the same intent and args as openAppointmentFormForFragment. The two differ only
        // in whether the activity or the fragment receives the result.
        val intent = Intent(context, AppointmentFormActivity::class.java)
        putBundle(intent, appointmentFormBundle)
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
    }

    fun openAppointmentFormForFragment(fragment: Fragment, appointmentFormBundle: AppointmentFormArgs, requestCode: Int) {
        val intent = Intent(context, AppointmentFormActivity::class.java)
        putBundle(intent, appointmentFormBundle)
        fragment.startActivityForResult(intent, requestCode, null)
    }

    fun openClientFormForFragment(fragment: Fragment, clientFormBundle: ClientFormArgs, requestCode: Int) {
        // Builds the intent from the fragment's own context instead of the router's. The args go
        // straight under EXTRA_DATA, the same key openClientForm writes through putBundle.
        val intent = Intent(fragment.context, ClientFormActivity::class.java)
        intent.putExtra(EXTRA_DATA, clientFormBundle)
        fragment.startActivityForResult(intent, requestCode)
    }

    fun openClientForm(activity: Activity, clientFormBundle: ClientFormArgs, requestCode: Int) {
        // Activity counterpart of openClientFormForFragment; the result returns to the activity
        // under requestCode.
        val intent = Intent(context, ClientFormActivity::class.java)
        putBundle(intent, clientFormBundle)
        activity.startActivityForResult(intent, requestCode, null)
    }

    fun openAppointmentRequests() {
        val intent = Intent(context, AppointmentRequestsActivity::class.java)
        ContextCompat.startActivity(context, intent, null)
    }

    fun openClientsChooser(activity: Activity, clientHolder: ClientHolder, requestCode: Int) {
        // Same intent as the fragment variant below. The holder goes under "clientHolder" rather
        // than EXTRA_DATA.
        val intent = Intent(context, ClientsChooserActivity::class.java)
        intent.putExtra(CLIENT_DATA, clientHolder)
        activity.startActivityForResult(intent, requestCode)
    }

    fun openClientsChooserForFragment(fragment: Fragment, clientHolder: ClientHolder, requestCode: Int) {
        val intent = Intent(context, ClientsChooserActivity::class.java)
        intent.putExtra(CLIENT_DATA, clientHolder)
        fragment.startActivityForResult(intent, requestCode)
    }

    fun openManualReminders(appointmentId: Long, data: ManualRemindersResponse, isCancelled: Boolean, warning: String?) {
        // appointmentId, the reminders response, the cancelled flag and the optional warning
        // travel together in one bundle. The screen is started without a result.
        val intent = Intent(context, AppointmentManualRemindersActivity::class.java)
        putBundle(intent, AppointmentManualRemindersBundle(appointmentId, data, isCancelled, warning))
        context.startActivity(intent)
    }

    fun openGroupAppointmentClientList(appointmentId: Long) {
        val intent = Intent(context, GroupAppointmentClientListActivity::class.java)
        // GROUP_APPOINTMENT has the same value as EXTRA_DATA, so this extra lands where putBundle
        // would put it.
        intent.putExtra(GROUP_APPOINTMENT, GroupAppointmentClientListActivity.ScreenArgs(appointmentId))
        context.startActivity(intent)
    }

    fun openSendVideoReminder(activity: Activity, appointmentId: Long, clientsCount: Int, requestCode: Int) {
        // clientsCount travels with the appointment id, and the result comes back through
        // ActivityCompat to the given activity.
        val intent = Intent(context, SendVideoReminderActivity::class.java)
        putBundle(intent, SendVideoReminderBundle(appointmentId, clientsCount))
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
    }

    fun openReasonForVisit(text: String) {
        // The text is a plain String extra under KEY_REASON_FOR_VISIT, not a Parcelable.
        val intent = Intent(context, AppointmentReasonForVisitActivity::class.java).apply {
            putExtra(KEY_REASON_FOR_VISIT, text)
        }
        context.startActivity(intent)
    }

    // =============================================================================================
    // ===================================           BILLING             ===========================
    // =============================================================================================

    fun openInvoicesList(clientId: Int, showUnpaidOnly: Boolean, needTriggerPaymentAllocation: Boolean) {
        // Both booleans reach the list screen unchanged inside InvoicesListBundle, and no result
        // is requested.
        val intent = Intent(context, InvoicesListActivity::class.java)
        putBundle(intent, InvoicesListBundle(clientId, showUnpaidOnly, needTriggerPaymentAllocation))
        context.startActivity(intent)
    }

    fun openPaymentAllocation(activity: Activity, addPaymentBundle: AddPaymentBundle, requestCode: Int) {
        // The intent is built from the activity argument, which also receives the result under
        // requestCode.
        val intent = Intent(activity, PaymentAllocationActivity::class.java)
        putBundle(intent, addPaymentBundle)
        activity.startActivityForResult(intent, requestCode)
    }

    fun openPaymentsList(clientId: Int) {
        // The payments list receives only the client id and is started without a result.
        val intent = Intent(context, PaymentsListActivity::class.java)
        putBundle(intent, PaymentsListBundle(clientId))
        context.startActivity(intent)
    }

    fun openInvoice(invoice: Invoice, clientId: Int, screenSource: ClientBillingAnalyticEvent.ClientBillingScreenSource) {
        val intent = Intent(context, InvoicePdfViewerActivity::class.java)
        // Invoice fields are copied into the bundle. displayName becomes invoiceDisplayName, and
        // the screen does not receive the Invoice itself.
        putBundle(
            intent,
            InvoicePdfViewerBundle(
                invoiceId = invoice.externalId,
                billingClientName = invoice.billingClientName,
                billingClientConcertedEmail = invoice.clientConcertedEmailAddress,
                clientId = clientId,
                invoiceDisplayName = invoice.displayName,
                source = screenSource
            )
        )
        context.startActivity(intent)
    }

    fun openInvoicePdfViewerById(invoiceId: Long, externalId: Int) {
        val intent = Intent(context, InvoicePdfViewerActivity::class.java)
        // The screen takes the external id as invoiceId; the bundle has no field for the other id.
        // Every other bundle field keeps its constructor default.
        putBundle(
            intent,
            InvoicePdfViewerBundle(
                invoiceId = externalId
            )
        )
        context.startActivity(intent)
    }

    fun openInvoicePdfViewer(
        externalId: Int,
        clientId: Int,
        invoiceDisplayName: String,
        billingClientConcertedEmail: String,
        billingClientName: String
    ) {
        val intent = Intent(context, InvoicePdfViewerActivity::class.java)
        // The source is not passed here, so it keeps the bundle's default.
        putBundle(
            intent,
            InvoicePdfViewerBundle(
                invoiceId = externalId,
                billingClientName = billingClientName,
                billingClientConcertedEmail = billingClientConcertedEmail,
                clientId = clientId,
                invoiceDisplayName = invoiceDisplayName
            )
        )
        context.startActivity(intent)
    }

    fun openBillingChooser(activity: Activity, billingChooserBundle: BillingBuilderBundle, requestCode: Int) {
        // The caller's bundle is attached as is, and the result returns to the activity through
        // ActivityCompat.
        val intent = Intent(context, BillingBuilderActivity::class.java)
        putBundle(intent, billingChooserBundle)
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
    }

    fun openBillingModifiersEdit(activity: Activity, modifiers: List<String?>, cptCode: String, requestCode: Int) {
        // The bundle takes cptCode first and then the modifiers, the reverse of this method's
        // parameters. The modifiers list may contain null entries. The intent uses the activity as
        // its context.
        val intent = Intent(activity, BillingModifiersEditActivity::class.java)
        putBundle(intent, BillingModifiersBundle(cptCode, modifiers))
        activity.startActivityForResult(intent, requestCode)
    }

    fun openBillingServicePicker(activity: Activity, bundle: PickerArgs, requestCode: Int) {
        // Like openBillingServiceReorder below, this attaches the caller's args unchanged and
        // returns the result to the activity through ActivityCompat.
        val intent = Intent(context, BillingServicePickerActivity::class.java)
        putBundle(intent, bundle)
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
    }

    fun openBillingServiceReorder(activity: Activity, bundle: BillingServiceOrderArgs, requestCode: Int) {
        val intent = Intent(context, BillingServiceReorderActivity::class.java)
        putBundle(intent, bundle)
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
    }

    fun openAddCard(activity: Activity, clientId: Int) {
        // The client id is a raw Int extra under "clientId", and the request code is fixed at 500.
        // The calling activity has to check for that number in onActivityResult.
        val intent = Intent(context, AddCardActivity::class.java).apply {
            putExtra(CLIENT_ID_EXTRA, clientId)
        }
        activity.startActivityForResult(intent, 500)
    }

    fun openPaymentDetails(context: Context, payment: Payment) {
        // The context parameter shadows the router's property, so both the intent and the start
        // use the caller's context. Only the payment's externalId and clientId reach the details
        // screen, not the whole Payment.
        val intent = Intent(context, PaymentDetailsActivity::class.java)
        putBundle(intent, PaymentArg(payment.externalId, payment.clientId))
        context.startActivity(intent)
    }

    // =============================================================================================
    // ===================================           ACCOUNT             ===========================
    // =============================================================================================

    fun openNotificationSettings() {
        // This and the two account methods below start their screens with no arguments and no
        // result.
        val intent = Intent(context, NotificationSettingsActivity::class.java)
        context.startActivity(intent)
    }

    fun openNotificationDeliveryPreferences() {
        val intent = Intent(context, NotificationDeliveryPreferencesActivity::class.java)
        context.startActivity(intent)
    }

    fun openSecurityCheckup() {
        val intent = Intent(context, SecurityCheckupActivity::class.java)
        context.startActivity(intent)
    }

    // =============================================================================================
    // ===================================           SIMPLE NOTES             ======================
    // =============================================================================================

    internal fun openNoteEditForResult(activityResultLauncher: ActivityResultLauncher<Intent>, bundle: NoteEditPayload) {
        // Picks the screen from the note type: a Progress note opens ComplexNoteEditActivity, and
        // any other type opens NoteEditActivity. The same payload goes to either screen. The
        // result comes back through the caller's launcher, not onActivityResult.
        val intent = if (bundle.note.type == NoteViewState.NoteType.Progress) {
            Intent(context, ComplexNoteEditActivity::class.java)
        } else {
            Intent(context, NoteEditActivity::class.java)
        }
        putBundle(intent, bundle)
        activityResultLauncher.launch(intent)
    }

    fun openNoteTaker(appointmentId: Long, clientName: String) {
        val intent = Intent(context, NoteTakerActivity::class.java)
        // NoteTakerArgs is written straight under EXTRA_DATA rather than through putBundle.
        intent.putExtra(EXTRA_DATA, NoteTakerActivity.NoteTakerArgs(appointmentId, clientName))
        context.startActivity(intent)
    }

    fun openNote(note: LockNoteArgs) {
        // openNote and openComplexNote take the same LockNoteArgs. Unlike the edit methods, here
        // the caller chooses between the regular and the complex preview screen.
        val intent = Intent(context, NoteActivity::class.java)
        putBundle(intent, note)
        context.startActivity(intent)
    }

    fun openComplexNote(note: LockNoteArgs) {
        val intent = Intent(context, ComplexNoteActivity::class.java)
        putBundle(intent, note)
        context.startActivity(intent)
    }

    internal fun openNoteEdit(bundle: NoteEditPayload) {
        // Makes the same screen choice as openNoteEditForResult, but starts it from the context
        // with no result.
        val intent = if (bundle.note.type == NoteViewState.NoteType.Progress) {
            Intent(context, ComplexNoteEditActivity::class.java)
        } else {
            Intent(context, NoteEditActivity::class.java)
        }
        putBundle(intent, bundle)
        context.startActivity(intent)
    }

    fun openSignNote(activityResultLauncher: ActivityResultLauncher<Intent>, bundle: LockNoteArgs) {
        // The signing screen returns its result through the launcher the caller registered.
        val intent = Intent(context, SignNoteActivity::class.java)
        putBundle(intent, bundle)
        activityResultLauncher.launch(intent)
    }

    // =============================================================================================
    // ===================================           INTAKE             ============================
    // =============================================================================================

    fun openClientIntakeForResult(activity: Activity, clientIntakeBundle: DocumentsIntakeRequest, requestCode: Int) {
        // Client intake, intake form and intake message each have a plain start and a ForResult
        // variant. The ForResult variant returns through ActivityCompat to the given activity
        // under requestCode. Appointment intake has only the plain start.
        val intent = Intent(context, ClientIntakeActivity::class.java)
        putBundle(intent, clientIntakeBundle)
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
    }

    fun openClientIntake(clientIntakeBundle: DocumentsIntakeRequest) {
        val intent = Intent(context, ClientIntakeActivity::class.java)
        putBundle(intent, clientIntakeBundle)
        ContextCompat.startActivity(context, intent, null)
    }

    fun openIntakeForm(intakeFormBundle: IntakeFormBundle) {
        val intent = Intent(context, IntakeFormActivity::class.java)
        putBundle(intent, intakeFormBundle)
        ContextCompat.startActivity(context, intent, null)
    }

    fun openAppointmentIntake(intakeBundle: AppointmentIntakeBundle) {
        val intent = Intent(context, AppointmentIntakeActivity::class.java)
        putBundle(intent, intakeBundle)
        ContextCompat.startActivity(context, intent, null)
    }

    fun openIntakeMessage(intakeMessageBundle: IntakeMessage) {
        val intent = Intent(context, IntakeMessageActivity::class.java)
        putBundle(intent, intakeMessageBundle)
        ContextCompat.startActivity(context, intent, null)
    }

    fun openIntakeFormForResult(activity: Activity, intakeFormBundle: IntakeFormBundle, requestCode: Int) {
        val intent = Intent(context, IntakeFormActivity::class.java)
        putBundle(intent, intakeFormBundle)
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
    }

    fun openIntakeMessageForResult(activity: Activity, intakeMessageBundle: IntakeMessage, requestCode: Int) {
        val intent = Intent(context, IntakeMessageActivity::class.java)
        putBundle(intent, intakeMessageBundle)
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
    }

    // =============================================================================================
    // ===================================           MESSENGER             =========================
    // =============================================================================================

    fun openConversation(id: String, type: CreateConversationType) {
        val intent = Intent(context, ConversationActivity::class.java)
        // The id string and conversation type are wrapped together in ConversationArgs.
        putBundle(intent, ConversationArgs(id, type))
        context.startActivity(intent)
    }

    // =============================================================================================
    // ===================================           OTHER             =============================
    // =============================================================================================

    // Offers every other app that handles the intent's scheme; falls back to the main screen.
    fun openWithChooser(intent: Intent) {
        // The probe intent carries only the scheme of the original data. For a data Uri whose
        // scheme is https, the probe is just "https:", so the query matches handlers of that
        // scheme whatever the host or path. If intent.data is null, the probe has no scheme.
        val uriIntent = Intent(Intent.ACTION_VIEW)
        uriIntent.data = Uri.Builder().scheme(intent.data?.scheme).build()
        // With flags 0, no MATCH_DEFAULT_ONLY filter is applied, so activities without
        // CATEGORY_DEFAULT are included too.
        val flags = 0
        val activities: List<ResolveInfo> = context.packageManager.queryIntentActivities(uriIntent, flags)
        val targeted: ArrayList<Intent> = ArrayList()
        // The app's own package name, used below to keep this app out of the list of offered
        // handlers.
        val appId: String = context.applicationContext.packageName
        for (info in activities) {
            val packagename = info.activityInfo.packageName
            if (appId != packagename) {
                // Each target is an explicit ACTION_VIEW intent carrying the original data and
                // MIME type. The component set below pins it to that one activity, so the package
                // copied from the original intent does not choose the handler.
                val target = Intent(Intent.ACTION_VIEW)
                target.setDataAndType(intent.data, intent.type)
                target.`package` = intent.`package`

                target.component = ComponentName(packagename, info.activityInfo.name)
                targeted.add(target)
            }
        }
        if (targeted.size > 0) {
            // The first target becomes the chooser's main intent and is removed from the list, so
            // it is not listed again in EXTRA_INITIAL_INTENTS. For example, three other apps give
            // one main intent plus two initial intents. The chooser title is the fixed "Open
            // with".
            val chooser = Intent.createChooser(targeted.removeAt(0), "Open with")
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targeted.toTypedArray<Parcelable>())
            context.startActivity(chooser)
        } else {
            // Reached when no other app matched, including when this app is the only handler of
            // the scheme.
            openMain()
        }
    }

    fun openPrivacyPolicy() {
        val intent = Intent(context, WebViewActivity::class.java)
        // WebViewActivity receives a fixed URL as a plain String under "url"; openTerms does the
        // same with a different page.
        intent.putExtra("url", "https://api.clinic.example:443/privacy")
        context.startActivity(intent)
    }

    fun openTerms() {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", "https://api.clinic.example:443/terms")
        context.startActivity(intent)
    }

    fun openCalendarFilters(activityResultLauncher: ActivityResultLauncher<Intent>) {
        // The filters screen returns its result through the caller's launcher, which is why no
        // request code is involved.
        activityResultLauncher.launch(Intent(context, CalendarFiltersActivity::class.java))
    }

    fun openOssLicenses() {
        // Opens the licenses menu screen from the Play services OSS licenses library, with no
        // arguments.
        context.startActivity(Intent(context, OssLicensesMenuActivity::class.java))
    }

    fun putBundle(intent: Intent, extra: Parcelable) {
        // Every Parcelable argument goes under EXTRA_DATA. Calling this twice on one intent
        // replaces the first value, so each screen gets a single argument object. The method is
        // public, so code outside Router can attach arguments under the same key.
        intent.putExtra(EXTRA_DATA, extra)
    }
}
