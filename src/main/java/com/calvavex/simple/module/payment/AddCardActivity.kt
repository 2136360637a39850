/*
 * Collects a payment card's number, expiry, CVC, ZIP and nickname, checks them, and sends them
 * through the injected StripeCardsUseCase for the client whose id comes in the launching intent.
 * Text watchers copy each field into the shared cardState, reformat the expiry and CVC in place,
 * and then call updateLayout, which colours each field and the save button by validity. A camera
 * scan, gated by a Dexter permission check, can fill the number and expiry instead of typing.
 * Saving posts cardState once, shows a progress HUD, and on success returns the new card id as an
 * activity result and finishes.
 */
package com.calvavex.simple.module.payment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.View.OnFocusChangeListener
import androidx.core.content.ContextCompat
import app.binding.AddCardBinding
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.single.BasePermissionListener
import com.karumi.dexter.listener.single.CompositePermissionListener
import com.karumi.dexter.listener.single.PermissionListener
import com.karumi.dexter.listener.single.SnackbarOnDeniedPermissionListener
import com.calvavex.simple.R
import com.calvavex.simple.base.view.PresenterGenericSubscriber
import com.calvavex.simple.base.view.SearchPresenter
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.model.CardBrand
import com.calvavex.simple.model.CardViewState
import com.calvavex.simple.util.TextWatcherAdapter
import com.calvavex.simple.util.extentions.replaceTextWatcher
import com.calvavex.simple.util.payment.StripeCardsUseCase
import com.calvavex.simple.util.payment.cardManagerModule
import com.stripe.android.PaymentConfiguration
import io.card.payment.CreditCard
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.AppLogger
import org.kodein.di.DI
import org.kodein.di.instance

class AddCardActivity :
    SimplePresenterActivity<Any, SearchPresenter, Parcelable, AddCardBinding>() {

    override fun createBinding(): AddCardBinding {
        return AddCardBinding.inflate(layoutInflater)
    }

    /**
     * Client the card is added for. It is 0 when the intent has no "clientId" extra, and setIntent
     * refreshes it.
     */
    private var clientId = 0
    /**
     * Re-entrancy guard shared by formatCvc, formatExpiry and syncCardNumber. Their setText calls
     * fire the same watchers again, and while this is true those nested calls return at once
     * instead of recursing.
     */
    private var updating = false

    /**
     * The single model that the watchers fill field by field. postCard sends it as it stands.
     */
    private val cardState = CardViewState()

    /**
     * Resolved lazily from the DI container, whose bindings include cardManagerModule from
     * kodeinModuleBuilder.
     */
    val bankCardsManager: StripeCardsUseCase by kodein.instance<StripeCardsUseCase>()

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * activity result API requires. The scanned card, or null, goes to onCardScanned.
     */
    private val cardResultLauncher = registerForActivityResult(
        CreditCardScanContract()
    ) { card -> this.onCardScanned(card) }


    public override fun onCreate(savedInstanceState: Bundle?) {
        // Before super.onCreate: the DI trigger there builds the Stripe client, which reads the key.
        PaymentConfiguration.init(this, "YOUR_STRIPE_PUBLISHABLE_KEY")
        super.onCreate(savedInstanceState)

        // A missing extras bundle or a missing key both give 0.
        clientId = intent.extras?.getInt("clientId") ?: 0

        setupToolbar()

        // On each number edit, syncCardNumber stores the text and detected brand before
        // afterTextChanged recolours the form.
        binding.numberEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                syncCardNumber()
            }

            override fun afterTextChanged(s: Editable) {
                onFieldTextChanged()
            }
        })
        // Expiry and CVC are rewritten during onTextChanged, inside the updating guard, and
        // afterTextChanged then refreshes the colours.
        binding.expirationEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                formatExpiry(s)
            }

            override fun afterTextChanged(s: Editable) {
                onFieldTextChanged()
            }
        })
        binding.cvcEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                formatCvc(s)
            }

            override fun afterTextChanged(s: Editable) {
                onFieldTextChanged()
            }
        })
        binding.zipEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                syncZip(s)
            }

            override fun afterTextChanged(s: Editable) {
                onFieldTextChanged()
            }
        })
        // The nickname does not affect validity, so its watcher only stores the trimmed text and
        // does not refresh the layout.
        binding.nicknameEdit.replaceTextWatcher(TextWatcherAdapter {
            cardState.cardNickname = it.toString().trim()
        })

        // Every focus handler below just calls refreshLayout, so which one a field gets changes
        // nothing. Focus matters because updateLayout never marks the focused field red.
        binding.zipEdit.onFocusChangeListener =
            OnFocusChangeListener { v: View, hasFocus: Boolean -> onCardNumberFocusChanged(v, hasFocus) }

        binding.cvcEdit.onFocusChangeListener =
            OnFocusChangeListener { v: View, hasFocus: Boolean -> onCvcFocusChanged(v, hasFocus) }

        binding.expirationEdit.onFocusChangeListener =
            OnFocusChangeListener { v: View, hasFocus: Boolean -> onExpiryFocusChanged(v, hasFocus) }

        binding.numberEdit.onFocusChangeListener =
            OnFocusChangeListener { v: View, hasFocus: Boolean -> onZipFocusChanged(v, hasFocus) }

        binding.scanButton.setOnClickListener { v: View -> onScanButtonClick(v) }

        binding.saveButton.setOnClickListener { v: View -> onSubmitButtonClick(v) }
    }

    override fun buildPresenter(): SearchPresenter {
        return SearchPresenter(kodein)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            setActionBarTitle(getString(R.string.add_card_title))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Recolours the form when the activity comes back, for example after the scanner or the
     * permission settings screen.
     */
    override fun onResume() {
        super.onResume()
        updateLayout()
    }

    /**
     * A null card is ignored. Month or year values of 0 or less count as not read and leave the
     * stored value alone, and the expiry text is rewritten if either part was read. Setting the
     * number text fires its watcher, which re-syncs cardState.number and the brand from the field.
     */
    private fun onCardScanned(card: CreditCard?) {
        if (card != null) {
            if (!TextUtils.isEmpty(card.cardNumber)) {
                cardState.number = card.cardNumber
                binding.numberEdit.setText(cardState.formattedNumber)
            }
            val expiryMonth = card.expiryMonth
            if (expiryMonth > 0) {
                cardState.expMonth = expiryMonth
            }
            val expiryYear = card.expiryYear
            if (expiryYear > 0) {
                cardState.expYear = expiryYear
            }
            if (card.expiryMonth > 0 || card.expiryYear > 0) {
                binding.expirationEdit.setText(cardState.formattedExpirationDate)
            }
            updateLayout()
        }
    }

    fun onFieldTextChanged() {
        updateLayout()
    }

    /**
     * Example: if the brand allows 3 digits and the field holds "1234", cvc becomes "123", the
     * field is rewritten to "123" and the cursor moves to its end. The nested watcher call that
     * setText causes returns at once because updating is true.
     */
    fun formatCvc(s: CharSequence) {
        if (!updating) {
            updating = true
            var cvc = binding.cvcEdit.text.toString()
            if (cvc.length > cardState.cvcLengthForCardBrand) {
                cvc = cvc.substring(0, cardState.cvcLengthForCardBrand)
            }
            cardState.cvc = cvc
            // An emptied field is left alone, so deleting the last digit does not cause a rewrite.
            if (cvc.isNotEmpty() && s.isNotEmpty()) {
                binding.cvcEdit.setText(cvc)
                binding.cvcEdit.setSelection(cvc.length)
            }
            updating = false
        }
    }

    /**
     * Parses up to 5 characters as month/year into cardState, adding 2000 to the year. Example:
     * "12/27" gives expMonth 12 and expYear 2027, and "12" alone gives month 12 and year 0.
     */
    fun formatExpiry(s: CharSequence) {
        if (!updating) {
            updating = true
            var expiryDateText = binding.expirationEdit.text.toString()
            if (expiryDateText.length > 5) {
                expiryDateText = expiryDateText.substring(0, 5)
            }
            // A non-numeric part throws NumberFormatException, which is only logged. A month
            // assigned before the throw keeps its new value, and the year keeps its old one.
            try {
                val expDateSplit = TextUtils.split(expiryDateText, "/")
                cardState.expMonth = if (expDateSplit.isNotEmpty() && expDateSplit[0] != null) {
                    expDateSplit[0].toInt()
                } else {
                    0
                }
                cardState.expYear = if (expDateSplit.size > 1 && expDateSplit[1] != null) {
                    expDateSplit[1].toInt() + 2000
                } else {
                    0
                }
            } catch (e: NumberFormatException) {
                AppLogger.logger.d(e, "Bad card expiration input")
            }
            if (expiryDateText.isNotEmpty() && s.isNotEmpty()) {
                // The display text goes through CardViewState.formatExpirationDate. When that
                // returns null, the field keeps what the user typed.
                val expiryDateFormattedText = CardViewState.formatExpirationDate(expiryDateText)
                if (null != expiryDateFormattedText) {
                    binding.expirationEdit.setText(expiryDateFormattedText)
                    binding.expirationEdit.setSelection(expiryDateFormattedText.length)
                }
            }
            updating = false
        }
    }

    /**
     * Built on the first request and reused for later ones.
     */
    private var permissionListener: PermissionListener? = null

    fun requestCameraPermission() {
        if (permissionListener == null) {
            // A denial shows a snackbar on binding.content with a button that opens settings. A
            // grant launches the scanner.
            permissionListener = CompositePermissionListener(
                SnackbarOnDeniedPermissionListener.Builder.with(
                    binding.content,
                    R.string.camera_rationale
                )
                    .withOpenSettingsButton(R.string.action_settings).build(),
                object : BasePermissionListener() {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        cardResultLauncher.launch(Unit)
                    }
                })
        }
        // Runs the camera check on every scan request, and the listener reacts to each result.
        Dexter.withActivity(this)
            .withPermission(Manifest.permission.CAMERA)
            .withListener(permissionListener)
            .check()
    }

    private fun onCardNumberFocusChanged(v: View, hasFocus: Boolean) {
        refreshLayout()
    }

    private fun onCvcFocusChanged(v: View, hasFocus: Boolean) {
        refreshLayout()
    }

    private fun onExpiryFocusChanged(v: View, hasFocus: Boolean) {
        refreshLayout()
    }

    private fun onZipFocusChanged(v: View, hasFocus: Boolean) {
        refreshLayout()
    }

    private fun onScanButtonClick(view: View) {
        onScanRequested()
    }

    private fun onSubmitButtonClick(view: View) {
        submitCard()
    }

    fun onScanRequested() {
        requestCameraPermission()
    }

    /**
     * Adds the card-manager bindings to this activity's DI container, which bankCardsManager is
     * resolved from.
     */
    public override fun kodeinModuleBuilder(): (DI.Builder) -> Unit {
        return { builder: DI.Builder ->
            builder.import(cardManagerModule(this))
        }
    }

    fun refreshLayout() {
        updateLayout()
    }

    /**
     * Reads the widgets, not cardState. The form is valid when the number field reports a valid
     * number, the expiry field a valid date, the CVC passes the check of the brand detected from
     * the number, and the ZIP is not empty.
     */
    fun isFormValid(): Boolean {
        val cardValidator = binding.numberEdit.cardBrand
        val cvc = if (binding.cvcEdit.text != null) binding.cvcEdit.text.toString() else ""
        return (binding.numberEdit.isCardNumberValid
                && binding.expirationEdit.isDateValid
                && cardValidator.isValidCvc(cvc)
                && binding.zipEdit.text != null && binding.zipEdit.text!!.isNotEmpty())
    }

    fun syncCardNumber() {
        if (!updating) {
            updating = true
            cardState.number = binding.numberEdit.text.toString()
            // The brand is carried from the number field's detection into the model's CardBrand by
            // its display name.
            cardState.brand = CardBrand.Companion.fromString(binding.numberEdit.cardBrand.displayName)
            updating = false
        }
    }

    /**
     * Needs no guard, because it never writes back to the field.
     */
    fun syncZip(s: CharSequence) {
        cardState.addressZip = s.toString().trim()
    }

    /**
     * Keeps clientId in step when a new intent replaces the current one, with the same 0 default
     * as onCreate.
     */
    override fun setIntent(newIntent: Intent) {
        super.setIntent(newIntent)
        clientId = newIntent.extras?.getInt("clientId") ?: 0
    }

    // region networking
    fun submitCard() {
        // An invalid form is not submitted; nothing happens on the click.
        if (isFormValid()) {
            postCard(clientId, cardState)
        }
    }

    /**
     * take(1) ends the subscription after the first card id. The work is subscribed on the IO
     * scheduler and observed on the main thread, where the HUD is shown on subscribe and dismissed
     * with the result. The id is put in the result as an Int, and a non-numeric id is stored as
     * null. Errors are turned into a message by apiError.describe.
     */
    fun postCard(clientId: Int, card: CardViewState) {
        bankCardsManager.addCard(clientId, card)
            .compose(bindUntilDestroy<String>())
            .take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progressHUD.show(getString(R.string.adding_card)) }
            .subscribe(PresenterGenericSubscriber(
                this, onNext = { stripeId ->
                    progressHUD.dismiss()

                    val returnIntent = Intent()
                    returnIntent.putExtra("payment_card_id", (stripeId as String).toIntOrNull())
                    setResult(Activity.RESULT_OK, returnIntent)

                    finish()
                },
                errorMessageProvider = { error: Throwable? ->
                    apiError.describe(error)
                })
            )
    }

    /**
     * Recomputes every field and button colour from the current widget state, after each edit,
     * focus change, scan and resume. A field looks normal when it is empty, focused or valid, and
     * turns red only when it holds invalid text and has lost focus. The brand and CVC icons change
     * only in the normal case, so an invalid number keeps the previous icons.
     */
    fun updateLayout() {
        val cardValidator = binding.numberEdit.cardBrand
        if (binding.numberEdit.length() == 0 || binding.numberEdit.hasFocus() || binding.numberEdit.isCardNumberValid) {
            binding.brandImage.setImageResource(cardValidator.icon)
            binding.cvcImage.setImageResource(cardValidator.cvcIcon)
            binding.numberEdit.setTextColor(ContextCompat.getColor(this, R.color.body_text))
            binding.numberBackground.setBackgroundResource(R.drawable.horizontal_borders_center)
        } else {
            binding.numberEdit.setTextColor(ContextCompat.getColor(this, R.color.alert_cell_text))
            binding.numberBackground.setBackgroundResource(R.drawable.horizontal_borders_center_red)
        }

        if (binding.expirationEdit.length() == 0 || binding.expirationEdit.hasFocus() || binding.expirationEdit.isDateValid) {
            binding.expirationEdit.setTextColor(ContextCompat.getColor(this, R.color.body_text))
            binding.expirationEdit.setBackgroundResource(R.drawable.horizontal_borders_center)
        } else {
            binding.expirationEdit.setTextColor(ContextCompat.getColor(this, R.color.alert_cell_text))
            binding.expirationEdit.setBackgroundResource(R.drawable.horizontal_borders_center_red)
        }

        // The CVC is judged against the brand detected from the number, so changing the number can
        // turn an already typed CVC red.
        val cvc = if (binding.cvcEdit.text != null) binding.cvcEdit.text.toString() else ""
        if (binding.cvcEdit.length() == 0 || binding.cvcEdit.hasFocus() || cardValidator.isValidCvc(cvc)) {
            binding.cvcEdit.setTextColor(ContextCompat.getColor(this, R.color.body_text))
            binding.cvcEdit.setBackgroundResource(R.drawable.horizontal_borders_center)
        } else {
            binding.cvcEdit.setTextColor(ContextCompat.getColor(this, R.color.alert_cell_text))
            binding.cvcEdit.setBackgroundResource(R.drawable.horizontal_borders_center_red)
        }

        // Only the button's look changes here. Its click still goes through the validity check in
        // submitCard.
        if (isFormValid()) {
            binding.saveButton.setTextColor(ContextCompat.getColor(this, R.color.mint_500))
            binding.saveButton.setBackgroundResource(R.color.cell_pay_background)
        } else {
            binding.saveButton.setTextColor(ContextCompat.getColor(this, R.color.button_text))
            binding.saveButton.setBackgroundResource(R.drawable.horizontal_borders_center)
        }
    }
// endregion
}
