package com.calvavex.simple.domain.clients

import ag.a_2
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.database.RealmRepositoryFactory
import com.calvavex.simple.model.mapper.client.ClientToBaseClientViewState
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.util.RealmStack
import com.calvavex.simple.util.extentions.createThreadLocalGraph
import ef.e_2
import ef.m_2
import io.realm.rx.RealmObservableFactory
import org.kodein.di.DIAware
import org.kodein.di.bind
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.singleton
import usecase.UseCase

class LoadClientsUseCase(kodein: DIAware) : UseCase<LoadClientsUseCase.Params>(kodein) {

    private val defaultRealmStack: RealmStack by kodein.instance()

    override fun buildUseCaseObservable(params: Params?): m_2<*> {
        // Params is nullable in the base signature but required here. A null fails at once with
        // IllegalStateException.
        checkNotNull(params)
        return RealmObservableFactory(true)
            .from(defaultRealmStack.realm)
            .m(a_2.c())
            .l { threadLocalRealm ->
                // Data access is rebound to the realm of the observing thread
                createThreadLocalGraph(kodein) {
                    it.bind<DataAccessProvider>(overrides = true) {
                        it.singleton { RealmRepositoryFactory(threadLocalRealm) }
                    }
                }
            }
            .e { customDi ->
                e_2.g {
                    // Resolved from the per-thread graph built above, so its DAOs read from
                    // threadLocalRealm.
                    val dataAccess: DataAccessProvider = customDi.direct.instance()
                    val clientVisibilityChecker: ClientVisibilityChecker = customDi.direct.instance()
                    val clientToBaseClientViewState: ClientToBaseClientViewState = customDi.direct.instance()

                    return@g mapClients(dataAccess, clientVisibilityChecker, clientToBaseClientViewState, params)
                }
            }
            .z()
    }

    private fun mapClients(
        dataAccess: DataAccessProvider,
        visibilityChecker: ClientVisibilityChecker, mapper: ClientToBaseClientViewState,
        parameters: Params
    ):
            List<*> {
        // All clients and archived clients are fetched once, before the loop, and shared by every
        // search result. This avoids re-querying them per client, as isClientVisible does.
        val filters: HashMap<String, String?> = parameters.filters
        val items = dataAccess.clientDao().getAllClients()
        val couples = dataAccess.clientDao().getArchivedClients()
        return dataAccess.clientDao().search(filters, parameters.query, parameters.forceExcludedClients)
            .map {
                // One next-appointment lookup per search result. A client with no appointment gets
                // a null start time.
                val nextAppointment = dataAccess.clinicianDefaults().findNextAppointmentForClient(it)
                val nextAppointmentStartTime = nextAppointment?.startTime
                // sortBy is null when filters has no "Sort by" key.
                mapper.map(
                    client = it,
                    visible = visibilityChecker.isClientVisibleWithRelations(it, items, couples),
                    sortBy = filters["Sort by"],
                    nextAppointmentStartTime = nextAppointmentStartTime
                )
            }
    }

    data class Params(
        val query: String,
        val filters: HashMap<String, String?>,
        val forceExcludedClients: List<Client>
    )
}
