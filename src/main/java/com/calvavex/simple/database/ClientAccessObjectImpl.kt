/*
 * Implements the client data access contract over one Realm instance that is held for the object's
 * lifetime. Reads run synchronously on that instance. The two writes, save and saveRecentlyViewed,
 * run in async transactions that receive their own Realm. search builds a single RealmQuery in
 * steps: it chains filterByName and filterByClinician, adds a type branch, then exclusions and
 * sorting, and finally copies the results out of Realm. Several methods check realm.isClosed first
 * and do nothing or return null when it is closed.
 */
package com.calvavex.simple.database

import logging.AppLogger
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.ClientRelationship
import com.calvavex.simple.model.realm.Clinician
import com.calvavex.simple.model.realm.RecentlyViewedClient
import io.realm.Case
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort
import java.util.Date

/**
 * Handles any logic to store and access client data in Realm
 */
class ClientAccessObjectImpl(val realm: Realm) : ClientDao {
    /**
     * Only clients whose externalId appears as relatedClientId in a non-hidden ClientRelationship
     * are returned, with no active filter applied; the list holds managed Realm objects, not
     * copies.
     */
    override fun getAllClients(): List<Client> {
        val result = realm.where(Client::class.java)
        return getContactsQuery(false, result).findAll()
    }

    /**
     * Finds the client's externalId using their hashedId
     * @param hashedId, the client's hashedId
     * @returns an optional Int externalId
     */
    override fun findIdByHashedId(hashedId: String): Int? {
        var id: Int? = null

        // A closed realm or an empty hashedId skips the query and returns null; if several clients
        // share the hashedId, only the first match is used.
        if(!realm.isClosed && hashedId.isNotEmpty()) {
            val query = realm.where(Client::class.java)
            val client = query.equalTo("hashedId", hashedId).findFirst()

            id = client?.externalId
        }

        return id
    }

    /**
     * Saves a client asynchronously using Realm
     */
    override fun save(client: Client) {
        if(!realm.isClosed) {
            // executeTransactionAsync returns before the write finishes, so a read made right
            // after save may not see the client yet.
            realm.executeTransactionAsync { realm ->
                // Perform transaction here
                saveClientToRealm(client, realm)
            }
        }
    }

    override fun findById(id: Int?): Client? {
        var client: Client? = null

        // A null id or a closed realm returns null without querying.
        if(!realm.isClosed && id != null) {
            val tmpLogger = AppLogger.tag("LoadClientListUseCase")
            tmpLogger.log("client requested with id $id")

            val clientRealm = realm.where(Client::class.java)
            client = clientRealm.equalTo("externalId", id).findFirst()
        }

        return client
    }

    override fun search(
        filter: HashMap<String, String>,
        searchText: String?,
        excludedClientsId: List<Number>
    ): List<Client> {
        val results = realm.where(Client::class.java)
        val clients = filterByName(results, searchText)
        var filteredQuery = filterByClinician(clients, filter)

        // Each "Type" value adds its own conditions; a missing or unknown value falls to the else
        // branch, which keeps active clients with a positive externalId.
        filteredQuery = when(filter["Type"]) {
            "Clients" -> {
                val cQuery = filteredQuery.beginGroup()
                    .equalTo("thisType", "Client")
                    .or().equalTo("thisType", "ClientCouple")
                    .endGroup()

                filterActiveClients(cQuery)
            }
            "Prospective clients" -> {
                filteredQuery.beginGroup()
                    .equalTo("status", "prospective")
                    .endGroup()
            }
            "Archived clients" -> {
                filteredQuery.beginGroup()
                    .equalTo("status", "archived")
                    .endGroup()
            }
            "Waitlist clients" -> {
                filteredQuery.beginGroup()
                    .equalTo("isWaitListClient", true)
                    .endGroup()
            }
            "Contacts" -> {
                getContactsQuery(true, filteredQuery)
            }
            "Inactive Clients" -> {
                filteredQuery.beginGroup()
                    .equalTo("inActiveTreatment", false)
                    .or()
                    .equalTo("status", "inactive")
                    .endGroup()
                    .notEqualTo("status", "archived")
            }
            "Recently Viewed Clients" -> {
                // Ids come newest first, ordered by viewedAt descending.
                val recentlyViewed = realm.where(RecentlyViewedClient::class.java)
                    .sort("viewedAt", Sort.DESCENDING)
                    .findAll()
                    .map { it.clientId } as List<Int?>
                if (recentlyViewed.isNotEmpty()) {
                    val viewedQuery = filteredQuery
                        .`in`("externalId", recentlyViewed.toTypedArray())
                        .beginGroup()
                        .equalTo("thisType", "Client")
                        .or().equalTo("thisType", "ClientCouple")
                        .endGroup()

                    filterActiveClients(viewedQuery)
                } else {
                    // With no recently viewed records there is no id list for in(), so only
                    // clients with a negative externalId can match.
                    filteredQuery.lessThan("externalId", 0)
                }
            }
            else -> {
                val mutFilteredQuery = filterActiveClients(filteredQuery)
                    .greaterThan("externalId", 0)

                mutFilteredQuery
            }
        }

        if(filter["Exclude type"] == "Couples") {
            filteredQuery = filteredQuery.notEqualTo("thisType", "ClientCouple")
        }
        // Each excluded id adds another notEqualTo, and these conditions are ANDed together.
        excludedClientsId.forEach {
            filteredQuery = filteredQuery.notEqualTo("externalId", it.toInt())
        }

        val filterBy = filter["Sort by"]
        // "First Name" sorts by firstName then lastName; any other or missing value sorts by
        // lastName then firstName.
        val sortPrimary = if (filterBy == "First Name") "firstName" else "lastName"
        val sortSecondary = if (filterBy == "First Name") "lastName" else "firstName"
        val clientResults = filteredQuery
            .sort(arrayOf(sortPrimary, sortSecondary), arrayOf(Sort.ASCENDING, Sort.ASCENDING))
            .findAll()

        val showRecentClientsOnly = filter["Type"] == "Recently Viewed Clients"

        val clientList = if (showRecentClientsOnly) {
            val recentlyViewedIds = realm.where(RecentlyViewedClient::class.java)
                .sort("viewedAt", Sort.DESCENDING)
                .findAll()
                .map {
                    it.clientId
                }
            // Results are reordered by their position in the newest-first id list and cut to at
            // most five. For example, ids [7, 3, 9] and results 3, 9, 7 give indexes 1, 2, 0, so
            // the order becomes 7, 3, 9.
            clientResults
                .sortedWith(Comparator { c1: Client, c2: Client ->
                    recentlyViewedIds.indexOf(c1.externalId) - recentlyViewedIds.indexOf(c2.externalId)
                })
                .subList(0, minOf(5, clientResults.size))
        } else {
            clientResults
        }
        // copyFromRealm returns unmanaged copies, so the caller gets detached objects rather than
        // live results.
        return clientList.map { realm.copyFromRealm(it) }
    }

    override fun saveRecentlyViewed(id: Int) {
        if (!realm.isClosed) {
            realm.executeTransactionAsync { realm ->
                insertRecentlyViewed(id,realm)
            }
        }
    }

    private fun insertRecentlyViewed(id: Int, realm: Realm) {
        // viewedAt is set to the current time, so the descending sort in search puts this client
        // first.
        val rc = RecentlyViewedClient().apply {
            clientId = id
            viewedAt = Date()
        }

        realm.copyToRealmOrUpdate(rc)
    }

    override fun getCoupleIds(): List<Int?> {
        return realm.where(Client::class.java)
            .equalTo("thisType", "ClientCouple")
            .findAll()
            .map { it.externalId }
    }

    override fun isEmpty(): Boolean {
        return realm.where(Client::class.java).findAll().isEmpty()
    }

    private fun saveClientToRealm(client: Client, realm: Realm) {
        realm.copyToRealmOrUpdate(client)
    }

    // we want to be able to chain queries in order to apply filter selections
    fun filterByClinician(query: RealmQuery<Client>, filter: HashMap<String, String>): RealmQuery<Client> {
        var qry = query
        // The clinician is picked by comparing "firstName lastName", joined by one space, with the
        // filter value. The condition on grantedUsers uses the clinician's externalId as a string.
        // The result of contains is not reassigned, so this step relies on RealmQuery changing
        // itself in place.
        if (!filter["Clinician"].isNullOrEmpty() && filter["Clinician"] != "All Clinicians") {
            val clinicianName = filter["Clinician"] ?: ""
            val clinicians = realm.where(Clinician::class.java).findAll()
            val selectedClinician = clinicians.firstOrNull { clinicianName == "${it.firstName} ${it.lastName}" }
            qry.contains("grantedUsers", selectedClinician?.externalId.toString())
        }
        return qry
    }

    // we want to be able to chain queries in order to apply filter selections
    fun filterByName(query: RealmQuery<Client>, searchText: String?): RealmQuery<Client> {
        // The text is split on spaces, and dropLastWhile removes trailing empty pieces, so a null
        // or empty search adds no condition. Each remaining word must match firstName, lastName or
        // nickname without regard to case, and the words are ANDed. For example, "ann smi" needs
        // both "ann" and "smi" to match.
        val text = (searchText ?: "").split(" ").dropLastWhile { it.isEmpty() }

        var qry = query
        text.forEach {
            qry = qry.beginGroup()
                .contains("firstName", it, Case.INSENSITIVE).or()
                .contains("lastName", it, Case.INSENSITIVE).or()
                .contains("nickname", it, Case.INSENSITIVE).endGroup()
        }

        return qry
    }

    fun getContactsQuery(active: Boolean, result: RealmQuery<Client>): RealmQuery<Client> {
        // first we need to find the relationships where isHidden is false
        val relationships = realm.where(ClientRelationship::class.java)
            .equalTo("isHidden", false)
            .findAll()

        val relationIds: List<Int> = relationships.map { it.relatedClientId }
        // The contact set is limited to the externalIds of clients that are the target of a
        // non-hidden relationship.
        var newResult = result.`in`("externalId", relationIds.toTypedArray())

        if(active) {
            newResult = filterActiveClients(newResult)
        }

        return newResult
    }

    /**
     * A client counts as active when inActiveTreatment is true or status is "active" or
     * "prospective"; the group keeps these ORs apart from the conditions chained around it.
     */
    fun filterActiveClients(qry: RealmQuery<Client>): RealmQuery<Client> {
        return qry.beginGroup()
            .equalTo("inActiveTreatment", true)
            .or()
            .equalTo("status", "active")
            .or()
            .equalTo("status", "prospective")
            .endGroup()
    }
}
