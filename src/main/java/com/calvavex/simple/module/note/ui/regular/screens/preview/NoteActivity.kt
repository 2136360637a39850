/*
 * Shows one note passed in through LockNoteArgs and lets the user edit, lock or delete it.
 * Everything on screen is drawn from the shared `note` field. initViews fills the text, title and
 * header, and updateHeader ends in updateMenuItems, so each change to the note's type or lock
 * state also reaches the menu. Editing goes out through resultLauncher and comes back as a new
 * note or closes the screen. Locking goes through LockNoteDialog into lockNote, and deleting,
 * offered only for administrative notes, calls the API, syncs, then finishes. The menu items exist
 * only after onCreateOptionsMenu, so menu updates before that do nothing and are repeated there.
 */
package com.calvavex.simple.module.note.ui.regular.screens.preview

import android.app.Dialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import noteargs.LockNoteArgs
import com.evernote.android.state.State
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SearchPresenter
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.note.model.NoteViewState
import com.calvavex.simple.module.note.model.NoteViewState.NoteType.Administrative
import com.calvavex.simple.module.note.model.NoteViewState.NoteType.Progress
import com.calvavex.simple.module.note.ui.regular.screens.edit.NoteEditPayload
import com.calvavex.simple.network.SyncResponseWrapper
import com.calvavex.simple.network.api.mobile.MobileApiManager
import com.calvavex.simple.util.extentions.setMarkdownText
import com.calvavex.simple.util.ui.ViewPositionListener
import com.calvavex.simple.util.ui.popupMessageModule
import logging.AppLogger
import org.kodein.di.DI
import org.kodein.di.instance
import retrofit2.HttpException
import retrofit2.Response
import com.calvavex.simple.response.NoteResponse
import app.binding.NoteActivityBinding

class NoteActivity : SimplePresenterActivity<Any, SearchPresenter, LockNoteArgs, NoteActivityBinding>() {
    /**
     * Supplies the synchronizer that runs after a successful delete and before the screen closes.
     */
    val syncResponseWrapper: SyncResponseWrapper by kodein.instance()
    private val mobileApiManager: MobileApiManager by kodein.instance()
    /**
     * Shows the delete failure message against the root view; it comes from the module added in
     * kodeinModuleBuilder.
     */
    private val popupMessage: ViewPositionListener by kodein.instance()

    /**
     * Registered while the activity is constructed, because AndroidX requires registration before
     * the activity is started.
     */
    private val resultLauncher =
        registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
            val savedNote = result.data?.getSerializableExtra("note") as NoteViewState?
            if (result.resultCode == RESULT_OK && savedNote != null) {
                // A saved note replaces the shown note and redraws everything from it.
                note = savedNote
                initViews()
            } else {
                // A discarded edit and the progress-note editor return no note, so the screen
                // closes and its caller shows the stored note.
                finish()
            }
        }

    /**
     * NoteActivity$$StateSaver keeps this across recreation under the key "Note"; lockNote changes
     * this same object in place.
     */
    @State
    var note: NoteViewState? = null

    /**
     * Both stay null until onCreateOptionsMenu runs, which is why every use goes through a safe
     * call.
     */
    var editNoteItem: MenuItem? = null
    var lockNoteItem: MenuItem? = null

    override fun createBinding() = NoteActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fails with IllegalStateException when the screen was opened without arguments or without
        // a client id, which the delete and lock calls and the edit payload all send.
        checkNotNull(args())
        checkNotNull(args()?.clientId)

        updateMenuItems()

        // Throws NullPointerException through loadNoteArgs if the arguments carry no note.
        note = loadNoteArgs()

        initViews()
    }

    private fun initViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing text renders as an empty string.
        binding.noteContentText.setMarkdownText(note?.text ?: "")
        setActionBarTitle(note?.title)
        updateHeader()
        updateDeleteButton()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.note_menu, menu)
        editNoteItem = menu.findItem(R.id.editNoteItem)
        lockNoteItem = menu.findItem(R.id.lockNoteItem)
        updateMenuItems()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.editNoteItem -> {
                openEditNote()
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

    /**
     * A locked note disables edit and sets its icon alpha to 128 of 255, about half, and mutate
     * keeps that alpha off other users of the same drawable. The lock item shows only for a
     * Progress note whose locked is false. With a null note, locked is null, null == false is
     * false, and the item hides.
     */
    fun updateMenuItems() {
        if (note?.locked == true) {
            editNoteItem?.isEnabled = false
            editNoteItem?.icon?.mutate()?.alpha = 128
        }
        lockNoteItem?.isVisible = note?.type == Progress && note?.locked == false
    }

    /**
     * Sends the current note with the appointment and client ids, and the reply arrives in
     * resultLauncher. Does nothing when note is null.
     */
    fun openEditNote() {
        note?.let { nonNullNote ->
            router.openNoteEditForResult(
                resultLauncher,
                NoteEditPayload(nonNullNote, args()?.appointmentId, args()?.clientId)
            )
        }
    }

    /**
     * Only Administrative notes show the button, though the click listener is set for every type.
     * Each click builds a new confirmation dialog, and only its positive button starts the delete.
     */
    fun updateDeleteButton() {
        binding.deleteButton.visibility =
            if (note?.type == Administrative) VISIBLE else GONE

        binding.deleteButton.setOnClickListener {
            AlertDialog.Builder(this@NoteActivity, R.style.AlertDialogMaterialTheme).apply {
                setTitle(R.string.delete_administrative_note)
                setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                setPositiveButton(R.string.delete) { dialog, _ ->
                    dialog.dismiss()

                    // take(1) makes the first emission close the screen. bindUntilDestroy stops
                    // delivery after the activity is destroyed. A refused delete (a status outside
                    // 2xx) takes the error path instead.
                    mobileApiManager.deleteNote(args()?.clientId)
                        .doOnSubscribe { showHudDialog(getString(R.string.deleting_note)) }
                        .map { if (it.isSuccessful) it else throw HttpException(it) }
                        .flatMap(syncResponseWrapper.getSynchronizer<Response<Unit>>())
                        .compose(bindUntilDestroy<Response<Unit>>())
                        .take(1)
                        .subscribe({ finish() }) {
                            // On an error the HUD closes and a failure message appears, and the
                            // screen stays open.
                            dismissHud()
                            popupMessage.onPositionChanged(
                                binding.root,
                                R.string.failed_delete_note
                            )
                        }
                }
                show()
            }
        }
    }

    fun showLockDialog() {
        LockNoteDialog().show(supportFragmentManager, LOCK_NOTE_DIALOG)
    }

    /**
     * Sends the note's externalId to the lock endpoint. On success the response's lock fields are
     * copied into the shown note, and updateHeader redraws the icon and menu from them.
     */
    fun lockNote() {
        note?.let { nonNullNote ->
            mobileApiManager.lockNote(args()?.clientId, nonNullNote.externalId)
                .doOnSubscribe {
                    progressHUD.showAnimated(
                        getString(
                            R.string.updating_object,
                            "note"
                        )
                    )
                }
                .compose(bindUntilDestroy<NoteResponse>())
                .take(1)
                .subscribe({
                    nonNullNote.locked = it.locked
                    nonNullNote.lockedAt = it.lockedAt

                    updateHeader()
                    progressHUD.dismiss()
                })
                {
                    // Other HTTP statuses and non-HTTP errors close the HUD with no message, and
                    // every error is logged.
                    if (it is HttpException) {
                        // This is the already locked error
                        if (it.code() == 422) {
                            progressHUD.showError(
                                supportFragmentManager,
                                getString(R.string.note_lock_failed_already_locked)
                            )
                        } else progressHUD.dismiss()
                    } else progressHUD.dismiss()
                    AppLogger.d(it, "Failed to lock note")
                }
        }
    }

    /**
     * Being a DialogFragment, the FragmentManager can recreate it after a configuration change. It
     * reads its host when the dialog is created instead of holding a reference, and the cast
     * throws if another activity hosts it.
     */
    class LockNoteDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val activity = activity as NoteActivity?
            return AlertDialog.Builder(requireContext(), R.style.AlertDialogMaterialTheme)
                .apply {
                    setTitle(R.string.note_lock_confirmation)

                    setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }

                    setPositiveButton(R.string.yes) { dialog, _ ->
                        dialog.dismiss()
                        // Locks through the host activity, and does nothing if the dialog had no
                        // activity when it was created.
                        activity?.lockNote()
                    }
                }
                .create()
        }
    }

    override fun buildPresenter(): SearchPresenter = SearchPresenter(kodein)

    /**
     * The tagline with owner is always refreshed. The lock icon shows only for Progress notes and
     * follows lockIconRes, and a null note leaves the icon's visibility as it was.
     */
    fun updateHeader() {
        binding.noteDetailsText.text = note?.noteTaglineWithOwner

        note?.let { nonNullNote ->
            if (nonNullNote.type == Progress) {
                binding.iconImageView.visibility = VISIBLE
                binding.iconImageView.setImageDrawable(
                    ContextCompat.getDrawable(this, lockIconRes)
                )
            } else {
                binding.iconImageView.visibility = GONE
            }
        }

        updateMenuItems()
    }

    /**
     * Fails with NullPointerException when the arguments have no noteViewState.
     */
    fun loadNoteArgs(): NoteViewState {
        val note = args()?.noteViewState
        return note!!
    }

    override fun kodeinModuleBuilder(): DI.Builder.() -> Unit = {
        import(popupMessageModule(this@NoteActivity))
    }

    /**
     * A locked note gives ic_locked, and an unlocked or null note gives ic_unlocked.
     */
    @get:DrawableRes
    val lockIconRes: Int
        get() = if (note != null && note!!.locked) R.drawable.ic_locked else R.drawable.ic_unlocked

    companion object {
        /**
         * Tag under which the lock dialog is added to the fragment manager.
         */
        private const val LOCK_NOTE_DIALOG = "lockNoteDialog"
    }
}
