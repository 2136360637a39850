/*
 * Runs the client search on an io thread for each realm emitted by the default realm stack. Each
 * emission builds a DI graph whose data access is bound to that realm. The search, visibility
 * checker and view-state mapper come from that graph. Every found client is turned into a view
 * state with its contact badge and next appointment.
 */
package com.calvavex.simple.domain.clients

import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.database.RealmRepositoryFactory
import com.calvavex.simple.model.mapper.client.ClientToBaseClientViewState
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.util.RealmStack
import com.calvavex.simple.util.extentions.createThreadLocalGraph
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.realm.rx.RealmObservableFactory
import org.kodein.di.DIAware
import org.kodein.di.bind
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.singleton
import usecase.UseCase

class LoadClientsUseCase(kodein: DIAware) : UseCase<LoadClientsUseCase.Params, List<*>>(kodein) {

    private val defaultRealmStack: RealmStack by kodein.instance()

    override fun buildUseCaseObservable(params: Params?): Observable<List<*>> {
        // Null params throw IllegalStateException before any realm work starts.
        checkNotNull(params)
        return RealmObservableFactory(true)
            .from(defaultRealmStack.realm)
            .observeOn(Schedulers.io())
            .map { threadLocalRealm ->
                // Data access is rebound to the realm of the observing thread
                kodein.createThreadLocalGraph {
                    // Overriding replaces the DataAccessProvider binding with a factory for this
                    // emission's realm, so lookups in this graph read from that realm.
                    bind<DataAccessProvider>(overrides = true) {
                        singleton { RealmRepositoryFactory(threadLocalRealm) }
                    }
                }
            }
            .flatMap { customDi ->
                Flowable.fromCallable {
                    // All three are resolved from this emission's graph, not from the outer
                    // kodein.
                    val dataAccess: DataAccessProvider = customDi.direct.instance()
                    val clientVisibilityChecker: ClientVisibilityChecker = customDi.direct.instance()
                    val clientToBaseClientViewState: ClientToBaseClientViewState = customDi.direct.instance()

                    return@fromCallable mapClients(dataAccess, clientVisibilityChecker, clientToBaseClientViewState, params)
                }
            }
            .toObservable()
    }

    private fun mapClients(
        dataAccess: DataAccessProvider,
        visibilityChecker: ClientVisibilityChecker, mapper: ClientToBaseClientViewState,
        parameters: Params
    ):
            List<*> {
        val filters: HashMap<String, String?> = parameters.filters
        // Both lists are loaded once per run and reused for every search result, instead of
        // reloading them per client.
        val items = dataAccess.clientDao().getAllClients()
        val couples = dataAccess.clientDao().getCoupleIds()
        // Each matching client, minus forceExcludedClients, becomes one entry, so the result keeps
        // the search's size and order.
        return dataAccess.clientDao().search(filters, parameters.query, parameters.forceExcludedClients)
            .map {
                // Looks up an appointment per client; a missing one leaves the date null.
                val nextAppointment = dataAccess.clinicianDefaults().findNextAppointmentForClient(it)
                val nextAppointmentStartTime = nextAppointment?.startTime
                mapper.map(
                    client = it,
                    hasContactBadge = visibilityChecker.isClientVisibleWithRelations(it, items, couples),
                    clientsFilterData = filters["Sort by"],
                    nextAppointmentDate = nextAppointmentStartTime
                )
            }
    }

    /**
     * filters maps a filter name to its value and is passed unchanged to the DAO search.
     */
    data class Params(
        val query: String,
        val filters: HashMap<String, String?>,
        val forceExcludedClients: List<Int>
    )
}
