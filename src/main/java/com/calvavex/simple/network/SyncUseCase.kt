/*
 * Brings the local Realm database in line with remote APIs for appointments, clients, clinicians,
 * offices, appointment requests and, when the practice enables it, secure messaging. synchronize
 * builds one observable per domain and zips them, so a SyncResponse comes out only after every
 * domain has emitted; any error fails the whole sync and is logged. Appointments and clients fetch
 * only changes since the newest stored updatedAt, or walk every page when nothing is stored or
 * allRecords is set. All Realm reads and writes go through realmStack, and the streams are moved
 * onto a scheduler built from that same stack.
 */
package com.calvavex.simple.network

import logging.AppLogger
import com.calvavex.messaging.network.ApiManager
import com.calvavex.simple.database.RealmAppointmentRepository
import com.calvavex.simple.model.mapper.clinician.NetworkClinicianToClinicianMapper
import com.calvavex.simple.model.mapper.clinician.NetworkOfficeToOfficeMapper
import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.ClientRelationship
import com.calvavex.simple.model.realm.Clinician
import com.calvavex.simple.model.realm.Office
import com.calvavex.simple.model.realm.asRealmObject
import com.calvavex.simple.model.request.AppointmentRequest
import com.calvavex.simple.module.messenger.base.db.MessagingDaoHolder
import com.calvavex.simple.network.api.frontend.FrontendApiManager
import com.calvavex.simple.network.api.mobile.MobileApiManager
import com.calvavex.simple.response.SyncResponse
import com.calvavex.simple.response.sync.AppointmentsResponse
import com.calvavex.simple.response.sync.ClientsResponse
import com.calvavex.simple.util.RealmStack
import com.calvavex.simple.util.SchedulersProvider
import io.reactivex.Observable
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmObject
import office.OfficeSelection

class SyncUseCase constructor(
    private val mobileApiManager: MobileApiManager,
    private val frontendApiManager: FrontendApiManager,
    private val appSettingsRepository: AppSettingsRepository,
    private val realmStack: RealmStack,
    private val messagingApiManager: ApiManager,
    private val messagingDAO: MessagingDaoHolder,
    private val calendarFilterLocationsRepository: OfficeSelection,
    private val clinicianMapper: NetworkClinicianToClinicianMapper,
    private val officeMapper: NetworkOfficeToOfficeMapper
) {

    /**
     * Shared by every chain below through subscribeOn/observeOn, so the Realm reads and writes in
     * their callbacks run on this scheduler.
     */
    private val scheduler = SchedulersProvider(realmStack).createMainScheduler()


    private fun messagingConversationSync() =
        messagingApiManager.getConversations()
            .observeOn(scheduler)
            .doOnNext {
                val messagingConversationDAO = messagingDAO.conversationDAO
                // Clearing first makes the fetched list replace the stored one, so conversations
                // the server no longer returns are dropped.
                messagingConversationDAO.clearConversations()
                messagingConversationDAO.saveConversations(it.map { it.asRealmObject() }.toList())

            }

    private fun messagingProfileSync() =
        messagingApiManager.getProfile()
            .observeOn(scheduler)
            .doOnNext { messagingDAO.profileDAO.saveProfileAsync(it.asRealmObject()) }

    /**
     * Built once at construction and shared by every syncMessaging call; the final flatMap maps
     * whatever messaging emitted to Unit.
     */
    private val syncMessagingObservable = appSettingsRepository.getAppSettings()
        .flatMap { syncMessagingIfEnabled(it.practiceSettings.secureMessagingEnabled) }
        .flatMap { Observable.just(Unit) }
        .doOnError { AppLogger.logError(it) }

    fun syncMessaging(): Observable<Unit> = syncMessagingObservable

    private fun syncMessagingIfEnabled(enabled: Boolean) =
        Observable.defer {
            // When messaging is disabled, a single Unit is still emitted so zip in synchronize is
            // not left waiting.
            if (enabled) {
                    // For each emitted profile, the profile is saved first and only then are
                    // conversations fetched.
                    messagingProfileSync().flatMap { messagingConversationSync() }
                }
            else Observable.just(Unit)
        }

    private fun appointmentsSyncObservable(allRecords: Boolean) =
        Observable.defer {
            // Reading the timestamp inside fromCallable under defer delays the Realm query until
            // subscription, not until synchronize builds its list.
            Observable.fromCallable { if (allRecords) 0L else latestAppointmentTimestamp }
                .flatMap {
                    // A stored newest updatedAt of 1,500,000 ms gives 1500, which selects the
                    // changed-since request; 0 (empty table or allRecords) selects the full page
                    // walk.
                    if (it > 0) {
                        mobileApiManager.getChangedAppointments(it)
                            .flatMap { buildAppointmentsResponse(it) }
                    } else {
                        // reduce folds all pages into one response, so a single transaction writes
                        // the full set.
                        appointmentPage(1).reduce { t1, t2 ->
                            mergeAppointmentsResponse(t1, t2)
                        }.toObservable().flatMap { buildAppointmentsResponse(it) }
                    }
                }
                .subscribeOn(scheduler)
                .observeOn(scheduler)
        }

    private fun buildAppointmentsResponse(appointmentsResponse: AppointmentsResponse) =
        createRecordsSync(Appointment::class.java,
                            appointmentsResponse.appointments?.map { RealmAppointmentRepository.normalizeOfficeId(it) },
                            appointmentsResponse.deletedAppointments)

    private fun appointmentPage(page: Int): Observable<AppointmentsResponse> {
        // Each page is followed by a recursive fetch of its nextPage, and concatMap keeps pages in
        // order; for pages 1→2 with page 2's nextPage null, two responses are emitted and the
        // stream ends.
        return mobileApiManager.getAppointmentsPage(page).concatMap { t ->
            val nextPage = t.nextPage
            return@concatMap if (nextPage == null) {
                Observable.just(t)
            } else {
                Observable.just(t).concatWith(appointmentPage(page = nextPage))
            }
        }
    }

    private fun mergeAppointmentsResponse(t1: AppointmentsResponse, t2: AppointmentsResponse): AppointmentsResponse {
        // Mutates and returns t1 as the running total of the reduce; page and nextPage take the
        // values of the last page merged.
        return t1.apply {
            this.appointments = concatCollections(t1.appointments, t2.appointments)
            this.deletedAppointments = concatCollections(t1.deletedAppointments, t2.deletedAppointments)
            this.page = t2.page
            this.nextPage = t2.nextPage
        }
    }

    private fun clientPage(page: Int): Observable<ClientsResponse> {
        return mobileApiManager.getClientsPage(page).concatMap { t ->
            val nextPage = t.nextPage
            if (nextPage == null) {
                Observable.just(t)
            } else {
                Observable.just(t).concatWith(clientPage(nextPage))
            }
        }
    }

    private val latestClientTimestamp: Long
        get() {
            val client = realmStack.realm.where(Client::class.java).maximumDate("updatedAt")
            // maximumDate returns null on an empty table, giving 0; otherwise milliseconds are
            // divided by 1000 to get seconds.
            return (client?.time ?: 0) / 1000
        }

    private fun countLocalClients(): Long {
        return realmStack.realm.where(Client::class.java).count()
    }
    private fun clientsDeltaObservable() =
        Observable.just(latestClientTimestamp)
            .flatMap(mobileApiManager::getUpdatedClients)
            .observeOn(scheduler)
            .doOnNext {
                // persistRecords queues an async transaction and returns at once.
                persistRecords(Client::class.java, it.clients, it.deletedClients)
            }
            .concatMap {
                // If the server reports more clients than are stored (for example 120 against
                // 100), every page is fetched again and each page is persisted as it arrives.
                if (it.clientsCount > countLocalClients()) {
                    clientPage(1).doOnNext { page -> persistRecords(Client::class.java, page.clients, page.deletedClients) }
                } else {
                    Observable.just(it)
                }
            }

    private fun clientsSyncObservable(allRecords: Boolean) =
        Observable.defer {
            Observable.fromCallable { if (allRecords) 0L else latestClientTimestamp }
                .flatMap {
                    if (it > 0L) {
                        clientsDeltaObservable()
                    } else {
                        // Full sync: all pages are merged and persisted once.
                        clientPage(1)
                            .reduce { t1, t2 -> mergeClientsResponse(t1, t2) }
                            .toObservable()
                            .doOnNext {
                                persistRecords(Client::class.java, it.clients, it.deletedClients)
                            }
                    }
                }
                .subscribeOn(scheduler)
                .observeOn(scheduler)
        }

    private fun mergeClientsResponse(t1: ClientsResponse, t2: ClientsResponse): ClientsResponse {
        return t1.apply {
            this.clients = concatCollections(this.clients, t2.clients)
            this.deletedClients = concatCollections(this.deletedClients, t2.deletedClients)
            // Counts are summed across pages, unlike the appointment merge, which has no count.
            this.clientsCount += t2.clientsCount
            this.page = t2.page
            this.nextPage = t2.nextPage
        }
    }

    private fun clinicianSyncObservable() =
        frontendApiManager.getCurrentUserClinicians()
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .map { response ->
                val clinicians = response.clinicians.map { clinicianMapper.map(it, response.adjustBilling) }.toList()

                // A null isDeleted counts as not deleted.
                val deletedClinicianIds = response.clinicians
                    .filter { it.attributes.isDeleted ?: false }
                    .map { it.id.toInt() }

                Pair(clinicians, deletedClinicianIds)
            }
            .map { (clinicians, deletedClinicians ) ->
                    persistRecords(Clinician::class.java, clinicians, deletedClinicians)
            }

    private fun officeSyncObservable() =
        frontendApiManager.getCurrentUserOffices()
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .map { offices ->
                    val mappedOffices = offices.getOffices().map { officeMapper.map(it) }.toList()

                    // Only an explicit true marks an office as deleted.
                    val deletedIds = offices.getOffices().filter { it.attributes.isDeleted == true }.map { it.id.toInt() }
                    // Deleted offices are left out of the calendar filter list, while the full
                    // mapped list still goes to persistRecords.
                    val enabledOffices = mappedOffices.filter { !deletedIds.contains(it.externalId) }
                    calendarFilterLocationsRepository.updateOffices(enabledOffices)

                    Pair(mappedOffices, deletedIds.toList())
            }
            .map { (offices, deletedOffices) ->
                persistRecords(Office::class.java, offices, deletedOffices)
            }

    /**
     * The cast is needed because the domain observables emit different types.
     */
    @Suppress("UNCHECKED_CAST")
    fun synchronize(allRecords: Boolean = false): Observable<SyncResponse> {
        val observables = arrayListOf(
            appointmentsSyncObservable(allRecords), clientsSyncObservable(allRecords), clinicianSyncObservable(), officeSyncObservable(), appointmentRequestsSyncObservable()
        )

        observables.add(
            appSettingsRepository.getAppSettings()
            .flatMap { syncMessagingIfEnabled(it.practiceSettings.secureMessagingEnabled) }
        )

        // zip pairs emissions by index, so the number of SyncResponse items equals the number of
        // emissions from the source that emits fewest.
        return (Observable.zip(observables as Iterable<Observable<Any>>) { SyncResponse() }).doOnError { AppLogger.logError(it) }
    }

    /**
     * Null arguments are skipped: ([1, 2], null, [3]) gives [1, 2, 3].
     */
    fun <T> concatCollections(vararg collections: Collection<T>?): List<T> {
        val result = mutableListOf<T>()
        collections.forEach {
            if (it != null)
                result.addAll(it)
        }

        return result
    }


    // Emits once the transaction has been committed; truncate clears the whole table first.
    private fun createRecordsSync(type: Class<out RealmModel>, recordsToUpdate: List<RealmModel>?, idsToDelete: List<Long>?, truncate: Boolean = false) =
        Observable.create<Unit> { emitter ->
            realmStack.realm.executeTransactionAsync({ realm ->
                if (truncate) {
                    realm.delete(type)
                }

                // insertOrUpdate writes over rows that share a primary key.
                if (recordsToUpdate != null) realm.insertOrUpdate(recordsToUpdate)

                if (idsToDelete?.isNotEmpty() == true) {
                    // Deletion runs after the insert, so an id that is both returned and listed as
                    // deleted ends up removed.
                    realm.where(type).`in`("externalId", idsToDelete.toTypedArray()).findAll().forEach { (it as RealmObject).deleteFromRealm() }
                }
            }, { emitter.onNext(Unit) }) { e -> emitter.onError(e) }
        }

    /**
     * Queues an async transaction and returns without waiting for it to commit or fail.
     */
    private fun persistRecords(type: Class<out RealmModel>, recordsToUpdate: List<RealmModel>?, idsToDelete: List<Int>?) {
        realmStack.realm.executeTransactionAsync { realm ->
            if (recordsToUpdate != null) {
                // Relationships of incoming clients are deleted first, so ones missing from the
                // new data are not left behind.
                if (type == Client::class.java) deleteClientRelationships(recordsToUpdate, realm)
                realm.insertOrUpdate(recordsToUpdate)
            }

            if (idsToDelete?.isNotEmpty() == true) {
                realm.where(type).`in`("externalId", idsToDelete.toTypedArray()).findAll().forEach { (it as RealmObject).deleteFromRealm() }
            }
        }
    }

    // Removes the stored relationships of the given clients before they are written again.
    private fun deleteClientRelationships(records: List<*>, realm: Realm) {
        records.forEach {
            // The cast relies on the caller passing only Client records, which persistRecords
            // guarantees by checking the type.
            realm.where(ClientRelationship::class.java).equalTo("clientId", (it as Client).externalId).findAll().deleteAllFromRealm()
        }
    }

    private fun appointmentRequestsSyncObservable() =
        mobileApiManager.getAppointmentRequests()
        .observeOn(scheduler)
        .flatMap { createRecordsSync(AppointmentRequest::class.java, it.appointmentRequests, emptyList<Long>(), true) }

    private val latestAppointmentTimestamp: Long
        get() {
            val appointment = realmStack.realm.where(Appointment::class.java).maximumDate("updatedAt")
            // Same seconds conversion as for clients; 0 here makes appointmentsSyncObservable walk
            // every page.
            return (appointment?.time ?: 0) / 1000
        }

}
