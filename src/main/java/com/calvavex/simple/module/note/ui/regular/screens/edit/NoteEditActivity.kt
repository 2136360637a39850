/*
 * Lets the user edit a note's text and passes save and back decisions to NoteEditViewModel, then
 * reacts to the navigation events it emits. onCreate reads the payload, hands it to the view
 * model, keeps its note, builds the views and toolbar, and only then subscribes to navigation.
 * Each text change invalidates the options menu so the save item is re-enabled or dimmed. A row of
 * extra key buttons types characters into the focused field and is shown only when the content
 * layout shrinks well below its tallest height. Results go back to the caller through setResult
 * before finishing.
 */
package com.calvavex.simple.module.note.ui.regular.screens.edit

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.calvavex.simple.R
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.BaseViewModelActivity
import com.calvavex.simple.base.viewmodel.KodeinViewModelFactory
import com.calvavex.simple.module.note.model.NoteViewState
import com.calvavex.simple.module.note.ui.regular.screens.edit.NoteEditViewModel.NavigationAction
import com.calvavex.simple.util.extentions.simulateKeyPress
import app.binding.ActivityNoteEditBinding

class NoteEditActivity : BaseViewModelActivity<Unit, NoteEditViewModel>() {

    /**
     * Tallest content layout height seen so far; starting at 0 lets the first layout pass record
     * the full height.
     */
    private var lastKeyboardHeight = 0

    private lateinit var noteViewState: NoteViewState
    private lateinit var binding: ActivityNoteEditBinding

    override val viewModel: NoteEditViewModel by viewModels { KodeinViewModelFactory(kodein) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starting this activity without a NoteEditPayload argument fails here with
        // IllegalStateException.
        val payload = args<NoteEditPayload>()
            ?: throw IllegalStateException("missing bundle to associate note with client or appointment")
        viewModel.onCreate(payload)

        noteViewState = payload.note

        // initViews must run first, because setupActionBar reads binding and the lateinit property
        // would throw if it were not yet set.
        initViews()
        setupActionBar()

        subscribeEvent(viewModel.navigationLiveData, ::handleNavigation)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.note_edit_menu, menu)

        val saveNoteItem = menu.findItem(R.id.saveNoteItem)

        val saveNoteIcon = ContextCompat.getDrawable(this, R.drawable.ic_check_white_24dp)

        // Empty or whitespace-only text dims the check icon to half opacity (128 of 255) and
        // disables the item; mutate keeps that alpha from being shared with other uses of the same
        // drawable.
        if (binding.noteEditText.text.isNullOrBlank()) {
            saveNoteIcon?.mutate()?.alpha = 128
        }

        saveNoteItem.isEnabled = binding.noteEditText.text.isNullOrBlank().not()
        saveNoteItem.icon = saveNoteIcon

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up navigation goes through the same view model call as onBackPressed, so both
                // paths produce the same navigation events.
                viewModel.onBackClick(binding.noteEditText.text.toString(), noteViewState)
                return true
            }
            R.id.saveNoteItem -> {
                viewModel.saveNote(noteViewState, binding.noteEditText.text.toString())
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * This screen has no Unit data to show; all content comes from the payload.
     */
    override fun displayData(data: Unit?) {
    }

    // Hides the extra key row while the layout is at its tallest and shows it once the layout shrinks (keyboard open)
    private fun onKeyboardLayoutChanged(binding: ActivityNoteEditBinding) {
        val newHeight = binding.contentLayout.height
        // Worked example: if the tallest height seen is 1600 px, the row appears once height drops
        // below 1200 px; heights from 1200 up to 1600 leave visibility as it was, and equal or
        // taller heights update the maximum and hide the row.
        if (newHeight >= lastKeyboardHeight) {
            lastKeyboardHeight = newHeight
            binding.starterPlanButtons.visibility = View.GONE
        } else if (newHeight < lastKeyboardHeight * 0.75) {
            binding.starterPlanButtons.visibility = View.VISIBLE
        }
    }

    // The following handlers type a character into the currently focused field
    private fun onPrimaryKeyClick(binding: ActivityNoteEditBinding, v: View) {
        binding.contentLayout.findFocus()?.simulateKeyPress(KeyEvent.KEYCODE_POUND)
    }

    private fun onSecondaryKeyClick(binding: ActivityNoteEditBinding, v: View) {
        binding.contentLayout.findFocus()?.simulateKeyPress(KeyEvent.KEYCODE_STAR)
    }

    private fun onDismissKeyClick(binding: ActivityNoteEditBinding, v: View) {
        // shift + minus produces an underscore
        binding.contentLayout.findFocus()?.dispatchKeyEvent(
            KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MINUS, 0, KeyEvent.META_SHIFT_ON)
        )
    }

    private fun onTertiaryKeyClick(binding: ActivityNoteEditBinding, v: View) {
        binding.contentLayout.findFocus()?.simulateKeyPress(KeyEvent.KEYCODE_APOSTROPHE)
    }

    private fun onQuaternaryKeyClick(binding: ActivityNoteEditBinding, v: View) {
        binding.contentLayout.findFocus()?.simulateKeyPress(KeyEvent.KEYCODE_AT)
    }

    /**
     * Navigation events other than these three are ignored.
     */
    private fun handleNavigation(navigation: BaseViewModel.NavigationDestination) {
        when {
            navigation is NavigationAction.CloseWithResult -> finishWithNote(navigation)
            navigation is NavigationAction.DiscardConfirmation -> showDiscardWarning()
            navigation is NavigationAction.UpcomingAppointmentConfirmation -> showUpcomingApptWarning()
        }
    }

    // Core UI methods

    private fun setupActionBar() {
        // setup toolbar
        setSupportActionBar(binding.toolbar.toolbar)
        // show back button in Toolbar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Update the title depending on whether the note already has text
        val noteTitleText = noteViewState.title
        val noteStateText = noteViewState.text
        // A null or blank existing text picks the add prefix, otherwise the edit prefix; the
        // note's title is appended after a space.
        val oldOrNewNoteTitleText = if (noteStateText.isNullOrBlank()) {
            R.string.note_prefix_add
        } else {
            R.string.note_prefix_edit
        }
        setActionBarTitle("${getString(oldOrNewNoteTitleText)} $noteTitleText")
    }

    private fun initViews() {
        binding = ActivityNoteEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The existing text is set before the watcher is attached, so loading it does not trigger
        // afterTextChanged.
        binding.noteEditText.setText(noteViewState.text)

        binding.noteEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                invalidateOptionsMenu()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        bindClickListeners()
    }

    private fun bindClickListeners() {
        // The global layout listener runs after every layout pass, which is how height changes
        // from the keyboard are noticed.
        binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener { onKeyboardLayoutChanged(binding) }

        binding.numButton.setOnClickListener { onPrimaryKeyClick(binding, it) }
        binding.starButton.setOnClickListener { onSecondaryKeyClick(binding, it) }
        binding.underscoreButton.setOnClickListener { onDismissKeyClick(binding, it) }
        binding.apostropheButton.setOnClickListener { onTertiaryKeyClick(binding, it) }
        binding.atButton.setOnClickListener { onQuaternaryKeyClick(binding, it) }
    }

    // region dialogs

    private fun showDiscardWarning() =
        AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme).apply {
            setTitle(R.string.save_note_warning_title)
            setMessage(R.string.save_note_warning_message)
            setPositiveButton(R.string.save_note_discard_changes, this@NoteEditActivity::onDiscardConfirmed)
            setNegativeButton(R.string.cancel, this@NoteEditActivity::onDiscardCancelled)
        }.show()

    private fun onDiscardConfirmed(dialog: DialogInterface, buttonType: Int) {
        dialog.dismiss()
        // Discarding returns RESULT_OK with the intent that launched this activity rather than a
        // new "note" extra.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun onDiscardCancelled(dialog: DialogInterface, buttonType: Int) {
        // no-op
    }

    private fun showUpcomingApptWarning() =
        AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme).apply {
            setTitle(R.string.are_you_sure)
            setMessage(R.string.note_for_upcoming_appt_warning_text)
            setPositiveButton(R.string.save, this@NoteEditActivity::onSaveUpcomingConfirmed)
            setNegativeButton(R.string.cancel, this@NoteEditActivity::onUpcomingApptCancelled)
        }.show()

    private fun onSaveUpcomingConfirmed(dialog: DialogInterface, buttonType: Int) {
        // The confirmation is reported to the view model before the save is retried with the
        // current text.
        viewModel.onSaveForUpcomingAppointmentConfirmationReceived()
        viewModel.saveNote(noteViewState, binding.noteEditText.text.toString())
    }

    private fun onUpcomingApptCancelled(dialog: DialogInterface, buttonType: Int) {}

    // endregion

    // finish with the saved note as result
    private fun finishWithNote(navigation: NavigationAction.CloseWithResult) {
        val upIntent = Intent()
        // The saved note from the navigation event travels under the "note" extra key.
        upIntent.putExtra("note", navigation.note)
        setResult(Activity.RESULT_OK, upIntent)
        finish()
    }

    override fun onBackPressed() {
        // super is not called, so back press alone never closes the activity; it closes only
        // through a navigation event or the discard dialog.
        viewModel.onBackClick(binding.noteEditText.text.toString(), noteViewState)
    }
}
