/*
 * Declares clinician lookup and listing, with a static helper that resolves a bitmask of defaulted
 * arguments before delegating to getClinicians.
 */
package com.calvavex.simple.database;

import com.calvavex.simple.model.realm.Clinician;

import java.util.List;

public interface ClinicianDao {
    Clinician findById(int id);
    List<Clinician> getClinicians(boolean includeArchived);

    abstract class CliniciansDefaults {
        public static List<Clinician> getCliniciansWithDefaults(
                ClinicianDao clinicianDao, boolean includeArchived,
                int DEFAULT_MASK_getClinicians,
                Object defaultsMarker
        ) {
            // Any non-null marker is rejected before the mask is read.
            if (defaultsMarker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: getClinicians"
                );
            }
            // Bit 0 of the mask marks includeArchived as defaulted, so true replaces the passed
            // value; mask 1 with false still lists archived clinicians, mask 0 keeps false.
            return clinicianDao.getClinicians(((DEFAULT_MASK_getClinicians & 0x0001) != 0)
                    ? true
                    : includeArchived
            );
        }
    }
}
