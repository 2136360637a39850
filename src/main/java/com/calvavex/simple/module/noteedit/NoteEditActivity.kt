/*
 * Edits the text of one note, which is owned by NoteEditPresenter. As the user types, the text is
 * copied into the presenter's note and the menu is refreshed; the save item stays disabled while
 * the text is blank. Back and the up arrow both go through confirmExit, which finishes at once
 * when the text is unchanged and otherwise asks whether to discard. Finishing always returns
 * RESULT_OK with the note in the "note" extra.
 */
package com.calvavex.simple.module.noteedit

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.shared.core.feature.noteedit.NoteEditArgs
import app.shared.core.feature.noteedit.NoteEditPresenter
import app.shared.core.feature.noteedit.noteEditModule
import app.shared.core.util.TextWatcherAdapter
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.note.model.viewmodel.NoteStateHolder
import kotlinx.android.synthetic.main.activity_note_edit.*
import org.kodein.di.Kodein

class NoteEditActivity : SimplePresenterActivity<NoteEditPresenter.NoteEditView, NoteEditPresenter, NoteEditArgs>(), NoteEditPresenter.NoteEditView {
  /**
   * The note text as it was when the screen opened; it is the baseline for detecting changes and
   * for discarding them.
   */
  private var originalText: String? = null
  private var exitConfirmed: Boolean = false
  /**
   * The largest parent height seen so far; it is zero until the first layout pass.
   */
  private var fullHeight: Int = 0

  override fun finishWithResult(viewModelUpdated: Boolean) {
    // Discarding puts the text captured at start back into the note before the note is returned.
    if (!viewModelUpdated) {
      presenter.note.text = originalText
    }
    val resultIntent = Intent()
    resultIntent.putExtra(
        "note",
        presenter.note
    )
    setResult(Activity.RESULT_OK, resultIntent)
    finish()
  }

  override fun buildPresenter() =
      NoteEditPresenter(kodein, args()?.note ?: NoteStateHolder(), args()?.appointmentId, args()?.clientId)

  override fun kodeinModuleBuilder(): Kodein.Builder.() -> Unit = { import(noteEditModule(kodein)) }

  override fun onBackPressed() = confirmExit()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_note_edit)
    // Any exit that does not set a result later reports a cancellation.
    setResult(Activity.RESULT_CANCELED)
    // The watcher is attached before initViews, so the setText call there already goes through it.
    noteEditText.addTextChangedListener(textWatcher)
    initViews()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.note_edit_menu, menu)
    val item = menu.findItem(R.id.saveNoteItem)
    val icon = ContextCompat.getDrawable(this, R.drawable.ic_check_white_24dp)
    if (noteEditText.text.isNullOrBlank() && icon != null) {
      // mutate keeps the half alpha (128 of 255) from changing other users of the same drawable.
      icon.mutate()?.alpha = 128
    }
    item.isEnabled = !noteEditText.text.isNullOrBlank()
    item.icon = icon
    return super.onCreateOptionsMenu(menu)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Detaches the watcher that was added in onCreate.
    noteEditText.removeTextChangedListener(textWatcher)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    android.R.id.home -> {
      confirmExit()
      true
    }
    R.id.saveNoteItem -> {
      // Saving is delegated to the presenter.
      presenter.saveNote()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  fun setupSymbolButtons() {
    // One Instrumentation instance is shared by all five symbol listeners.
    val instrumentation = Instrumentation()

    // Shows the symbol buttons while the layout is shrunk below three quarters of its full height.
    parentView.viewTreeObserver.addOnGlobalLayoutListener {
      val newHeight = parentView.height
      when {
        newHeight >= fullHeight -> {
          // An equal or greater height becomes the new full height and hides the buttons.
          fullHeight = newHeight
          essentialPlanButtons.visibility = View.GONE
        }
        // With a full height of 1600, the buttons show below 1200; heights from 1200 to 1599 keep
        // their current visibility.
        newHeight < fullHeight * 0.75 -> {
          essentialPlanButtons.visibility = View.VISIBLE
        }
      }
    }

    numButton.setOnClickListener(PoundKeyClickListener(instrumentation))
    starButton.setOnClickListener(StarKeyClickListener(instrumentation))
    underscoreButton.setOnClickListener(MinusKeyClickListener(instrumentation))
    apostropheButton.setOnClickListener(ApostropheKeyClickListener(instrumentation))
    atButton.setOnClickListener(AtKeyClickListener(instrumentation))
  }

  fun confirmExit() {
    // orEmpty makes a null text and an empty text count as equal.
    if (exitConfirmed || presenter.note.text.orEmpty() == originalText.orEmpty()) {
      finishWithResult(true)
    } else {
      showDiscardDialog()
    }
  }

  fun showDiscardDialog() {
    val builder = AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme)
    builder.setTitle(R.string.save_note_warning_title)
    builder.setMessage(R.string.save_note_warning_message)
    builder.setPositiveButton(R.string.save_note_discard_changes) { dialog, _ ->
      dialog.dismiss()
      // Passing false makes the returned note carry the original text.
      finishWithResult(false)
    }
    builder.setNegativeButton(R.string.cancel, NoOpDialogClickListener)
    builder.show()
  }

  fun initViews() {
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // The baseline is captured before the edit field is filled and the watcher runs.
    originalText = presenter.note.text
    noteEditText.setText(presenter.note.text)
    val noteType = presenter.note.title
    // The add or edit prefix depends on whether the note passed in had blank text, not on the
    // presenter's copy.
    val type = when (args()?.note?.text.isNullOrBlank()) {
      true -> getString(R.string.note_prefix_add).toString()
      else -> getString(R.string.note_prefix_edit).toString()
    }
    setActionBarTitle("$type $noteType")
    setupSymbolButtons()
  }

  fun updateNoteText(textView: TextView) {
    presenter.note.text = textView.text.toString()
    // Rebuilds the menu so that onCreateOptionsMenu checks again whether save should be enabled.
    invalidateOptionsMenu()
  }

  private val textWatcher: TextWatcher = object : TextWatcherAdapter() {
    override fun afterTextChanged(editable: Editable) {
      updateNoteText(noteEditText)
    }
  }
}
