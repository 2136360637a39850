/*
 * Extension functions on User that decide access to billing, client forms and individual clients.
 * Role flags come from the default clinician's roles through a new ClinicianRoleChecker on each
 * read. Per-client checks load the client with dao.clientDao().findById and compare its clinician
 * ids with the default clinician's externalId. Nothing is cached, so each call repeats these
 * lookups.
 */
package com.calvavex.simple.module.clientform.util

import com.calvavex.simple.model.User
import com.calvavex.simple.model.realm.Client

fun User.canAdjustBilling(): Boolean = defaultClinician().permissions?.adjustBilling ?: false

fun User.canManageClientForms(): Boolean = hasOwnerRole

fun User.canViewBilling(): Boolean = hasManagerRole || canAdjustBilling()

/**
 * A user with no clients at all can never edit. A positive id needs the front-desk role or primary
 * assignment. A null, zero or negative id needs the owner role.
 */
fun User.canEditClientForm(id: Int?): Boolean = when {
    !hasAnyClients -> false
    id != null && id > 0 -> hasFrontDeskRole || isPrimaryClinician(id)
    else -> hasOwnerRole
}

fun User.canAccessClientById(id: Int) =
    hasFrontDeskRole || isPrimaryClinician(id) || isSecondaryClinician(id)

fun User.hasPaymentsPermission(client: Client?): Boolean {
    return client?.permissions?.payments ?: false
}

fun User.hasPaymentsPermissionForId(id: Int?): Boolean {
    return dao.clientDao().findById(id)?.permissions?.payments ?: false
}

/**
 * && binds tighter than ||, so the manager role grants access only together with a primary or
 * secondary assignment, while payments permission or the front-desk role grant it alone.
 */
fun User.canAccessClient(client: Client?): Boolean =
    hasPaymentsPermission(client) ||
        hasFrontDeskRole ||
        hasManagerRole && (isPrimaryClinician(client) || isSecondaryClinician(client))

fun User.canAccessClientForId(id: Int?): Boolean =
    hasPaymentsPermissionForId(id) ||
        hasFrontDeskRole ||
        hasManagerRole && (isPrimaryClinician(id) || isSecondaryClinician(id))

val User.hasFrontDeskRole get() = ClinicianRoleChecker().isAdmin(defaultClinician().roles())

val User.hasManagerRole get() = ClinicianRoleChecker().hasEditRole(defaultClinician().roles())

val User.hasOwnerRole get() = ClinicianRoleChecker().hasFullAccessRole(defaultClinician().roles())

fun User.isPrimaryClinician(id: Int?) = isPrimaryClinician(dao.clientDao().findById(id))

fun User.isPrimaryClinician(client: Client?): Boolean {
    return client?.clinicianId == defaultClinician().externalId
}

fun User.isSecondaryClinician(id: Int?) = isSecondaryClinician(dao.clientDao().findById(id))

fun User.isSecondaryClinician(client: Client?): Boolean {
    // A null client or a null id list returns false.
    val secondaryCliniciansIds = client?.secondaryClinicianIds ?: return false
    return secondaryCliniciansIds.contains(defaultClinician().externalId)
}

/**
 * Loads every client only to test for emptiness.
 */
val User.hasAnyClients get() = dao.clientDao().getAllClients().isNotEmpty()
