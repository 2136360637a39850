/*
 * Screen for editing the primary insured person's details, acting as the View of
 * PrimaryInformationPresenter. showData fills the text fields from the presenter, and collectData
 * reads them back only when the presenter handles a back press. Sex and birthday go through
 * pickers, and each pick is written both to its view and into the presenter through setSex or
 * setBirthday. The birthday comes back from BirthdayPickerDialog as a target-fragment result under
 * REQUEST_CODE_FOR_BIRTHDAY_PICKER. The fragment must be created with newInstance so that
 * buildPresenter finds its arguments.
 */
package com.calvavex.simple.module.clientinsurance.primaryinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PrimaryInformationBinding
import callbacks.ActivityNavigator
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimpleActivity
import com.calvavex.simple.base.view.SimplePresenterFragment
import com.calvavex.simple.module.clientinsurance.base.model.PrimaryInsuredData
import com.calvavex.simple.module.connectedclients.view.filterdialog.SheetDialogFragment
import com.calvavex.simple.util.extentions.setErrorText

class PrimaryInformationFragment :
    SimplePresenterFragment<PrimaryInformationPresenter.View, PrimaryInformationPresenter, Parcelable, PrimaryInformationBinding>(),
    PrimaryInformationPresenter.View {
    /**
     * Set only in onAttach when the host implements ActivityNavigator; while it is null,
     * collectData sends nothing.
     */
    private var listener: ActivityNavigator? = null


    private val sexOptions: Array<String>
        get() = resources.getStringArray(R.array.insurance_sexes)

    /**
     * Fallback shown and preselected when no sex is stored, taken as the last entry of the
     * insurance_sexes array.
     */
    private val defaultSex: String
        get() = sexOptions.last()

    private fun setUpActionBar() {
        // Requires a SimpleActivity host; the cast throws otherwise.
        val activity = activity as SimpleActivity
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.setActionBarTitle(getString(R.string.insurance_title_primary_information))
    }

    private fun bindListeners() {
        binding.sexView.setOnClickListener { presenter.openSexPicker() }
        binding.birthdayView.setOnClickListener { presenter.openBirthdayPicker() }
    }

    override fun close() {
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun showSexPicker(insuredSex: String?) {
        val options = sexOptions
        // A null or unknown stored value falls back to defaultSex; for example, null with options
        // [A, B] preselects B.
        val currentOption = options.find { it == insuredSex } ?: defaultSex

        SheetDialogFragment(requireContext()).showStrings(options.asList(), currentOption, getString(R.string.sex)) { option ->
            binding.sexView.setText(option)
            presenter.setSex(option)
        }
    }

    override fun showBirthdayPicker(date: String?) {
        // The target fragment lets the dialog call back into onActivityResult below with the
        // formatted date.
        BirthdayPickerDialog.newInstance(date)
            .apply { setTargetFragment(this@PrimaryInformationFragment, REQUEST_CODE_FOR_BIRTHDAY_PICKER) }
            .show(parentFragmentManager, "BirthdaySelectDialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes, cancelled results and missing data are ignored.
        if (requestCode == REQUEST_CODE_FOR_BIRTHDAY_PICKER && resultCode == Activity.RESULT_OK && data != null) {
            val formattedDate = data.getStringExtra(BirthdayPickerDialog.KEY_FORMATTED_DATE)
            if (formattedDate != null) {
                binding.birthdayView.setText(formattedDate)
                presenter.setBirthday(formattedDate)
            }
        }
    }

    override fun collectData(data: PrimaryInsuredData) {
        // Date of birth and sex come from the presenter's data rather than from the views, because
        // those views change only through the pickers, which already store into that data; two
        // other constructor arguments are passed as null.
        listener?.onPrimaryInsuredDataChanged(
            PrimaryInsuredData(
                binding.firstNameView.text,
                binding.lastNameView.text,
                data.insuredDob,
                binding.phoneView.text,
                binding.streetView.text,
                binding.cityView.text,
                binding.stateView.text,
                binding.zipView.text,
                null,
                binding.middleNameView.text,
                data.insuredSex,
                null
            )
        )
    }

    override fun showErrors(errors: Array<String>) {
        // Only the phone and state fields can be flagged, and each receives whether its key
        // appears in errors.
        binding.phoneView.setErrorText(errors.contains("insured_phone"))
        binding.stateView.setErrorText(errors.contains("insured_state"))
    }

    override fun showData(data: PrimaryInsuredData) {
        binding.firstNameView.text = data.insuredFname ?: ""
        binding.middleNameView.text = data.insuredMname ?: ""
        binding.lastNameView.text = data.insuredLname ?: ""
        binding.sexView.setText(data.insuredSex ?: defaultSex)
        // A missing birthday shows the not_specified text instead of a blank.
        binding.birthdayView.setText(data.insuredDob ?: getString(R.string.not_specified))
        binding.phoneView.text = data.insuredPhone ?: ""
        binding.streetView.text = data.insuredAddress ?: ""
        binding.cityView.text = data.insuredCity ?: ""
        binding.stateView.text = data.insuredState ?: ""
        binding.zipView.text = data.insuredZip ?: ""
    }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): PrimaryInformationBinding {
            return PrimaryInformationBinding.inflate(inflater, container, false)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        if (activity is ActivityNavigator) {
            listener = activity
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops any items already in the menu, so this screen shows none.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpActionBar()
        bindListeners()
    }

    override fun buildPresenter(): PrimaryInformationPresenter {
        // Throws if the fragment was not built through newInstance; missing errors default to an
        // empty array, while the data may be null.
        val arguments = checkNotNull(arguments)
        return PrimaryInformationPresenter(
            kodein = kodein,
            data = arguments.getParcelable(KEY_INSURED_DATA),
            errors = arguments.getStringArray(KEY_ERRORS) ?: arrayOf()
        )
    }

    /**
     * Always consumes the back press, because the presenter collects the data and pops the back
     * stack itself.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    companion object {
        private const val REQUEST_CODE_FOR_BIRTHDAY_PICKER = 34346

        private const val KEY_INSURED_DATA = "insured_data"

        private const val KEY_ERRORS = "errors"

        fun newInstance(data: PrimaryInsuredData, errors: List<String>) =
            PrimaryInformationFragment()
                .apply {
                    arguments = Bundle().apply {
                        putParcelable(KEY_INSURED_DATA, data)
                        // The list is converted to an array to match getStringArray in
                        // buildPresenter.
                        putStringArray(KEY_ERRORS, errors.toTypedArray())
                    }
                }
    }
}
