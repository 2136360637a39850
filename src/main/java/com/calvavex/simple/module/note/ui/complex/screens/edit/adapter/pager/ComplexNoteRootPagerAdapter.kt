/*
 * Supplies the pages of the note edit screen's ViewPager2: getItemCount sets how many pages exist,
 * getItemViewType maps a position to a PageType through its position field, and createFragment
 * builds a new fragment for that type.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calvavex.simple.module.note.ui.complex.screens.edit.tabs.ComplexNoteEditFragment
import com.calvavex.simple.module.note.ui.complex.screens.edit.tabs.DraftAiNotePreviewFragment

class ComplexNoteRootPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    @JvmField val hasTranscriptionPage: Boolean
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * True gives two pages, the edit page and the draft preview page; false gives only the edit
     * page.
     */
    override fun getItemCount(): Int = if (hasTranscriptionPage) 2 else 1

    override fun createFragment(position: Int): Fragment = when (getItemViewType(position)) {
        PageType.NoteDefaultPreview.ordinal -> ComplexNoteEditFragment()
        PageType.GeneratedDraftNoteOverview.ordinal -> DraftAiNotePreviewFragment()
        else -> error("Not implemented yet")
    }

    /**
     * Returns the enum ordinal, which here equals the position, so position 1 gives ordinal 1; a
     * position with no PageType throws.
     */
    override fun getItemViewType(position: Int): Int = PageType.values().firstOrNull { it.position == position }?.ordinal
        ?: error("Unknown view type for position $position")

    enum class PageType(val position: Int) {
        NoteDefaultPreview(0),
        GeneratedDraftNoteOverview(1),
        NoteTranscriptionOverview(2),
    }
}
