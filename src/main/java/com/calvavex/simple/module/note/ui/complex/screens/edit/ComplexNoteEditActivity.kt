/*
 * Hosts the editor for a structured note, whose view model is built from the launch payload. It
 * shows a pager of note pages, with tabs only when the note has a draft. Navigation and control
 * events from the view model become dialogs, a date picker, text copies or closing the screen.
 * Choices made in those dialogs, the back button and the save item go back to the view model,
 * which decides what happens next. setupViews must run before setupActionBar, because the toolbar
 * lives in the binding that setupViews inflates.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import app.binding.ComplexNoteEditBinding
import extensions.orFalse
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calvavex.simple.R
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.BaseViewModelActivity
import com.calvavex.simple.module.clientdetails.util.ContactIntentLauncher
import com.calvavex.simple.module.note.model.NoteViewState
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteTemplate
import com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.bottomsheet.BottomSheetAnswerItem
import com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.bottomsheet.MultiBottomSheetCell
import com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.pager.ComplexNoteRootPagerAdapter
import com.calvavex.simple.module.note.ui.complex.screens.edit.model.ComplexNoteEditScreenInfo
import com.calvavex.simple.module.note.ui.complex.viewmodel.ComplexNoteViewModelFactory
import com.calvavex.simple.module.note.ui.regular.screens.edit.NoteEditPayload
import com.calvavex.simple.util.ui.OnTabSelectedAdapter
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetExpandableDialog
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetSingleTextChooseDialog
import com.calvavex.simple.util.ui.bottomdialog.cell.BottomSheetItem
import java.util.Calendar
import org.joda.time.LocalDate

class ComplexNoteEditActivity : BaseViewModelActivity<ComplexNoteEditScreenInfo, ComplexNoteEditViewModel>() {

	/**
	 * Without a payload the view model gets an empty NoteViewState. The appointment id falls back
	 * to the note's externalId converted to Long, and the client id may stay null.
	 */
	override val viewModel: ComplexNoteEditViewModel by viewModels {
		val wrapper: NoteEditPayload? = args()
		val note: NoteViewState = wrapper?.note ?: NoteViewState()
		ComplexNoteViewModelFactory(
			kodein,
			note,
			wrapper?.appointmentId ?: note.externalId.toLong(),
			wrapper?.clientId,
			ComplexNoteViewModelFactory.ViewModelType.EDIT
		)
	}

	/**
	 * Lazy, so the payload is read on first use in setupViews. The adapter gets the same draft
	 * flag that decides whether the tabs are shown.
	 */
	private val pagerAdapter: ComplexNoteRootPagerAdapter by lazy {
		ComplexNoteRootPagerAdapter(supportFragmentManager, lifecycle, args<NoteEditPayload>()?.note?.isDraftNoteAvailable.orFalse())
	}
	/**
	 * Left empty on purpose: this screen reacts only to the navigation and control events
	 * subscribed in onCreate.
	 */
	override fun displayData(data: ComplexNoteEditScreenInfo?) {}
	private val eventHandler: ContactIntentLauncher = ContactIntentLauncher()
	/**
	 * Assigned only in setupViews, so reading it before that throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var binding: ComplexNoteEditBinding
	/**
	 * Views and toolbar are set up before subscribing, so any dialog an event opens has a laid-out
	 * screen behind it.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setupViews()
		setupActionBar()
		subscribeEvent(viewModel.navigationLiveData, ::handleNavigation)
		subscribeEvent(viewModel.controlEvents, ::handleEvent)
	}

	/**
	 * Only NoteContent is handled, by copying its text. Any other control event is ignored.
	 */
	private fun handleEvent(event: BaseViewModel.ControlEvent) {
		when (event) {
			is NoteContent -> eventHandler.copyText(this, event.content)
		}
	}

	/**
	 * Destinations that match no branch fall through with no effect.
	 */
	private fun handleNavigation(navigationDestination: BaseViewModel.NavigationDestination) {
		when {
			navigationDestination is ShowSelectionDialog -> showAnswerSelectionDialog(navigationDestination)
			navigationDestination is ShowTemplateWarningDialog -> showTemplateWarning(
				navigationDestination.complexNoteTemplate,
				navigationDestination.preset
			)
			navigationDestination is ShowTemplateDialog -> showTemplateDialog(navigationDestination.templates)
			navigationDestination is ShowDataChooserDialog -> showDatePicker(navigationDestination.itemId, navigationDestination.date)
			navigationDestination is ShowDiscardChangesDialog -> showDiscardWarning()
			navigationDestination is ShowLoadPreviousNoteDialog -> showLoadPreviousWarning()
			navigationDestination is ShowReviewAiNoteDialog -> showReviewWarning()
			navigationDestination is ShowUpcomingAppointmentDialog -> showUpcomingSaveWarning()
			navigationDestination is CloseScreen -> closeScreen()
		}
	}

	private fun setupActionBar() {
		setSupportActionBar(binding.toolbarLayout.toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		// A note with null or blank text counts as new and gets the "add" title. Any non-blank
		// text gets the "edit" title.
		setActionBarTitle(if (!args<NoteEditPayload>()?.note?.text.isNullOrBlank()) getString(R.string.edit_progress_note) else getString(R.string.add_progress_note))
	}

	private fun setupViews() {
		binding = ComplexNoteEditBinding.inflate(layoutInflater).also { setContentView(it.root) }
		with(binding) {
			viewPager.adapter = pagerAdapter
			when {
				// orFalse turns a missing payload, note or flag into false, which hides the tab
				// strip.
				args<NoteEditPayload>()?.note?.isDraftNoteAvailable.orFalse() -> {
					TabLayoutMediator(notesTabLayout, viewPager, ::configureTabTitle).attach()
					notesTabLayout.addOnTabSelectedListener(object : OnTabSelectedAdapter() {
						override fun onTabSelected(tab: TabLayout.Tab) {
							// Reports the position from the tab layout itself: 0 is progress note,
							// 1 is draft, 2 is transcript.
							viewModel.trackTabSelectedAnalytics(binding.notesTabLayout.selectedTabPosition)
						}
					})
				}
				else -> notesTabLayout.visibility = View.GONE
			}

			// Keep the content clear of the system bars.
			ViewCompat.setOnApplyWindowInsetsListener(contentContainer) { view, insets ->
				val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
				// The insets are applied as margins on the container, not as padding. The insets
				// are returned unconsumed so child views still receive them.
				view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
					topMargin = systemBars.top
					bottomMargin = systemBars.bottom
				}
				insets
			}
		}
	}

	/**
	 * Any position above 2 throws, so the pager must not hold more than three pages while the
	 * mediator is attached.
	 */
	private fun configureTabTitle(tab: TabLayout.Tab, position: Int) {
		tab.setText(
			when (position) {
				0 -> getString(R.string.progress_note)
				1 -> getString(R.string.draft_note)
				2 -> getString(R.string.transcript)
				else -> throw IllegalStateException("Unknown text for tab in position $position")
			}
		)
	}

	fun showDatePicker(itemId: Int?, date: LocalDate) {
		// A Joda LocalDate is moved into a Calendar to seed the picker. Calendar.MONTH is
		// zero-based, so 15 March opens with month 2. The zero-based month the picker returns goes
		// to onDateSelected unchanged, together with itemId.
		val c = Calendar.getInstance()
		c.time = date.toDate()
		DatePickerDialog(
			this,
			DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth -> viewModel.onDateSelected(itemId, year, monthOfYear, dayOfMonth) },
			c.get(Calendar.YEAR),
			c.get(Calendar.MONTH),
			c.get(Calendar.DAY_OF_MONTH)
		).show()
	}

	/**
	 * super is not called, so the screen never closes here directly. The view model answers with a
	 * discard dialog or with CloseScreen.
	 */
	override fun onBackPressed() {
		viewModel.onBackPressed()
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.note_edit_menu, menu)
		// The save item's icon is replaced at runtime with the white check drawable.
		menu.findItem(R.id.saveNoteItem).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_check_white_24dp))
		return super.onCreateOptionsMenu(menu)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when {
			// The toolbar up arrow follows the same route as the system back button.
			item.itemId == android.R.id.home -> {
				onBackPressed()
				true
			}
			item.itemId == R.id.saveNoteItem -> {
				viewModel.saveComplexNote()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	fun showAnswerSelectionDialog(dialogDestination: ShowSelectionDialog) {
		BottomSheetExpandableDialog<BottomSheetAnswerItem>(this)
			.rule(Pair(BottomSheetAnswerItem::class.java, MultiBottomSheetCell::class.java))
			.items<BottomSheetExpandableDialog<BottomSheetAnswerItem>>(
				ArrayList(dialogDestination.intakeAnswers.map {
					// An answer is preselected when the current answer holds an entry with its id,
					// or when its text equals the free-text answer. Its text is prefilled from the
					// matched entry, otherwise with an empty string.
					val selected = dialogDestination.currentAnswer?.answers?.firstOrNull { answer -> answer.answerId == it.id }
					BottomSheetAnswerItem(
						it,
						selected?.text ?: "",
						selected != null || it.text == dialogDestination.currentAnswer?.freeTextAnswer,
						dialogDestination.isMultiSelect
					)
				})
			).showDoneButton<BottomSheetExpandableDialog<BottomSheetAnswerItem>>(true).title<BottomSheetExpandableDialog<BottomSheetAnswerItem>>(dialogDestination.currentQuestion ?: resources.getString(R.string.answer_please)).also {
				// The done button passes the dialog itself and the question's item id to
				// parseAnswer, which reads the selection.
				it.actionBtnCallback = {
					viewModel.parseAnswer(it, dialogDestination.itemId)
				}
				it.show()
			}
	}

	fun closeScreen() {
		finish()
	}

	fun showLoadPreviousWarning() {
		AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme)
			.setTitle(R.string.save_note_warning_title)
			.setMessage(R.string.warning_change_template)
			.setPositiveButton(R.string.ok) { _, _ -> viewModel.loadPreviousNote() }
			.setNegativeButton(R.string.cancel) { _, _ -> }
			.show()
	}

	/**
	 * Both buttons report to the view model, so it learns of a rejected review as well as a
	 * confirmed one.
	 */
	fun showReviewWarning() {
		AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme)
			.setTitle(R.string.did_you_review_the_note)
			.setMessage(R.string.ai_note_review_warning_text)
			.setPositiveButton(R.string.i_reviewed_it) { _, _ -> viewModel.onReviewConfirmationReceived() }
			.setNegativeButton(R.string.back) { _, _ -> viewModel.onReviewConfirmationRejected() }
			.show()
	}

	fun showTemplateDialog(templates: List<ComplexNoteTemplate>?) {
		// A null list shows nothing.
		templates?.let { list: List<ComplexNoteTemplate> ->
			val items = ArrayList(list.map { BottomSheetItem(null, it.name, item = it) }).also { it.add(0, BottomSheetItem(null, getString(R.string.simple_progress_note))) }

			// A "simple progress note" entry with no template is placed at index 0. Choosing it
			// makes the nullable cast yield null, so onTemplateClicked receives null.
			BottomSheetSingleTextChooseDialog(this).items<BottomSheetSingleTextChooseDialog>(items).callback { _, item ->
				viewModel.onTemplateClicked(item.item as ComplexNoteTemplate?)
			}.show()
		}
	}

	/**
	 * Only the positive button calls onCloseClick. Cancel just dismisses the dialog and keeps the
	 * edits.
	 */
	fun showDiscardWarning() {
		AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme)
			.setTitle(R.string.save_note_warning_title)
			.setMessage(R.string.save_note_warning_message)
			.setPositiveButton(R.string.save_note_discard_changes) { _, _ -> viewModel.onCloseClick() }
			.setNegativeButton(R.string.cancel) { _, _ -> }
			.show()
	}

	fun showTemplateWarning(
		complexNoteTemplate: ComplexNoteTemplate?,
		notePresetToDisplay: ComplexNoteEditViewModel.TemplatePreset?
	) {
		AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme)
			.setTitle(R.string.save_note_warning_title)
			.setMessage(R.string.warning_change_template)
			.setPositiveButton(R.string.ok) { _, _ ->
				viewModel.createNewNoteTemplate(complexNoteTemplate)
				// The new template is created first, and the preset is applied afterwards only if
				// one was given.
				notePresetToDisplay?.also { viewModel.onTemplatePresetChanged(it) }
			}
			.setNegativeButton(R.string.cancel) { _, _ -> }
			.show()
	}

	/**
	 * Saving for an upcoming appointment goes ahead only after this confirmation. Cancel does
	 * nothing.
	 */
	fun showUpcomingSaveWarning() {
		AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme)
			.setTitle(R.string.are_you_sure)
			.setMessage(R.string.note_for_upcoming_appt_warning_text)
			.setPositiveButton(R.string.save) { _, _ -> viewModel.onSaveForUpcomingAppointmentConfirmationReceived() }
			.setNegativeButton(R.string.cancel) { _, _ -> }
			.show()
	}
}
