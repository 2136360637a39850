/*
 * Runs a payment screen. It loads a client's unpaid invoices (or one appointment's) and the
 * client's billing info, lets the user pick invoices, amounts, credit and a payment method, and
 * then either submits an allocation or runs a card-present tap-to-pay flow. Every state change
 * goes through updateState, which replaces the immutable PaymentAllocationViewState and posts it
 * to stateLiveData; one-off events and errors go to viewEventLiveData and errorLiveData. The
 * mutable invoices list drives subTotal: each edit copies an invoice item, swaps it into the list
 * and recomputes the sum. Tap-to-pay is a chain of connect reader, create intent, retrieve,
 * collect and confirm, where each step's result starts the next step or becomes an error that can
 * be retried from collection or confirmation.
 */
package com.calvavex.simple.module.payment.allocation

import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.model.realm.BillingInfo
import com.calvavex.simple.model.realm.CreditCardInfo
import com.calvavex.simple.model.realm.cardBrand
import com.calvavex.simple.module.payment.AddPaymentBundle
import com.calvavex.simple.module.payment.BillingInfoUseCase
import com.calvavex.simple.module.payment.allocation.screens.InvoiceItemViewState
import com.calvavex.simple.module.payment.allocation.screens.InvoicesRetrievalUseCase
import com.calvavex.simple.module.payment.allocation.screens.PaymentAllocationViewState
import com.calvavex.simple.module.payment.allocation.screens.PaymentMethod
import com.calvavex.simple.module.payment.taptopay.payment.TapToPayPaymentHelper
import com.calvavex.simple.module.payment.taptopay.payment.TapToPayPaymentHelper.TapToPayResult.PaymentIntentResult.ErrorIntentResult
import com.calvavex.simple.module.payment.taptopay.payment.TapToPayPaymentHelper.TapToPayResult.PaymentIntentResult.IntentErrorResult
import com.calvavex.simple.module.payment.taptopay.payment.TapToPayPaymentHelper.TapToPayResult.PaymentIntentResult.IntentSuccessResult
import com.calvavex.simple.module.payment.taptopay.payment.TapToPayPaymentHelper.TapToPayResult.PaymentIntentResult.SuccessIntentResult
import com.calvavex.simple.module.payment.taptopay.payment.TapToPayPaymentHelper.TapToPayResult.ThrowableResult
import com.calvavex.simple.module.payment.taptopay.setup.facade.TapToPayFacade
import com.calvavex.simple.module.payment.taptopay.setup.setupmanager.TapToPayReadersManager
import com.calvavex.simple.module.settings.manager.PreferenceRepository
import com.calvavex.simple.util.analytic.AnalyticManager
import com.calvavex.simple.util.analytic.event.clientbilling.ClientBillingAnalyticEvent
import com.calvavex.simple.util.analytic.event.payment.TapToPayAnalyticEvent
import com.calvavex.simple.util.analytic.event.payment.TapToPayAnalyticEvent.PaymentIntentStatusChanged.PaymentIntentStatus
import com.calvavex.simple.util.extentions.subscribeOnIoObserveOnMain
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.kodein.di.DI
import org.kodein.di.instance
import java.util.concurrent.TimeUnit
import kotlin.math.max

class PaymentAllocationPresenter(di: DI) : SimplePresenter<PaymentAllocationPresenter.PaymentAllocationView>(di) {

    /**
     * Collaborators are Kotlin property delegates on the DI container, so each is resolved when it
     * is first read rather than at construction.
     */
    private val invoicesUseCase: InvoicesRetrievalUseCase by di.instance()
    private val billingInfoUseCase: BillingInfoUseCase by di.instance()
    private val paymentAllocationUseCase: PaymentAnalyticsPresenter by di.instance()
    private val preferences: PreferenceRepository by di.instance()
    private val analyticsManager: AnalyticManager by kodein.instance()
    private val tapToPayReadersManager: TapToPayReadersManager by di.instance()
    private val tapToPayPaymentHelper: TapToPayPaymentHelper by di.instance()

    /**
     * Set only by setClientCredentials, which falls back to 0 when the bundle has no id; invoice
     * loads, billing loads, payment creation and allocation all use it.
     */
    var clientId: Int = 0
        private set

    /**
     * A value above 0 makes setClientCredentials load only that appointment's invoices instead of
     * all of the client's.
     */
    private var appointmentId: Long = 0

    /**
     * Null until createStripePaymentIntents succeeds; after that it is attached to every
     * payment-intent analytics event, including later retries.
     */
    private var paymentIntentId: String? = null
    /**
     * Working list that the invoice edit methods mutate. Some updates put this same list object
     * into state.unpaidInvoices, while setClientCredentials stores a copy, so the two can be the
     * same list or separate lists.
     */
    private val invoices: MutableList<InvoiceItemViewState> = ArrayList()
    /**
     * The list is empty at construction, so both sums start at 0.0 and the first real values
     * arrive with the invoice load.
     */
    private var state: PaymentAllocationViewState = PaymentAllocationViewState(
        total = invoices.sumSelectedInvoices(),
        subTotal = invoices.sumSelectedInvoices(),
        unpaidInvoices = invoices
    )
    val stateLiveData = MutableLiveData(state)
    /**
     * postValue hands the value to the main thread; if several events are posted before that runs,
     * observers only receive the last one.
     */
    val viewEventLiveData = MutableLiveData<PaymentEvent>(PaymentEvent.InitialEvent)
    val errorLiveData = MutableLiveData<PaymentError>()

    /**
     * Starts true and changes only through setPaymentStepPending; once it is false, a later READY
     * status in setTapToPayStatus starts tap-to-pay at once.
     */
    var paymentStepPending: Boolean = true
        private set
    private val disposables: CompositeDisposable = CompositeDisposable()

    companion object {
        // Milliseconds that launchPaymentStep waits after a ConfirmStep emits before its result is
        // dispatched.
        private const val CONFIRM_STEP_DELAY = 5000L
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each screen of the flow (a popped page too) calls this on the one shared presenter, so the
        // container is cleared, not disposed: work started afterwards still runs.
        disposables.clear()
    }

    /**
     * Turns loaded billing info into the billing part of the state. The default-method string
     * chooses the preselected method: "Stripe" uses the card returned by getFistActiveCard,
     * falling back to Cash when that returns null, and any unrecognised string also falls back to
     * Cash.
     */
    private fun applyBillingInfoToState(billingInfo: BillingInfo, cardIdToUse: Int) {

        val selectedPayment = when (billingInfo.defaultPaymentMethod) {
            "Credit Card" -> PaymentMethod.Other
            "Check" -> PaymentMethod.Check("")
            "Stripe" -> {
                val defaultCard = billingInfo.getFistActiveCard(cardIdToUse)
                if (defaultCard != null) {
                    mapCreditCard(defaultCard)
                } else {
                    PaymentMethod.Cash
                }
            }
            else -> PaymentMethod.Cash
        }

        // A missing balance counts as no credit, which also turns off any credit selection below.
        val clientCredit = billingInfo.balance?.clientCredit ?: 0.0

        val currentState = state

        // Credit stays selected only if the user had selected it, credit exists and there is
        // something to pay. Example: subTotal 50 and credit 30 give showPaymentSelection true (30
        // < 50) and total 20; credit 60 hides method selection and gives total 0.
        val creditSelected = currentState.billingInformationViewState.userCreditSelectedForUse
                && clientCredit > 0.0 && currentState.subTotal > 0.0
        val showPaymentSelection = !creditSelected || clientCredit < currentState.subTotal

        // Cards are sorted ascending by defaultCard (false before true) and then by matching
        // cardIdToUse, and the order is then reversed. Example: A default, B matching the id, C
        // plain sorts to C, B, A, and after reversal the list is A, B, C.
        val billingInformationViewState = currentState.billingInformationViewState.copy(
            billingInfoLoaded = true,
            allowPaymentMethodSelection = showPaymentSelection,
            userCreditSelectedForUse = creditSelected,
            availableUserCreditBalance = clientCredit,
            selectedPaymentViewState = selectedPayment,
            availableCards = billingInfo.creditCards
                .sortedWith(stripePaymentMethodsComparator(cardIdToUse))
                .reversed()
                .map { mapCreditCard(it) },
            onlinePaymentsEnabled = preferences.getSetting().practiceSettings.isStripeEnabled
        )

        // calculateAmountDue reads state.subTotal, which still equals currentState here because
        // the field is replaced only inside updateState.
        updateState(
            currentState.copy(
                total = calculateAmountDue(creditSelected, clientCredit),
                billingInformationViewState = billingInformationViewState
            )
        )

    }

    /**
     * The default -1 asks for no particular card. A failed load is only printed, so
     * billingInfoLoaded keeps its previous value.
     */
    fun loadAvailablePaymentMethods(cardIdToUse: Int = -1) {
        billingInfoUseCase.loadBillingInfoForClient(clientId)
            .compose(screen.bindToLifecycle())
            .subscribe(
                { applyBillingInfoToState(it, cardIdToUse) },
                {
                    it.printStackTrace()
                }
            ).let(disposables::add)
    }


    fun setClientCredentials(bundle: AddPaymentBundle) {
        // A missing client or appointment id becomes 0.
        clientId = bundle.clientId ?: 0
        appointmentId = bundle.appointmentId ?: 0L
        val isAppointmentPayment = appointmentId > 0L
        // Cleared before the request so that calling this again replaces the invoices instead of
        // appending a second copy.
        invoices.clear()

        val invoicesRequest = if (isAppointmentPayment) {
            invoicesUseCase.loadInvoicesForAppointment(clientId, appointmentId)
        } else {
            invoicesUseCase.loadInvoicesForClient(clientId)
        }

        invoicesRequest
            .compose(screen.bindUntilDestroy())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Shows the loading HUD when the request is subscribed.
                screen.showHudDialog(
                    stringProvider.formatStrings(R.string.loading),
                    true
                )
            }
            .subscribe({
                // For a client-wide load that returns invoices, the HUD is left showing; this
                // method dismisses it only for an empty result or an appointment payment.
                if (it.isEmpty() || isAppointmentPayment) screen.dismissHud()
                invoices.addAll(it)
                // unpaidInvoices gets a snapshot copy here, and total is left unchanged.
                updateState(
                    state.copy(
                        invoicesLoaded = true,
                        subTotal = invoices.sumSelectedInvoices(),
                        unpaidInvoices = invoices.toMutableList(),
                        clientHasUnpaidInvoices = invoices.isNotEmpty()
                    )
                )
            }, {
                it.printStackTrace()
            })
            .let(disposables::add)
    }

    /**
     * Rejects amounts below what is owed. With credit selected, the minimum is the subtotal minus
     * credit; without credit it is the subtotal. Example: subTotal 100 with credit 30 gives a
     * minimum of 70, so 65 shows an error and 80 becomes the total. Amounts above the minimum are
     * accepted.
     */
    fun setPaymentAmount(amount: Double) {
        val minPaymentAmount =
            if (state.billingInformationViewState.userCreditSelectedForUse)
                calculateAmountDue(
                    state.billingInformationViewState.userCreditSelectedForUse,
                    state.billingInformationViewState.availableUserCreditBalance
                )
            else state.subTotal

        if (amount < minPaymentAmount) {
            screen.showError(
                stringProvider.formatSingleArg(
                    R.string.payment_amount_less_than_invoice_subtotal,
                    minPaymentAmount
                )
            )
        } else {
            updateState(state.copy(total = amount))
        }
    }

    /**
     * Sets the selected amount back to the invoice total; the selection flag is left as it was.
     */
    fun setInvoiceFullPaymentAmount(invoiceId: Int) {
        updateInvoiceIfMatches(
            invoiceId,
            { invoice ->
                invoice.invoicePaymentAmountSelected = invoice.invoiceTotal
            }
        )
        updateState(
            state.copy(
                subTotal = invoices.sumSelectedInvoices(),
                unpaidInvoices = invoices
            )
        )
    }

    /**
     * A custom amount is accepted only when it is strictly between 0 and the invoice total. For a
     * total of 80, an entry of 50 is applied, 0 or less is reported as too low, and 80 itself is
     * reported as too high.
     */
    fun setInvoiceCustomPaymentAmount(invoiceId: Int, result: Double) {

        val isInvoiceUpdated = updateInvoiceIfMatches(
            invoiceId,
            { invoice ->
                invoice.invoicePaymentAmountSelected = result
                invoice.invoicePaymentAmountFormatted =
                    stringProvider.formatSingleArg(R.string.insurance_money_format, result)
            },
            { invoice ->
                result > 0.0 && result < invoice.invoiceTotal
            }
        )
        // This branch is also taken for an unknown invoiceId: invoiceTotal then falls back to 0.0
        // and any positive result is reported as too high.
        if (!isInvoiceUpdated) {
            val invoiceTotal: Double = invoices.firstOrNull { it.invoiceId == invoiceId }?.invoiceTotal ?: 0.0

            errorLiveData.postValue(
                if (result <= 0.0) PaymentError.InvoiceError.InvoiceCustomAmountTooLowError(
                    invoiceId,
                    stringProvider.formatStrings(R.string.invoice_custom_amount_less_than_zero)
                )
                else {
                    PaymentError.InvoiceError.InvoiceCustomAmountTooHighError(
                        invoiceId,
                        stringProvider.formatSingleArg(R.string.invoice_custom_amount_bigger_than_total, invoiceTotal)
                    )
                }
            )
            return
        }

        // Only subTotal is recomputed, so a total set earlier through setPaymentAmount stays as it
        // was.
        updateState(
            state.copy(subTotal = invoices.sumSelectedInvoices(), unpaidInvoices = invoices)
        )
    }

    fun setSelectionForAllInvoicesAvailable(isSelected: Boolean) {
        // updateAllInvoices walks the ids in state.unpaidInvoices and looks each one up in
        // invoices, so ids missing from the working list are skipped.
        updateAllInvoices { invoiceItemViewState -> invoiceItemViewState.isSelectedForPayment = isSelected }
        updateState(
            state.copy(
                subTotal = invoices.sumSelectedInvoices(),
                unpaidInvoices = invoices
            )
        )
    }

    /**
     * Starts the tap-to-pay chain. If the reader connects, payment intent creation begins and its
     * subscription joins the shared container; if the connection fails, the HUD is removed and a
     * generic error is posted.
     */
    fun connectToTapToPayReader() {
        screen.showHudDialog(
            stringProvider.formatStrings(R.string.loading),
            false
        )
        tapToPayReadersManager.connectToReader(
            {
                disposables.add(createStripePaymentIntents())
            },
            { error ->
                screen.dismissHud()
                errorLiveData.postValue(PaymentError.GenericError(getTapToPayErrorMessage(error)))
            }
        )
    }

    fun setSaveCardEnabled(enabled: Boolean) {
        updateState(
            state.copy(
                billingInformationViewState = state.billingInformationViewState.copy(
                    saveCardEnabled = enabled
                )
            )
        )
    }

    /**
     * Entering a check number also makes Check the selected method, holding that number.
     */
    fun setCheckNumber(enteredCheck: String) {
        updateState(
            state.copy(
                billingInformationViewState = state.billingInformationViewState.copy(
                    selectedPaymentViewState = PaymentMethod.Check(enteredCheck)
                )
            )
        )
    }

    /**
     * Does nothing unless the selection actually changes. Each toggle recomputes total from
     * subTotal and turns saveCardEnabled off. Example: subTotal 50 and credit 20 give a total of
     * 30 when selected and 50 when cleared.
     */
    fun setCreditApplied(selected: Boolean) {
        if (selected != state.billingInformationViewState.userCreditSelectedForUse) {
            val availableUserCredit = state.billingInformationViewState.availableUserCreditBalance

            updateState(
                state.copy(
                    total = calculateAmountDue(selected, availableUserCredit),
                    billingInformationViewState = state.billingInformationViewState.copy(
                        allowPaymentMethodSelection = !selected || availableUserCredit < state.total,
                        userCreditSelectedForUse = selected,
                        saveCardEnabled = false
                    )
                )
            )
        }
    }

    fun setPaymentMethod(paymentMethod: PaymentMethod) {
        // Relies on PaymentMethod equality to avoid posting a state identical to the current one.
        if (paymentMethod != state.billingInformationViewState.selectedPaymentViewState) {
            updateState(
                state.copy(
                    billingInformationViewState = state.billingInformationViewState.copy(
                        selectedPaymentViewState = paymentMethod
                    )
                )
            )
        }
    }

    /**
     * Each status change clears isTapToPaySelected. If payment was already requested (pending flag
     * false) and the reader is now READY, the flow starts without a further tap.
     */
    fun setTapToPayStatus(tapToPayStatus: TapToPayFacade.Status) {
        updateState(
            state.copy(
                billingInformationViewState = state.billingInformationViewState.copy(
                    isTapToPaySelected = false,
                    tapToPayStatus = tapToPayStatus
                )
            )
        )
        if (!paymentStepPending && state.billingInformationViewState.tapToPayStatus == TapToPayFacade.Status.READY) {
            analyticsManager.track(TapToPayAnalyticEvent.TapToPayFlowStarted)
            connectToTapToPayReader()
        }
    }

    fun updateInvoiceSelection(invoiceId: Int, checked: Boolean) {
        updateInvoiceIfMatches(invoiceId, { invoice -> invoice.isSelectedForPayment = checked })
        updateState(
            state.copy(
                subTotal = invoices.sumSelectedInvoices(),
                unpaidInvoices = invoices
            )
        )
    }

    fun setCreditCardEditable(allowEdit: Boolean) {
        updateState(
            state.copy(
                billingInformationViewState = state.billingInformationViewState.copy(
                    isTapToPaySelected = allowEdit
                )
            )
        )
    }

    /**
     * Going offline marks billing info as loaded and blocks continuing to payment; coming back
     * online only re-enables continuing.
     */
    override fun onNetworkStatusChanged(networkConnected: Boolean) {
        updateState(
            state.copy(
                billingInformationViewState = if (networkConnected) {
                    state.billingInformationViewState.copy(canContinueToPayment = true)
                } else {
                    state.billingInformationViewState.copy(
                        billingInfoLoaded = true,
                        isTapToPaySelected = false,
                        canContinueToPayment = false
                    )
                }
            )
        )
    }

    fun onPaymentRequested(useTapToPay: Boolean) {
        // A zero total is allowed only when credit is selected, which is the case where credit
        // covers the whole amount.
        if (state.total <= 0.0 && !state.billingInformationViewState.userCreditSelectedForUse) {
            screen.showError(stringProvider.formatStrings(R.string.payment_total_amount_error))
            return
        }
        // When the reader is READY, the flow starts at once; otherwise the requested mode is
        // recorded so that setTapToPayStatus can start it later.
        if (state.billingInformationViewState.tapToPayStatus == TapToPayFacade.Status.READY) {
            analyticsManager.track(TapToPayAnalyticEvent.TapToPayFlowStarted)
            connectToTapToPayReader()
        } else {
            setPaymentStepPending(useTapToPay)
        }
    }

    /**
     * Resets total to subTotal, dropping any credit reduction or custom amount, and marks billing
     * info as not loaded. The credit selection flag itself is left unchanged.
     */
    fun clearPaymentState() {
        updateState(
            state.copy(
                total = state.subTotal,
                billingInformationViewState = state.billingInformationViewState.copy(
                    billingInfoLoaded = false,
                )
            )
        )
        viewEventLiveData.postValue(PaymentEvent.ClearStateEvent)
    }

    fun requestClose() {
        viewEventLiveData.postValue(PaymentEvent.CloseRequestedEvent)
    }

    fun requestPaymentMethodCreation() {
        viewEventLiveData.postValue(PaymentEvent.PaymentMethodCreationRequested(clientId))
    }

    fun reloadPaymentMethods(cardIdToUse: Int) {
        loadAvailablePaymentMethods(cardIdToUse)
    }

    fun setFormVisible() {
        updateState(
            state.copy(
                billingInformationViewState = state.billingInformationViewState.copy(
                    showFullCardsList = true
                )
            )
        )
    }

    /**
     * Adds invoicePaymentAmountSelected for each selected invoice. Example: A selected at 50 of
     * 100 plus B unselected at 30 gives 50.
     */
    private fun List<InvoiceItemViewState>.sumSelectedInvoices(): Double {
        return this.fold(0.0) { accumulatedAmount, invoiceItemViewState ->
            if (invoiceItemViewState.isSelectedForPayment) {
                accumulatedAmount +
                        if (invoiceItemViewState.invoicePaymentAmountSelected == invoiceItemViewState.invoiceTotal) {
                            invoiceItemViewState.invoiceTotal
                        } else {
                            invoiceItemViewState.invoicePaymentAmountSelected
                        }
            } else accumulatedAmount
        }
    }

    /**
     * Returns false when the id is absent or the validation rejects the item. Accepted updates are
     * applied to a copy that replaces the list element, so earlier snapshots of the list keep the
     * old item objects.
     */
    private fun updateInvoiceIfMatches(
        invoiceId: Int,
        updateAction: (InvoiceItemViewState) -> Unit,
        validationAction: ((InvoiceItemViewState) -> Boolean)? = null
    ): Boolean {
        val position = invoices.indexOfFirst { item -> item.invoiceId == invoiceId }
        if (position > -1) {
            val updateAllowed = validationAction?.invoke(invoices[position]) ?: true

            if (updateAllowed) {
                val updatedItem = invoices[position].copy()
                updateAction(updatedItem)
                invoices[position] = updatedItem
            }
            return updateAllowed
        }
        return false
    }

    private fun updateAllInvoices(
        updateAction: (InvoiceItemViewState) -> Unit
    ) {
        state.unpaidInvoices.forEach {
            updateInvoiceIfMatches(it.invoiceId, updateAction)
        }
    }

    /**
     * The field is set synchronously so that callers reading state right afterwards see the new
     * value, while observers get it through a main-thread post.
     */
    private fun updateState(newState: PaymentAllocationViewState) {
        state = newState
        stateLiveData.postValue(newState)
    }


    /**
     * Only STRIPE_API_CONNECTION_ERROR produces the internet-specific message; null and any other
     * throwable produce the general tap-to-pay message.
     */
    private fun getTapToPayErrorMessage(throwable: Throwable?) =
        stringProvider.formatStrings(
            if ((throwable as? TerminalException)?.errorCode
                == TerminalException.TerminalErrorCode.STRIPE_API_CONNECTION_ERROR
            )
                R.string.something_went_wrong_tap_to_pay_internet
            else R.string.something_went_wrong_tap_to_pay
        )

    /**
     * Reads state.total and paymentIntentId at the moment of the call, so each event records the
     * values current when the step ran.
     */
    private fun logPaymentIntentStatus(status: PaymentIntentStatus, throwable: Throwable? = null) =
        analyticsManager.track(
            TapToPayAnalyticEvent.PaymentIntentStatusChanged(
                status,
                state.total,
                paymentIntentId,
                throwable
            )
        )

    // creates a payment intent and starts the tap to pay flow with its client secret
    private fun createStripePaymentIntents(): Disposable {
        // The intent is built from clientId and the whole current state. Its id is stored before
        // logging so that the Created event carries it, and its client secret starts the retrieve
        // step.
        return tapToPayPaymentHelper.createPayment(clientId, state).subscribeOnIoObserveOnMain()
            .subscribe(
                { response ->
                    paymentIntentId = response.id
                    logPaymentIntentStatus(PaymentIntentStatus.Created)
                    launchPaymentStep(TapToPayPaymentHelper.PaymentStep.RetrieveStep(response.clientSecret))
                },
                {
                    screen.dismissHud()
                    logPaymentIntentStatus(PaymentIntentStatus.Failed, it)
                    errorLiveData.postValue(PaymentError.GenericError(getTapToPayErrorMessage(it)))
                }
            )
    }

    /**
     * Besides setting the flag, this posts an event so the view can react to the pending state.
     */
    fun setPaymentStepPending(selected: Boolean) {
        paymentStepPending = selected
        viewEventLiveData.postValue(PaymentEvent.PaymentStepPendingChanged(selected))
    }

    // handle Result of the tap to pay flow
    private fun dispatchTapToPayResult(result: TapToPayPaymentHelper.TapToPayResult) {
        // Every result removes the HUD first; the collected-payment branch shows it again before
        // confirming.
        screen.dismissHud()
        when (result) {
            is IntentSuccessResult -> handlePaymentIntentSuccess(result)
            is IntentErrorResult -> handlePaymentIntentFailure(result)
            is ThrowableResult -> {
                logPaymentIntentStatus(PaymentIntentStatus.Failed, result.throwable)
                errorLiveData.postValue(PaymentError.GenericError(getTapToPayErrorMessage(result.throwable)))
            }
        }
    }

    /**
     * show hud dialog for indicate the flow is in progress.
     * perform the specified step of the tap to pay payment flow.
     */
    fun retryPaymentIntent(error: PaymentError.PaymentIntentError) {
        screen.showHudDialog(
            stringProvider.formatStrings(R.string.loading),
            false
        )
        // Retries reuse the PaymentIntent carried by the error instead of creating a new one,
        // resuming at the step that failed.
        when (error) {
            is PaymentError.PaymentIntentError.DuringCollectionError -> {
                launchPaymentStep(TapToPayPaymentHelper.PaymentStep.CollectStep(error.paymentIntent))
            }
            is PaymentError.PaymentIntentError.DuringConfirmationError -> {
                launchPaymentStep(TapToPayPaymentHelper.PaymentStep.ConfirmStep(error.paymentIntent))
            }
        }
    }

    /**
     * launch TapToPayFlow Steps using the stripeTerminal SDK
     */
    private fun launchPaymentStep(step: TapToPayPaymentHelper.PaymentStep) {
        // The ConfirmStep delay applies only to emitted results: RxJava's delay without delayError
        // passes errors on immediately. Errors are turned into a TapToPayResult by mapError, using
        // the step, so both paths go through dispatchTapToPayResult.
        tapToPayPaymentHelper
                .execute(step)
                .delay(
                    if (step is TapToPayPaymentHelper.PaymentStep.ConfirmStep) CONFIRM_STEP_DELAY else 0L,
                    TimeUnit.MILLISECONDS
                )
        .subscribeOnIoObserveOnMain()
            .subscribe(
                { dispatchTapToPayResult(it) },
                { throwable -> dispatchTapToPayResult(tapToPayPaymentHelper.mapError(throwable, step)) }
            )
            .let(disposables::add)
    }

    /**
     * Moves the flow forward: a retrieved intent goes on to collection, a collected payment goes
     * on to confirmation, and a confirmed intent is logged and reported as completed.
     */
    private fun handlePaymentIntentSuccess(result: IntentSuccessResult) {
        when (result.successResult) {
            SuccessIntentResult.IntentRetrieved -> {
                logPaymentIntentStatus(PaymentIntentStatus.Retrieved)
                launchPaymentStep(TapToPayPaymentHelper.PaymentStep.CollectStep(result.paymentIntent))
            }
            SuccessIntentResult.PaymentMethodCollected -> {
                screen.showHudDialog(
                    stringProvider.formatStrings(R.string.loading),
                    false
                )
                launchPaymentStep(TapToPayPaymentHelper.PaymentStep.ConfirmStep(result.paymentIntent))
            }
            SuccessIntentResult.IntentConfirmed -> {
                logPaymentIntentStatus(PaymentIntentStatus.Succeed)
                viewEventLiveData.postValue(PaymentEvent.CompletedEvent)
            }
        }
    }

    /**
     * The failure is logged before the error is posted. Collection and confirmation failures carry
     * the intent so that retryPaymentIntent can resume; any other failure is generic and cannot be
     * retried.
     */
    private fun handlePaymentIntentFailure(result: IntentErrorResult) {
        logPaymentIntentStatus(PaymentIntentStatus.Failed, result.throwable)
        val error: PaymentError = when (result.intentError) {
            ErrorIntentResult.DuringCollection -> PaymentError.PaymentIntentError.DuringCollectionError(
                result.paymentIntent,
                getTapToPayErrorMessage(result.throwable)
            )
            ErrorIntentResult.DuringConfirmation -> PaymentError.PaymentIntentError.DuringConfirmationError(
                result.paymentIntent,
                getTapToPayErrorMessage(result.throwable)
            )
            else -> PaymentError.GenericError(getTapToPayErrorMessage(result.throwable))
        }
        errorLiveData.postValue(error)
    }

    fun notifyLoading() {
        viewEventLiveData.postValue(PaymentEvent.LoadingEvent)
    }

    /**
     * Paying with a Stripe card that credit does not cover, outside tap-to-pay, only asks the view
     * to confirm the card and total; every other case creates the allocation directly. Example: a
     * Stripe card with credit 100 against subTotal 80 goes straight to the allocation.
     */
    fun confirmPayment(useTapToPay: Boolean = false) {
        if (state.billingInformationViewState.selectedPaymentViewState is PaymentMethod.StripeCard
            && !isCreditCoveringTotal()
            && !useTapToPay
        ) {
            viewEventLiveData.postValue(
                PaymentEvent.PaymentConfirmationRequested(
                    state.billingInformationViewState.selectedPaymentViewState as PaymentMethod.StripeCard,
                    state.total
                )
            )
        } else {
            paymentAllocationUseCase.createAllocation(clientId, state)
                .doOnSubscribe {
                    screen.showHudDialog(
                        stringProvider.formatStrings(R.string.payment_in_progress),
                        false
                    )
                }
                .subscribe(
                    {
                        screen.dismissHud()
                        viewEventLiveData.postValue(PaymentEvent.CompletedEvent)
                    },
                    {
                        // On failure the described error is shown and the completion event is not
                        // posted.
                        val errorText = apiError.describe(it)
                        screen.showError(errorText)
                        it.printStackTrace()
                    }
                )
                .let(disposables::add)

        }
    }

    fun isCheckPaymentSelected(): Boolean =
        state.billingInformationViewState.selectedPaymentViewState is PaymentMethod.Check

    /**
     * Compares against subTotal, not total, and counts equality as covered: credit 50 against a
     * subTotal of 50 returns true.
     */
    fun isCreditCoveringTotal(): Boolean =
        state.billingInformationViewState.userCreditSelectedForUse && state.subTotal <= state.billingInformationViewState.availableUserCreditBalance

    fun isStripeCardSelected(): Boolean =
        state.billingInformationViewState.selectedPaymentViewState is PaymentMethod.StripeCard
                && !isCreditCoveringTotal()

    /**
     * Clamped at zero so credit larger than the subtotal never gives a negative total: subtotal 40
     * with credit 60 gives 0.
     */
    private fun calculateAmountDue(
        creditSelectedForUse: Boolean,
        availableUserCreditBalance: Double
    ): Double {
        return if (creditSelectedForUse) max(
            state.subTotal - availableUserCreditBalance,
            0.0
        ) else state.subTotal
    }

    /**
     * The label falls back to the brand and then to a single space; the expiry is month and year
     * joined with a slash as stored, and externalId becomes the string card id.
     */
    private fun mapCreditCard(stripeCard: CreditCardInfo): PaymentMethod.StripeCard {
        return PaymentMethod.StripeCard(
            cardLabel = stripeCard.label ?: stripeCard.brand ?: " ",
            cardLast4Digits = stripeCard.last4 ?: "",
            cardExpirationDate = "${stripeCard.expMonth}/${stripeCard.expYear}",
            isDefaultCard = stripeCard.defaultCard,
            cardIconDrawableRes = stripeCard.cardBrand().getIcon(),
            stripeCardId = stripeCard.externalId.toString()
        )
    }

    /**
     * Boolean keys sort false before true, so in ascending order default cards and the card
     * matching newlyAddedCardId come last; the caller reverses the list.
     */
    private fun stripePaymentMethodsComparator(newlyAddedCardId: Int): Comparator<CreditCardInfo> =
        Comparator.comparing<CreditCardInfo, Boolean> { it.defaultCard }
            .thenComparing(Comparator.comparing<CreditCardInfo, Boolean> { it.externalId == newlyAddedCardId })

    /**
     * These lookups read the published state's invoices and return an empty string for an unknown
     * id or a null field.
     */
    fun getInvoiceNumberFormatted(invoiceId: Int): String =
        state.unpaidInvoices.firstOrNull { it.invoiceId == invoiceId }?.invoiceNumberFormatted.orEmpty()

    fun getInvoiceClientName(invoiceId: Int): String =
        state.unpaidInvoices.firstOrNull { it.invoiceId == invoiceId }?.clientDisplayName.orEmpty()

    fun getInvoiceClientEmail(invoiceId: Int): String =
        state.unpaidInvoices.firstOrNull { it.invoiceId == invoiceId }?.clientConcertedEmail.orEmpty()

    /**
     * An invoice creation takes precedence over the source; with no invoice and a None source,
     * nothing is tracked.
     */
    fun logClientBillingScreen(source: ClientBillingAnalyticEvent.ClientBillingScreenSource, createInvoice: Boolean) {
        val analyticEvent =
            if (createInvoice) ClientBillingAnalyticEvent.InvoiceCreatedAnalyticEvent
            else if (source != ClientBillingAnalyticEvent.ClientBillingScreenSource.None)
                ClientBillingAnalyticEvent.PaymentAddedAnalyticEvent(source)
            else null

        analyticEvent?.let(analyticsManager::track)
    }

    /**
     * The message is already formatted for display. InvoiceError carries the invoice id so the
     * view can attach it to the right row, and PaymentIntentError carries the intent that
     * retryPaymentIntent needs.
     */
    sealed class PaymentError(val message: String) {
        sealed class InvoiceError(val invoiceId: Int, errorMessage: String) : PaymentError(errorMessage) {
            class InvoiceCustomAmountTooLowError(invoiceId: Int, errorMessage: String) :
                InvoiceError(invoiceId, errorMessage)

            class InvoiceCustomAmountTooHighError(invoiceId: Int, errorMessage: String) :
                InvoiceError(invoiceId, errorMessage)
        }

        class GenericError(errorMessage: String) : PaymentError(errorMessage)

        sealed class PaymentIntentError(val paymentIntent: PaymentIntent, errorMessage: String) :
            PaymentError(errorMessage) {

            class DuringCollectionError(paymentIntent: PaymentIntent, errorMessage: String) :
                PaymentIntentError(paymentIntent, errorMessage)

            class DuringConfirmationError(paymentIntent: PaymentIntent, errorMessage: String) :
                PaymentIntentError(paymentIntent, errorMessage)
        }
    }

    /**
     * One-off view events posted to viewEventLiveData; InitialEvent is only the seed value.
     */
    sealed class PaymentEvent {
        object InitialEvent : PaymentEvent()
        object LoadingEvent : PaymentEvent()
        class PaymentStepPendingChanged(val enabled: Boolean) : PaymentEvent()
        object CompletedEvent : PaymentEvent()
        data class PaymentConfirmationRequested(val paymentMethod: PaymentMethod.StripeCard, val total: Double) :
            PaymentEvent()

        data class PaymentMethodCreationRequested(val clientId: Int) : PaymentEvent()
        object CloseRequestedEvent : PaymentEvent()
        object ClearStateEvent : PaymentEvent()
    }

    interface PaymentAllocationView : SimplePresenter.PresenterScreen

}
