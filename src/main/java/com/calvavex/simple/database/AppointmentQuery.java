package com.calvavex.simple.database;

import java.util.List;

public interface AppointmentQuery {
    /**
     * The day is passed as an int, and the result is a raw List.
     */
    List listForDay(int date);
    long countMatching(int userId, boolean includeClosed, int billingStatus);
}
