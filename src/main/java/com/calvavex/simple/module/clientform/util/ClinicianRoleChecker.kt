/*
 * Answers role questions from a clinician's role list: admin needs the admin role, edit needs
 * self, full or admin, and full access needs full or admin.
 */
package com.calvavex.simple.module.clientform.util

import com.calvavex.simple.model.realm.ClinicianRole

class ClinicianRoleChecker {
    fun isAdmin(roles: List<ClinicianRole>) = roles.contains(ClinicianRole.CLINICIAN_ADMIN)

    fun hasEditRole(roles: List<ClinicianRole>) = roles.containsAny(
        ClinicianRole.CLINICIAN_SELF, ClinicianRole.CLINICIAN_FULL, ClinicianRole.CLINICIAN_ADMIN
    )

    fun hasFullAccessRole(roles: List<ClinicianRole>) = roles.containsAny(
        ClinicianRole.CLINICIAN_FULL, ClinicianRole.CLINICIAN_ADMIN
    )
}
