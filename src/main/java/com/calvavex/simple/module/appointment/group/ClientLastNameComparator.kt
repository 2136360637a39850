/*
 * Orders clients alphabetically by last name, and clients with a null last name sort first.
 */
package com.calvavex.simple.module.appointment.group

import com.calvavex.simple.model.realm.Client
import java.util.Comparator
import kotlin.comparisons.compareValues

class ClientLastNameComparator : Comparator<Client> {

    override fun compare(first: Client, second: Client) = compareValues(first.lastName, second.lastName)
}
