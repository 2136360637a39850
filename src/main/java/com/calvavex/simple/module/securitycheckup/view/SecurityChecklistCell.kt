/*
 * Binds one checklist row to a CheckupCellViewState: a title, an explanation, an icon chosen by
 * result type, and an expandable area with a result message and an optional call-to-action button.
 * Tapping the row flips the item's isExpanded flag and reapplies visibility, so the expanded state
 * is kept on the item. syncUiWithItem applies the expanded state only for Success results. Button
 * clicks go to the listener with the item's expectedCheckType.
 */
package com.calvavex.simple.module.securitycheckup.view

import android.view.View
import app.binding.SecurityCheckupCellBinding
import checks.CheckupAction
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.module.securitycheckup.model.CheckupCellViewState
import com.calvavex.simple.module.securitycheckup.model.CheckupResult

@Layout(R.layout.item_security_checkup_cell)
class SecurityChecklistCell(view: View) : Cell<CheckupCellViewState, SecurityChecklistCell.Listener>(view) {

    interface Listener : Cell.Listener {
        fun onCallToActionClicked(actionClass: CheckupAction?)
    }

    private val binding = SecurityCheckupCellBinding.bind(view)

    /**
     * Reads item when clicked rather than when bound, so a reused cell toggles the item it
     * currently shows.
     */
    private val expandCollapseListener: (View) -> Unit = { _ ->
        item?.let {
            it.isExpanded = it.isExpanded.not()
        }
        updateExpandCollapseState(item?.isExpanded ?: false)
    }

    private fun updateExpandCollapseState(stateToGet: Boolean) {
        if (stateToGet) {
            // An empty result message stays hidden so it leaves no blank gap.
            if (binding.cellResultMessage.text.isNotEmpty()) {
                binding.cellResultMessage.visibility = View.VISIBLE
            }
            binding.cellMessage.visibility = View.VISIBLE
            binding.cellChevron.rotation = -90f
            // The button is wired and shown only when a label exists; its text is set in
            // syncUiWithItem.
            item?.callToActionText?.let {
                binding.callToAction.setOnClickListener {
                    listener?.onCallToActionClicked(item?.expectedCheckType)
                }
                binding.callToAction.visibility = View.VISIBLE
            }
        } else {
            // Collapsing hides every optional part regardless of its content.
            binding.cellResultMessage.visibility = View.GONE
            binding.cellMessage.visibility = View.GONE
            binding.cellChevron.rotation = 90f
            binding.callToAction.visibility = View.GONE
        }
    }

    override fun syncUiWithItem() {
        binding.cellTitle.text = item?.title
        item?.messageResId?.let { messageResId ->
            binding.cellMessage.setText(messageResId)
        }
        binding.cellRoot.setOnClickListener(expandCollapseListener)
        when (item?.result) {
            is CheckupResult.Success -> {
                updateExpandCollapseState(item?.isExpanded ?: false)
                binding.cellIcon.alpha = 1f
                // Success still carries isSuccessful; false shows the warning icon instead of the
                // check.
                if (item?.result?.isSuccessful == true) {
                    binding.cellIcon.setImageResource(R.drawable.vd_security_check_success)
                } else {
                    binding.cellIcon.setImageResource(R.drawable.vd_security_warning)
                }
                item?.resultMessageResId?.let {
                    binding.cellResultMessage.setText(it)
                    // The expand step above ran before this text was set, so its emptiness check
                    // may have kept the message hidden; it is shown here now that the text exists.
                    if (item?.isExpanded == true) {
                        binding.cellResultMessage.visibility = View.VISIBLE
                    }
                }
                item?.callToActionText?.let {
                    binding.callToAction.text = it
                }
            }
            is CheckupResult.Loading -> {
                binding.cellIcon.setImageResource(R.drawable.vd_security_check_cell)
                // Loading only dims the placeholder icon to 30% and leaves the expandable parts as
                // they were.
                binding.cellIcon.alpha = 0.3f
            }
            is CheckupResult.Error -> {
                binding.cellIcon.alpha = 1f
                binding.cellIcon.setImageResource(R.drawable.vd_security_fail_red)
                // Error writes the result text into cellMessage, replacing the explanation, rather
                // than into cellResultMessage.
                item?.resultMessageResId?.let { messageResId ->
                    binding.cellMessage.setText(messageResId)
                }
            }
            // With no item or result, only the title, message and click listener are updated.
            null -> Unit
        }
    }
}
