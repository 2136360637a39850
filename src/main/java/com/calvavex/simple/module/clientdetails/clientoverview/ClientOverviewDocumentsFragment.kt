/*
 * Renders a client's overview panel (billing rows, next appointment with a confirmation badge,
 * administrative note, and shared and stored document counts) and turns the view model's
 * navigation events into router calls. onResume asks ClientOverviewDocumentsViewModel to set up
 * the client, the view and extra client info. displayData then redraws every row from the
 * ClientOverviewDocumentsScreenInfo it receives. Row clicks go back to the view model, which emits
 * destinations handled by navigate. Two of those launches carry request codes 6661 and 6667, which
 * onActivityResult matches to refresh insurance or show a warning. An activity-scoped
 * ClientViewModel is told when the detailed client has loaded, and it supplies the document
 * requests for the shared documents screen.
 */
package com.calvavex.simple.module.clientdetails.clientoverview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.binding.ClientOverviewDocumentsBinding
import appointment.status.AppointmentStatusHelper
import com.calvavex.simple.R
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.BaseViewModelFragment
import com.calvavex.simple.model.BillingType
import com.calvavex.simple.model.nameResId
import com.calvavex.simple.model.appointment.ClientConfirmationStatus
import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormArgs
import com.calvavex.simple.module.clientdetails.clientoverview.model.ClientOverviewDocumentsScreenInfo
import com.calvavex.simple.module.clientdetails.clientoverview.viewmodel.ClientOverviewDocumentsViewModel
import com.calvavex.simple.module.clientdetails.clientoverview.viewmodel.ClientOverviewDocumentsViewModelFactory
import com.calvavex.simple.module.clientdetails.viewmodel.ClientViewModel
import com.calvavex.simple.module.note.model.NoteViewState
import com.calvavex.simple.util.DateFormats
import com.calvavex.simple.util.analytic.event.appointment.AppointmentCreatedAnalyticEvent
import org.kodein.di.instance

class ClientOverviewDocumentsFragment :
    BaseViewModelFragment<ClientOverviewDocumentsScreenInfo, ClientOverviewDocumentsViewModel>() {

    companion object {
        /**
         * Stores the id under "client_id", the same key the viewModel factory reads, so the two
         * strings must stay identical.
         */
        fun newInstance(clientId: Int) = ClientOverviewDocumentsFragment().also {
            it.arguments = Bundle().apply {
                putInt("client_id", clientId)
            }
        }
    }

    /**
     * Exists only between onCreateView and onDestroyView; every binding!! below assumes the view
     * is alive and throws NullPointerException if called outside that window.
     */
    private var binding: ClientOverviewDocumentsBinding? = null

    private val appointmentInfoHelper by di.instance<AppointmentStatusHelper>()

    /**
     * Scoped to the host activity, so its state is shared with whatever else in that activity uses
     * ClientViewModel.
     */
    private val clientViewModel by activityViewModels<ClientViewModel>()

    /**
     * The factory lambda runs on first access to viewModel. Bundle.getInt returns 0 for a missing
     * key, so the exception fires only when arguments itself is null, not when "client_id" is
     * absent.
     */
    override val viewModel by viewModels<ClientOverviewDocumentsViewModel> {
        val clientId = arguments?.getInt("client_id")
            ?: throw IllegalStateException("Should provide client id argument")

        ClientOverviewDocumentsViewModelFactory(di, clientId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every destination emitted on navigationLiveData is passed to navigate.
        subscribeEvent(viewModel.navigationLiveData, ::navigate)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base result is ignored; the inflated binding root is the fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = ClientOverviewDocumentsBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onResume() {
        super.onResume()

        // These run on every resume, not only the first, so data changed on screens opened from
        // here is fetched again when the user returns.
        viewModel.setupClient()
        viewModel.requestSetupView()
        viewModel.requestAdditionalClientInfo()
    }

    override fun displayData(data: ClientOverviewDocumentsScreenInfo?) {
        // A null update leaves the previous rendering as it is.
        data ?: return
        val views = binding!!

        // Either permission shows the header and separator. For example, a view-only user sees
        // payments, the invoice count and the balance, but not billing type or insurance.
        val showBilling = data.canViewBilling || data.canEditBilling

        views.clientOverviewHeader.visibility = if (showBilling) View.VISIBLE else View.GONE

        views.clientDetailsPayments.visibility = if (data.canViewBilling) View.VISIBLE else View.GONE
        views.clientDetailsInvoicesCount.visibility = if (data.canViewBilling) View.VISIBLE else View.GONE
        views.clientDetailsBillingType.visibility = if (data.canEditBilling) View.VISIBLE else View.GONE
        views.clientDetailsInsurance.visibility = if (data.canEditBilling) View.VISIBLE else View.GONE
        views.clientDetailsBalance.visibility = if (data.canViewBilling) View.VISIBLE else View.GONE
        views.clientDetailsBillingBottomSeparator.visibility = if (showBilling) View.VISIBLE else View.GONE

        if (data.canViewBilling) {
            // While billingInfo is null both amounts show the loading text. The 0.0 fallback is
            // used only when billingInfo exists but its balance is null, which renders as a zero
            // amount.
            val billingBalance = data.billingInfo?.balance?.clientBalance ?: 0.0

            val balanceAmount = if (data.billingInfo == null) {
                getString(R.string.loading)
            } else {
                getString(R.string.payment_amount_format, billingBalance)
            }

            views.clientDetailsBalance.setSubTitle(balanceAmount)
            views.clientDetailsBalance.setOnClickListener {
                // The balance row opens invoices filtered to unpaid ones with payment allocation
                // allowed, while the invoice-count row uses the call's defaults.
                viewModel.onInvoicesClick(showUnpaidOnly = true, allowPaymentAllocationTrigger = true)
            }

            val amountReceived = data.billingInfo?.balance?.amountReceived ?: 0.0

            val paymentsAmount = if (data.billingInfo == null) {
                getString(R.string.loading)
            } else {
                getString(R.string.payment_amount_format, amountReceived)
            }

            views.clientDetailsPayments.setSubTitle(paymentsAmount)
            views.clientDetailsPayments.setNavigationAction {
                viewModel.onPaymentsClick()
            }

            updateInvoicesRow(data.invoicesCount)
        }

        if (data.canEditBilling) {
            // Requires data.client to be non-null whenever canEditBilling is true, or the !!
            // throws.
            bindBillingType(data.client!!)
            bindInsurance(data.client)
        }

        val nextAppointment = data.nextAppointment
        // Called even for null, which sets the "no scheduled appointment" title. The subtitle and
        // badge are set only for a non-null appointment, and when isCancelledAppointment is null
        // neither is touched, so values from an earlier render remain.
        showNextAppointment(nextAppointment)

        if (nextAppointment != null) {
            when (data.isCancelledAppointment) {
                true -> showCancelledAppointment(nextAppointment)
                false -> showConfirmationStatus(data.confirmationStatus)
                null -> {}
            }
        }

        // Fires on every render where the flag is true, so ClientViewModel can be notified more
        // than once.
        if (data.detailedClientLoaded) {
            clientViewModel.onDetailClientLoaded()
        }

        showNote(data.noteStateHolder, data.isNoteVisible)

        displayDocumentsData(client = data.client, canManageDocuments = data.canManageDocuments)

        displaySharedDocumentsData(
            sharedDocumentsHasPending = data.showPendingDocsCount,
            sharedDocumentsPendingCount = data.sharedDocsPendingCount,
            sharedDocumentsCount = data.sharedDocsCount,
            storedDocumentsCount = data.storedDocsCount
        )

        // With additionalClientInfo false, both the upcoming header and the appointment row are
        // hidden.
        showUpcomingHeader(visible = data.additionalClientInfo)
    }

    private fun bindInsurance(client: Client) {
        val insurance = binding!!.clientDetailsInsurance
        // A null or empty list shows the "no insurance on file" title and clears the subtitle; one
        // or more entries shows "on file". The click listener is set in both cases.
        when (client.insuranceInfos.isNullOrEmpty()) {
            false -> {
                insurance.setTitle(R.string.insurance)
                insurance.setSubTitle(getString(R.string.insurance_on_file))
            }
            else -> {
                insurance.setTitle(R.string.insurance_no_on_file)
                insurance.setSubTitle(null)
            }
        }

        insurance.setOnClickListener { viewModel.onInsuranceClick() }
    }

    private fun bindBillingType(client: Client) {
        val billingType = binding!!.clientDetailsBillingType
        billingType.setTitle(R.string.billing_type)
        // The row is display-only: the right icon is hidden and no click listener is attached
        // here.
        val billingTypeStringRes = BillingType.from(client.billingType).nameResId()
        billingType.setSubTitle(getString(billingTypeStringRes))
        billingType.setRightIconVisible(false)
    }

    private fun updateInvoicesRow(totalInvoiceCount: Int) {
        val invoicesCount = binding!!.clientDetailsInvoicesCount

        // The count is shown as a plain number, e.g. 3 becomes "3".
        invoicesCount.setSubTitle(totalInvoiceCount.toString())

        invoicesCount.setNavigationAction {
            viewModel.onInvoicesClick()
        }
    }

    /**
     * Results arrive here because navigate launches the insurance and appointment screens with
     * this fragment as the caller.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // Returning from the add-insurance screen with a modified result
            requestCode == 6661 && resultCode == 1001 -> {
                viewModel.onNewInsurance()
            }
            // Returning from the appointment form, possibly with a warning to show
            requestCode == 6667 && resultCode == Activity.RESULT_OK -> {
                data?.getStringExtra("warning")
                    ?.also { warningMessage ->
                        showWarningDialog(warningMessage)
                    }
            }
        }
    }

    /**
     * Not cancelable, so the user must press OK to dismiss the warning.
     */
    private fun showWarningDialog(message: String) {
        AlertDialog.Builder(
            requireContext(),
            R.style.AlertDialogMaterialTheme
        )
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    private fun showUpcomingHeader(visible: Boolean) {
        binding!!.upcomingHeader.visibility = if (visible) View.VISIBLE else View.GONE
        binding!!.upcomingAppointment.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun displayDocumentsData(client: Client?, canManageDocuments: Boolean) {
        // Only the shared row's visibility depends on client and permission; the stored row's
        // visibility is never changed here. Titles and listeners are reassigned on every render.
        binding!!.sharedDocs.visibility = if (client != null && canManageDocuments) View.VISIBLE else View.GONE
        binding!!.sharedDocs.setTitle(R.string.shared_documents)
        binding!!.sharedDocs.setNavigationAction { viewModel.onSharedDocumentsClick() }

        binding!!.storedDocs.setTitle(R.string.stored_documents)
        binding!!.storedDocs.setNavigationAction { viewModel.onStoredDocumentsClick() }
    }

    private fun displaySharedDocumentsData(
        sharedDocumentsHasPending: Boolean,
        sharedDocumentsPendingCount: Int,
        sharedDocumentsCount: Int,
        storedDocumentsCount: Int
    ) {
        // The pending flag decides the row: with pending true and a count of 2, the orange badge
        // and pending text show 2, whatever sharedDocsCount is; otherwise the badge is removed and
        // the shared count is shown.
        if (sharedDocumentsHasPending) {
            binding!!.sharedDocs.run {
                setupBadge(true, R.color.amber_800, R.drawable.badge_orange)
                setSubTitle(getString(R.string.shared_documents_pending, sharedDocumentsPendingCount))
            }
        } else {
            binding!!.sharedDocs.setupBadge(false)
            binding!!.sharedDocs.setSubTitle(
                getString(
                    R.string.shared_documents_shared,
                    sharedDocumentsCount
                )
            )
        }
        binding!!.storedDocs.setSubTitle(
            getString(
                R.string.shared_documents_stored,
                storedDocumentsCount
            )
        )
    }

    private fun showNote(noteStateHolder: NoteViewState, visible: Boolean) {
        binding!!.administrativeNoteTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding!!.administrativeNote.visibility = if (visible) View.VISIBLE else View.GONE

        // A hidden note skips the title and listener setup.
        if (visible.not()) return

        // Null or blank note text shows the "add note" prompt in place of the tagline.
        val noteTagline = when (noteStateHolder.text.isNullOrBlank()) {
            true -> getString(R.string.add_note)
            false -> noteStateHolder.noteTagline
        }
        val noteView = binding!!.administrativeNote
        noteView.setTitle(noteTagline)
        noteView.setOnClickListener { viewModel.onNoteClick() }
    }

    fun showNextAppointment(appointment: Appointment?) {
        val labelView = binding!!.upcomingAppointment
        if (appointment != null) {
            val label = DateFormats.getAppointmentTimeLabel(requireContext(), appointment)
            labelView.setTitle(label)
        } else {
            labelView.setTitle(R.string.no_schedule_appointment)
        }
        // The listener is attached whether or not an appointment exists, so the view model decides
        // what a click opens.
        labelView.setOnClickListener { viewModel.onNextAppointmentClick() }
    }

    fun showConfirmationStatus(confirmationStatus: ClientConfirmationStatus?) {
        val confirmationStatusView = binding!!.upcomingAppointment
        // Both "confirmed" values give a green badge and both "cancelled" values a red one. Any
        // other value, including null, shows "unconfirmed" with an orange badge.
        when (confirmationStatus) {
            ClientConfirmationStatus.CONFIRMED_VIA_TEXT, ClientConfirmationStatus.CONFIRMED_VIA_PHONE -> {
                confirmationStatusView.setSubTitle(getString(R.string.confirmed))
                confirmationStatusView.setupBadge(true, R.color.confirmed_appointment_badge_color, R.drawable.badge_green)
            }
            ClientConfirmationStatus.CANCELLED_VIA_TEXT, ClientConfirmationStatus.CANCELLED_VIA_PHONE -> {
                confirmationStatusView.setSubTitle(getString(R.string.appointment_cancelled))
                confirmationStatusView.setupBadge(true, R.color.cancelled_appointment_badge_color, R.drawable.badge_red)
            }
            else -> {
                confirmationStatusView.setSubTitle(getString(R.string.unconfirmed))
                confirmationStatusView.setupBadge(true, R.color.amber_800, R.drawable.badge_orange)
            }
        }
    }

    fun showCancelledAppointment(next: Appointment) {
        val statusView = binding!!.upcomingAppointment
        // Used instead of the confirmation status when the appointment is cancelled; the label
        // text comes from AppointmentStatusHelper for that appointment.
        statusView.setSubTitle(getString(appointmentInfoHelper.getStatusLabelRes(next)))
        statusView.setupBadge(true, R.color.cancelled_appointment_badge_color, R.drawable.badge_red)
    }

    /**
     * The when is a statement, so destinations not listed here are silently ignored.
     */
    private fun navigate(navigationDestination: BaseViewModel.Destination) {
        when (navigationDestination) {
            is ClientOverviewDocumentsViewModel.NavigationEvent.OpenAppointmentForm -> {
                // Launched with code 6667 so onActivityResult can show any warning the form
                // returns.
                router.openAppointmentFormForFragment(
                    this,
                    AppointmentFormArgs(
                        clientId = navigationDestination.clientId,
                        source = AppointmentCreatedAnalyticEvent.AppointmentCreatedScreenSource.ClientOverviewNextAppointment
                    ),
                    6667
                )
            }
            is ClientOverviewDocumentsViewModel.NavigationEvent.OpenAppointment -> {
                router.openAppointment(navigationDestination.appointmentBundle)
            }
            is ClientOverviewDocumentsViewModel.NavigationEvent.OpenExternalAddInsurance -> {
                // Code 6661 matches the insurance branch in onActivityResult.
                router.openExternalAddInsuranceForFragment(
                    this,
                    navigationDestination.clientId,
                    6661
                )
            }
            is ClientOverviewDocumentsViewModel.NavigationEvent.OpenInsuranceInfo -> {
                router.openClientInsuranceInfo(navigationDestination.clientId)
            }
            is ClientOverviewDocumentsViewModel.NavigationEvent.OpenNoteScreen -> {
                router.openNote(navigationDestination.bundle)
            }
            is ClientOverviewDocumentsViewModel.NavigationEvent.OpenClientPaymentsList -> {
                router.openPaymentsList(navigationDestination.clientId)
            }
            is ClientOverviewDocumentsViewModel.NavigationEvent.OpenClientInvoicesList -> {
                router.openInvoicesList(
                    navigationDestination.clientId,
                    navigationDestination.showUnpaidOnly,
                    navigationDestination.allowPaymentAllocationTrigger
                )
            }
            is ClientOverviewDocumentsViewModel.NavigationEvent.OpenNoteEditScreen -> {
                router.openNoteEdit(navigationDestination.bundle)
            }
            is ClientOverviewDocumentsViewModel.NavigationEvent.OpenSharedDocumentsScreen -> {
                // Reads the activity-scoped ClientViewModel's current state; if that state or its
                // documentRequests is null, the click does nothing.
                val documentRequests = clientViewModel.screenState.value?.data?.documentRequests
                if (documentRequests != null) {
                    router.openSharedDocuments(
                        clientId = navigationDestination.clientId,
                        requests = documentRequests
                    )
                }
            }
            is ClientOverviewDocumentsViewModel.NavigationEvent.OpenStoredDocumentsScreen -> {
                router.openStoredDocumentsForClient(navigationDestination.clientId)
            }
        }
    }
}
