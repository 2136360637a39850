package com.calvavex.simple.database;

import com.calvavex.simple.model.realm.Client;

import java.util.HashMap;
import java.util.List;

public interface ClientDao {
    List<Client> getAllClients();
    /**
     * Raw List, so the element type is not checked at compile time.
     */
    List getArchivedClients();
    /**
     * Boxed Integer return, so unboxing needs care.
     */
    Integer findIdByName(String name);
    void save(Client client);
    Client findById(Integer id);
    List<Client> search(HashMap<String, Integer> filters, String filter, List<Integer> clientsIds);
    void deleteById(int i);

    boolean isEmpty();
}
