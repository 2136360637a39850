/*
 * Declares office lookups: all, active, by id, by remote id, and the default.
 */
package com.calvavex.simple.database;

import com.calvavex.simple.model.realm.Office;

import java.util.List;

public interface OfficeDao {
    List<Office> getAll();
    List<Office> getActive();

    Office findById(int officeId);
    boolean exists(Long remoteId);
    Office getDefault();
}
