/*
 * Shows one note passed in through the navigation args and lets the user open the matching editor,
 * lock a progress note, or delete an administrative note. The note lives in the @State field,
 * which NoteActivity$$StateSaver keeps across recreation; onCreate reads the args only while that
 * field is still null. View refreshes run initViews, then updateDetails, then updateMenuItems, and
 * the lock response and editor results go through the same path. The lock and delete requests are
 * bound to the activity's destroy and take one result: on success the held note is updated or the
 * screen closes.
 */
package com.calvavex.simple.module.note

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import app.core.common.base.presentation.NotePresenter
import app.core.common.base.presentation.dialog.LoadingDialog
import app.core.common.navigation.note.SignNoteArgs
import app.core.common.navigation.noteedit.NoteEditArgs
import app.core.common.network.SyncResponseWrapper
import app.core.common.util.ui.PopupMessage
import app.core.common.util.ui.UiModules
import app.core.common.util.view.ViewBindingHelper
import com.evernote.android.state.State
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.note.model.viewmodel.NoteStateHolder
import com.calvavex.simple.network.ApiManager
import com.calvavex.simple.response.NoteResponse
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_note.*
import org.kodein.di.Kodein
import org.kodein.di.generic.instance
import retrofit2.HttpException
import timber.log.Timber

class NoteActivity : SimplePresenterActivity<Any, NotePresenter, SignNoteArgs>() {

  /**
   * Saved and restored under the key "Note" by NoteActivity$$StateSaver; null until onCreate fills
   * it from the args or a restore supplies it.
   */
  @State
  var note: NoteStateHolder? = null

  private val syncResponseWrapper: SyncResponseWrapper by instance()
  private val apiManager: ApiManager by instance()
  private val popupMessage: PopupMessage by instance()

  /**
   * The menu items exist only after onCreateOptionsMenu; until then they are null and
   * updateMenuItems skips them through safe calls.
   */
  private var lockMenuItem: MenuItem? = null
  private var editMenuItem: MenuItem? = null

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_note)

    // Both checks throw IllegalStateException when the screen opens without args or a note id,
    // which the delete and lock requests send.
    checkNotNull(args())
    checkNotNull(args()?.noteId)

    updateMenuItems()

    // A note that is already set keeps priority, and only a null field is filled from the args.
    if (note == null) note = loadNote()
    initViews()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.note_menu, menu)
    editMenuItem = menu.findItem(R.id.editNoteItem)
    lockMenuItem = menu.findItem(R.id.lockNoteItem)
    // Applies the lock state again now that the items exist, because the earlier call in onCreate
    // ran with null items.
    updateMenuItems()
    return super.onCreateOptionsMenu(menu)
  }

  public override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val id = item.itemId
    return when (id) {
      R.id.editNoteItem -> {
        openNoteEditor()
        true
      }
      R.id.lockNoteItem -> {
        showLockDialog()
        true
      }
      android.R.id.home -> {
        finish()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  public override fun kodeinModuleBuilder(): Kodein.b.() -> Unit {
    return {
      a(UiModules.forActivity(this@NoteActivity))
    }
  }

  public override fun buildPresenter(): NotePresenter {
    return NotePresenter(kodein)
  }

  private fun loadNote(): NoteStateHolder {
    // Throws NullPointerException if the args carry no note, because onCreate checked only the
    // args and the noteId.
    return args()!!.note!!
  }

  // Locked notes can't be edited; only unlocked progress notes can be locked.
  private fun updateMenuItems() {
    if (note != null && note!!.locked) {
      editMenuItem?.isEnabled = false
      // mutate() keeps the half-alpha dimming from spreading to other users of the same drawable,
      // and nothing here re-enables the item or restores its alpha.
      editMenuItem?.icon?.mutate()?.alpha = 128
    }

    if (lockMenuItem != null) {
      // Example: a Progress note with locked=false shows the item, and after a lock response sets
      // locked=true the next updateDetails hides it.
      lockMenuItem!!.isVisible = note != null
          && note!!.type == NoteStateHolder.NoteType.Progress
          && !note!!.locked
    }
  }

  private fun openNoteEditor() {
    if (note != null) {
      val args = args()

      // Progress notes open their own editor and all other types open the general editor, both
      // under REQUEST_CODE.
      if (note!!.type === NoteStateHolder.NoteType.Progress) {
        router.showProgressNoteEdit(this, NoteEditArgs(note!!, args?.reference, args?.noteId), REQUEST_CODE)
      } else {
        router.showNoteEdit(this, NoteEditArgs(note!!, args?.reference, args?.noteId), REQUEST_CODE)
      }
    }
    // finish runs even when note is null, so the screen closes whether or not an editor was
    // started.
    finish()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    super.onActivityResult(requestCode, resultCode, intent)

    // Only this screen's editor request returning RESULT_OK replaces the note, so cancelled or
    // unrelated results leave it unchanged.
    if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      // The editor passes back the edited note
      note = intent?.getSerializableExtra("note") as NoteStateHolder?
      initViews()
    }
  }

  private fun showLockDialog() {
    LockNoteDialog().a4(supportFragmentManager, "lockNoteDialog")
  }

  private fun initViews() {
    supportActionBar?.s(true)
    // A missing note shows empty text instead of null.
    ViewBindingHelper.bindText(textView, note?.text ?: "")

    setActionBarTitle(note?.title)
    updateDetails()
    setupDeleteButton()
  }

  private fun updateDetails() {
    detailTextView.text = note?.noteTaglineWithOwner
    if (note != null) {
      // Only progress notes show the icon, drawn from lockIcon (locked or unlocked), while other
      // types hide it; with a null note the visibility is left as it was.
      if (note!!.type === NoteStateHolder.NoteType.Progress) {
        iconImageView.visibility = View.VISIBLE
        iconImageView.setImageDrawable(ContextCompat.getDrawable(this, lockIcon))
      } else {
        iconImageView.visibility = View.GONE
      }
    }
    // Keeps the menu state in step with the note after every details refresh, including after a
    // lock.
    updateMenuItems()
  }

  private val lockIcon: Int
    private get() = if (note != null && note!!.locked) {
      R.drawable.ic_locked
    } else R.drawable.ic_unlocked

  private fun setupDeleteButton() {
    // Only Administrative notes get a delete button, and a null note compares unequal, so the
    // button is hidden.
    deleteButton.visibility = if (note?.type === NoteStateHolder.NoteType.Administrative) View.VISIBLE else View.GONE
    deleteButton.setOnClickListener { v ->
      val builder = AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme)
      builder.h(R.string.delete_administrative_note)
      builder.j(R.string.cancel, DeleteCancelListener.instance)
      builder.p(R.string.delete) { dialog, which ->
        dialog.dismiss()
        // Deletes by the args note id and shows the loading dialog on subscribe, then passes the
        // response through the sync wrapper and drops the subscription on destroy. take(1) ends
        // the stream after the first result: success closes the screen and any error shows a
        // popup.
        apiManager.deleteAdministrativeNote(args()?.noteId)
            .doOnSubscribe { with(LoadingDialog) { this@NoteActivity.showLoading(getString(R.string.deleting_note)) } }
            .flatMap(syncResponseWrapper.sync())
            .compose(bindUntilDestroy())
            .take(1)
            .subscribe({ finish() }) { popupMessage.show(parentView, R.string.failed_delete_note) }
      }
      builder.w()
    }
  }

  /**
   * A shared, stateless listener that only closes the dialog.
   */
  private class DeleteCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
      dialog.dismiss()
    }

    companion object {
      val instance = DeleteCancelListener()
    }
  }

  /**
   * Called from LockConfirmListener and does nothing when note is null.
   */
  fun lockNote() {
    if (note != null) {
      // Sends the args note id together with the note's externalId, and the HUD appears on
      // subscribe.
      apiManager.lockNote(args()?.noteId, note!!.externalId)
          .doOnSubscribe { progressHUD.show(getString(R.string.updating_object, "note")) }
          .compose(bindUntilDestroy())
          .take(1)
          .subscribe(LockResponseConsumer(note!!, this)) { throwable ->
            if (throwable is HttpException && throwable.code() == 422) {
              // HTTP 422 is reported as already locked, any other error just dismisses the HUD,
              // and every error is logged.
              progressHUD.showError(supportFragmentManager, getString(R.string.note_lock_failed_already_locked))
            } else {
              progressHUD.dismiss()
            }
            Timber.e(throwable, "Failed to lock note")
          }
    }
  }

  class LockNoteDialog : AppCompatDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      // Null when the fragment has no activity, in which case confirming does nothing beyond
      // closing the dialog.
      val activity = activity as NoteActivity?
      val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogMaterialTheme)
      builder.h(R.string.note_lock_confirmation)
      builder.j(R.string.cancel, LockCancelListener.instance)
      builder.p(R.string.yes, LockConfirmListener(activity))
      val dialog = builder.a()

      return dialog
    }

    private class LockCancelListener : DialogInterface.OnClickListener {
      override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
      }

      companion object {
        val instance = LockCancelListener()
      }
    }

    /**
     * Keeps the activity captured at dialog creation and calls lockNote only after closing the
     * dialog.
     */
    private class LockConfirmListener(private val activity: NoteActivity?) : DialogInterface.OnClickListener {
      override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity?.lockNote()
      }

    }
  }

  /**
   * Copies locked and lockedAt from the response into the holder captured when the request
   * started, then refreshes the icon and menu through updateDetails and dismisses the HUD.
   */
  private class LockResponseConsumer constructor(private val holder: NoteStateHolder, private val activity: NoteActivity) : Consumer<NoteResponse> {
    @Throws(Exception::class)
    override fun accept(response: NoteResponse) {
      holder.locked = response.locked
      holder.lockedAt = response.lockedAt
      activity.updateDetails()
      activity.progressHUD.dismiss()
    }

  }

  companion object {
    /**
     * Tags editor launches so that onActivityResult can recognise their results.
     */
    private const val REQUEST_CODE = 124
  }

}
