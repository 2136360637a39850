package com.calvavex.simple.database;

import com.calvavex.simple.model.realm.ClientRelationship;

import java.util.List;

public interface AppointmentQuery {
    /**
     * The day is passed as an int.
     */
    List<ClientRelationship> listForDay(int date);
    long countMatching(int userId, boolean includeClosed, int billingStatus);
}
