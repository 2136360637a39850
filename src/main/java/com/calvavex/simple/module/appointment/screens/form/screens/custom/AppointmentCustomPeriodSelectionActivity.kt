/*
 * Lets the user build a custom repeat rule for an appointment and returns it to the screen that
 * opened this one. Each selection widget reports its changes to the presenter, which replies
 * through showScreenData so the widget values and their visibility follow the current frequency
 * type. Pressing Done asks the presenter for the finished AppointmentCustomArgs, which arrive in
 * showCustomScreen and are sent back as the activity result.
 */
package com.calvavex.simple.module.appointment.screens.form.screens.custom

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import app.appointment.form.AppointmentCustomPeriodScreenData
import app.binding.CustomPeriodSelectionBinding
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.appointment.screens.form.screens.custom.data.AppointmentFormFrequencyType

class AppointmentCustomPeriodSelectionActivity : SimplePresenterActivity<AppointmentFormCustomPresenter.View, AppointmentFormCustomPresenter, AppointmentCustomArgs, CustomPeriodSelectionBinding>(),
    AppointmentFormCustomPresenter.View {

    override fun createBinding() = CustomPeriodSelectionBinding.inflate(layoutInflater)

    /**
     * Launching this screen without args makes args() null, and the !! then throws, so callers
     * must pass AppointmentCustomArgs.
     */
    override fun buildPresenter(): AppointmentFormCustomPresenter = AppointmentFormCustomPresenter(kodein, args()!!)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupView()
        setupToolbar()
        presenter.initRepeatingInfo()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.appointment_custom_period_selection, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.btnDone -> {
                presenter.openCustomScreen()
                true
            }
            android.R.id.home -> {
                // Leaving through Up sets no result, so the caller receives RESULT_CANCELED and no
                // args.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showScreenData(screenData: AppointmentCustomPeriodScreenData) {
        // Without a frequency type nothing is updated, and the widgets keep their previous state.
        val frequencyType = screenData.frequencyType ?: return
        with(binding) {
            frequencyTypeSelectionView.setFrequencyTypeValue(frequencyType)
            frequencyValueSelectionView.setFrequency(frequencyType, screenData.frequencyValue)
            daySelectionView.setSelectionDays(screenData.repeatingDays)
            monthlyRepeatsSelectionView.setMonthlyRepeatsItems(screenData.monthlyRepeatsItems)
            // The day picker appears only for WEEKLY and the monthly options only for MONTHLY, and
            // any other type hides both.
            daySelectionView.isVisible = screenData.frequencyType == AppointmentFormFrequencyType.WEEKLY
            monthlyRepeatsSelectionView.isVisible = screenData.frequencyType == AppointmentFormFrequencyType.MONTHLY
        }
    }

    override fun showCustomScreen(bundle: AppointmentCustomArgs) {
        Intent().run {
            // The args travel under the extra key appointmentCustomPeriodSelection, so the caller
            // has to read them under this key.
            putExtra("appointmentCustomPeriodSelection", bundle)
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    /**
     * Forwards every widget's changes to the presenter, and the monthly view passes its index and
     * selected flag to toggleDaySelection.
     */
    private fun setupView() = with(binding) {
        frequencyTypeSelectionView.setFrequencyTypeChangeListener { type -> presenter.updateFrequencyType(type) }
        frequencyValueSelectionView.setFrequencyValueChangeListener { value -> presenter.updateFrequencyValue(value) }
        daySelectionView.setDaySelectionChangeListener { daySelection -> presenter.updateRepeatingDays(daySelection) }
        monthlyRepeatsSelectionView.setMonthlyRepeatsSelectionChangeListener { index, isSelected -> presenter.toggleDaySelection(index, isSelected) }
    }

    fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.back_btn)
        setActionBarTitle(getString(R.string.custom))
    }
}
