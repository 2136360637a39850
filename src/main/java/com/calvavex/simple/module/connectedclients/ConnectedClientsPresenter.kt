/*
 * Keeps the filter map and search query for a client picker, loads the matching clients and hands
 * them to the attached Screen. Callers change the selection through applyFilter. It compares the
 * new map with the stored one to log analytics for a changed clinician, type or sort, then
 * replaces the stored map, cancels any earlier load and starts a new one. The result goes to
 * showClients, followed by a subtitle built from the clinician and type. Both refreshFilters and
 * applyFilter cast screen to Screen, so a Screen must be attached before either is called.
 */
package com.calvavex.simple.module.connectedclients

import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.domain.clients.LoadClientsUseCase
import com.calvavex.simple.model.appointment.ClientHolder
import com.calvavex.simple.module.clientform.model.viewstate.ThisType
import com.calvavex.simple.module.clientform.util.canManageClientForms
import com.calvavex.simple.module.connectedclients.model.viewstate.BaseClientViewState
import com.calvavex.simple.module.connectedclients.model.viewstate.ClientsFilterData.Companion.DEFAULT_CLINICIAN_ALL_CLINICIANS
import com.calvavex.simple.util.analytic.AnalyticsManager
import com.calvavex.simple.util.analytic.event.clients.ClientListAnalyticEvent
import io.reactivex.disposables.Disposable
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.DIAware

/**
 * A null clientHolder gives isClientType false, pickerType CLIENT, no hidden couples and no
 * excluded ids.
 */
class ConnectedClientsPresenter(kodein: DIAware, val clientHolder: ClientHolder?) : SimplePresenter<ConnectedClientsPresenter.Screen>(kodein) {

    private val analyticManager: AnalyticsManager by kodein.instance()

    private val loadClientsUseCase: LoadClientsUseCase = kodein.direct.instance()

    val isClientType = clientHolder?.pickerType == ClientHolder.PickerType.CLIENT
    val pickerType = clientHolder?.defaultPickerType ?: ClientHolder.PickerType.CLIENT
    private val hideCouples = if (clientHolder?.isCouple == true || clientHolder?.creationType == ThisType.CONTACT) {
        true
    } else {
        false
    }
    /**
     * Initializers run top to bottom, so pickerType and hideCouples must stay declared above this
     * map; these keys are the ones applyFilter reads and compares.
     */
    private var filters = hashMapOf<String, String>(
        "Clinician" to "All Clinicians",
        "Type" to pickerTypeLabel(),
        "Sort by" to "Last Name",
        "Exclude type" to if (hideCouples) "Couples" else ""
    )
    private var query: String = ""
    /** The load for the last filter and query; a newer one ends it, so a slower older list never replaces it. */
    private var load: Disposable? = null

    private fun pickerTypeLabel() = when (pickerType) {
        ClientHolder.PickerType.CLIENT -> "Clients"
        ClientHolder.PickerType.CONTACT -> "Contacts"
        ClientHolder.PickerType.CLIENT_AND_CONTACT -> "Clients and Contacts"
    }

    interface Screen : SimplePresenter.PresenterScreen {
        fun showClients(list: List<BaseClientViewState>, filters: HashMap<String, String>)
        fun showFilters(filters: HashMap<String, String>, isClientType: Boolean)
        fun showSubtitle(subtitle: String)
    }

    /**
     * Hands the screen a copy, so edits made there leave the stored filters unchanged until
     * applyFilter is called.
     */
    fun refreshFilters() = (screen as Screen).showFilters(HashMap(filters), isClientType)

    fun applyFilter(filter: HashMap<String, String> = filters, query: String = this.query) {
        this.query = query

        // These checks must run before filters is replaced below, or the old and new values would
        // always match; changing Clinician to a value equal to user.fullName logs SelfClinician.
        if (filter["Type"] != filters["Type"] || filter["Clinician"] != filters["Clinician"]) {
            trackClinicianFilter(filter["Clinician"] ?: "", filter["Type"] ?: "")
        }
        if (filter["Sort by"] != filters["Sort by"]) {
            trackSortChange(filter["Sort by"] ?: "")
        }

        filters = filter

        load?.dispose()
        // Only the first emitted list is used, and a failing load shows an empty list. Items other
        // than BaseClientViewState are dropped. The subtitle reads, for example, "All Clinicians;
        // Clients", or just "Clients" when the clinician prefix is empty.
        load = loadClientsUseCase.execute(LoadClientsUseCase.Params(query, HashMap<String, String?>(filter), clientHolder?.excludedClientsId ?: emptyList()))
                .compose((screen as Screen).bindUntilDestroy())
                .take(1)
                .onErrorReturn { emptyList<Any>() }
                .subscribe { list ->
                    (screen as Screen).showClients(list.filterIsInstance<BaseClientViewState>(), filter)
                    // The clinician prefix is shown only when clinicians exist and the user may see them
                    val clinician = if (dao.clinicianDao().getClinicians(true).isEmpty() || !user.canManageClientForms()) {
                        ""
                    } else {
                        "${filter["Clinician"] ?: stringProvider.formatStrings(R.string.all_clinicians)}; "
                    }
                    (screen as Screen).showSubtitle(clinician + filter["Type"])
                }
    }

    private fun trackClinicianFilter(clinician: String, type: String) {
        val trackClinician = when {
            clinician == DEFAULT_CLINICIAN_ALL_CLINICIANS -> ClientListAnalyticEvent.ClinicianFilter.AllClinicians
            clinician == user.fullName -> ClientListAnalyticEvent.ClinicianFilter.SelfClinician
            else -> ClientListAnalyticEvent.ClinicianFilter.OtherClinician
        }
        analyticManager.track(ClientListAnalyticEvent.ClientListFiltered(trackClinician, type))
    }

    private fun trackSortChange(sort: String) {
        analyticManager.track(ClientListAnalyticEvent.ClientListSorted(sort))
    }
}
