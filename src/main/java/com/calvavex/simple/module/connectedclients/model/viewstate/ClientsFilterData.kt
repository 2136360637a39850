/*
 * Holds the text values used by client list filters: the type options, the default clinician and
 * the sort orders. Several match the literals in ConnectedClientsPresenter's default filters, and
 * its trackClinicianFilter compares against DEFAULT_CLINICIAN_ALL_CLINICIANS.
 */
package com.calvavex.simple.module.connectedclients.model.viewstate

class ClientsFilterData {
    companion object {
        const val TYPE_CLIENT_AND_CONTACTS = "Clients and Contacts"
        const val TYPE_CONTACTS = "Contacts"
        const val TYPE_CLIENTS = "Clients"
        const val TYPE_PROSPECTIVE = "Prospective clients"
        const val TYPE_ARCHIVED = "Archived clients"
        const val TYPE_RECENTLY_VIEWED = "Recently Viewed Clients"
        const val TYPE_INACTIVE_CLIENTS = "Inactive Clients"
        const val TYPE_WAITLIST = "Waitlist clients"
        const val TYPE_COUPLES = "Couples"
        const val DEFAULT_CLINICIAN_ALL_CLINICIANS = "All Clinicians"
        const val SORT_LAST_NAME = "Last Name"
        const val SORT_FIRST_NAME = "First Name"
    }
}
