/*
 * Reports a loaded client list and a client picked by id and name.
 */
package com.calvavex.simple.module.intakeclients;

import java.util.List;

public interface IntakeClientCallback {

    void onClientsLoaded(Integer clientId, List clientsList);

    void onClientSelected(Integer clientId, String clientName);
}
