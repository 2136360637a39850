/*
 * Collects the ids of network items into a set, dropping duplicates.
 */
package app.extensions

import com.calvavex.simple.response.NetworkItemWithId

internal fun List<NetworkItemWithId>.toIdSet() = map { it.id }.toSet()
