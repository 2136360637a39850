/*
 * Lets the user send video reminders for one appointment: a presenter supplies the reminder items
 * for the list, and a toolbar menu button sends them. The presenter is built from the
 * appointmentId in the launch bundle and owns the list cell listener and the send logic. It calls
 * back through the View methods to fill the list, toggle the send button and return the chosen
 * reminder types. After sending, the screen ends with RESULT_OK and a reminderTypes extra; the up
 * arrow ends it with RESULT_CANCELED.
 */
package com.calvavex.simple.module.appointment.reminder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.appointment.reminder.list.SendReminderCell
import app.binding.SendVideoReminderBinding
import com.calvavex.simple.util.recycleritemdecorations.CustomEdgesItemSpaceDecoration as SpacingItemDecoration
import model.SendReminderItem
import app.extensions.DimensionUtils

class SendVideoReminderActivity : SimplePresenterActivity<SendVideoReminderPresenter.View, SendVideoReminderPresenter, SendVideoReminderBundle, SendVideoReminderBinding>(), SendVideoReminderPresenter.View {

    private val adapter by lazy {
        CellAdapter<SendReminderItem>(this)
    }

    private var reminderMenuItem: MenuItem? = null

    override fun createBinding() = run {
        SendVideoReminderBinding.inflate(layoutInflater)
    }

    override fun buildPresenter(): SendVideoReminderPresenter {
        // Fails fast when the activity was started without a bundle, since the presenter needs the
        // appointment id.
        val bundle = args() ?: error("Required value was null.")
        return SendVideoReminderPresenter(
            kodein,
            bundle.appointmentId
        )
    }

    override fun setSendEnabled(enabled: Boolean) {
        // The menu item does not exist until onCreateOptionsMenu has run, so this does nothing
        // before then; that method refreshes the state once the item is found.
        reminderMenuItem?.isEnabled = enabled
    }

    override fun returnReminderTypes(reminderTypes: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra("reminderTypes", reminderTypes))
        finish()
    }

    private fun setupActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.back_btn)
    }

    private fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun setupRecyclerView() {
        adapter.registerCell(SendReminderItem::class.java, SendReminderCell::class.java, presenter.cellListener)
        binding.sendReminderList.layoutManager = LinearLayoutManager(this)
        binding.sendReminderList.addItemDecoration(
            SpacingItemDecoration(0, DimensionUtils.dpToPx(32, binding.root.context), 1, false)
        )
        binding.sendReminderList.adapter = adapter
    }

    private fun setupViews() {
        setupRecyclerView()
    }

    override fun showItems(data: List<SendReminderItem>) {
        adapter.setItems(data)
        // The whole list is redrawn on each update.
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActionBar()
        setActionBarTitle(getString(R.string.send_video_reminder_title))
        setupViews()
        // Runs after the views are set up, so any list the presenter pushes finds the adapter
        // already in place.
        presenter.onViewCreated()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_send_video_reminder, menu)
        reminderMenuItem = menu.findItem(R.id.sendReminderBtn)
        presenter.refreshSendEnabled()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                cancelAndFinish()
                true
            }
            R.id.sendReminderBtn -> {
                presenter.sendReminders()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
