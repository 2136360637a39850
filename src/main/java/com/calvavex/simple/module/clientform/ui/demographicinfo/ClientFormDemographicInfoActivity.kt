/*
 * Shows a client's demographic fields as a list of cells and sends every edit to
 * ClientFormDemographicViewModel. A tapped cell calls a click handler on the view model, which
 * emits a destination on navigationLiveData. dispatchNavigation turns that destination into a date
 * picker or bottom sheet. The chosen value goes back to the view model, and requestData is called
 * so the list can be rebuilt. Free-text cells report their text straight to the view model. A
 * CloseWithResult destination ends the activity with RESULT_OK and the view model's data under the
 * "result" extra.
 */
package com.calvavex.simple.module.clientform.ui.demographicinfo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ClientDemographicInfoBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.BaseViewModelActivity
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormHintInfo
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormItemState
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientFormEditTextCell
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientFormHeaderItem
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientFormItemCell
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormDemographicInfoHolder
import com.calvavex.simple.module.clientform.ui.demographicinfo.viewmodel.ClientFormDemographicViewModel
import com.calvavex.simple.module.clientform.ui.demographicinfo.viewmodel.ClientFormDemographicViewModel.NavigationDestination.ShowEmploymentStatusDialog
import com.calvavex.simple.module.clientform.ui.demographicinfo.viewmodel.ClientFormDemographicViewModel.NavigationDestination.ShowFirstSeenDialog
import com.calvavex.simple.module.clientform.ui.demographicinfo.viewmodel.ClientFormDemographicViewModel.NavigationDestination.ShowGenderDialog
import com.calvavex.simple.module.clientform.ui.demographicinfo.viewmodel.ClientFormDemographicViewModel.NavigationDestination.ShowPreferredLanguagesDialog
import com.calvavex.simple.module.clientform.ui.demographicinfo.viewmodel.ClientFormDemographicViewModel.NavigationDestination.ShowRaceEthnicitiesDialog
import com.calvavex.simple.module.clientform.ui.demographicinfo.viewmodel.ClientFormDemographicViewModel.NavigationDestination.ShowRelationshipDialog
import com.calvavex.simple.module.clientform.ui.demographicinfo.viewmodel.ClientFormDemographicViewModel.NavigationDestination.ShowSexDialog
import com.calvavex.simple.module.clientform.ui.demographicinfo.viewmodel.ClientFormDemographicViewModelFactory
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.connectedclients.view.filterdialog.SheetDialogFragment
import com.calvavex.simple.module.note.ui.complex.model.IntakeAnswer
import com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.bottomsheet.BottomSheetAnswerItem
import com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.bottomsheet.MultiBottomSheetCell
import com.calvavex.simple.util.extentions.getLogTag
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetExpandableDialog
import datepicker.DatePickerDialogFragment
import java.util.Date

/**
 * The first type argument ties the base class's data type to the list of header-title providers
 * the adapter renders. Implementing DatePickerDialogFragment.Listener lets both date pickers
 * report back to the same onDateSelected.
 */
class ClientFormDemographicInfoActivity :
    BaseViewModelActivity<ArrayList<SectionHeaderAdapter.HeaderTitleProvider>, ClientFormDemographicViewModel>(),
    DatePickerDialogFragment.Listener {

    /**
     * Built lazily on first use, so setupView can register its cells before the adapter is
     * attached to the RecyclerView.
     */
    private val adapter: CellAdapter<SectionHeaderAdapter.HeaderTitleProvider> by lazy {
        CellAdapter<SectionHeaderAdapter.HeaderTitleProvider>(this)
    }
    /**
     * Assigned in setupView. setupActionBar reads binding.toolbar, so setupView must run first, as
     * it does in onCreate.
     */
    private lateinit var binding: ClientDemographicInfoBinding

    /**
     * The factory block runs only when viewModel is first read. checkNotNull throws
     * IllegalStateException with this message if the activity was started without a
     * ClientFormDemographicInfoHolder.
     */
    override val viewModel: ClientFormDemographicViewModel by viewModels {
        val args = checkNotNull(args<ClientFormDemographicInfoHolder>()) {
            "Should provide ClientFormDemographicInfoHolder with args"
        }
        ClientFormDemographicViewModelFactory(kodein, args)
    }

    override fun displayData(data: ArrayList<SectionHeaderAdapter.HeaderTitleProvider>?) {
        // A null list is ignored, so the cells already shown stay on screen.
        data ?: return
        adapter.setItemsAndNotify(data)
    }

    override fun onDateSelected(date: Date?, requestCode: Int?) {
        // The request code tells the two pickers apart: 1 goes to onBirthdaySelected and 2 to
        // onFirstSeenSelected. A null date is forwarded as is. Any other code updates nothing, but
        // requestData still runs.
        when (requestCode) {
            BIRTH_DATE_REQUEST_CODE -> viewModel.onBirthdaySelected(date)
            FIRST_SEEN_DATE_REQUEST_CODE -> viewModel.onFirstSeenSelected(date)
        }
        viewModel.requestData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters here. The binding must exist before the action bar is set up. Navigation
        // is subscribed before viewModel.onCreate and the first requestData are called.
        super.onCreate(savedInstanceState)
        setupView()
        setupActionBar()
        subscribeEvent(viewModel.navigationLiveData) { navigationDestination -> dispatchNavigation(navigationDestination) }
        viewModel.onCreate()
        viewModel.requestData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar Up arrow is consumed here and returns true, so the default Up handling is
        // skipped and the view model decides what happens.
        if (item.itemId == android.R.id.home) {
            viewModel.onHomeClick()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupActionBar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This runs before viewModel is first read in onCreate. A missing holder therefore fails
        // here with a NullPointerException, not with the checkNotNull message. isCouple picks
        // between the two titles.
        val holder = args<ClientFormDemographicInfoHolder>()!!
        setActionBarTitle(getString(if (holder.isCouple) R.string.couple_info_title else R.string.demographic_info))
    }

    private fun setupView() {
        binding = ClientDemographicInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Rows with a ClientFormItemState are drawn by ClientFormItemCell. A tap is routed by the
        // exact text of item.context, so any other string, even one differing only in spacing or
        // case, does nothing.
        adapter.registerCell(ClientFormItemState::class.java,
                ClientFormItemCell::class.java,
                ClientFormItemCell.Listener { item ->
                    when (item.context) {
                        "BIRTHDATE" -> viewModel.onBirthDayClick()
                        "SEX" -> viewModel.onSexClick()
                        "GENDER" -> viewModel.onGenderClick()
                        "RACE AND ETHNICITY" -> viewModel.onRaceEthnicitiesClick()
                        "RELATIONSHIPSTATUS" -> viewModel.onRelationshipClick()
                        "EMPLOYMENTSTATUS" -> viewModel.onEmploymentStatusClick()
                        "DATEFIRSTSEEN" -> viewModel.onFirstSeenClick()
                        "PREFEREDLANGUAGE" -> viewModel.onPreferredLanguagesClick()
                    }
                })

        // ClientFormHeaderItem rows are drawn as editable text. Each text change is routed by
        // hintInfo. Other hint values are ignored. Unlike the dialog callbacks, no requestData
        // follows, so the list is not rebuilt while the user types.
        adapter.registerCell(ClientFormHeaderItem::class.java,
                ClientFormEditTextCell::class.java,
                ClientFormEditTextCell.Listener { item ->
                    when (item.hintInfo) {
                        ClientFormHintInfo.NOTE -> viewModel.onNoteUpdate(item.text)
                        ClientFormHintInfo.GENDER -> viewModel.onGenderInfoUpdate(item.text)
                        ClientFormHintInfo.RACE_AND_ETHNICITY -> viewModel.onRaceEthnicityDetailsUpdate(item.text)
                        ClientFormHintInfo.REFERRED -> viewModel.onReferredByUpdate(item.text)
                        else -> {
                            // do nothing
                        }
                    }
                })

        // Inside this with block, a bare adapter would mean the RecyclerView's own property. The
        // qualified this@ is needed to assign the activity's cell adapter.
        with(binding.clientDemographicInfo) {
            layoutManager = LinearLayoutManager(this@ClientFormDemographicInfoActivity)
            adapter = this@ClientFormDemographicInfoActivity.adapter
        }
    }

    private fun dispatchNavigation(navigationDestination: BaseViewModel.Destination) {
        // Each destination type opens exactly one dialog. The birthday destination passes only its
        // date. Destination types not listed here are ignored.
        when (navigationDestination) {
            is ClientFormDemographicViewModel.NavigationDestination.CloseWithResult -> finishWithResult(navigationDestination)
            is ClientFormDemographicViewModel.NavigationDestination.ShowBirthDayDialog -> showBirthDatePicker(navigationDestination.date)
            is ClientFormDemographicViewModel.NavigationDestination.ShowFirstSeenDialog -> showFirstSeenDatePicker(navigationDestination)
            is ClientFormDemographicViewModel.NavigationDestination.ShowSexDialog -> showSexDialog(navigationDestination)
            is ClientFormDemographicViewModel.NavigationDestination.ShowGenderDialog -> showGenderDialog(navigationDestination)
            is ClientFormDemographicViewModel.NavigationDestination.ShowRaceEthnicitiesDialog -> showRaceEthnicitiesDialog(navigationDestination)
            is ClientFormDemographicViewModel.NavigationDestination.ShowRelationshipDialog -> showRelationshipDialog(navigationDestination)
            is ClientFormDemographicViewModel.NavigationDestination.ShowPreferredLanguagesDialog -> showPreferredLanguagesDialog(navigationDestination)
            is ClientFormDemographicViewModel.NavigationDestination.ShowEmploymentStatusDialog -> showEmploymentStatusDialog(navigationDestination)
            else -> {
                // do nothing
            }
        }
    }

    private fun showPreferredLanguagesDialog(navigationDestination: ShowPreferredLanguagesDialog) {
        // Shows the language options with the default preselected. The callback stores the choice,
        // then calls requestData so the row can show the new value. The relationship, gender, sex
        // and employment sheets below follow the same pattern.
        SheetDialogFragment(this).showStrings(navigationDestination.languages, navigationDestination.defaultValue, navigationDestination.title) {
            viewModel.onPreferredLanguagesSelected(it)
            viewModel.requestData()
        }
    }

    private fun showRelationshipDialog(navigationDestination: ShowRelationshipDialog) {
        SheetDialogFragment(this).showStrings(navigationDestination.relationshipStatuses, navigationDestination.defaultValue, navigationDestination.title) {
            viewModel.onRelationshipSelected(it)
            viewModel.requestData()
        }
    }

    private fun showRaceEthnicitiesDialog(navigationDestination: ShowRaceEthnicitiesDialog) {
        // Each option becomes a multi-select item whose IntakeAnswer id is its index in the list.
        // An item starts checked when currentAnswers contains the same string, and a null
        // currentAnswers leaves every item unchecked. For example, options ["A", "B"] with
        // currentAnswers ["B"] give ids 0 and 1, with only the second checked.
        BottomSheetExpandableDialog<BottomSheetAnswerItem>(this)
                .rule(BottomSheetAnswerItem::class.java to MultiBottomSheetCell::class.java)
                .items<BottomSheetExpandableDialog<BottomSheetAnswerItem>>(ArrayList(navigationDestination.raceEthnicities.mapIndexed { index, raceEthnicity ->
                    BottomSheetAnswerItem(
                            IntakeAnswer(index, raceEthnicity, "0"),
                            "",
                            navigationDestination.currentAnswers?.contains(raceEthnicity) == true,
                            true
                    )
                }))
                .title<BottomSheetExpandableDialog<BottomSheetAnswerItem>>(getString(R.string.race_and_ethnicity))
                .showDoneButton<BottomSheetExpandableDialog<BottomSheetAnswerItem>>(true)
                .actionButton<BottomSheetExpandableDialog<BottomSheetAnswerItem>>(getString(R.string.done)) {
                    // A null result becomes an empty list, and items whose answer text is null are
                    // dropped. Only the option strings reach the view model, not their indexes.
                    viewModel.onRaceEthnicitiesSelected(it?.mapNotNull { item -> item.intakeAnswer.text } ?: emptyList())
                    viewModel.requestData()
                }
                .show()
    }

    private fun showGenderDialog(navigationDestination: ShowGenderDialog) {
        SheetDialogFragment(this).showStrings(navigationDestination.genderList, navigationDestination.defaultValue, navigationDestination.title) {
            viewModel.onGenderSelected(it)
            viewModel.requestData()
        }
    }

    private fun showSexDialog(navigationDestination: ShowSexDialog) {
        SheetDialogFragment(this).showStrings(navigationDestination.sexList, navigationDestination.defaultValue, navigationDestination.title) {
            viewModel.onSexSelected(it)
            viewModel.requestData()
        }
    }

    private fun showEmploymentStatusDialog(navigationDestination: ShowEmploymentStatusDialog) {
        SheetDialogFragment(this).showStrings(navigationDestination.employmentStatuses, navigationDestination.defaultValue, navigationDestination.title) {
            viewModel.onEmploymentStatusSelected(it)
            viewModel.requestData()
        }
    }

    private fun showBirthDatePicker(date: Date?) {
        // The dialog is shown first and its listener is attached afterwards. Request code 1 routes
        // the picked date to onBirthdaySelected in onDateSelected.
        val dialogFragment: DatePickerDialogFragment = DatePickerDialogFragment.factory.create(date, BIRTH_DATE_REQUEST_CODE)
        dialogFragment.show(supportFragmentManager, DatePickerDialogFragment.factory.getLogTag())
        dialogFragment.setListener(this)
    }

    private fun showFirstSeenDatePicker(navigationDestination: ShowFirstSeenDialog) {
        // Uses the first-seen request code, 2, so the same onDateSelected callback can tell this
        // picker's result from the birthday picker's.
        val dialogFragment: DatePickerDialogFragment = DatePickerDialogFragment.factory.create(navigationDestination.date, FIRST_SEEN_DATE_REQUEST_CODE)
        dialogFragment.show(supportFragmentManager, DatePickerDialogFragment.factory.getLogTag())
        dialogFragment.setListener(this)
    }

    private fun finishWithResult(navigationDestination: ClientFormDemographicViewModel.NavigationDestination.CloseWithResult) {
        val intent = Intent().apply {
            // The caller must read the returned data under this same "result" key.
            putExtra("result", navigationDestination.data)
        }
        // The result is set before finish, so it is delivered to the activity that started this
        // one.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        /**
         * These two codes must stay distinct, because onDateSelected relies on them alone to tell
         * which date was picked.
         */
        private const val BIRTH_DATE_REQUEST_CODE = 1
        private const val FIRST_SEEN_DATE_REQUEST_CODE = 2
    }
}
