/*
 * Integer key by which the adapter finds items and DiffUtil matches rows.
 */
package com.calvavex.simple.adapter.base

interface IdentifiableItem {
    val id: Int
}
