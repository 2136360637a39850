/*
 * Shows the payment review screen, with the selected invoices, totals, applied credit,
 * overpayment, payment method and tap-to-pay state, and passes user input back to a
 * PaymentAllocationPresenter. The presenter publishes three LiveData streams, which are observed
 * in onViewCreated. State goes through renderViewState, then updateInvoices,
 * fillPaymentInfoContainer, bindPaymentMethodCard and bindTapToPayState. Events either open a
 * confirmation dialog or refresh tap-to-pay setup, and errors open a dialog that can retry the
 * payment intent. The tap-to-pay facade comes from the DI module built in kodeinModuleBuilder,
 * which also wires the facade's setup callbacks back into the presenter.
 */
package com.calvavex.simple.module.payment.allocation.screens.paymentreview

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimpleActivity
import com.calvavex.simple.base.view.SimplePresenterFragment
import com.calvavex.simple.module.payment.allocation.PaymentAllocationPresenter
import com.calvavex.simple.module.payment.allocation.PaymentAllocationPresenter.PaymentAllocationView
import com.calvavex.simple.module.payment.allocation.PaymentAllocationPresenter.PaymentError
import com.calvavex.simple.module.payment.allocation.PaymentAllocationPresenter.PaymentEvent
import com.calvavex.simple.module.payment.allocation.formatCardName
import com.calvavex.simple.module.payment.allocation.screens.InvoiceItemViewState
import com.calvavex.simple.module.payment.allocation.screens.PaymentAllocationViewState
import com.calvavex.simple.module.payment.allocation.screens.PaymentMethod
import com.calvavex.simple.module.payment.allocation.showAmountDialog
import com.calvavex.simple.module.payment.taptopay.setup.facade.TapToPayFacade
import com.calvavex.simple.module.payment.taptopay.setup.tapToPaySetupModule
import com.calvavex.simple.util.CurrencyFormatter
import app.binding.PaymentAllocationReviewBinding
import app.binding.PaymentMethodOverviewBinding
import kotlin.math.min
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import transition.ContentTransition

class PaymentReviewFragment : SimplePresenterFragment<PaymentAllocationView, PaymentAllocationPresenter, Parcelable, PaymentAllocationReviewBinding>(),
        PaymentAllocationView {
    /**
     * Lazy, so requireContext() runs on first use in onViewCreated, when the fragment is attached,
     * and not at construction time.
     */
    private val adapter: InvoiceAdapter by lazy { InvoiceAdapter(requireContext()) }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): PaymentAllocationReviewBinding {
        return PaymentAllocationReviewBinding.inflate(inflater, container, false)
    }

    /**
     * Resolved through kodein, which imports the tapToPaySetupModule built in kodeinModuleBuilder.
     */
    private val tapToPayFacade: TapToPayFacade by kodein.instance()

    /**
     * The observers are kept as fields so each stream is tied to one instance that forwards to a
     * single handler.
     */
    private val viewStateObserver = Observer<PaymentAllocationViewState> { renderViewState(it) }
    private val navigationObserver = Observer<PaymentEvent> { handleNavigation(it) }
    private val errorObserver = Observer<PaymentError> { showErrorDialog(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // handlers only touch binding while it exists.
        presenter.stateLiveData.observe(viewLifecycleOwner, viewStateObserver)
        presenter.viewEventLiveData.observe(viewLifecycleOwner, navigationObserver)
        presenter.errorLiveData.observe(viewLifecycleOwner, errorObserver)
        with(binding) {
            paymentSummaryInvoicesList.adapter = adapter
            paymentSummaryInvoicesList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            paymentMethodCreditSwitcher.setOnCheckedChangeListener { button, isChecked -> onCreditSwitchChanged(button, isChecked) }
            primaryToolbar.setNavigationOnClickListener { onBackClicked(it) }
            confirmPaymentButton.setOnClickListener { onPayClicked(it) }
            paymentConfirmValueContainer.setOnClickListener { onTapToPaySetupClicked(it) }
            paymentMethodInfoContainer.paymentMethodCustomInput.setOnEditorActionListener { textView, actionId, keyEvent -> onEditorActionDone(textView, actionId, keyEvent) }
        }
        // Starts loading the payment methods and marks save-card and the pending payment step. The
        // pending flag is read back later by the initTapToPayTerminal callback.
        presenter.loadAvailablePaymentMethods()
        presenter.setSaveCardEnabled(true)
        presenter.setPaymentStepPending(true)
        binding.primaryToolbar.setOnMenuItemClickListener { item -> onCloseMenuItemSelected(item) }

        with(binding.paymentMethodInfoContainer) {
            root.setOnClickListener { onPaymentMethodClicked(it) }
            // Tapping a row only checks its radio button. The radio listeners below then tell the
            // presenter: the cash row passes false to setCreditCardEditable and the tap-to-pay row
            // passes true.
            paymentMethodLayout.setOnClickListener { selectCashOption(this, it) }
            tapToPayLayout.setOnClickListener { selectCardOption(this, it) }
            paymentSelectionRadioButton.setOnCheckedChangeListener { buttonView, isChecked -> onCreditDisabledChanged(buttonView, isChecked) }
            tapToPaySelectionRadioButton.setOnCheckedChangeListener { buttonView, isChecked -> onCreditOnlyChanged(buttonView, isChecked) }
            chooseDifferentPaymentMethod.setOnClickListener { onPaymentMethodActionClicked(it) }
        }
        // The tap-to-pay button calls onPaymentRequested(false) on the presenter, not
        // confirmPayment.
        binding.useTapToPayButton.setOnClickListener { onCancelPaymentClicked(it) }
    }

    private fun onCreditSwitchChanged(button: CompoundButton, checked: Boolean) {
        presenter.setCreditApplied(checked)
    }

    private fun onBackClicked(ignored: View) {
        parentFragmentManager.popBackStack()
    }

    /**
     * Acts only on the checked transition. Unchecking the other button also fires a listener, with
     * false, and must not reach the presenter.
     */
    private fun onCreditOnlyChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            presenter.setCreditCardEditable(true)
        }
    }

    private fun onPaymentMethodActionClicked(ignored: View) {
        presenter.requestClose()
    }

    private fun selectCashOption(binding: PaymentMethodOverviewBinding, ignored: View?) {
        binding.paymentSelectionRadioButton.isChecked = true
    }

    private fun selectCardOption(binding: PaymentMethodOverviewBinding, ignored: View?) {
        binding.tapToPaySelectionRadioButton.isChecked = true
    }

    private fun onCreditDisabledChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            presenter.setCreditCardEditable(false)
        }
    }

    private fun onCancelPaymentClicked(ignored: View?) {
        presenter.onPaymentRequested(false)
    }

    /**
     * For check payments, the typed check number is pushed first, so the presenter has it even if
     * the keyboard's done action was never pressed.
     */
    private fun onPayClicked(ignored: View?) {
        if (presenter.isCheckPaymentSelected()) submitEditorText()
        presenter.confirmPayment()
    }

    private fun onTapToPaySetupClicked(ignored: View?) {
        showAmountDialog(requireContext(), onConfirm = { amount -> presenter.setPaymentAmount(amount) })
    }

    /**
     * Consumes only IME_ACTION_DONE. It submits the text, hides the keyboard and drops focus.
     * Other actions return false so default handling still runs.
     */
    private fun onEditorActionDone(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitEditorText()
            WindowInsetsControllerCompat(requireActivity().window, textView).hide(WindowInsetsCompat.Type.ime())
            requireActivity().currentFocus?.clearFocus()
            return true
        }
        return false
    }

    /**
     * Finishes the whole activity, unlike the navigation button, which only pops this fragment.
     */
    private fun onCloseMenuItemSelected(item: MenuItem): Boolean {
        requireActivity().finish()
        return true
    }

    private fun onPaymentMethodClicked(ignored: View?) {
        presenter.requestClose()
    }

    /**
     * Not cancelable, so the user must pick Confirm or Cancel. Only Confirm calls the presenter
     * again, with confirmPayment(true), whereas the pay button calls it with no argument.
     */
    private fun showConfirmPaymentDialog(paymentMethodViewState: PaymentMethod.StripeCard, total: Double) {
        AlertDialog.Builder(requireContext(), R.style.AlertDialogMaterialTheme)
                .setTitle(R.string.confirm_payment)
                .setMessage(
                        getString(
                                R.string.stripe_confirmation_dialog_format,
                                paymentMethodViewState.cardLabel,
                                paymentMethodViewState.cardLast4Digits,
                                CurrencyFormatter.formatAmount(total)
                        )
                )
                .setCancelable(false)
                .setPositiveButton(R.string.confirm) { dialog, _ -> onPaymentConfirmed(dialog) }
                .setNegativeButton(R.string.cancel) { dialog, _ -> onPaymentCancelled(dialog) }
                .show()
    }

    private fun onPaymentConfirmed(dialog: DialogInterface) {
        dialog.dismiss()
        presenter.confirmPayment(true)
    }

    private fun onPaymentCancelled(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Null input text becomes an empty string before it reaches setCheckNumber.
     */
    private fun submitEditorText() = presenter.setCheckNumber(
            binding.paymentMethodInfoContainer.paymentMethodCustomInput.text?.toString()
                    ?: ""
    )

    /**
     * Only a confirmation request and a pending-step change are handled here. Every other
     * PaymentEvent is ignored by this screen.
     */
    private fun handleNavigation(navigationAction: PaymentEvent) {
        when (navigationAction) {
            is PaymentEvent.PaymentConfirmationRequested ->
                showConfirmPaymentDialog(navigationAction.paymentMethod, navigationAction.total)
            is PaymentEvent.PaymentStepPendingChanged -> tapToPayFacade.refreshSetup(navigationAction.enabled)
            else -> {}
        }
    }

    /**
     * Worked example. With subTotal 100, total 90 and 30 credit selected, the credit row shows
     * min(100, 30) = 30, amountDue is 70 and overpayment shows 20. With 120 credit, the row shows
     * 100, and the confirm value shows the subtotal and is disabled.
     */
    private fun renderViewState(viewState: PaymentAllocationViewState) {
        binding.run {
            totalValue.text = getString(R.string.payment_amount_format, viewState.total)
            // Only invoices marked for payment are listed. An empty result hides the list and its
            // divider.
            val selectedInvoices = viewState.unpaidInvoices.filter { it.isSelectedForPayment }
            updateInvoices(selectedInvoices)
            fillPaymentInfoContainer(this, viewState)
            val billing = viewState.billingInformationViewState
            if (billing.userCreditSelectedForUse) {
                paymentCreditAmountRow.visibility = View.VISIBLE
                paymentCreditValue.text = getString(R.string.credit_amount_format, min(viewState.subTotal, billing.availableUserCreditBalance))
            } else {
                paymentCreditAmountRow.visibility = View.GONE
            }
            val amountDue = viewState.subTotal - if (billing.userCreditSelectedForUse) billing.availableUserCreditBalance else 0.0
            if (viewState.total > amountDue) {
                val overpaymentValue = viewState.total - amountDue
                paymentOverpaymentValue.text = getString(R.string.overpayment_amount_format, overpaymentValue)
                paymentOverpaymentAmountRow.visibility = View.VISIBLE
            } else {
                paymentOverpaymentAmountRow.visibility = View.GONE
            }
            subtotalValue.text = getString(R.string.payment_amount_format, viewState.subTotal)
            if (billing.userCreditSelectedForUse && billing.availableUserCreditBalance >= viewState.subTotal) {
                paymentConfirmValueContainer.text = getString(R.string.payment_amount_without_currency_format, viewState.subTotal)
                paymentConfirmValueContainer.isEnabled = false
            } else {
                paymentConfirmValueContainer.text = getString(R.string.payment_amount_without_currency_format, viewState.total)
                paymentConfirmValueContainer.isEnabled = true
            }
            subtotalToolbar.title = getString(R.string.subtotal_string_format, viewState.subTotal)
            // Tap-to-pay counts as selected only if the status is not NOT_AVAILABLE. Setting the
            // radio buttons here fires their change listeners, which call setCreditCardEditable on
            // the presenter when a button becomes checked.
            val tapToPaySelected = billing.isTapToPaySelected && billing.tapToPayStatus != TapToPayFacade.Status.NOT_AVAILABLE
            paymentMethodInfoContainer.paymentSelectionRadioButton.isChecked = !tapToPaySelected
            paymentMethodInfoContainer.tapToPaySelectionRadioButton.isChecked = tapToPaySelected
            val isContinueAllowed = billing.canContinueToPayment
            // Exactly one of the two action buttons is visible, depending on the selection, and
            // both use the same canContinueToPayment flag.
            confirmPaymentButton.visibility = if (!tapToPaySelected) View.VISIBLE else View.GONE
            confirmPaymentButton.isEnabled = isContinueAllowed
            useTapToPayButton.visibility = if (tapToPaySelected) View.VISIBLE else View.GONE
            useTapToPayButton.isEnabled = isContinueAllowed
        }
    }

    private fun updateInvoices(invoices: List<InvoiceItemViewState>) {
        // An empty list hides the list and divider and clears the adapter. Otherwise the items are
        // passed to insertItems.
        binding.paymentSummaryInvoicesList.visibility = if (invoices.isEmpty()) View.GONE else View.VISIBLE
        binding.paymentSummaryInvoicesDivider.visibility = if (invoices.isEmpty()) View.GONE else View.VISIBLE
        if (invoices.isNotEmpty()) {
            adapter.insertItems(invoices)
        } else {
            adapter.clear()
        }
    }

    private fun fillPaymentInfoContainer(in_: PaymentAllocationReviewBinding, viewState: PaymentAllocationViewState) {
        // Animate the payment method section while its content changes
        ContentTransition().apply {
            // beginDelayedTransition records the current state of these three targets, so it must
            // run before the visibility changes below. Those changes then animate over 200 ms.
            addTarget(in_.paymentMethodInfoContainer.root)
            addTarget(in_.paymentMethodCreditSwitcher)
            addTarget(in_.paymentMethodLoading)
            setInterpolator(null)
            setDuration(200)
        }.let { TransitionManager.beginDelayedTransition(in_.root, it) }
        val billing = viewState.billingInformationViewState
        in_.paymentMethodInfoContainer.tapToPayLoading.visibility = if (billing.isTapToPayLoading) View.VISIBLE else View.GONE
        // Until billing info has loaded, only the loading indicator shows. Once loaded, the method
        // card appears only if selection is allowed.
        when (billing.billingInfoLoaded) {
            false -> {
                in_.paymentMethodCreditSwitcher.visibility = View.GONE
                in_.paymentMethodInfoContainer.root.visibility = View.GONE
                in_.paymentMethodLoading.visibility = View.VISIBLE
            }
            true -> {
                in_.paymentMethodLoading.visibility = View.GONE
                if (billing.allowPaymentMethodSelection) {
                    bindPaymentMethodCard(billing.selectedPaymentViewState, billing.tapToPayStatus)
                } else {
                    in_.paymentMethodInfoContainer.root.visibility = View.GONE
                }
                in_.paymentMethodCreditSwitcher.apply {
                    // The credit switch shows only when both the credit balance and the subtotal
                    // are above zero. For example, 25 credit on a 0 subtotal stays hidden.
                    visibility = if (billing.availableUserCreditBalance > 0.0 && viewState.subTotal > 0.0) View.VISIBLE else View.GONE
                    text = getString(R.string.client_credit_amount_format, billing.availableUserCreditBalance)
                    isChecked = billing.userCreditSelectedForUse
                }
            }
        }
    }

    /**
     * Expiration and icon show only for a StripeCard, the default label only for the default card,
     * and the check-number form only for Check.
     */
    private fun bindPaymentMethodCard(viewState: PaymentMethod, tapToPayStatus: TapToPayFacade.Status) {
        val in_ = binding.paymentMethodInfoContainer
        in_.root.visibility = View.VISIBLE
        val isStripeCardSelected = viewState is PaymentMethod.StripeCard
        in_.cardExpiration.visibility = if (isStripeCardSelected) View.VISIBLE else View.GONE
        in_.cardOverviewIcon.visibility = if (isStripeCardSelected) View.VISIBLE else View.GONE
        in_.paymentDefaultLabel.visibility = if (viewState is PaymentMethod.StripeCard && viewState.isDefaultCard) View.VISIBLE else View.GONE
        in_.paymentMethodCustomDataForm.visibility = if (viewState is PaymentMethod.Check) View.VISIBLE else View.GONE
        // This when has no else and is used as a value, so it must cover every PaymentMethod.
        // Adding a subtype stops compilation until a title is given here.
        in_.paymentMethodTitle.text = when (viewState) {
            PaymentMethod.Cash -> getString(R.string.cash)
            is PaymentMethod.Check -> getString(R.string.check)
            is PaymentMethod.StripeCard -> formatCardName(viewState.cardLabel, viewState.cardLast4Digits)
            PaymentMethod.Other -> getString(R.string.external_card)
        }
        when (viewState) {
            is PaymentMethod.StripeCard -> {
                in_.cardExpiration.text = getString(R.string.expiration_label_format, viewState.cardExpirationDate)
                in_.cardOverviewIcon.setImageResource(viewState.cardIconDrawableRes)
            }
            else -> {}
        }
        bindTapToPayState(tapToPayStatus)
    }

    private fun bindTapToPayState(tapToPayStatus: TapToPayFacade.Status) {
        val in_ = binding.paymentMethodInfoContainer
        // Setup counts as finished for READY and for NOT_SETTLED, but the button reads "use" only
        // for READY. NOT_SETTLED therefore shows the radio buttons with the setup label.
        val isTapToPaySetupFinished = tapToPayStatus == TapToPayFacade.Status.READY || tapToPayStatus == TapToPayFacade.Status.NOT_SETTLED
        binding.useTapToPayButton.setText(
            if (tapToPayStatus == TapToPayFacade.Status.READY) R.string.use_tap_to_pay else R.string.setup_tap_to_pay
        )
        in_.paymentOverviewChevron.visibility = if (isTapToPaySetupFinished) View.GONE else View.VISIBLE
        in_.paymentSelectionRadioButton.visibility = if (isTapToPaySetupFinished) View.VISIBLE else View.GONE
        in_.tapToPayGroup.visibility = if (isTapToPaySetupFinished) View.VISIBLE else View.GONE
        // Before setup is finished, the whole card is clickable and its click calls requestClose.
        // After setup, only the cash row is clickable.
        in_.root.isClickable = !isTapToPaySetupFinished
        in_.paymentMethodLayout.isClickable = isTapToPaySetupFinished
    }

    /**
     * The presenter is resolved from the same kodein container that the module builder below
     * extends.
     */
    override fun buildPresenter(): PaymentAllocationPresenter = kodein.direct.instance()

    /**
     * Adds the tap-to-pay setup module. Its callbacks send the setup result to the presenter, show
     * an error on unexpected reader disconnects, and set the facade's loading state from
     * presenter.paymentStepPending. Permission results from the launcher go to the facade through
     * handleGrantedResults.
     */
    override fun kodeinModuleBuilder(): DI.Builder.() -> Unit = {
        val activityApi = (requireActivity() as SimpleActivity)
        val messageText = requireActivity().getString(R.string.try_using_different_payment_method)
        val tapToPayPermissionRequesterLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { handleGrantedResults(it) }
        import(
                tapToPaySetupModule(
                        activity = activityApi,
                        tapToPayNotAvailableMessage = messageText,
                        tapToPayPermissionLauncherContract = tapToPayPermissionRequesterLauncher,
                        onTapToPaySetupFinished = { presenter.setTapToPayStatus(it) },
                        unexpectedReaderDisconnectError = { showError(getString(R.string.something_went_wrong_tap_to_pay_internet)) },
                        initTapToPayTerminal = { tapToPayFacade.setLoading(presenter.paymentStepPending) }
                )
        )
    }

    private fun handleGrantedResults(result: Map<String, Boolean>) = tapToPayFacade.handlePermissionResults(result)

    /**
     * Calls startSetup on the facade after the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tapToPayFacade.startSetup()
    }

    private fun showErrorDialog(paymentError: PaymentError) {
        // Only GenericError and PaymentIntentError open a dialog. Other errors are dropped here.
        // The message is parsed as HTML.
        if (paymentError is PaymentError.GenericError || paymentError is PaymentError.PaymentIntentError) {
            val errorMessageText = Html.fromHtml(paymentError.message, Html.FROM_HTML_MODE_LEGACY)
            val dialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogMaterialTheme)
                    .setTitle(R.string.error)
                    .setMessage(errorMessageText)
                    .setPositiveButton(getString(R.string.ok)) { dialog, _ -> onErrorDialogConfirmed(paymentError, dialog) }
                    .show()
            // The message view exists only after show(). Setting LinkMovementMethod makes links in
            // the HTML message tappable.
            dialog?.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * OK on a PaymentIntentError retries that intent through the presenter. For a generic error,
     * the button only closes the dialog.
     */
    private fun onErrorDialogConfirmed(paymentError: PaymentError, dialog: DialogInterface) {
        if (paymentError is PaymentError.PaymentIntentError) {
            presenter.retryPaymentIntent(paymentError)
        }
    }
}
