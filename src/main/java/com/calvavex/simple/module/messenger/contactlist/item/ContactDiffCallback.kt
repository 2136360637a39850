/*
 * Tells the list differ whether two entries are the same item and whether their shown content
 * changed. Every item must implement HeaderTitleProvider, or the casts below throw.
 */
package com.calvavex.simple.module.messenger.contactlist.item

import androidx.recyclerview.widget.DiffUtil

import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter.HeaderTitleProvider

class ContactDiffCallback : DiffUtil.ItemCallback<Any>() {
    // Compares the displayed contents of two items.
    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
        contentsMatch(oldItem as HeaderTitleProvider, newItem as HeaderTitleProvider)

    // Compares the identity of two items.
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = idsMatch(oldItem as HeaderTitleProvider, newItem as HeaderTitleProvider)

    /**
     * Only two contacts can match, and only on name and externalScope. Any other pair, even two
     * equal headers, counts as changed and is redrawn.
     */
    fun contentsMatch(oldItem: HeaderTitleProvider, newItem: HeaderTitleProvider) =
        oldItem is ContactViewState && newItem is ContactViewState &&
            oldItem.name == newItem.name &&
            oldItem.externalScope == newItem.externalScope

    /**
     * Contacts match on id alone, so an edited contact is treated as the same item. Other entries
     * fall back to equals.
     */
    fun idsMatch(oldItem: HeaderTitleProvider, newItem: HeaderTitleProvider) =
        if (oldItem is ContactViewState && newItem is ContactViewState) oldItem.id == newItem.id
        else oldItem == newItem
}
