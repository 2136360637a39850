/*
 * Shows the calendar filter screen, passes every user action to CalendarFiltersViewModel, and
 * renders each CalendarFiltersScreenData it sends back through displayData. onCreate must inflate
 * the binding and register the location cell before loadData runs, because displayData writes to
 * both. A navigation event either closes the screen, setting RESULT_OK only when the event is
 * checked, or opens the discard dialog. The save menu item is captured while the options menu is
 * built and stays null until then.
 */
package com.calvavex.simple.module.calendar.filters.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CalendarFiltersBinding
import app.extensions.BooleanUtils
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.viewmodel.BaseViewModelActivity
import com.calvavex.simple.base.viewmodel.KodeinViewModelFactory
import com.calvavex.simple.module.calendar.filters.adapter.CalendarFilterLocationCell
import com.calvavex.simple.module.calendar.filters.model.CalendarFilterLocation
import com.calvavex.simple.module.calendar.filters.model.CalendarFiltersScreenData
import com.calvavex.simple.module.calendar.filters.viewmodel.CalendarFiltersViewModel
import com.calvavex.simple.module.calendar.filters.viewmodel.CheckedFilterViewModel
import com.calvavex.simple.module.calendar.filters.viewmodel.ResetFilterViewModel

class CalendarFiltersActivity : BaseViewModelActivity<CalendarFiltersScreenData, CalendarFiltersViewModel>() {
    override val viewModel: CalendarFiltersViewModel by viewModels { KodeinViewModelFactory(kodein) }

    private lateinit var binding: CalendarFiltersBinding

    /**
     * Stays null until onCreateOptionsMenu runs; the safe calls in displayData skip the save
     * button until then, so its state only appears on a later render.
     */
    private var saveMenuItem: MenuItem? = null

    private val locationAdapter: CellAdapter<CalendarFilterLocation> by lazy { CellAdapter(this) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        setupActionBar()

        // Only the two handled event types do anything; any other type matches no branch and is
        // ignored.
        subscribeEvent(viewModel.navigationLiveData) { navigationDestination ->
            when (navigationDestination) {
                is CheckedFilterViewModel -> finishWithResult(shouldReloadAppointments = navigationDestination.checked)
                is ResetFilterViewModel -> showDiscardDialog()
            }
        }
        // Loading starts after the views and the observer exist, so the first data has a binding
        // to render into.
        viewModel.loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.calendar_filters_menu, menu)
        saveMenuItem = menu.findItem(R.id.saveCalendarFilters)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // The up arrow goes to the view model instead of finishing here; the screen only
            // closes when a navigation event arrives.
            android.R.id.home -> {
                viewModel.onBackPressed()
                true
            }
            R.id.saveCalendarFilters -> {
                viewModel.applyFilters()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun displayData(data: CalendarFiltersScreenData?) {
        // Null data leaves the current screen unchanged.
        data ?: return
        binding.locationsGroup.isVisible = data.isLocationsFilterVisible

        saveMenuItem?.isEnabled = data.isSaveButtonEnabled
        // mutate() gives this icon its own drawable state, so changing its alpha leaves other
        // users of the same resource alone; 0xFF is fully opaque and 0x80 is about half.
        saveMenuItem?.icon?.mutate()?.alpha = if (data.isSaveButtonEnabled) 0xFF else 0x80

        locationAdapter.setItemsAndNotify(data.locations)

        // This programmatic isChecked calls no view-model method, because setupViews attaches only
        // a click listener to the switch.
        binding.locationsSwitcher.isChecked = data.areAllLocationsChecked

        binding.showMoreLocations.text = getString(if (data.areLocationsExpanded) R.string.show_less else R.string.show_more)
        binding.showMoreLocations.isVisible = BooleanUtils.unboxBooleanOrFalse(data.isShowMoreButtonVisible)
    }

    private fun finishWithResult(shouldReloadAppointments: Boolean) {
        // When this is false, the caller gets the default canceled result and so is not asked to
        // reload.
        if (shouldReloadAppointments) {
            setResult(Activity.RESULT_OK, Intent())
        }
        finish()
    }

    private fun setupViews() {
        binding = CalendarFiltersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A tap on a location cell hands the tapped item to the view model.
        locationAdapter.registerCell(CalendarFilterLocation::class.java, CalendarFilterLocationCell::class.java, object : CalendarFilterLocationCell.ItemListener {
            override fun onLocationSelected(item: CalendarFilterLocation) {
                viewModel.onLocationCheckedStateChanged(item)
            }
        })
        with(binding) {
            showMoreLocations.setOnClickListener { viewModel.onLocationsVisibilityChanged() }
            // Clearing the checked-change listener and using a click listener means only user taps
            // reach the view model, with the switch's state after the click.
            locationsSwitcher.setOnCheckedChangeListener(null)
            locationsSwitcher.setOnClickListener { viewModel.onAllLocationsCheckedStateChanged(locationsSwitcher.isChecked) }

            locations.layoutManager = LinearLayoutManager(this@CalendarFiltersActivity)
            locations.adapter = locationAdapter
        }
    }

    private fun setupActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setActionBarTitle(getString(R.string.calendar_options))
    }

    private fun showDiscardDialog() {
        // Discard finishes without setting a result, so the caller sees a cancel; Cancel only
        // dismisses the dialog.
        AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme_RedPositiveButton)
            .setTitle(R.string.discard_unsaved_changes)
            .setMessage(R.string.if_you_leave_any_changes_will_be_lost)
            .setPositiveButton(R.string.discard) { _,_ -> finish() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    companion object
}
