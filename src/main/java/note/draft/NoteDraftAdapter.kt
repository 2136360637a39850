/*
 * Shows a nested list plus an optional draft preview as a RecyclerView with at most two rows. Row
 * 0 holds a list whose RecyclerView gets childAdapter, and row 1 appears only after
 * updateDraftContent has stored text, which it then shows. getItemViewType maps positions to view
 * types, onCreateViewHolder inflates the matching binding, and bindItem fills it by position. Once
 * added, the draft row stays and later calls only refresh it.
 */
package note.draft

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.ComplexNoteDraftPreviewBinding2
import app.binding.ComplexNoteListBinding

class NoteDraftAdapter(
    val childAdapter: RecyclerView.Adapter<*>,
) : RecyclerView.Adapter<NoteDraftAdapter.DraftViewHolder>() {
    @Suppress("MemberVisibilityCanBePrivate")
    class DraftViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Set by updateDraftContent and never cleared, and it switches getItemCount from 1 to 2.
     */
    private var hasDraft = false
    private var draftContent: CharSequence? = null

    /**
     * Positions and view types are separate numbers, and getItemViewType maps position 0 to type 1
     * and position 1 to type 2.
     */
    companion object {
        private const val ITEM_LIST = 0
        private const val ITEM_DRAFT = 1

        private const val VIEW_TYPE_LIST = 1
        private const val VIEW_TYPE_DRAFT = 2
    }

    fun bindItem(holder: DraftViewHolder, position: Int) {
        when (position) {
            ITEM_LIST -> {
                // A holder whose binding is not the expected type is left unbound instead of
                // failing.
                when (val binding = holder.binding) {
                    is ComplexNoteListBinding -> binding
                    else -> null
                }?.run {
                    contentList
                }?.run {
                    adapter = childAdapter
                }
            }
            // display the draft text
            ITEM_DRAFT -> {
                when (val binding = holder.binding) {
                    is ComplexNoteDraftPreviewBinding2 -> binding
                    else -> null
                }?.run {
                    root
                }?.run {
                    // The root view of the draft layout is itself the text view, so the text is
                    // set on it directly.
                    text = draftContent
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    )
        = DraftViewHolder(
        when (viewType) {
            VIEW_TYPE_LIST -> {
                ComplexNoteListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
            VIEW_TYPE_DRAFT -> {
                ComplexNoteDraftPreviewBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
            else -> {
                throw IllegalStateException(
                    "unknown view type $viewType requested, abort mission"
                )
            }
        }
    )

    fun updateDraftContent(draftNoteContent: CharSequence) {
        // Compared as strings, so a different CharSequence object with the same text triggers no
        // redraw.
        if (draftNoteContent.toString() == draftContent.toString()) {
            // filter duplicate events
            return
        }
        // Read before hasDraft is set, so the first call reports an insert at position 1 (count 1
        // to 2) and later calls report a change.
        val draftShown = hasDraft
        draftContent = draftNoteContent
        hasDraft = true

        if (draftShown) notifyItemChanged(ITEM_DRAFT) else notifyItemInserted(ITEM_DRAFT)
    }

    override fun getItemCount(): Int {
        return if (hasDraft) {
            2
        } else {
            1
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only positions 0 and 1 can be asked for, because getItemCount never exceeds 2.
        return when (position) {
            ITEM_LIST -> VIEW_TYPE_LIST
            ITEM_DRAFT -> VIEW_TYPE_DRAFT
            else -> throw IllegalStateException("too many items requested, not having that")
        }
    }

    override fun onBindViewHolder(holder: DraftViewHolder, position: Int) {
        bindItem(holder, position)
    }

}
