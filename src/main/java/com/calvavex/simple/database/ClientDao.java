/*
 * Declares how clients are stored and found: by id or hashed id, or by filtered search limited to
 * given ids, plus saving and recently-viewed tracking.
 */
package com.calvavex.simple.database;

import com.calvavex.simple.model.realm.Client;

import java.util.HashMap;
import java.util.List;

public interface ClientDao {
    List<Client> getAllClients();
    List<Integer> getCoupleIds();
    Integer findIdByHashedId(String hashedId);
    void save(Client client);
    Client findById(Integer id);
    List<Client> search(HashMap<String, String> filters, String filter, List<? extends Number> clientsIds);
    void saveRecentlyViewed(int clientId);

    boolean isEmpty();
}
