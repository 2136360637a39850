/*
 * Builds the option rows for the clients filter dialog and opens it. buildClientFilters makes the
 * "Clinician" and "Type" rows and buildSortFilters makes the "Sort by" rows. showFilterDialog
 * passes both lists, with their tab titles, to FilterDialogPresenter. The presenter keys the
 * caller's selection map by each row's header title, so each header string here doubles as a map
 * key.
 */
package com.calvavex.simple.module.connectedclients.view.filterdialog

import android.content.Context
import app.settings.AppSettings2
import com.calvavex.simple.R
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.User
import com.calvavex.simple.module.clientform.util.canManageClientForms
import com.calvavex.simple.module.connectedclients.model.viewstate.ClientsFilterCellState
import org.kodein.di.instance
import org.kodein.di.DIAware

internal class ClientsFilterController(
        private val context: Context,
        private val kodein: DIAware,
        private val includeContacts: Boolean,
) {

    internal fun buildClientFilters(): ArrayList<ClientsFilterCellState> {
        // These are local delegated properties, so each dependency is resolved from Kodein on
        // first access rather than at declaration.
        val dao: DataAccessProvider by kodein.instance()
        val user: User by kodein.instance()
        val preferences: AppSettings2 by kodein.instance()
        val clinicians = dao.clinicianDao().getClinicians(true)
        val filtersPreviews = arrayListOf<ClientsFilterCellState>()
        // The clinician section appears only with two or more clinicians and a user who can manage
        // client forms. For example, 3 clinicians give 4 rows: "All Clinicians" plus one row per
        // clinician.
        if (clinicians.size > 1 && user.canManageClientForms()) {
            filtersPreviews.add(ClientsFilterCellState("Clinician", "All Clinicians"))
            filtersPreviews.addAll(clinicians.map { clinician ->
                ClientsFilterCellState("Clinician", "${clinician.firstName} ${clinician.lastName}")
            })
        }

        filtersPreviews.add(ClientsFilterCellState("Type", "Clients"))
        // When includeContacts is true, the two contact options are still listed but built with
        // enabled set to false.
        filtersPreviews.add(ClientsFilterCellState("Type", "Contacts", enabled = !includeContacts))
        filtersPreviews.add(
          ClientsFilterCellState(
            "Type", "Clients and Contacts",
            enabled = !includeContacts
          )
        )
        filtersPreviews.add(ClientsFilterCellState("Type", "Recently Viewed Clients"))
        filtersPreviews.add(ClientsFilterCellState("Type", "Inactive Clients"))
        filtersPreviews.add(ClientsFilterCellState("Type", "Waitlist clients"))
        // These two "Type" rows depend on the practice feature flag, so the row count varies
        // between 6 and 8 "Type" entries.
        if (preferences.setting.practiceSettings.featureProspectiveClient) {
            filtersPreviews.add(ClientsFilterCellState("Type", "Prospective clients"))
            filtersPreviews.add(ClientsFilterCellState("Type", "Archived clients"))
        }
        return filtersPreviews;
    }

    internal fun showFilterDialog(filterData: HashMap<String, String>, callback: (HashMap<String, String>) -> Unit) {
        // Page order matters: the presenter treats index 1 as the sort tab it may disable, and it
        // reads its default key from the first row of page 0. That key is "Clinician" when that
        // section exists, otherwise "Type".
        val pageData = arrayListOf(buildClientFilters(), buildSortFilters())
        val pageNames =
            arrayListOf(context.getString(R.string.tab_filter), context.getString(R.string.tab_sort))
        val presenter = FilterDialogPresenter(context)
        presenter.showDialog(pageData, pageNames, filterData, callback)
    }

    internal fun buildSortFilters(): ArrayList<ClientsFilterCellState> {
        val filtersPreviews = arrayListOf<ClientsFilterCellState>()
        filtersPreviews.add(ClientsFilterCellState("Sort by", "Last Name"))
        filtersPreviews.add(ClientsFilterCellState("Sort by", "First Name"))
        return filtersPreviews;
    }

}
