/*
 * Holds one sync payload: integer ids of deleted clinicians plus a list of Clinician records,
 * stored in public fields that the accessors read and replace directly.
 */
package com.calvavex.simple.response.sync;

import com.calvavex.simple.model.realm.Clinician;

import java.util.List;

public final class CliniciansResponse {

    public List<Integer> deletedClinicians;
    public List<? extends Clinician> clinicians;

    public final List<Integer> getDeletedClinicians() {
        return deletedClinicians;
    }

    public final void setDeletedClinicians(List<Integer> deletedClinicians) {
        this.deletedClinicians = deletedClinicians;
    }

    /**
     * The unchecked cast returns the same stored list, not a copy, so a list of a Clinician
     * subtype is read as Clinician.
     */
    public final List<Clinician> getClinicians() {
        return (List<Clinician>) clinicians;
    }

    public final void setClinicians(List<? extends Clinician> clinicians) {
        this.clinicians = clinicians;
    }
}
