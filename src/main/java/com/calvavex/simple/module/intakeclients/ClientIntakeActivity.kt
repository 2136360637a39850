/*
 * Runs the client intake flow: a list of clients and a documents fragment for each client that is
 * shown over it. The presenter is built from the launch args clientId, requests and autoSend. It
 * drives this screen through showContacts, setSendButtonEnabled, showDocumentsDialog and
 * setSendCompleted. Back and Up pop the documents fragment back to the list, or finish the
 * activity when the list is already showing. In autoSend mode the client screen is opened before
 * finishing. The send menu item exists only after onCreateOptionsMenu, so send-button updates that
 * come earlier are dropped and applied again once the menu exists.
 */
package com.calvavex.simple.module.intakeclients

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.connectedclients.connectedClientsModule
import com.calvavex.simple.module.intakeclients.adapter.ClientIntakeCell
import com.calvavex.simple.module.intakeclients.adapter.ClientIntakeHolder
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState
import com.calvavex.simple.util.DividerItemDecoration
import com.calvavex.simple.util.extentions.getLogTag
import app.binding.ClientIntakeBinding
import org.kodein.di.DI

class ClientIntakeActivity :
    SimplePresenterActivity<ClientIntakePresenter.ClientIntakeScreen, ClientIntakePresenter, DocumentsIntakeRequest?, ClientIntakeBinding>(),
    ClientIntakePresenter.ClientIntakeScreen,
    IntakeClientCallback {

    /**
     * The adapter is lazy, so it is first created in initView, when the presenter is registered as
     * the cell handler.
     */
    val adapter by lazy { CellAdapter<ClientIntakeHolder>(this) }
    /**
     * This stays null until the menu is inflated, and setSendButtonEnabled does nothing until
     * then.
     */
    var sendIntake: MenuItem? = null

    /**
     * Goes back to the list: it pops the documents fragment, shows the list, resets the title and
     * recomputes the send button. In autoSend mode the Up icon becomes a close icon.
     */
    private fun showDocumentsList() {
        if (args()?.autoSend == true) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_button_toolbar_white)
        }
        supportFragmentManager.popBackStack()
        binding.intakeFormDocuments.visibility = View.VISIBLE
        binding.intakeToolbar.toolbar.setTitle(getString(R.string.shared_documents_title))
        presenter.handleSendButtonVisibility()
    }

    private fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (args()?.autoSend == true) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_button_toolbar_white)
        }

        adapter.registerCell(ClientIntakeHolder::class.java, ClientIntakeCell::class.java, presenter)
        binding.intakeFormDocuments.apply {
            adapter = this@ClientIntakeActivity.adapter
            addItemDecoration(DividerItemDecoration(this@ClientIntakeActivity))
        }

        // The first display uses the same path as returning from a client's documents, so both end
        // in the same state.
        showDocumentsList()
    }

    override fun onClientSelected(clientId: Int?, message: String) {
        // TODO not implemented
    }

    override fun buildPresenter() =
        ClientIntakePresenter(
            kodein,
            args()?.clientId ?: 0,
            args()?.requests,
            args()?.autoSend
        )

    override fun createBinding() = ClientIntakeBinding.inflate(layoutInflater)

    override fun onClientsLoaded(clientId: Int?, ids: List<*>) {
        // The ids are passed on as Int without checking each element.
        presenter.onDocumentsSelected(clientId, ids as List<Int>)
    }

    override fun showContacts(clients: List<ClientIntakeHolder>) {
        adapter.setItems(clients)
        // This does a full refresh: the whole list is replaced and every row is rebound.
        adapter.notifyDataSetChanged()
    }

    override fun setSendButtonEnabled(isEnabled: Boolean) {
        sendIntake?.apply {
            this.isEnabled = isEnabled
            // The title is wrapped again so one color span covers all of it. Enabled gives white
            // and disabled gives button_text.
            val spannable = SpannableString(this.title)
            val color = if(isEnabled) {
                android.R.color.white
            } else {
                R.color.button_text
            }
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this@ClientIntakeActivity,
                        color
                    )
                ),
                0,
                spannable.length,
                0
            )
            this.title = spannable
        }
    }

    override fun setSendCompleted(resultOk: Boolean) {
        // On failure no result is set, so the caller gets the default cancelled result.
        if (resultOk) setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Adds connectedClientsModule, built from the parent container, to this activity's DI graph.
     */
    override fun kodeinModuleBuilder(): DI.Builder.() -> Unit = {
        import(connectedClientsModule(this@ClientIntakeActivity.kodein))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for request code 341 is handled. Missing extras become client 0 and an
        // empty message.
        if (requestCode == 341 && resultCode == Activity.RESULT_OK) {
            val clientId = data?.getIntExtra("clientId", 0) ?: 0
            val message = data?.getStringExtra("message") ?: ""
            presenter.setIntakeMessageForClient(clientId, message)
            showDocumentsList()
        }
    }

    override fun onBackPressed() {
        // When there are no fragments the client list is showing, so back leaves the activity.
        if (supportFragmentManager.fragments.isEmpty()) {
            if (args()?.autoSend == true) {
                // In autoSend mode the client's screen is opened before this one closes.
                router.openClient(args()?.clientId ?: 0, false)
            }
            finish()
        } else {
            showDocumentsList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        presenter.onViewCreated()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.client_intake_menu, menu)
        sendIntake = menu.findItem(R.id.intake_send_btn)
        // The presenter may have decided on the send state before the menu existed, so that state
        // is applied again now.
        presenter.handleSendButtonVisibility()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Up goes through onBackPressed so that both buttons behave the same way.
            onBackPressed()
            true
        } else if (item.itemId == R.id.intake_send_btn) {
            presenter.sendIntake()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun showDocumentsDialog(client: ClientIntakeHolder, documents: ArrayList<IntakeDocumentViewState>) {
        if (args()?.autoSend == true) {
            // While documents are shown in autoSend mode, the icon is a back arrow.
            // showDocumentsList puts the close icon back.
            supportActionBar?.setHomeAsUpIndicator(R.drawable.back_btn)
        }

        binding.intakeFormDocuments.visibility = View.GONE
        binding.intakeToolbar.toolbar.setTitle(client.name)
        // The fragment is added over the hidden list and put on the back stack under its log tag.
        // popBackStack in showDocumentsList removes it.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, ClientIntakeDocumentsFragment.newInstance(IntakeDocumentsArgs(client.id, client.name, documents, client.intakeMessage)), ClientIntakeDocumentsFragment.getLogTag())
            .addToBackStack(ClientIntakeDocumentsFragment.getLogTag())
            .commit()
    }

    companion object
}
