/*
 * Takes a payment for a client or an appointment. onCreate loads either record from the local DAO
 * using the launch args, and every onResume asks the presenter for billing info. When that info
 * arrives in onBillingInfoLoaded, the screen is rebuilt through refreshAllViews. The amount rows
 * are shown or hidden by payment context and paid status, and the selection helpers clear every
 * checkbox before checking one. The chosen payment method is an index into
 * billingInfo.paymentMethods; it controls the check-number field, the card rows and whether
 * submitting is allowed. submitPayment builds a Payment and passes it to the presenter, which
 * reports back through onPaymentSucceeded or showError.
 */
package com.calvavex.simple.module.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.model.CardBrand
import com.calvavex.simple.model.Payment
import com.calvavex.simple.model.appointment.PaidStatus
import com.calvavex.simple.model.appointment.clientPaidStatusValue
import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.response.BillingInfoResponse
import com.calvavex.simple.response.CardResponse
import app.mobile.core.module.payment.AddPaymentArgs
import app.mobile.core.module.payment.AddPaymentPresenter
import app.mobile.core.module.payment.PaymentCardDialog
import app.mobile.core.module.payment.PaymentOtherAmountDialog
import app.mobile.core.module.payment.PaymentTypeDialog
import app.mobile.core.util.TextWatcherAdapter
import app.mobile.core.util.formatCurrency
import app.mobile.core.util.view.addTextWatcher
import app.mobile.core.util.parseCurrency
import kotlinx.android.synthetic.main.activity_add_payment.*

class AddPaymentActivity : SimplePresenterActivity<AddPaymentPresenter.AddPaymentView, AddPaymentPresenter, AddPaymentArgs>(), AddPaymentPresenter.AddPaymentView {

    // Records which kind of record opened the screen; it decides which amount rows may appear and
    // whether the client balance comes from the appointment or from billing info.
    enum class PaymentContext {
        APPOINTMENT,
        CLIENT
    }

    // Selectable amount rows: wrapper, amount text and checkbox
    private val paymentTypeViews by lazy {
        // Order matters: selectDefaultPaymentType picks the first visible row, and
        // getSelectedAmount reads the first visible checked row. Each wrapper id is the key
        // selectPaymentType matches on, and the middle text view is parsed back into the amount.
        listOf(
            Triple(add_payment_balance_wrapper,
                add_payment_balance,
                add_payment_balance_checkbox),
            Triple(add_payment_balance_uninvoiced_session_wrapper,
                add_payment_balance_uninvoiced_session,
                add_payment_balance_uninvoiced_session_checkbox),
            Triple(add_payment_uninvoiced_session_wrapper,
                add_payment_uninvoiced_session,
                add_payment_uninvoiced_session_checkbox),
            Triple(add_payment_other_wrapper, add_payment_other, add_payment_other_checkbox)
        )
    }

    // Set once in onCreate and sent with every submit from this activity instance, so a repeated
    // submit carries the same key.
    private var idempotencyKey: String? = null
    private var client: Client? = null
    private var appointment: Appointment? = null
    private var paymentContext: PaymentContext? = null
    // Amount for the "other" row; it is set by selectOtherAmount and clamped to zero for Stripe in
    // refreshOtherAmountView.
    private var otherAmount = 0.0
    private var billingInfo: BillingInfoResponse? = null
    // Compared against CardResponse.externalId. It is filled from the default card, from the
    // AddCardActivity result, or through setCardId.
    private var cardId: Int? = null
    private var checkNumber: String? = null
    // Index into billingInfo.paymentMethods and paymentMethodTexts(); it stays null until a
    // default is applied or a value is set.
    private var paymentMethodIndex: Int? = null


    fun onPaymentMethodClick(view: View) {
        PaymentTypeDialog().show(supportFragmentManager, "paymentTypeDialog")
    }

    fun onCardClick(view: View) {
        PaymentCardDialog().show(supportFragmentManager, "paymentCardDialog")
    }

    // Request code 500 is matched in onActivityResult to pick up the id of the newly added card.
    fun onCardAddClick(view: View) {
        val payIntent = Intent(this@AddPaymentActivity, AddCardActivity::class.java)
        payIntent.putExtra("clientId", getClientId())
        startActivityForResult(payIntent, 500)
    }

    // If the tapped view's id matches no wrapper, selectPaymentType gets no option, so every
    // checkbox is cleared and none is checked.
    fun onPaymentTypeClicked(view: View) {
        selectPaymentType(view.id)
    }

    // Hides the keyboard when Enter or Next is pressed
    private val editorActionListener = TextView.OnEditorActionListener { _, i, keyEvent ->
        if (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER || i == EditorInfo.IME_ACTION_NEXT) {

            // Because && binds tighter than ||, this runs for an Enter key event or for the Next
            // IME action. It hides the keyboard for the focused view and clears its focus, and
            // returning true consumes the action.
            currentFocus?.let { v ->
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                v.clearFocus()
            }
            true
        } else {
            false
        }
    }

    override fun buildPresenter(): AddPaymentPresenter {
        return AddPaymentPresenter(kodein)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The DAO is initialized before the client and appointment lookups below use it.
        dao.initialize()

        // setClient runs before setAppointment, so when both ids are present the context ends as
        // APPOINTMENT.
        args<AddPaymentArgs?>()?.clientId?.let {
            setClient(dao.clientDao().findById(it.toInt()))
        }
        args<AddPaymentArgs?>()?.appointmentId?.let {
            setAppointment(dao.appointmentDao().findById(it.toInt()))
        }
        idempotencyKey = System.currentTimeMillis().toString()

        // The layout must be set before paymentTypeViews is first read, because its lazy block
        // touches the layout's views.
        setContentView(R.layout.activity_add_payment)


        supportActionBar?.apply {
            s(true)
            setActionBarTitle(getString(R.string.add_payment_title))
        }
        // Each edit stores the text, restyles the field and re-evaluates whether the submit button
        // is enabled.
        findViewById<AppCompatEditText>(R.id.paymentCheckEditText).addTextWatcher(TextWatcherAdapter { text ->
            checkNumber = text.toString()
            updateCheckNumberStyle()
            updateMakePaymentButton()
        })
        findViewById<AppCompatEditText>(R.id.paymentCheckEditText).setOnEditorActionListener(editorActionListener)
        // At this point billingInfo is still null, so the method and card views stay hidden.
        // onBillingInfoLoaded repeats both calls once the data arrives.
        refreshAllViews()
        selectDefaultPaymentType()

    }

    fun onMakePaymentClick(view: View) {
        // The submit rules are checked again here; Stripe goes through a confirmation dialog
        // first, while other methods submit at once.
        if (canSubmitPayment()) {

            if (isPaymentMethodSelected("Stripe")) {
                showStripeConfirmation()
            } else {
                submitPayment()
            }
        }
    }

    override fun onPaymentSucceeded() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Amount rows are refreshed first, then defaults are applied, then the method views, because
    // refreshPaymentMethodViews counts visible wrappers and reads paymentMethodIndex and cardId.
    fun refreshAllViews() {
        refreshBalanceView()
        refreshUninvoicedSessionBalanceView()
        refreshUninvoicedSessionView()
        refreshOtherAmountView()
        applyDefaultSelections()
        refreshPaymentMethodViews()
    }

    // Makes the other row the only checked one. It does not update add_payment_other's text or the
    // submit button itself.
    fun selectOtherAmount(amount: Double) {
        otherAmount = amount
        paymentTypeViews.forEach { (_, _, checkbox) ->
            checkbox.isChecked = false
        }
        add_payment_other_checkbox.isChecked = true
    }

    // Defaults are filled only while still null, so a choice made earlier survives the refresh
    // after each reload. For example, with methods [Cash, Check, Stripe] and default "Stripe" the
    // index is 2; a default missing from the list gives indexOf -1, which max turns into 0.
    fun applyDefaultSelections() {
        val creditCards = billingInfo?.creditCards ?: emptyList()
        if (paymentMethodIndex == null && billingInfo?.paymentMethods != null && !TextUtils.isEmpty(billingInfo?.defaultPaymentMethod)) {
            paymentMethodIndex = Math.max(billingInfo?.paymentMethods?.indexOf(billingInfo?.defaultPaymentMethod) ?: 0, 0)
        }
        val defaultCreditCards = ArrayList<CardResponse>()
        creditCards.forEach {
            if (it.defaultCard) {
                defaultCreditCards.add(it)
            }
        }
        // The first card flagged defaultCard wins; otherwise the first card in the list is used.
        if (cardId == null && creditCards.isNotEmpty()) {
            cardId = if (defaultCreditCards.isNotEmpty()) {
                defaultCreditCards[0].externalId
            } else {
                creditCards[0].externalId
            }
        }
        if (isPaymentMethodSelected("Check") && !checkNumber.isNullOrBlank()) {
            findViewById<AppCompatEditText>(R.id.paymentCheckEditText).setText(checkNumber)
        }

    }

    fun refreshPaymentMethodViews() {
        if (paymentMethodIndex != null) {
            findViewById<AppCompatTextView>(R.id.paymentMethodTextView).visibility = View.VISIBLE
            // The display text comes from paymentMethodTexts() at the same index as the method
            // name.
            findViewById<AppCompatTextView>(R.id.paymentMethodTextView).text = billingInfo?.paymentMethodTexts()?.get(paymentMethodIndex ?: 0)
        } else {
            findViewById<AppCompatTextView>(R.id.paymentMethodTextView).visibility = View.GONE
        }
        if (isPaymentMethodSelected("Check")) {
            updateCheckNumberStyle()
            findViewById<LinearLayout>(R.id.paymentCheckLayout).visibility = View.VISIBLE
        } else {
            // When Check is not selected, the editor-action and focus listeners on the check field
            // are removed.
            findViewById<AppCompatEditText>(R.id.paymentCheckEditText).setOnEditorActionListener(null)
            findViewById<AppCompatEditText>(R.id.paymentCheckEditText).onFocusChangeListener = null
            findViewById<LinearLayout>(R.id.paymentCheckLayout).visibility = View.GONE
        }
        if (isPaymentMethodSelected("Stripe")) {
            // With Stripe selected and no stored cards, only the add-card row shows; with cards,
            // the card row shows and gets a label once cardId is set.
            if (billingInfo?.creditCards.isNullOrEmpty()) {
                findViewById<LinearLayout>(R.id.paymentCardAddLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.paymentCardLayout).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.paymentCardAddLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.paymentCardLayout).visibility = View.VISIBLE
                if (cardId != null) {
                    findViewById<AppCompatTextView>(R.id.cardTextView).text = getCardLabel()
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.paymentCardAddLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.paymentCardLayout).visibility = View.GONE
        }
        // The spacer shows only when at least one of the add-card, card and check layouts is
        // visible.
        if (findViewById<LinearLayout>(R.id.paymentCardAddLayout).visibility == View.GONE &&
            findViewById<LinearLayout>(R.id.paymentCardLayout).visibility == View.GONE &&
            findViewById<LinearLayout>(R.id.paymentCheckLayout).visibility == View.GONE) {
            findViewById<View>(R.id.paymentCardSpace).visibility = View.GONE
        } else {
            findViewById<View>(R.id.paymentCardSpace).visibility = View.VISIBLE
        }
        val visibleOptions = paymentTypeViews.filter { (wrapper, _, _) ->
            wrapper.visibility == View.VISIBLE
        }
        // Hiding a checkbox changes only its visibility, so a checked but hidden box still counts
        // in getSelectedAmount when a single row is shown.
        if (visibleOptions.size <= 1) {
            paymentTypeViews.forEach { (_, _, checkbox) ->
                checkbox.visibility = View.GONE
            }
        } else {
            paymentTypeViews.forEach { (_, _, checkbox) ->
                checkbox.visibility = View.VISIBLE
            }
        }
        updateMakePaymentButton()
    }

    // Finds the card matching cardId and returns null when there is none. It uses the card's label
    // if present, else the brand string, together with last4.
    fun getCardLabel(): String? {
        val selectedCards = billingInfo?.creditCards?.filter { it.externalId == cardId }

        if (selectedCards.isNullOrEmpty()) return null

        val label = selectedCards[0].label
        return getString(R.string.card_format, label ?: selectedCards[0].cardBrand.stringValue, selectedCards[0].last4)
    }

    fun showStripeConfirmation() {
        val card = billingInfo?.creditCards?.firstOrNull { it.externalId == cardId }

        // Amex is written as "AmEx"; other brands use stringValue, and a non-empty card label
        // takes precedence over the brand.
        val cardBrand = if (card?.cardBrand == CardBrand.Amex) {
            "AmEx"
        } else {
            card?.cardBrand?.stringValue
        }
        val label = if (card?.label.isNullOrEmpty()) cardBrand else card?.label
        val last4 = card?.last4
        // The callback given with R.string.confirm dismisses and calls submitPayment; the one
        // given with R.string.cancel only dismisses.
        d.b.a.b.a(this, R.style.AlertDialogMaterialTheme).apply {
            s(R.string.confirm_payment)
            i(getString(R.string.stripe_confirmation_dialog_format, label, last4, getSelectedAmount().formatCurrency()))
            d(false)
            p(R.string.confirm) { di, _ ->
                di.dismiss()
                submitPayment()
            }
            j(R.string.cancel) { di, _ ->
                di.dismiss()
            }
            w()
        }
    }

    fun refreshBalanceView() {

        add_payment_balance_wrapper.visibility = View.GONE
        // The row shows for APPOINTMENT when the status is UNPAID, or for CLIENT when the balance
        // is positive. For example, CLIENT with a balance of 0.0 stays hidden, and APPOINTMENT
        // with UNBILLED stays hidden.
        if (paymentContext == PaymentContext.APPOINTMENT || (paymentContext == PaymentContext.CLIENT && getClientBalanceAmount() > 0)) {
            if (paymentContext == PaymentContext.CLIENT || appointment?.clientPaidStatusValue() == PaidStatus.UNPAID) {
                add_payment_balance.text = getClientBalanceAmount().formatCurrency()
                add_payment_balance_wrapper.visibility = View.VISIBLE
            }
        }

    }

    fun refreshUninvoicedSessionBalanceView() {
        add_payment_balance_uninvoiced_session_wrapper.visibility = View.GONE
        // A null context also passes the first check. For example, a balance of 20.0 and a fee of
        // 50.0 display as the formatted 70.0.
        if (getClientBalanceAmount() > 0 && paymentContext != PaymentContext.CLIENT) {
            if (appointment?.clientPaidStatusValue() != PaidStatus.UNPAID) {
                add_payment_balance_uninvoiced_session.text = (getUninvoicedFeeAmount() + getClientBalanceAmount()).formatCurrency()
                add_payment_balance_uninvoiced_session_wrapper.visibility = View.VISIBLE
            }
        }
    }

    fun selectDefaultPaymentType() {
        // The "other" row is never auto-selected, because selecting it opens the amount dialog; if
        // it is the first visible row, nothing is checked.
        paymentTypeViews.firstOrNull { (viewGroup, _, _) -> viewGroup.visibility == View.VISIBLE }?.apply {
            if (this.first.id != add_payment_other_wrapper.id) {
                selectPaymentType(this.first.id)
            }
        }
    }

    fun refreshUninvoicedSessionView() {
        add_payment_uninvoiced_session_wrapper.visibility = View.GONE
        // The fee on its own is offered only for an appointment whose status is UNBILLED.
        if (paymentContext == PaymentContext.APPOINTMENT) {
            if (appointment?.clientPaidStatusValue() == PaidStatus.UNBILLED) {
                add_payment_uninvoiced_session.text = getUninvoicedFeeAmount().formatCurrency()
                add_payment_uninvoiced_session_wrapper.visibility = View.VISIBLE
            }
        }
    }

    fun selectPaymentType(i: Int) {
        val selectedOption = paymentTypeViews.firstOrNull { (viewGroup, _, _) -> viewGroup.id == i }
        // The dialog is prefilled with otherAmount and is editable only when Stripe isn't
        // selected. The checkboxes are left unchanged on this branch.
        if (selectedOption?.first?.id == add_payment_other_wrapper.id) {
            val paymentOtherAmountDialog = PaymentOtherAmountDialog()
            paymentOtherAmountDialog.setAmount(otherAmount)
            paymentOtherAmountDialog.setAmountEditable(!isPaymentMethodSelected("Stripe"))
            paymentOtherAmountDialog.show(supportFragmentManager, "paymentOtherAmountDialog")

            refreshPaymentMethodViews()
        } else {
            paymentTypeViews.forEach { (_, _, checkbox) -> checkbox.isChecked = false }
            selectedOption?.third?.isChecked = true
            refreshPaymentMethodViews()
        }
    }

    fun refreshOtherAmountView() {
        // For example, -15.0 with Stripe selected becomes 0.0 before it is displayed.
        if (isPaymentMethodSelected("Stripe") && otherAmount < 0) {
            otherAmount = 0.0
        }
        add_payment_other.text = otherAmount.formatCurrency()
    }

    override fun showLoadingProgress() {
        progressHUD.show(getString(R.string.loading_payment_info));
    }

    fun updateMakePaymentButton() {
        makePaymentButton.isEnabled = canSubmitPayment()
    }

    override fun showSavingProgress() {
        progressHUD.show(getString(R.string.adding_payment), false);
    }

    // The note is the method name at the selected index. The check number is sent only for Check
    // and the card id only for Stripe.
    fun submitPayment() {
        val payment = Payment()
        payment.amount = getSelectedAmount()
        payment.note = billingInfo?.paymentMethods?.get(paymentMethodIndex ?: 0)
        payment.appointmentId = appointment?.externalId
        if (isPaymentMethodSelected("Check")) {
            payment.checkNumber = checkNumber
        } else if (isPaymentMethodSelected("Stripe")) {
            payment.stripeCardId = cardId
        }
        payment.idempotencyKey = idempotencyKey
        presenter.createPayment(getClientId(), payment)
    }

    override fun showError(errorString: String, shouldFinish: Boolean?) {
        progressHUD.showError(supportFragmentManager, errorString, "Info")
        // Closing is delayed by 4000 ms so the error is visible before finish.
        if (shouldFinish == true) {
            Handler().postDelayed({ this.finish() }, 4000)
        }
    }

    fun updateCheckNumberStyle() {
        // An empty or blank check number gets a red border and the alert text colour.
        if (this.checkNumber.isNullOrBlank()) {
            findViewById<AppCompatEditText>(R.id.paymentCheckEditText).setBackgroundResource(R.drawable.horizontal_borders_center_red)
            findViewById<AppCompatEditText>(R.id.paymentCheckEditText).setTextColor(ContextCompat.getColor(this, R.color.alert_cell_text))
        } else {
            findViewById<AppCompatEditText>(R.id.paymentCheckEditText).setBackgroundResource(R.color.colorSurface)
            findViewById<AppCompatEditText>(R.id.paymentCheckEditText).setTextColor(ContextCompat.getColor(this, R.color.body_text))
        }
    }

    // Compares the exact method name at the selected index. It returns false when the string is
    // empty, or when the index or the method list is null.
    fun isPaymentMethodSelected(s: String): Boolean {
        if (paymentMethodIndex != null && !TextUtils.isEmpty(s) && billingInfo?.paymentMethods != null) {
            val selectedPaymentMethod = billingInfo?.paymentMethods?.get(paymentMethodIndex ?: 0)
            return s == selectedPaymentMethod
        }
        return false
    }

    fun canSubmitPayment(): Boolean {
        // A zero amount is never submittable. Cash and Credit Card need nothing else; any method
        // name outside these four cases gives false.
        if (getSelectedAmount() != 0.0) {
            return when {
                isPaymentMethodSelected("Cash") -> true
                isPaymentMethodSelected("Credit Card") -> true
                isPaymentMethodSelected("Stripe") && cardId != null -> true
                isPaymentMethodSelected("Check") && !checkNumber.isNullOrBlank() -> true
                else -> false
            }
        }
        return false
    }

    fun getSelectedAmount(): Double {
        // The amount is read back from the formatted row text, not from the stored doubles. With
        // no visible checked row, the safe call yields null and toString passes the string "null"
        // to parseCurrency.
        val selectedAmount = paymentTypeViews.firstOrNull { (wrapper, _, checkbox) ->
            wrapper.visibility == View.VISIBLE && checkbox.isChecked
        }?.second?.text.toString()

        return selectedAmount.parseCurrency()
    }

    override fun getClientId(): Int {
        // The appointment's client id is tried first, then the client's externalId, and 0 when
        // neither is present.
        return appointment?.client?.id ?: client?.externalId ?: 0
    }

    fun getClientBalanceAmount(): Double {
        // In APPOINTMENT context the balance comes from the appointment; otherwise it comes from
        // billing info, and it defaults to 0.0 when missing.
        return if (paymentContext == PaymentContext.APPOINTMENT) {
            appointment?.clientBalance ?: 0.0
        } else {
            billingInfo?.balance?.clientBalance ?: 0.0
        }
    }

    fun getUninvoicedFeeAmount(): Double {
        return appointment?.uninvoicedFee ?: 0.0
    }


    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            500 -> {
                // resultCode is not checked; only the presence of the payment_card_id extra
                // decides whether the card is taken.
                if (intent != null && intent.hasExtra("payment_card_id")) {
                    cardId = intent.getIntExtra("payment_card_id", 0)
                    refreshPaymentMethodViews()
                }
            }
        }
    }

    override fun onBillingInfoLoaded(billingInfoResponse: BillingInfoResponse) {
        // The progress overlay from showLoadingProgress is dismissed, then the whole screen and
        // the default selection are rebuilt from the new data.
        billingInfo = billingInfoResponse
        progressHUD.dismiss()
        refreshAllViews()
        selectDefaultPaymentType()
    }

    override fun onResume() {
        super.onResume()
        // Billing info is reloaded on every resume, including the return from AddCardActivity.
        presenter.loadBillingInfo()
    }

    fun setAppointment(appointment: Appointment?) {
        // A null argument leaves paymentContext as it was.
        if (appointment != null) paymentContext = PaymentContext.APPOINTMENT
        this.appointment = appointment
    }

    fun setClient(client: Client?) {
        if (client != null) paymentContext = PaymentContext.CLIENT
        this.client = client
    }

    fun getBillingInfo(): BillingInfoResponse? {
        return billingInfo
    }

    fun getPaymentMethodIndex(): Int? {
        return paymentMethodIndex
    }

    // Only stores the value; no view is refreshed here.
    fun setPaymentMethodIndex(paymentMethodIndex: Int?) {
        this.paymentMethodIndex = paymentMethodIndex
    }

    fun setCardId(cardId: Int?) {
        this.cardId = cardId
    }
}
