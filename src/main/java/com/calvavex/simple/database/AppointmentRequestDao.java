/*
 * Declares read-only access to stored appointment requests, with lookup by local or remote id and
 * counts.
 */
package com.calvavex.simple.database;

import com.calvavex.simple.model.request.AppointmentRequest;

import java.util.List;

public interface AppointmentRequestDao {
    List getAll();
    AppointmentRequest findById(long id);
    AppointmentRequest findByRemoteId(long remoteId);
    long count();
    boolean existsById(long id);
    boolean isEmpty();
}
