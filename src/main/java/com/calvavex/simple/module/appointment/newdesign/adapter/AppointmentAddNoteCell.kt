/*
 * Binds the add-note row. It sets the title, shows an optional secondary label that is inflated
 * from a stub on first use and swapped when a later bind needs a different layout, and hides that
 * label when the type is null. Tapping the row passes the whole holder to the listener.
 */
package com.calvavex.simple.module.appointment.newdesign.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.binding.AddNoteItemBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.BindingCell

class AppointmentAddNoteCell(binding: AddNoteItemBinding) :
    BindingCell<AddNoteItemBinding, AppointmentAddNoteCell.AppointmentAddNoteHolder, AppointmentListener>(binding) {

    /**
     * Stays null until a holder with a secondary label type is first bound, which is why the hide
     * branch falls back to the stub itself.
     */
    private var secondaryView: View? = null

    override fun syncWithItem(dataItem: AppointmentAddNoteHolder) {
        with(binding) {
            title.setText(dataItem.title)
            if (dataItem.secondaryLabelType != null) {
                // The stub is inflated only once; later binds reuse the inflated layout
                val layoutId = dataItem.secondaryLabelType.getLayoutId()
                // A layoutResource of 0 means the stub has no layout assigned, so this branch
                // expects the stub to start without one.
                if (secondaryContainer.layoutResource == 0) {
                    // A recycled cell later bound with another type swaps the inflated view
                    // for that type's layout in the same place.
                    secondaryContainer.layoutResource = layoutId
                    secondaryView = secondaryContainer.inflate()
                } else if (secondaryContainer.layoutResource != layoutId) {
                    replaceSecondaryView(layoutId)
                }
                // Re-shows the label in case an earlier bind with a null type or DraftNoteMissing
                // hid it.
                secondaryView?.isVisible = true
                bindSecondaryView(dataItem.secondaryLabelType)
            } else {
                (secondaryView ?: secondaryContainer).isVisible = false
            }
            binding.root.setOnClickListener {
                listener?.addNoteClicked(dataItem)
            }
        }
    }

    /**
     * Only the in-progress type gets its text set here. DraftNoteMissing inflates the ready-label
     * layout and then hides it, and DraftNoteReady keeps the layout's own content.
     */
    private fun bindSecondaryView(labelType: SecondaryLabelType) {
        when (labelType) {
            SecondaryLabelType.DraftNoteGenerationInProgress -> {
                binding.root.findViewById<TextView>(R.id.secondary_label)?.text =
                    binding.root.context.getString(R.string.draft_note_generation_progress_placeholder)
            }
            SecondaryLabelType.DraftNoteMissing -> {
                secondaryView?.isVisible = false
            }
            else -> {}
        }
    }

    /**
     * Puts the new view at the old child's index with its layout params and carries over the
     * stub's inflatedId so lookups by that id still work. It then records the layout on the stub
     * so the next bind compares against it, and does nothing if nothing was inflated.
     */
    private fun replaceSecondaryView(layoutId: Int) {
        val old = secondaryView ?: return
        val parent = old.parent as ViewGroup
        val index = parent.indexOfChild(old)
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        if (binding.secondaryContainer.inflatedId != View.NO_ID) view.id = binding.secondaryContainer.inflatedId
        parent.removeViewAt(index)
        parent.addView(view, index, old.layoutParams)
        binding.secondaryContainer.layoutResource = layoutId
        secondaryView = view
    }

    /**
     * Every type other than in-progress maps to the ready-label layout, so switching between Ready
     * and Missing never triggers a replacement.
     */
    private fun SecondaryLabelType.getLayoutId(): Int {
        return when (this) {
            SecondaryLabelType.DraftNoteGenerationInProgress -> R.layout.layout_draft_note_progress_indicator
            else -> R.layout.layout_draft_note_ready_label
        }
    }

    data class AppointmentAddNoteHolder(
        val title: String,
        val addNoteType: AddNoteType,
        val appointmentId: Long,
        val secondaryLabelType: SecondaryLabelType?,
        override val id: Int = title.hashCode(),
    ) : CellItem

    enum class AddNoteType {
        PROGRESS_NOTE,
        PSYCHOTHERAPY_NOTE,
    }

    enum class SecondaryLabelType {
        DraftNoteGenerationInProgress,
        DraftNoteReady,
        DraftNoteMissing,
    }
}
