/*
 * Holds one page of synced clients, with paging numbers and the ids of deleted clients.
 */
package com.calvavex.simple.response.sync

import com.calvavex.simple.model.realm.Client

class ClientsResponse {
    var clients: List<Client>? = null
    var clientsCount: Int = 0
    var page: Int? = null
    var nextPage: Int? = null
    var deletedClients: List<Int>? = null
}
