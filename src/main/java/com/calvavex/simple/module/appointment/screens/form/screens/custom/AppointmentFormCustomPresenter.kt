/*
 * Edits the custom repeat settings of an appointment form, holding the edited state in one
 * screen-data value. initRepeatingInfo builds that value from the arguments through the
 * RepeatInfoMapper and must run first, because every other method reads the lateinit field. Each
 * update method swaps in a modified copy and pushes it to the view. openCustomScreen maps the
 * value back to repeating info and passes it on.
 */
package com.calvavex.simple.module.appointment.screens.form.screens.custom

import app.appointment.form.AppointmentCustomPeriodScreenData
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormRepeatingDaysInfo
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormRepeatingInfo
import com.calvavex.simple.module.appointment.screens.form.screens.custom.data.AppointmentFormFrequencyType
import app.appointment.repeat.RepeatInfoMapper
import org.kodein.di.DI
import org.kodein.di.instance

class AppointmentFormCustomPresenter(kodein: DI, private val bundle: AppointmentCustomArgs) :
    SimplePresenter<AppointmentFormCustomPresenter.View>(kodein) {

    interface View : SimplePresenter.PresenterScreen {
        fun showScreenData(screenData: AppointmentCustomPeriodScreenData)
        fun showCustomScreen(args: AppointmentCustomArgs)
    }

    private val appointmentCustomSelectionConverter: RepeatInfoMapper by kodein.instance()
    /**
     * Set only by initRepeatingInfo; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentScreenData: AppointmentCustomPeriodScreenData

    fun updateFrequencyType(frequencyType: AppointmentFormFrequencyType) {
        currentScreenData = currentScreenData.copy(frequencyType = frequencyType)
        screen.showScreenData(currentScreenData)
    }

    fun updateFrequencyValue(frequencyValue: String) {
        currentScreenData = currentScreenData.copy(frequencyValue = frequencyValue)
        screen.showScreenData(currentScreenData)
    }


    fun initRepeatingInfo() {
        // Missing repeating info falls back to repeating weekly, every 1 week, on Sunday only.
        val args = if (bundle.repeatingInfo == null) {
            bundle.copy(repeatingInfo = DefaultCustomRepeating)
        } else {
            bundle
        }
        currentScreenData = appointmentCustomSelectionConverter.toScreenData(args, DefaultRepeatingDays)
        screen.showScreenData(currentScreenData)
    }

    fun updateRepeatingDays(repeatingDaysInfo: AppointmentFormRepeatingDaysInfo) {

        // An empty day selection is rejected by keeping the previous days, so unticking the last
        // selected day has no effect.
        val info = if (repeatingDaysInfo.isAllDaysUnselected()) {
            currentScreenData.repeatingDays
        } else {
            repeatingDaysInfo
        }

        currentScreenData = currentScreenData.copy(repeatingDays = info)
        screen.showScreenData(currentScreenData)
    }

    fun openCustomScreen() {
        // The date is passed on unchanged from the arguments; only the repeating info reflects the
        // edits.
        screen.showCustomScreen(
            args = AppointmentCustomArgs(
                date = bundle.date,
                repeatingInfo = appointmentCustomSelectionConverter.toRepeatingInfo(currentScreenData)
            )
        )
    }

    fun toggleDaySelection(position: Int, selected: Boolean) {
        // Every item is cleared first, so only the item at position can end up selected; position
        // must be a valid index or the list access throws.
        val items = currentScreenData.monthlyRepeatsItems
            .map { it.copy(isSelected = false) }
            .toMutableList()

        items[position] = items[position].copy(isSelected = selected)

        // Keep at least one item selected
        if (items.isNotEmpty()) {
            // Deselecting the only selected item would leave none, so it is selected again; for
            // example, toggling position 2 to false keeps item 2 selected.
            if (items.count { it.isSelected } == 0) {
                items[position] = items[position].copy(isSelected = true)
            }
        } else {
            items[position] = items[position].copy(isSelected = true)
        }
        currentScreenData =
            currentScreenData.copy(monthlyRepeatsItems = items)
        screen.showScreenData(currentScreenData)
    }

    companion object {
        /**
         * Sunday is the only preselected day, used both for a new custom repeat and as the default
         * days given to the mapper.
         */
        val DefaultRepeatingDays = AppointmentFormRepeatingDaysInfo(
            sunday = true,
            monday = false,
            tuesday = false,
            wednesday = false,
            thursday = false,
            friday = false,
            saturday = false
        )
        val DefaultCustomRepeating =
            AppointmentFormRepeatingInfo.Custom.Weekly(
                frequencyValue = 1,
                repeatingDays = DefaultRepeatingDays
            )
    }

}
