/*
 * Hosts the appointment intake flow: a list of client rows, plus document or message fragments
 * stacked in R.id.container. Menu, back and fragment callbacks are passed on to
 * AppointmentIntakePresenter. The presenter drives the screen back through the AppointmentScreen
 * methods. The list is hidden while a fragment is shown and restored by showClientList. The menu
 * item fields stay null until onCreateOptionsMenu runs, so enable and visibility calls made before
 * then have no effect.
 */
package com.calvavex.simple.module.intakeclients.coupleappointmentintake

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.ClientIntakeBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.connectedclients.connectedClientsModule
import com.calvavex.simple.module.intakeclients.ClientIntakeDocumentsFragment
import com.calvavex.simple.module.intakeclients.IntakeClientCallback
import com.calvavex.simple.module.intakeclients.IntakeDocumentsArgs
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState
import com.calvavex.simple.module.intakeclients.adapter.ClientIntakeCell
import com.calvavex.simple.module.intakeclients.adapter.ClientIntakeHolder
import com.calvavex.simple.util.DividerItemDecoration
import com.calvavex.simple.util.extentions.getLogTag
import org.kodein.di.DI

class AppointmentIntakeActivity : SimplePresenterActivity<AppointmentIntakePresenter.AppointmentScreen, AppointmentIntakePresenter, AppointmentIntakeBundle, ClientIntakeBinding>(),
  AppointmentIntakePresenter.AppointmentScreen, IntakeClientCallback {

  override fun kodeinModuleBuilder(): DI.Builder.() -> Unit = {
    import(connectedClientsModule(this@AppointmentIntakeActivity.kodein))
  }

  var sendMenuItem: MenuItem? = null
  var nextMenuItem: MenuItem? = null

  /**
   * If the args are missing, the presenter gets appointment 0, client 0 and an empty recipient
   * list.
   */
  override fun buildPresenter() = AppointmentIntakePresenter(
    kodein,
    args()?.appointmentId ?: 0L,
    args()?.clientId ?: 0,
    args()?.recipientIds ?: listOf()
  )

  override fun createBinding() = ClientIntakeBinding.inflate(layoutInflater)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // initView runs first so that the adapter and its cell delegate are registered before the
    // presenter can push contacts.
    initView()
    presenter.onViewCreated()
  }

  /**
   * Overriding onBackPressed to handle case when documents are being displayed:
   * then the presenter handles the back press
   */
  override fun onBackPressed() {
    if (0 == supportFragmentManager.fragments.size) {
      finish()
    } else {
      presenter.onBackPressed()
    }
  }

  /**
   * A null item is ignored. The title is rewrapped in a SpannableString with one colour span over
   * its whole length: white when enabled, button_text when disabled.
   */
  fun setMenuItemEnabled(menuItem: MenuItem?, enable: Boolean) {
    menuItem?.let {
      it.isEnabled = enable
      val title = SpannableString(it.title)
      title.setSpan(
        ForegroundColorSpan(
          ContextCompat.getColor(
            this,
            if (enable) android.R.color.white else R.color.button_text
          )
        ), 0, title.length, 0
      )
      it.title = title
    }
  }

  override fun setMessageSendEnabled(isEnabled: Boolean) {
    setMenuItemEnabled(sendMenuItem, isEnabled)
  }

  override fun setNextEnabled(isEnabled: Boolean) {
    setMenuItemEnabled(nextMenuItem, isEnabled)
  }

  override fun showContacts(clients: List<ClientIntakeHolder>) {
    // Replaces every row and redraws the whole list, with no per-item diffing.
    adapter.setItems(clients)
    adapter.notifyDataSetChanged()
  }

  override fun showClientList() {
    // Drops the top fragment entry, if there is one, and restores the list and its title. Through
    // initView this also runs at startup, when the back stack is empty and the pop does nothing.
    supportFragmentManager.popBackStack()
    binding.intakeFormDocuments.visibility = View.VISIBLE
    binding.intakeToolbar.toolbar.title = getString(R.string.send_client_intake)
    presenter.handleNextButtonVisibility()
  }

  override fun setTitle(title: String) {
    binding.intakeToolbar.toolbar.title = title
  }

  override fun showDocuments(client: ClientIntakeHolder, documents: ArrayList<IntakeDocumentViewState>) {
    binding.intakeFormDocuments.visibility = View.GONE
    binding.intakeToolbar.toolbar.title = client.name
    // Added to the back stack so that showClientList's popBackStack can remove this fragment
    // again.
    supportFragmentManager.beginTransaction()
      .add(R.id.container, ClientIntakeDocumentsFragment.newInstance(
        IntakeDocumentsArgs(
          client.id,
          client.name,
          documents,
          client.intakeMessage,
          true
        )
      ), ClientIntakeDocumentsFragment.getLogTag())

      .addToBackStack(ClientIntakeDocumentsFragment.getLogTag()).commit()
  }

  override fun onClientsLoaded(clientId: Int?, ids: List<*>) {
    // The IDs are treated as Int and sent to the presenter with the client they belong to.
    presenter.onDocumentsSelected(clientId, ids as List<Int>)
  }

  override fun showMessage(bundle: IntakeMessageArgs) {
    // The current entry is popped before the message fragment is added, so at most one fragment
    // entry sits on the back stack.
    supportFragmentManager.popBackStack()
    supportFragmentManager.beginTransaction()
      .add(R.id.container, AppointmentIntakeMessageFragment.newInstance(bundle), ClientIntakeDocumentsFragment.getLogTag())
      .addToBackStack(ClientIntakeDocumentsFragment.getLogTag()).commit()

    binding.intakeFormDocuments.visibility = View.GONE
  }

  /**
   * True shows Send and hides Next; false does the reverse.
   */
  override fun setNavigationEnabled(isVisible: Boolean) {
    nextMenuItem?.isVisible = !isVisible
    sendMenuItem?.isVisible = isVisible
  }

  override fun close(isOrderSent: Boolean) {
    // RESULT_OK is set only after a send; otherwise the activity closes without setting a result,
    // which leaves RESULT_CANCELED.
    if (isOrderSent) {
      setResult(Activity.RESULT_OK)
    }
    finish()
  }

  override fun onClientSelected(clientId: Int?, message: String) {
    presenter.onMessageChanged(clientId, message)
  }

  private fun initView() {
    setActionBarTitle(getString(R.string.send_client_intake_title))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // The presenter is passed as the cell's Delegate, so the cells report switch changes and
    // document clicks straight to it.
    adapter.registerCell(ClientIntakeHolder::class.java, ClientIntakeCell::class.java, presenter)
    binding.intakeFormDocuments.let {
      it.adapter = adapter
      it.addItemDecoration(DividerItemDecoration(this))
    }
    showClientList()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.client_intake_menu, menu)
    sendMenuItem = menu.findItem(R.id.intake_send_btn)
    nextMenuItem = menu.findItem(R.id.intake_next_btn)
    // The menu starts with Send hidden and Next shown. The presenter then applies its own state,
    // now that both item references exist.
    sendMenuItem?.isVisible = false
    nextMenuItem?.isVisible = true
    presenter.onCreateMenu()
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        onBackPressed()
        true
      }
      // Send consumes the event itself, while Next notifies the presenter and then returns the
      // superclass result.
      R.id.intake_send_btn -> {
        presenter.sendAppointmentRequestIntake()
        true
      }
      R.id.intake_next_btn -> {
        presenter.onNextPressed()
        super.onOptionsItemSelected(item)
      }
      else -> {
        super.onOptionsItemSelected(item)
      }
    }
  }

  /**
   * Created lazily, on first use in initView, with this activity passed in.
   */
  private val adapter: CellAdapter<ClientIntakeHolder> by lazy { CellAdapter<ClientIntakeHolder>(this) }
}
