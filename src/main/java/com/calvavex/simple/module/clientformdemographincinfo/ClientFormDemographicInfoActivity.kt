/*
 * Edits a client's demographic details as a list of cells whose values live on presenter.data.
 * onCreate inflates the layout, registers the two cell types and asks the presenter to show data,
 * and showItems puts the cells it is given into the adapter. Tapping a picker row opens a date
 * picker or an option sheet, while a text row writes straight to presenter.data. Each choice then
 * calls presenter.showData again. Pressing home returns the data as JSON in the activity result.
 */
package com.calvavex.simple.module.clientformdemographincinfo

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.recyclerview.widget.LinearLayoutManager

import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormItemState
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientFormEditTextCell
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientFormItemCell
import com.calvavex.simple.module.clientdetails.clientdetails.view.item.EditTextItem
import com.calvavex.simple.module.clientform.view.adapter.item.DemographicCell
import com.calvavex.simple.module.clientform.view.dialog.FormDatePicker
import com.calvavex.simple.module.connectedclients.view.filterdialog.SheetDialogFragment
import com.calvavex.simple.module.demographic.data.DemographicOptions
import com.calvavex.simple.module.mapper.ClientFormJsonMapper
import com.calvavex.simple.module.note.complex.edit.adapter.bottomsheet.MultiBottomSheetCell
import com.calvavex.simple.module.note.complex.edit.adapter.bottomsheet.MultiBottomSheetItem
import com.calvavex.simple.module.note.complex.model.IntakeAnswer
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetExpandableDialog

import kotlinx.android.synthetic.main.activity_client_form_demographic_info.*

import java.util.Date

class ClientFormDemographicInfoActivity :
	SimplePresenterActivity<ClientFormDemographicInfoPresenter.DemographicInfoView, ClientFormDemographicInfoPresenter, ClientFormDemographicInfoBundle>(),
	ClientFormDemographicInfoPresenter.DemographicInfoView {

	/**
	 * The adapter is built on first use, so setupCells and showItems share one instance.
	 */
	val adapter: CellAdapter<DemographicCell> by lazy { CellAdapter<DemographicCell>(this) }

	/**
	 * This is an extra option label for the single-choice sheets; choosing it stores an empty
	 * string, not this label.
	 */
	private val NOT_SPECIFIED = "Not Specified"

	/**
	 * Throws a NullPointerException when the launch bundle or its holder is missing, since the
	 * holder is unwrapped with !!.
	 */
	override fun buildPresenter() = ClientFormDemographicInfoPresenter(kodein, args2()?.clientFormDemographicInfoHolder!!)

	/**
	 * Request codes match those given to showDatePickerDialog: 1 sets birthday and 2 sets
	 * dateFirstSeen. Any other code changes nothing but still calls showData. A null date clears
	 * the field.
	 */
	fun onDateSelected(date: Date?, requestCode: Int?) {
		when (requestCode) {
			// birthday picker
			1 -> presenter.data.birthday = date
			// date first seen picker
			2 -> presenter.data.dateFirstSeen = date
		}
		presenter.showData()
	}

	fun setupCells() {
		// Routes a tapped row by its context string to a date picker or an option sheet; an
		// unknown context does nothing.
		adapter.registerCell(ClientFormItemState::class.java, ClientFormItemCell::class.java,
			ClientFormItemCell.Listener { state ->
				when (state.context) {
					"BIRTHDATE" ->
						showDatePickerDialog(presenter.data.birthday, 1)
					"DATEFIRSTSEEN" -> showDatePickerDialog(
						presenter.data.dateFirstSeen,
						2
					)
					"EMPLOYMENTSTATUS" -> showEmploymentStatusSheet()
					"GENDER" -> showGenderSheet()
					"RACE AND ETHNICITY" -> showRaceEthnicitySheet()
					"RELATIONSHIPSTATUS" -> showRelationshipStatusSheet()
					"SEX" -> showSexSheet()
					"PREFEREDLANGUAGE" -> showLanguageSheet()
				}
			})
		// Text rows are matched by label against localized strings, so a label outside these four
		// is ignored. A match overwrites the field with the item's text.
		adapter.registerCell(EditTextItem::class.java, ClientFormEditTextCell::class.java,
			ClientFormEditTextCell.Listener { item ->
				when (item.label) {
					getString(R.string.race_and_ethnicity_details) -> {
						presenter.data.raceEthnicityDetails = item.text
					}
					getString(R.string.gender_identity) -> {
						presenter.data.genderInfo = item.text
					}
					getString(R.string.referred_by) -> {
						presenter.data.referredBy = item.text
					}
					getString(R.string.note) -> {
						presenter.data.note = item.text
					}
				}
			})
		// This needs setContentView to have run first, because clientDemographicInfo is looked up
		// from the inflated layout.
		clientDemographicInfo.layoutManager = LinearLayoutManager(this)
		clientDemographicInfo.adapter = adapter
		adapter.notifyDataSetChanged()
	}

	/**
	 * The picker type is passed as the request code that onDateSelected later switches on.
	 */
	private fun showDatePickerDialog(date: Date?, pickerType: Int) =
		FormDatePicker.getInstance(date, pickerType).show(supportFragmentManager, "53")

	private fun showEmploymentStatusSheet() {
		val dialogFragment = SheetDialogFragment(this)
		// NOT_SPECIFIED is appended at the end of the options, and a null current value is passed
		// as an empty string.
		val employmentStatuses = ArrayList(DemographicOptions.getEmploymentStatuses() + listOf(NOT_SPECIFIED))
		val current = presenter.data.employmentStatus

		val title = "Employment Status"
		dialogFragment.showOptions(employmentStatuses, current ?: "", title, { selected ->
			if (selected == NOT_SPECIFIED) {
				presenter.data.employmentStatus = ""
			} else {
				presenter.data.employmentStatus = selected
			}
			presenter.showData()
		})
	}

	private fun showGenderSheet() {
		val dialogFragment = SheetDialogFragment(this)
		val genders = ArrayList(DemographicOptions.getGenders() + listOf(NOT_SPECIFIED))
		val current = presenter.data.gender

		val title = "Gender"
		dialogFragment.showOptions(genders, current ?: "", title, { selected ->
			if (selected == NOT_SPECIFIED) {
				presenter.data.gender = ""
			} else {
				presenter.data.gender = selected
			}
			presenter.showData()
		})
	}

	private fun showLanguageSheet() {
		val dialogFragment = SheetDialogFragment(this)
		// Unlike the other sheets, this one puts NOT_SPECIFIED at the head of the list.
		val language = ArrayList(listOf(NOT_SPECIFIED) + DemographicOptions.getLanguages())
		val current = presenter.data.preferredLanguage

		val title = "Language"
		dialogFragment.showOptions(language, current ?: "", title, { selected ->
			if (selected == NOT_SPECIFIED) {
				presenter.data.preferredLanguage = ""
			} else {
				presenter.data.preferredLanguage = selected
			}
			presenter.showData()
		})
	}

	private fun showRaceEthnicitySheet() {
		// Multi-select: each option starts marked when the saved list contains its exact text, and
		// its list index becomes the answer id.
		val raceEthnicities = presenter.data.raceEthnicities
		BottomSheetExpandableDialog<MultiBottomSheetItem>(this)
			.rule(Pair(MultiBottomSheetItem::class.java, MultiBottomSheetCell::class.java))
			.items(ArrayList(DemographicOptions.getRaceEthnicities().mapIndexed { index, item ->
				MultiBottomSheetItem(
					IntakeAnswer(index, item, "0"), "",
					raceEthnicities?.contains(item) ?: false, true
				)
			}))
			.title(getString(R.string.race_and_ethnicity))
			.showDoneButton(true)
			.actionButton(getString(R.string.done)) {
				// Replaces the whole list with the texts of the items handed to the done action,
				// dropping null texts; a null result stores an empty list.
				presenter.data.raceEthnicities = it?.map { item -> item.answer.text }?.filterNotNull() ?: emptyList()
				presenter.showData()
			}
			.show()
	}

	private fun showRelationshipStatusSheet() {
		val dialogFragment = SheetDialogFragment(this)
		val relationshipStatuses = ArrayList(DemographicOptions.getRelationshipStatuses() + listOf(NOT_SPECIFIED))
		val current = presenter.data.relationshipStatus

		val title = "Relationship Status"
		dialogFragment.showOptions(relationshipStatuses, current ?: "", title, { selected ->
			if (selected == NOT_SPECIFIED) {
				presenter.data.relationshipStatus = ""
			} else {
				presenter.data.relationshipStatus = selected
			}
			presenter.showData()
		})
	}

	private fun showSexSheet() {
		// The last entry of the sexes array acts as the none option: a null sex preselects it, and
		// choosing it stores null instead of the text.
		val sexes = presenter.stringProvider.getStringArray(R.array.sexes)
		val dialogFragment = SheetDialogFragment(this)
		val current = presenter.data.sex

		val title = "Sex"
		dialogFragment.showOptions(sexes.toList(), current ?: sexes.last(), title, { selected ->
			if (selected == sexes.last()) {
				presenter.data.sex = null
			} else {
				presenter.data.sex = selected
			}
			presenter.showData()
		})
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_client_form_demographic_info)
		supportActionBar?.s(true)
		// The title depends on isCouple, and setupCells runs after it, once the layout is
		// inflated.
		setActionBarTitle(getString(if (presenter.data.isCouple) R.string.couple_info_title else R.string.demographic_info))
			.also { setupCells() }
		presenter.showData()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean =
		when (item.itemId) {
			// Home serializes presenter.data with ClientFormJsonMapper under the "result" extra,
			// sets RESULT_OK and finishes.
			android.R.id.home -> {
				val data = Intent()
				data.putExtra("result", ClientFormJsonMapper.toJson(presenter.data))
				setResult(RESULT_OK, data)
				finish()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}

	/**
	 * Swaps in the given list and redraws every row, since no finer change notice is sent.
	 */
	override fun showItems(cells: ArrayList<out DemographicCell>) {
		adapter.items = cells
		adapter.notifyDataSetChanged()
	}
}
