/*
 * Shows notification settings as a list of checkbox rows under a master switch, and passes every
 * user change to PushNotificationsSettingsViewModel. onCreate asks the view model to build the
 * list, listens for its navigation events to show a turn-off dialog, then inflates the layout and
 * sets up the toolbar. binding is lateinit and set only in initViews, so displayData and
 * setupActionBar work only after that has run. The activity holds no settings state itself: it
 * draws whatever list displayData receives.
 */
package com.calvavex.simple.module.settings.notifications

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.ActivityNotificationSettingsBinding
import app.binding.SettingsCheckboxItemBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.adapter.base.CellBindingAdapter
import com.calvavex.simple.base.viewmodel.BaseViewModelActivity
import com.calvavex.simple.base.viewmodel.KodeinViewModelFactory
import com.calvavex.simple.module.settings.model.CheckableSettingItem
import com.calvavex.simple.module.settings.model.SettingsItem
import com.calvavex.simple.module.settings.view.adapter.CheckboxSettingCell

class NotificationSettingsActivity : BaseViewModelActivity<List<CheckableSettingItem>, PushNotificationsSettingsViewModel>() {

    /**
     * The adapter hands this listener to each cell, so a row can report which setting was toggled
     * and its new state.
     */
    interface SettingCheckedListener : BindingCell.CellListener {
        fun onSettingChecked(settingType: SettingsItem.CheckableSetting, isChecked: Boolean)
    }

    private lateinit var binding: ActivityNotificationSettingsBinding

    override val viewModel: PushNotificationsSettingsViewModel by viewModels { KodeinViewModelFactory(kodein) }

    /**
     * Only forwards to the view model and does not touch the list itself.
     */
    private val checkedListener: SettingCheckedListener = object : SettingCheckedListener {
        override fun onSettingChecked(settingType: SettingsItem.CheckableSetting, isChecked: Boolean) {
            viewModel.onSettingChecked(settingType, isChecked)
        }
    }

    /**
     * Lazy, so the adapter is built on first use in initViews, after checkedListener already holds
     * its object.
     */
    private val listAdapter by lazy {
        object : CellBindingAdapter<CheckableSettingItem, SettingCheckedListener>(this, checkedListener) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : BindingCell<*, CheckableSettingItem, SettingCheckedListener>> buildCellForType(layoutInflater: LayoutInflater,
                                                                                                             parent: ViewGroup,
                                                                                                             viewType: Int): T {
                // viewType is ignored, so every row is a checkbox cell. attachToParent is false
                // because RecyclerView attaches the view itself.
                val cellBinding = SettingsCheckboxItemBinding.inflate(layoutInflater, parent, false)
                return CheckboxSettingCell(cellBinding) as T
            }
        }
    }

    /**
     * data is dereferenced with !!, so a null list throws here. With items checked [true, true,
     * false] the switch goes off, and an empty list turns it on because all() is true when there
     * are no items.
     */
    override fun displayData(data: List<CheckableSettingItem>?) {
        // The master switch is on only when every setting is checked
        binding.allNotificationsSwitch.isChecked = data!!.all { it.isChecked }
        listAdapter.insertItems(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list is requested before the views exist, which is why binding-dependent code waits
        // for initViews.
        viewModel.buildNotificationsItemList()
        subscribeEvent(viewModel.navigationLiveData) {
            // Only NotificationsScreenAction.INSTANCE opens the dialog; any other value is
            // ignored.
            if (it == NotificationsScreenAction.INSTANCE) showTurnOffDialog()
        }
        initViews()
        setupActionBar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar Up arrow finishes with RESULT_OK; every other menu item goes to the base
            // class.
            android.R.id.home -> {
                setResult(Activity.RESULT_OK)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupActionBar() {
        // Needs binding, so this must run after initViews, as onCreate orders it.
        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        setActionBarTitle(getString(R.string.notification_preferences))
    }

    private fun initViews() {
        binding = ActivityNotificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.notificationsList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.notificationsList.adapter = listAdapter
        // A click listener, not a checked-change listener, so setting isChecked in displayData
        // does not loop back into the view model. By the time it runs, isChecked already holds the
        // new value.
        binding.allNotificationsSwitch.setOnClickListener {
            viewModel.onAllNotificationsSwitcherStateChanged(binding.allNotificationsSwitch.isChecked)
        }
    }

    private fun showTurnOffDialog() {
        // Closing the dialog with back or an outside tap calls neither button handler, so the
        // cancel listener does what Cancel does.
        AlertDialog.Builder(this)
            .setTitle(R.string.turn_off_notifications_title)
            .setMessage(R.string.turn_off_notifications_message)
            .setNegativeButton(R.string.cancel) { _, _ ->
                viewModel.onCancelNotificationDisabling()
            }
            .setPositiveButton(R.string.turn_off_cta) { _, _ ->
                viewModel.confirmDisableAllNotifications()
            }
            .setOnCancelListener {
                viewModel.onCancelNotificationDisabling()
            }
            .show()
    }
}
