/*
 * Hosts the settings list and routes its events. The view model builds the header-grouped items,
 * displayData pushes them into one CellAdapter, and the two registered cells send switch and tap
 * events back to the view model. Navigation events come from navigationLiveData and either open
 * other screens through router or show a dialog here, and the dialogs' answers go back to the view
 * model. The list is rebuilt in onResume, and every activity result is handed to the view model in
 * onActivityResult.
 */
package com.calvavex.simple.module.settings

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import analytic.AnalyticsEvent
import app.binding.SettingsActivityBinding
import app.notification.NotificationPermissionDialog
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.BaseViewModelActivity
import com.calvavex.simple.base.viewmodel.KodeinViewModelFactory
import com.calvavex.simple.module.settings.permissions.settingsPermissionsModule
import com.calvavex.simple.module.settings.view.adapter.SettingsHeaderAdapter
import com.calvavex.simple.module.settings.view.adapter.SwitcherSetting
import com.calvavex.simple.module.settings.view.adapter.SwitcherSettingCell
import com.calvavex.simple.module.settings.view.adapter.TextSetting
import com.calvavex.simple.module.settings.view.adapter.TextSettingCellSettingCell
import com.calvavex.simple.util.analytic.AnalyticManager
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetSingleChooseDialog
import org.kodein.di.DI
import org.kodein.di.instance
import sticky.header.StickyHeaderItemDecoration

/**
 * The settings list: PIN lock, push notifications, caller id, time zone, licences and privacy
 * policy, grouped under sticky section headers.
 */
class SettingsActivity : BaseViewModelActivity<List<SettingsHeaderAdapter.HeaderItem>, SettingsViewModel>() {

    /**
     * The factory resolves the view model from this activity's kodein container, which includes
     * the module added in kodeinModuleBuilder.
     */
    override val viewModel: SettingsViewModel by viewModels { KodeinViewModelFactory(kodein) }

    private val analyticManager: AnalyticManager by kodein.instance()

    private lateinit var binding: SettingsActivityBinding

    /**
     * Lazy, so it is built on first use in onCreate, once viewModel can be reached for the cell
     * listeners. Each item class maps to one cell class, so a new setting type needs its own
     * registerCell line.
     */
    private val adapter by lazy {
        CellAdapter<SettingsHeaderAdapter.HeaderItem>(this).apply {
            registerCell(SwitcherSetting::class.java, SwitcherSettingCell::class.java,
                SwitcherSettingCell.Listener(viewModel::onSwitcherSettingsChanged))
            registerCell(TextSetting::class.java, TextSettingCellSettingCell::class.java,
                TextSettingCellSettingCell.Listener(viewModel::onTextSettingsClicked))
        }
    }

    /**
     * Adds permission bindings built from this activity to the screen's container.
     */
    override fun kodeinModuleBuilder(): DI.Builder.() -> Unit = {
        import(settingsPermissionsModule(this@SettingsActivity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setContentView and before any view below, the
        // toolbar included, is used.
        binding = SettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setActionBarTitle(getString(R.string.settings_menu))

        binding.settingsList.layoutManager = LinearLayoutManager(this)
        binding.settingsList.adapter = adapter
        // The decoration reads headers through a wrapper around the same adapter, so the sticky
        // headers follow every setItemsAndNotify call.
        binding.settingsList.addItemDecoration(StickyHeaderItemDecoration(SettingsHeaderAdapter(adapter)))

        subscribeEvent(viewModel.navigationLiveData) { handleNavigation(it) }
        // Tracked in onCreate, so a view is counted once per activity creation, not once per
        // resume.
        analyticManager.track(AnalyticsEvent.SettingsViewedEvent)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilt on every return, since the notification screens change what the list shows.
        viewModel.updateSettingsList()
    }

    override fun displayData(data: List<SettingsHeaderAdapter.HeaderItem>?) {
        adapter.setItemsAndNotify(data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The PIN screens started by the lock controller answer here.
        viewModel.onHandleResult(requestCode, resultCode)
    }

    /**
     * The toolbar's up arrow just finishes this activity, returning to whatever screen lies
     * beneath it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    /**
     * A when statement, so any destination not listed here is ignored without error.
     */
    private fun handleNavigation(target: BaseViewModel.Destination) {
        when (target) {
            SettingsViewModel.NavigationTarget.AppointmentNotificationDeliveryDialog -> router.openNotificationDeliveryPreferences()
            SettingsViewModel.NavigationTarget.NotificationPreferences -> router.openNotificationSettings()
            SettingsViewModel.NavigationTarget.OpenSourceLibraries -> router.openOssLicenses()
            SettingsViewModel.NavigationTarget.PrivacyPolicy -> router.openPrivacyPolicy()
            SettingsViewModel.NavigationTarget.StayInTimezoneWarning -> showStayInTimezoneWarning()
            SettingsViewModel.NavigationTarget.PushNotificationsPermission -> showNotificationPermissionDialog()
            is SettingsViewModel.NavigationTarget.RequiredPassCodeDialog -> showRequirePassCodeDialog(target)
        }
    }

    private fun showRequirePassCodeDialog(target: SettingsViewModel.NavigationTarget.RequiredPassCodeDialog) {
        // Items are offered with the stored choice pre-marked by a text match. The picked item's
        // value must be a String of digits, because it is cast and parsed to the interval Int; for
        // example, "5" becomes 5.
        BottomSheetSingleChooseDialog(this).items<BottomSheetSingleChooseDialog>(target.items)
            .title<BottomSheetSingleChooseDialog>(getString(R.string.setting_require))
            .isDefault { it.text == target.selectedItem }
            .callback { _, item -> viewModel.savePassCodeInterval((item.item as String).toInt()) }
            .show()
    }

    private fun showStayInTimezoneWarning() {
        // A notice only: the positive button has no listener, so tapping it just closes the dialog
        // and nothing is saved.
        AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme)
            .setTitle(R.string.stay_in_practice_time_zone)
            .setMessage(R.string.stay_in_practice_time_zone_off_warning)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /**
     * Push notifications are switched on only once the permission is granted; otherwise the list
     * goes back to what is stored.
     */
    private fun showNotificationPermissionDialog() {
        NotificationPermissionDialog.newInstance(false).apply {
            setListener(object : NotificationPermissionDialog.ResultListener {
                override fun onResult(isAccepted: Boolean) {
                    if (isAccepted) viewModel.pushNotificationsEnabledChanged(true) else viewModel.updateSettingsList()
                }
            })
        }.show(supportFragmentManager, null)
    }
}
