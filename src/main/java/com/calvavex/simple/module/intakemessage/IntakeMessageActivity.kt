/*
 * Screen for writing a message that goes with a set of intake documents, shown as a horizontal
 * strip of attachment cells. The presenter drives the screen: it turns the send item on or off,
 * fills in the email body, pushes the document list and sets the title. onCreate builds the views
 * before calling presenter.onViewCreated, so the adapter and text watcher exist when the presenter
 * first calls back. On send, the screen either hands the text to the presenter to email, or
 * returns it to the caller as result extras.
 */
package com.calvavex.simple.module.intakemessage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState
import com.calvavex.simple.module.intakemessage.view.adapter.IntakeAttachmentCell
import com.calvavex.simple.util.TextWatcherAdapter
import app.binding.IntakeMessageActivityBinding

open class IntakeMessageActivity : SimplePresenterActivity<IntakeMessagePresenter.IntakeMessageScreen,
    IntakeMessagePresenter, IntakeMessage, IntakeMessageActivityBinding>(),
    IntakeMessagePresenter.IntakeMessageScreen {

    val adapter: CellAdapter<Any> by lazy {
        CellAdapter<Any>(this)
    }

    /**
     * Stays null until onCreateOptionsMenu runs, so any enableSend or disableSend call before that
     * does nothing.
     */
    var sendIntake: MenuItem? = null

    private fun setupViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        adapter.registerCell(IntakeDocumentViewState::class.java, IntakeAttachmentCell::class.java)
        binding.attachmentsList.apply {
            layoutManager = LinearLayoutManager(this@IntakeMessageActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@IntakeMessageActivity.adapter
        }
        // Every edit passes the full current text to the presenter, which decides whether to call
        // enableSend or disableSend.
        binding.messageText.addTextChangedListener(TextWatcherAdapter {
            presenter.updateSendEnabled(it.toString())
        })
    }

    private fun submitIntake() {
        // A null or false notifyClient takes the else branch, which finishes with the message in
        // the result instead of sending an email.
        if (this.args()?.notifyClient == true) {
            presenter.submitEmail(binding.messageText.text.toString())
        } else {
            val i = Intent()
            // The "clientId" extra holds requestId, which is null when there are no args.
            i.putExtra("clientId", this.args()?.requestId)
            i.putExtra("message", binding.messageText.text.toString())
            setResult(Activity.RESULT_OK, i)
            finish()
        }
    }

    override fun buildPresenter(): IntakeMessagePresenter {
        // Throws if the activity was started without args.
        return IntakeMessagePresenter(kodein, args()!!)
    }

    override fun createBinding(): IntakeMessageActivityBinding {
        return IntakeMessageActivityBinding.inflate(layoutInflater)
    }

    override fun enableSend() {
        sendIntake?.isEnabled = true
        // mutate() gives this item its own drawable state, so the alpha change does not reach
        // other users of the same icon; 255 is fully opaque and 128 is about half.
        sendIntake?.icon?.mutate()?.alpha = 255
    }

    override fun disableSend() {
        sendIntake?.isEnabled = false
        sendIntake?.icon?.mutate()?.alpha = 128
    }

    override fun close() {
        // With confirmation required, this screen finishes, the main screen opens as a new task,
        // and then the client opens on top; a missing requestId opens client 0.
        if (this.args()?.requiresConfirmation == true) {
            finish()
            router.openMainAsNewTask()
            router.openClient(clientId = args()?.requestId ?: 0)
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun setEmailBody(emailTemplate: String?) {
        binding.messageText.setText(emailTemplate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        presenter.onViewCreated()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.intake_message_menu, menu)
        sendIntake = menu.findItem(R.id.sendIntake)
        // Only an explicit false changes the label to "done"; null keeps the title from the menu
        // resource.
        if (this.args()?.notifyClient == false) {
            sendIntake?.setTitle(R.string.done)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else if (item.itemId == R.id.sendIntake) {
            submitIntake()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setDocumentStates(documentsList: List<*>) {
        // The adapter has a cell registered only for IntakeDocumentViewState, and the whole list
        // is redrawn after each replacement.
        adapter.setItems(documentsList as List<Any>)
        adapter.notifyDataSetChanged()
    }

    override fun setTitle(title: String?) {
        setActionBarTitle(title)
    }
}
