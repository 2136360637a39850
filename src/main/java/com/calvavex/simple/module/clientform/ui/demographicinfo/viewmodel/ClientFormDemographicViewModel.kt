/*
 * Keeps a client's demographic answers in a mutable holder and turns user actions into dialog
 * requests, screen state and a close result. Each click handler reads its options from string
 * resources and posts a dialog destination through sendNavigation. The matching select or update
 * handler then writes the user's choice back into infoHolder. requestData maps the holder into a
 * list of header title providers and publishes it as screen state. onCreate must run before any
 * language, gender, relationship or employment handler, because those read the lateinit
 * notSpecifiedValue, and reading it earlier throws.
 */
package com.calvavex.simple.module.clientform.ui.demographicinfo.viewmodel

import com.calvavex.simple.R
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormDemographicInfoHolder
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.util.ConsumableValue
import com.calvavex.simple.util.stringprovider.StringResources
import java.util.Date
import org.kodein.di.DI
import org.kodein.di.instance

/**
 * Every handler mutates the single infoHolder instance in place, so the edits gathered here are
 * what onHomeClick hands back.
 */
class ClientFormDemographicViewModel(
    kodein: DI,
    private var infoHolder: ClientFormDemographicInfoHolder
) : BaseViewModel<ArrayList<SectionHeaderAdapter.HeaderTitleProvider>>(kodein) {

    private val mapperyHolder: MapperyHolder by kodein.instance()
    private val stringProvider: StringResources by kodein.instance()

    /**
     * Localized label appended as the final option in several dialogs. Picking it is translated to
     * an empty string, not null.
     */
    private lateinit var notSpecifiedValue: String

    fun onCreate() {
        notSpecifiedValue = stringProvider.formatStrings(R.string.not_specified)
    }

    fun onHomeClick() {
        sendNavigation(ClientFormDemographicViewModel.NavigationDestination.CloseWithResult(infoHolder))
    }

    fun onFirstSeenSelected(date: Date?) {
        infoHolder.dateFirstSeen = date
    }

    fun onFirstSeenClick() {
        sendNavigation(NavigationDestination.ShowFirstSeenDialog(infoHolder.dateFirstSeen))
    }

    fun onBirthdaySelected(date: Date?) {
        infoHolder.birthday = date
    }

    fun onBirthDayClick() {
        sendNavigation(NavigationDestination.ShowBirthDayDialog(infoHolder.birthday))
    }

    fun onSexSelected(data: String) {
        // The last entry of the sexes array stands for "no value"
        infoHolder.sex =
            when {
                // The array is fetched again on every call. Storing null means onSexClick's
                // fallback to sexes.last() preselects that same entry, so the choice round-trips.
                data == stringProvider.getStringArray(R.array.sexes).last() -> null
                else -> data
            }
    }

    fun onSexClick() {
        val sexes = stringProvider.getStringArray(R.array.sexes)
        sendNavigation(
            NavigationDestination.ShowSexDialog(
                sexList = sexes.toList(),
                defaultValue = infoHolder.sex ?: sexes.last(),
                title = stringProvider.formatStrings(R.string.sex)
            )
        )
    }

    fun onPreferredLanguagesSelected(language: String) {
        infoHolder.preferredLanguage =
            when (language) {
                // Unlike sex, the "not specified" choice is stored as "" rather than null. The
                // click handler then sends "" as the default for both a null field and an explicit
                // "not specified" choice.
                notSpecifiedValue -> ""
                else -> language
            }
    }

    fun onPreferredLanguagesClick() {
        val languages = stringProvider.getStringArray(R.array.languages)
        sendNavigation(
            NavigationDestination.ShowPreferredLanguagesDialog(
                languages = listOf(*languages, notSpecifiedValue),
                defaultValue = infoHolder.preferredLanguage ?: "",
                title = stringProvider.formatStrings(R.string.language)
            )
        )
    }

    fun onRaceEthnicitiesSelected(data: List<String>?) {
        // A copy is stored as a mutable list, and a null answer clears the field.
        infoHolder.raceEthnicities = data?.toMutableList()
    }

    fun onRaceEthnicitiesClick() {
        val raceEthnicities = stringProvider.getStringArray(R.array.race_ethnicities)
        sendNavigation(
            NavigationDestination.ShowRaceEthnicitiesDialog(
                raceEthnicities = raceEthnicities.toList(),
                currentAnswers = infoHolder.raceEthnicities
            )
        )
    }

    fun onGenderSelected(gender: String) {
        infoHolder.gender =
            when (gender) {
                notSpecifiedValue -> ""
                else -> gender
            }
    }

    fun onGenderClick() {
        val genders = stringProvider.getStringArray(R.array.genders)
        // Read into a local once, so the null fallback below uses the same value.
        val nullableGender = infoHolder.gender
        sendNavigation(
            NavigationDestination.ShowGenderDialog(
                genderList = listOf(*genders, notSpecifiedValue),
                defaultValue = nullableGender ?: "",
                title = stringProvider.formatStrings(R.string.gender)
            )
        )
    }

    fun onRelationshipSelected(relationship: String) {
        infoHolder.relationshipStatus =
            when (relationship) {
                notSpecifiedValue -> ""
                else -> relationship
            }
    }

    fun onRelationshipClick() {
        val relationships = stringProvider.getStringArray(R.array.relationship_statuses)
        // Sorts the returned array in place with natural string order. This happens before the
        // sentinel is appended, so "not specified" stays last instead of being sorted among the
        // statuses.
        relationships.sort()
        sendNavigation(
            NavigationDestination.ShowRelationshipDialog(
                relationshipStatuses = listOf(*relationships, notSpecifiedValue),
                defaultValue = infoHolder.relationshipStatus ?: "",
                title = stringProvider.formatStrings(R.string.relationship_status)
            )
        )
    }

    fun onEmploymentStatusSelected(status: String) {
        infoHolder.employmentStatus =
            when (status) {
                notSpecifiedValue -> ""
                else -> status
            }
    }

    fun requestData() {
        // The mapper is asked for an ArrayList by class. The cast to the typed list is unchecked
        // at runtime because of generic erasure, so any element mismatch only appears when the
        // list is read. The last two ScreenState arguments are passed as null.
        screenState.value =
            BaseViewModel.ScreenState(
                mapperyHolder.mappery().convert(infoHolder, ArrayList::class.java) as ArrayList<SectionHeaderAdapter.HeaderTitleProvider>,
                null,
                null
            )
    }

    fun onEmploymentStatusClick() {
        val employments = stringProvider.getStringArray(R.array.employment_statuses)
        // Same in-place sort as the relationship list, again done before the sentinel is appended.
        employments.sort()
        sendNavigation(
            NavigationDestination.ShowEmploymentStatusDialog(
                employmentStatuses = listOf(*employments, notSpecifiedValue),
                defaultValue = infoHolder.employmentStatus ?: "",
                title = stringProvider.formatStrings(R.string.employment_status)
            )
        )
    }

    /**
     * The free-text fields below store whatever string arrives, including null.
     */
    fun onRaceEthnicityDetailsUpdate(raceEthnicityDetails: String?) {
        infoHolder.raceEthnicityDetails = raceEthnicityDetails
    }

    fun onReferredByUpdate(referredBy: String?) {
        infoHolder.referredBy = referredBy
    }

    fun onGenderInfoUpdate(genderInfo: String?) {
        infoHolder.genderInfo = genderInfo
    }

    fun onNoteUpdate(note: String?) {
        infoHolder.note = note
    }

    private fun sendNavigation(navigationDestination: NavigationDestination) {
        // postValue allows this to be called off the main thread. LiveData delivers only the
        // latest posted value if several arrive before the main thread runs.
        navigationLiveData.postValue(ConsumableValue(navigationDestination))
    }

    /**
     * One case per action. Dialog cases carry the option list, the current value to preselect and
     * a localized title, except the date dialogs and the multi-choice race dialog.
     */
    sealed class NavigationDestination : BaseViewModel.Destination {

        /**
         * Carries the same holder object the view model has been mutating, not a snapshot.
         */
        data class CloseWithResult(val data: ClientFormDemographicInfoHolder) : NavigationDestination()

        data class ShowFirstSeenDialog(
            val date: Date?
        ) : NavigationDestination()

        data class ShowBirthDayDialog(
            val date: Date?
        ) : NavigationDestination()

        data class ShowSexDialog(
            val sexList: List<String>,
            val defaultValue: String,
            val title: String
        ) : NavigationDestination()

        data class ShowPreferredLanguagesDialog(
            val languages: List<String>,
            val defaultValue: String,
            val title: String
        ) : NavigationDestination()

        data class ShowRaceEthnicitiesDialog(
            val raceEthnicities: List<String>,
            val currentAnswers: List<String>?
        ) : NavigationDestination()

        data class ShowGenderDialog(
            val genderList: List<String>,
            val defaultValue: String,
            val title: String
        ) : NavigationDestination()

        data class ShowRelationshipDialog(
            val relationshipStatuses: List<String>,
            val defaultValue: String,
            val title: String
        ) : NavigationDestination()

        data class ShowEmploymentStatusDialog(
            val employmentStatuses: List<String>,
            val defaultValue: String,
            val title: String
        ) : NavigationDestination()
    }
}
