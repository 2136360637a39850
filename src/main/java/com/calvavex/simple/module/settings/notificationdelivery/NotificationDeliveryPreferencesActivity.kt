/*
 * Shows the notification cadence choices as a radio group and passes the user's pick to the view
 * model. displayData rebuilds the group from the current cadence value. Each button carries its
 * value in its tag, and a check change parses that tag and saves it. binding is lateinit, so
 * populateView needs onCreate to have run first.
 */
package com.calvavex.simple.module.settings.notificationdelivery

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.widget.RadioButton
import androidx.activity.viewModels
import com.calvavex.simple.R
import com.calvavex.simple.base.viewmodel.BaseViewModelActivity
import com.calvavex.simple.base.viewmodel.KodeinViewModelFactory
import app.binding.NotificationCadenceItemBinding
import app.binding.NotificationsDeliverySettingsBinding

class NotificationDeliveryPreferencesActivity :
  BaseViewModelActivity<Int, NotificationDeliveryPreferencesViewModel>() {

  override val viewModel: NotificationDeliveryPreferencesViewModel by viewModels { KodeinViewModelFactory(kodein) }

  lateinit var binding: NotificationsDeliverySettingsBinding

  override fun displayData(data: Int?) {
    // A null value throws here.
    populateView(data!!)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = NotificationsDeliverySettingsBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setupActionBar()
  }

  internal fun populateView(id: Int) {
    binding.radioGroup.run {
      removeAllViews()
      // With the listener detached, clearCheck and the checked states set below do not trigger a
      // save. The listener is reattached once the buttons are rebuilt.
      setOnCheckedChangeListener(null)
      clearCheck()
    }

    var count = 0
    // Both arrays are read by the same index, so values needs at least as many entries as options,
    // and each value must parse as an Int.
    val cadenceOptions = resources.getStringArray(R.array.default_alert_entries)
    val cadenceValues = resources.getStringArray(R.array.default_alert_values)

    cadenceOptions.forEach { name ->
      val notificationBinding =
        NotificationCadenceItemBinding.inflate(layoutInflater, binding.root, false)

      // The button's tag carries the cadence value matching its label
      with(notificationBinding.root) {
        text = name
        tag = cadenceValues[count]
        this.id = count
        // The bare id is the populateView parameter, because a parameter shadows the receiver's
        // id. For example, with values "0", "15", "60" and id 15, only the second button is
        // checked.
        isChecked = cadenceValues[count].toInt() == id
      }
      binding.radioGroup.addView(notificationBinding.root)
      count++
    }

    // The listener is attached last so the initial checks do not fire it. It finds the button by
    // its index id.
    binding.radioGroup.setOnCheckedChangeListener { viewGroup, checkId ->
      val newPrefId = (viewGroup.findViewById<RadioButton>(checkId).tag as String).toInt()
      viewModel.updateNotificationCadence(newPrefId)
    }
  }

  private fun setupActionBar() {
    setSupportActionBar(binding.toolbar.toolbar)
    supportActionBar?.run {
      setDisplayHomeAsUpEnabled(true)
      setHomeButtonEnabled(true)
    }
    setActionBarTitle(getString(R.string.appointment_notification_delivery))
  }

  override fun onOptionsItemSelected(item: MenuItem) =
    when (item.itemId) {
      android.R.id.home -> {
        setResult(Activity.RESULT_OK)
        finish()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
}
