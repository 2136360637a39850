/*
 * Shows one appointment as a list of cells and acts as the view for AppointmentPresenter, which
 * decides what to show and calls back into the view methods here. The presenter gets the
 * appointment id and the progress-note flag from the launch arguments in onCreate. Each onResume
 * shows a loading indicator and asks the presenter to load. The presenter then pushes cell items,
 * button states and dialogs, and finishLoading hides the indicator and rebuilds the menu. Screens
 * opened for a result report back through onActivityResult, keyed by the companion's request
 * codes, and only RESULT_OK replies are acted on.
 */
package com.calvavex.simple.module.appointment.newdesign

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.appcompat.app.AlertDialog
import alert.AppointmentAlertDialogFragment
import appointment.AppointmentArgs
import app.binding.AppointmentBinding
import app.binding.SendVideoReminderSuccessDialogBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellBindingAdapter
import com.calvavex.simple.module.appointment.newdesign.adapter.CellItem
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.module.appointment.newdesign.adapter.AppointmentItemAdapter
import com.calvavex.simple.module.appointment.newdesign.adapter.AppointmentListener
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormArgs
import com.calvavex.simple.module.intakemessage.IntakeMessage
import com.calvavex.simple.module.main.MainActivity
import com.calvavex.simple.util.extentions.getScreenLocation
import com.calvavex.simple.util.extentions.getStatusBarHeight
import com.calvavex.simple.util.extentions.showSnackbarOnContent
import com.calvavex.simple.util.ui.ViewPositionListener
import app.extensions.IntegerUtils
import com.calvavex.simple.util.ui.popupMessageModule
import org.kodein.di.DI
import org.kodein.di.instance

internal class AppointmentActivity :
  SimplePresenterActivity<AppointmentPresenter.AppointmentView, AppointmentPresenter, AppointmentArgs, AppointmentBinding>(),
  AppointmentPresenter.AppointmentView, AlertMinutesSetter {

  /**
   * Comes from this activity's DI container, where kodeinModuleBuilder imports popupMessageModule
   * bound to this activity. It shows the payment-added message anchored to the appointment list.
   */
  private val popupMessage: ViewPositionListener by kodein.instance()

  /**
   * Lazy because it needs presenter.listener, so the presenter must be built first; initViews is
   * the first place that reads it.
   */
  private val adapter: CellBindingAdapter<CellItem, AppointmentListener> by lazy {
    AppointmentItemAdapter(
        context = this,
        listener = presenter.listener
    )
  }

  /**
   * Adds the appointment-form services and the popup message binding to the activity's DI scope;
   * popupMessage is resolved from here.
   */
  override fun kodeinModuleBuilder(): DI.Builder.() -> Unit = {
    import(createAppointmentFormServiceModule())
    import(popupMessageModule(this@AppointmentActivity))
  }

  override fun buildPresenter(): AppointmentPresenter = AppointmentPresenter(kodein)

  override fun createBinding(): AppointmentBinding {
    return AppointmentBinding.inflate(layoutInflater)
  }

  /**
   * Registered in a property initializer, so it exists before the activity starts, as the result
   * API requires. The granted/denied result goes straight to the presenter.
   */
  private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
      RequestPermission()
  ) { granted ->
    presenter.onPermissionRequestCompleted(granted)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // With no launch arguments the presenter gets id 0.
    presenter.appointmentId = args()?.appointmentId ?: 0
    // Only a status of exactly 1 counts as pending; any other value, or missing arguments, gives
    // false.
    presenter.progressNotePending = args()?.progressNoteStatus == 1

    // The view is tracked only when the arguments carry a screen source.
    args()?.screenSource
      ?.also(
          presenter::trackAppointmentViewed
      )

    // The binding is assigned before initViews, which reads binding.appointmentList and the
    // navigation buttons.
    AppointmentBinding.inflate(layoutInflater).also {
      setContentView(it.root)
      binding = it
    }
    initViews()
  }

  private fun initViews() {
    setActionBarTitle("")
    binding.appointmentList.adapter = adapter

    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    updateActionBarTitle()

    // Makes onPrepareOptionsMenu run again, so the edit item follows
    // presenter.canEditAppointment().
    invalidateOptionsMenu()

    binding.appointmentNext.setOnClickListener { presenter.navigateToNextAppointment() }
    binding.appointmentPrevious.setOnClickListener { presenter.navigateToPreviousAppointment() }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.appointment_menu, menu)
    // Kept so onPrepareOptionsMenu can toggle it. It stays null until the menu is inflated, hence
    // the ?. calls below.
    editMenuItem = menu.findItem(R.id.editAppointmentItem)
    return true
  }

  private var editMenuItem: MenuItem? = null

  /**
   * If the appointment is editable, the edit item is shown and enabled at full opacity (255).
   * Otherwise it is hidden and disabled with alpha 128. mutate() stops the alpha change from
   * reaching other users of the same icon drawable.
   */
  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    if (presenter.canEditAppointment()) {
      editMenuItem?.isEnabled = true
      editMenuItem?.isVisible = true
      editMenuItem?.icon?.mutate()?.alpha = 255
    } else {
      editMenuItem?.isEnabled = false
      editMenuItem?.isVisible = false

      editMenuItem?.icon?.mutate()?.alpha = 128
    }
    return true
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, including returns from the form or reminder screens, so the data is
    // reloaded. The indicator is dismissed in finishLoading.
    progressHUD.show(getString(R.string.loading))
    presenter.loadClientOrAppointment(true)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // The up arrow reports RESULT_OK and goes through close(), which opens the main screen first
      // when this is the task root.
      android.R.id.home               -> {
        setResult(Activity.RESULT_OK)
        close()
      }
      R.id.editAppointmentItem        -> {
        presenter.openSuperbill()
      }
      else                            -> return super.onOptionsItemSelected(item)
    }
    return true
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Cancelled or failed results are ignored for every request code.
    if (resultCode != Activity.RESULT_OK) return
    when (requestCode) {
      ADD_PAYMENT_REQUEST_CODE      -> {
        val view = binding.appointmentList
        popupMessage.onPositionChanged(view, R.string.payment_added_message)
      }
      UPDATE_APPOINTMENT_REQUEST    -> {
        // A deleted appointment closes the screen. Otherwise the presenter takes the id from
        // newAppointmentId, which falls back to 0 when the extra or the intent is missing. The
        // warning extra is read after either branch.
        if (data != null && data.getBooleanExtra("isDeleted", false)) {
          close() as Unit
        } else {
          presenter.appointmentId =
            data?.getLongExtra("newAppointmentId", 0) ?: 0
        }

        data?.getStringExtra("warning")?.let { warning ->
          showWarningDialog(warning)
        }
      }
      DECLINE_REQUEST_CODE          -> {
        close() as Unit
      }

      REMINDER_VIDEO_CALL_REQUEST_CODE -> {
        // A missing reminderTypes extra becomes an empty string in the success message.
        val reminderTypes: String = data?.getStringExtra("reminderTypes") ?: ""
        showReminderSentDialog(reminderTypes)
      }
    }
  }

  /**
   * The banner shows when the appointment is out of office or a group. If both are true, the
   * out-of-office text wins because it is checked first.
   */
  fun updateBanner() {
    binding.apply {
      val shouldShowBanner = presenter.isOutOfOffice || presenter.isGroup
      alertBannerText.visibility = if (shouldShowBanner) View.VISIBLE else View.GONE
      bannerSpacingView.visibility = if (shouldShowBanner) View.VISIBLE else View.GONE

      if (shouldShowBanner) {
        alertBannerText.text = when {
          presenter.isOutOfOffice -> getString(R.string.out_of_office_appointment_edit_warning)
          presenter.isGroup       -> getString(R.string.group_appointments_edit_warning)
          else                    -> ""
        }
      }
    }
  }

  override fun showCellItems(items: List<CellItem>) {
    adapter.insertItems(items)
    // Runs after the items arrive, since the presenter's isOutOfOffice and isGroup flags come from
    // the same load.
    updateBanner()
  }

  /**
   * Order matters: the indicator closes, the presenter refreshes the action and group buttons, and
   * then the menu is rebuilt with the loaded edit permission.
   */
  override fun finishLoading() {
    progressHUD.dismiss()
    presenter.updateActionButtons()
    presenter.updateGroupActions()
    invalidateOptionsMenu()
  }

  /**
   * Shows the accept/reject row for an appointment request and wires each button to its presenter
   * action.
   */
  override fun showRequestReview() {
    val binding = binding
    binding.arButtons.visibility = View.VISIBLE

    binding.arAccept.setOnClickListener { presenter.routeAppointmentRequest() }
    binding.arReject.setOnClickListener { presenter.declineAppointmentRequest() }
  }

  override fun showCancelOption() {
    binding.arButtons.visibility = View.GONE
  }

  override fun showSingleActions() {
    val binding = binding
    binding.appointmentNext.visibility = View.VISIBLE
    binding.appointmentPrevious.visibility = View.VISIBLE
  }

  /**
   * For group appointments the previous/next navigation is hidden entirely.
   */
  override fun showGroupActions() {
    val binding = binding
    binding.appointmentNext.visibility = View.GONE
    binding.appointmentPrevious.visibility = View.GONE
  }

  override fun showAlertMinutes(alertMinutes: Int) {
    val alertDialogFragment = AppointmentAlertDialogFragment.newInstance(alertMinutes)
    alertDialogFragment.show(supportFragmentManager, "appointmentAlertDialog")
  }

  /**
   * A positive value turns the alert on with that many minutes, for example 15 gives alertMinutes
   * 15 and alertStatus true. Zero or a negative value such as -5 clears it to 0 and false. The
   * edited appointment is then handed back to the presenter.
   */
  override fun setAlertMinutes(minutes: Int) {
    val appointment: Appointment = presenter.appointment
    if (minutes > 0) {
      appointment.alertMinutes = minutes
      appointment.alertStatus = true
    } else {
      appointment.alertMinutes = 0
      appointment.alertStatus = false
    }
    presenter.updateAppointment(appointment)
  }

  /**
   * The reminder screen replies under REMINDER_VIDEO_CALL_REQUEST_CODE, which shows the success
   * dialog.
   */
  override fun showReschedule(appointmentId: Long, clientId: Int) {
    router.openSendVideoReminder(
        this,
        appointmentId,
        clientId,
        AppointmentActivity.REMINDER_VIDEO_CALL_REQUEST_CODE
    )
  }

  override fun openDeclineForm(bundle: IntakeMessage) {
    router.openIntakeMessageForResult(this, bundle, DECLINE_REQUEST_CODE)
  }

  /**
   * The layout is inflated without a parent because the dialog's own view hierarchy hosts it. The
   * reminder types are formatted into the message string, and the OK button only dismisses.
   */
  private fun showReminderSentDialog(reminderType: String) {
    val binding = SendVideoReminderSuccessDialogBinding.inflate(layoutInflater, null, false)

    // Set message with reminder types
    val message = getString(R.string.send_video_reminder_success_message, reminderType)
    binding.messageText.text = message

    // Create dialog
    val dialog = AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme)
        .setView(binding.root)
        .setCancelable(true)
        .show()

    // Set OK button action
    binding.okButton.setOnClickListener { dialog.dismiss() }
  }

  override fun showCreateSuperbill() {
    // Opens the appointment form for the current appointment id with duration 0. Its reply comes
    // back under UPDATE_APPOINTMENT_REQUEST.
    val formArgs = AppointmentFormArgs(
        isNonClient = false,
        externalId = presenter.appointmentId,
        duration = 0,
    )
    router.openAppointmentForm(
        this,
        formArgs,
        UPDATE_APPOINTMENT_REQUEST,
    )
  }

  /**
   * These "hide" methods only disable the buttons; visibility is set by showSingleActions and
   * showGroupActions.
   */
  override fun hideNextButton() {
    binding.appointmentNext.isEnabled = false
  }

  override fun hidePreviousButton() {
    binding.appointmentPrevious.isEnabled = false
  }

  override fun showNavigationButtons() {
    binding.appointmentNext.isEnabled = true
    binding.appointmentPrevious.isEnabled = true
  }

  override fun hideNavigationButtons() {
    binding.appointmentNext.isEnabled = false
    binding.appointmentPrevious.isEnabled = false
  }

  override fun showSuperbillView() {
    AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme)
        .setMessage(R.string.appointment_not_editable_superbill)
        .setCancelable(false)
        .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
        .show()
  }

  override fun setClientName(appointmentId: Long, clientDisplayName: String) {
    // The client id comes from presenter.appointment, not from the parameters.
    router.openClient(IntegerUtils.unboxIntOrZero(presenter.appointment.client?.id))
  }

  fun showWarningDialog(warning: String) {
    AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme).apply {
      setMessage(warning)
      setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
      setCancelable(false)
    }.show()
  }

  override fun startAiNoteTaker() {
    // The answer arrives in permissionLauncher's callback.
    permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
  }

  override fun openVideoRoomLink(videoUrl: String?) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl))
    // Passes a callback component naming MainActivity to the viewer. FLAG_ACTIVITY_NEW_TASK starts
    // the viewer in its own task.
    intent.putExtra("callback", ComponentName(this, MainActivity::class.java))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
  }

  override fun close() {
    // When this is the only activity in its task, the main screen is opened first so finishing
    // doesn't leave the task empty.
    if (isTaskRoot) router.openMain()
    finish()
  }

  override fun showCopyLinkAlert(anchor: View, sendReminderAvailable: Boolean) {
    val contentView =
      layoutInflater.inflate(com.calvavex.simple.R.layout.view_share_video_link_dialog, null)
    val dialog = AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme).setCancelable(true)
        .setView(contentView)
        .create()
    // Window position is set before show(). The width is applied after show() through the window's
    // layout.
    positionDialog(this, dialog, anchor)
    dialog.show()

    dialog.window
      ?.setLayout(
          getDialogWidth(this),
          WindowManager.LayoutParams.WRAP_CONTENT
      )

    // The copyLink row calls presenter.openVideoRoom and then closes the popup.
    contentView.findViewById<View>(com.calvavex.simple.R.id.copyLink)
      .setOnClickListener {
        presenter.openVideoRoom()
        dialog.dismiss()
      }

    contentView.findViewById<View>(com.calvavex.simple.R.id.sendReminder)
      .apply {
        setOnClickListener {
          presenter.openRescheduleScreen()
          dialog.dismiss()
        }
        // The send-reminder row is removed when the presenter reports it unavailable.
        visibility = if (sendReminderAvailable) View.VISIBLE else View.GONE
      }
  }

  override fun copyVideoRoomUrl(url: String?) {
    // Puts the URL on the clipboard as plain text under a fixed label, then confirms with a
    // snackbar.
    val clip: ClipData = ClipData.newPlainText("Copied Text", url)
    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboardManager.setPrimaryClip(clip)
    val message = getString(R.string.start_video_copy_link_confirmation)
    showSnackbarOnContent(message)
  }

  /**
   * Anchors the dialog's top-left corner near the anchor without dimming the screen. x is the
   * anchor's right edge in its parent's coordinates. y is the anchor's screen top minus the status
   * bar height plus space_normal. For example, with a top of 400, a status bar of 60 and padding
   * of 16, y is 356.
   */
  private fun positionDialog(
    context: Context,
    dialog: Dialog,
    viewAnchor: View,
  ) {
    val (x, y) = viewAnchor.getScreenLocation()
    val paddingBottom =
      context.resources.getDimensionPixelSize(com.calvavex.simple.R.dimen.space_normal)

    dialog.window?.apply {
      setDimAmount(0f)
      attributes.apply {
        gravity = Gravity.TOP or Gravity.START
        this.x = viewAnchor.right
        this.y = y - context.getStatusBarHeight() + paddingBottom
      }
    }
  }

  /**
   * The width comes from a dimension resource, converted to pixels for the current density.
   */
  fun getDialogWidth(context: Context): Int {
    return context.resources.getDimensionPixelSize(R.dimen.shared_dialog_width)
  }

  /**
   * Request codes that route each result in onActivityResult; each screen opened for a result uses
   * its own value.
   */
  companion object {
    private const val ADD_PAYMENT_REQUEST_CODE = 505
    private const val UPDATE_APPOINTMENT_REQUEST = 600
    private const val DECLINE_REQUEST_CODE = 670
    private const val REMINDER_VIDEO_CALL_REQUEST_CODE = 665
  }
}
