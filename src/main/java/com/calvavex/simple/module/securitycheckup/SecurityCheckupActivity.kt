/*
 * Runs a device security checkup through a presenter and shows the result as a header (progress,
 * result icon, retry button) above a list of check cells. The presenter comes from a Kodein module
 * and drives the screen through the SecurityCheckupView callbacks. showLoading resets the header,
 * showProgress reports the percentage, and showFinalResult picks the outcome, while showCells and
 * animateCell update the list. The check restarts on every onStart and on retry. A cell's
 * call-to-action opens the system security settings or this app's Play Store page.
 */
package com.calvavex.simple.module.securitycheckup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SecurityCheckupActivityBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.securitycheckup.di.securityCheckupModule
import com.calvavex.simple.module.securitycheckup.model.CheckupCellViewState
import com.calvavex.simple.module.securitycheckup.view.SecurityChecklistCell
import checks.AppSettingsAction
import checks.CheckupAction
import checks.CheckupDeviceInfo
import checks.PasscodeSettings
import org.kodein.di.DI

class SecurityCheckupActivity :
    SimplePresenterActivity<SecurityCheckupPresenter.SecurityCheckupView, SecurityCheckupPresenter, Parcelable, SecurityCheckupActivityBinding>(),
    SecurityCheckupPresenter.SecurityCheckupView {

    /**
     * Created on first use in initViews, where its cell type is registered before it is attached
     * to the RecyclerView.
     */
    private val adapter by lazy { CellAdapter<CheckupCellViewState>(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        setActionBarTitle(getString(R.string.security_checkup_menu))
        binding.toolbar.setNavigationOnClickListener { onNavigateUpClicked(it) }
        initViews()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground, not only on first creation, so the results are
        // refreshed after the user comes back from the settings.
        presenter.startCheck()
    }

    override fun kodeinModuleBuilder(): DI.Builder.() -> Unit = { import(securityCheckupModule(this@SecurityCheckupActivity)) }

    override fun createBinding(): SecurityCheckupActivityBinding = SecurityCheckupActivityBinding.inflate(layoutInflater)

    override fun buildPresenter() = SecurityCheckupPresenter(kodein)

    override fun showLoading() = with(binding.securityCheckupHeaderContainer) {
        checkupResultIcon.visibility = View.GONE
        checkupHeaderProgress.visibility = View.VISIBLE
        checkupHeaderTitle.setText(R.string.checkup)
        checkupHeaderSubtitle.setText(R.string.security_checkup_progress_message)
        checkupPhoneFrame.resetState()
    }

    override fun showAnimationComplete() {
        binding.securityCheckupHeaderContainer.checkupHeaderProgress.visibility = View.GONE
    }

    /**
     * The phone frame gets the inverse of hasFailedSteps as its success flag.
     */
    override fun showProgress(progress: Float, hasFailedSteps: Boolean) = with(binding.securityCheckupHeaderContainer) {
        // The fraction is scaled and truncated: a progress of 0.427 shows as 42, not 43.
        checkupHeaderTitle.text = getString(R.string.progress_percent_format, (progress * 100).toInt())
        checkupPhoneFrame.setProgress(progress, !hasFailedSteps)
    }

    /**
     * Missing steps take priority over failed steps. Only that branch shows the retry button and
     * replaces the title, so the other two outcomes keep the last percentage title set by
     * showProgress.
     */
    override fun showFinalResult(hasFailedSteps: Boolean, hasMissingSteps: Boolean) = with(binding.securityCheckupHeaderContainer) {
        when {
            hasMissingSteps -> {
                checkupResultIcon.setImageResource(R.drawable.vd_security_fail_white)
                checkupResultIcon.visibility = View.VISIBLE
                checkupHeaderRetryButton.visibility = View.VISIBLE
                checkupHeaderSubtitle.setText(R.string.security_app_error_message)
                checkupHeaderTitle.setText(R.string.security_check_failed)
            }

            hasFailedSteps -> {
                checkupResultIcon.setImageResource(R.drawable.vd_security_warning_white)
                checkupResultIcon.visibility = View.VISIBLE
                checkupHeaderSubtitle.setText(R.string.security_app_warning_message)
            }

            else -> {
                checkupResultIcon.setImageResource(R.drawable.vd_security_shield_white)
                checkupResultIcon.visibility = View.VISIBLE
                checkupHeaderSubtitle.setText(R.string.security_app_success_message)
            }
        }
    }

    /**
     * Hides only the retry button; the header progress indicator is hidden separately by
     * showAnimationComplete.
     */
    override fun hideLoading() {
        binding.securityCheckupHeaderContainer.checkupHeaderRetryButton.visibility = View.GONE
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    override fun showCells(viewState: List<CheckupCellViewState>) {
        adapter.items.clear()
        adapter.items.addAll(viewState)
        adapter.notifyDataSetChanged()
    }

    override fun animateCell(viewState: CheckupCellViewState) {
        // The row is found by equality with the stored items; a state with no matching item
        // triggers no update.
        adapter.items.indexOf(viewState).takeIf { it > -1 }?.let {
            adapter.notifyItemChanged(it)
        }
    }

    private fun initViews() = with(binding) {
        securityChecklist.layoutManager = LinearLayoutManager(this@SecurityCheckupActivity,
                                                      LinearLayoutManager.VERTICAL,
                                                      false)
        // Every CheckupCellViewState row is drawn by SecurityChecklistCell, and its call-to-action
        // clicks go to callToActionListener.
        adapter.registerCell(CheckupCellViewState::class.java,
                             SecurityChecklistCell::class.java,
                             callToActionListener)
        securityChecklist.adapter = adapter

        securityCheckupHeaderContainer.checkupHeaderRetryButton.setOnClickListener(::onRetryClicked)
    }

    private val callToActionListener = object : SecurityChecklistCell.Listener {
        override fun onCallToActionClicked(actionClass: CheckupAction?) {
            // AppSettingsAction and CheckupDeviceInfo both open the system security settings.
            // PasscodeSettings opens this app's store page and is limited to the Play Store
            // package. Any other action, or null, gives no intent.
            val intent: Intent? = when (actionClass) {
                is AppSettingsAction -> Intent(Settings.ACTION_SECURITY_SETTINGS)
                is CheckupDeviceInfo -> Intent(Settings.ACTION_SECURITY_SETTINGS)
                is PasscodeSettings -> Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://play" +
                                         ".google" +
                                         ".com/store/apps/details?id=$packageName")
                    setPackage("com.android.vending")
                }
                else -> null
            }
            // Starts the activity only when some installed activity resolves the intent. If none
            // does, for example when the Play Store is missing, or the intent is null, the click
            // does nothing instead of throwing ActivityNotFoundException.
            if (intent?.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }

    }

    /**
     * Retry simply reruns the same check that onStart starts.
     */
    private fun onRetryClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.startCheck()
    }

    private fun onNavigateUpClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }
}
