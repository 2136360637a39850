/*
 * Drives the draft note preview list by position alone: getItemViewType picks the cell kind from
 * the index, buildCellForType inflates the matching cell, and onBindViewHolder gives each cell the
 * fragment listener before filling it.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.draft

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DraftNoteAiWarningBinding
import app.binding.DraftSectionPreviewBinding
import app.binding.ItemDraftNotePreviewCopyAllBinding
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.adapter.base.CellBindingAdapter
import com.calvavex.simple.module.appointment.newdesign.adapter.CellItem
import com.calvavex.simple.module.note.ui.complex.screens.edit.tabs.DraftAiNotePreviewFragment

/**
 * [com.calvavex.simple.adapter.base.CellBindingAdapter] for the draft note preview screen.
 *
 * view types:
 * - [VIEW_TYPE_AI_GENERATION_WARNING] (11) — warning banner at position 0
 * - [VIEW_TYPE_COPY_ALL_ACTION_HEADER] (12) — "Copy All" action at position 1
 * - [VIEW_TYPE_DRAFT_NOTE_SECTION] (13)   — one cell per draft note section at every later position
 */
class DraftNotePreviewAdapter(
    context: Context,
    listener: DraftAiNotePreviewFragment.DraftNotePreviewInteractionListener,
) : CellBindingAdapter<CellItem, DraftAiNotePreviewFragment.DraftNotePreviewInteractionListener>(context, listener) {

    /**
     * The listener is set on every holder before binding so cells can call back into the fragment;
     * the warning banner type has no branch because it shows no data.
     */
    override fun onBindViewHolder(holder: BindingCell<*, CellItem, DraftAiNotePreviewFragment.DraftNotePreviewInteractionListener>, position: Int) {
        holder.listener = listener
        when (getItemViewType(position)) {
            VIEW_TYPE_COPY_ALL_ACTION_HEADER -> {
                // Safe cast: if the holder is not a DraftNoteCopyAllCell, binding is skipped
                // instead of throwing.
                val copyAllCell = holder as? DraftNoteCopyAllCell
                if (copyAllCell != null) {
                    copyAllCell.syncWithItem(Unit)
                }
            }

            // items is read at the raw adapter position, so position 2 reads items[2], not
            // items[0], for the first section.
            VIEW_TYPE_DRAFT_NOTE_SECTION -> holder.syncWithItem(items[position])
        }
    }

    override fun <T : BindingCell<*, CellItem, DraftAiNotePreviewFragment.DraftNotePreviewInteractionListener>> buildCellForType(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): T {
        // Inflates from the parent's context without attaching, since the RecyclerView attaches
        // the view itself; an unknown view type throws IllegalStateException.
        val inflater = LayoutInflater.from(parent.context)
        val cell: BindingCell<*, *, *> = when (viewType) {
            VIEW_TYPE_COPY_ALL_ACTION_HEADER -> DraftNoteCopyAllCell(ItemDraftNotePreviewCopyAllBinding.inflate(inflater, parent, false))
            VIEW_TYPE_DRAFT_NOTE_SECTION -> DraftNoteSectionPreviewCell(DraftSectionPreviewBinding.inflate(inflater, parent, false))
            VIEW_TYPE_AI_GENERATION_WARNING -> DraftNoteAiWarningBannerCell(DraftNoteAiWarningBinding.inflate(inflater, parent, false))
            else -> error("Unknown view type: $viewType")
        }
        // Unchecked cast to the caller's T, so T must match the cell built for viewType or a
        // ClassCastException surfaces at the caller.
        @Suppress("UNCHECKED_CAST")
        return cell as T
    }

    /**
     * Position 0 gives 11, position 1 gives 12, and any other index, such as 4, gives 13.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> VIEW_TYPE_AI_GENERATION_WARNING
        1 -> VIEW_TYPE_COPY_ALL_ACTION_HEADER
        else -> VIEW_TYPE_DRAFT_NOTE_SECTION
    }

    private companion object {
        const val VIEW_TYPE_AI_GENERATION_WARNING = 11
        const val VIEW_TYPE_COPY_ALL_ACTION_HEADER = 12
        const val VIEW_TYPE_DRAFT_NOTE_SECTION = 13
    }
}
