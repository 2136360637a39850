/*
 * Shows unpaid invoices in a bottom sheet where the user ticks the ones to pay. Each tick and the
 * select-all box go to the shared PaymentAllocationPresenter. Its state LiveData flows back to
 * refill the list newest first and to sync select-all. The sheet expands once the root is laid
 * out. A collapse, whether from a drag, the toolbar or the back button, pops this fragment off the
 * parent back stack. The binding exists only between onCreateView and onDestroyView.
 */
package com.calvavex.simple.module.payment.allocation.screens.invoiceselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.binding.InvoiceSelectionBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvavex.simple.module.payment.allocation.PaymentAllocationPresenter
import com.calvavex.simple.module.payment.allocation.screens.PaymentAllocationViewState
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

class SelectInvoicesListFragment : Fragment(), DIAware,
    InvoiceCheckListCell.InvoiceItemCheckListener {
  override val di by closestDI()
  /**
   * Null outside the view lifecycle, and every use goes through a safe call, so callbacks that
   * fire after onDestroyView do nothing.
   */
  private var binding: InvoiceSelectionBinding? = null
  private val presenter: PaymentAllocationPresenter by instance()
  private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

  /**
   * Lazy, so requireContext runs only when the list is first set up in onViewCreated, after the
   * fragment is attached.
   */
  private val adapter: InvoicesCheckListAdapter by lazy {
    InvoicesCheckListAdapter(requireContext(), this)
  }

  /**
   * Each emission replaces the rows with unpaidInvoices sorted by invoiceIssueDate, newest first.
   */
  private val viewStateObserver = Observer<PaymentAllocationViewState> { viewState ->
    adapter.insertItems(viewState.unpaidInvoices.sortedByDescending {
      it.invoiceIssueDate
    })

    // all() is true on an empty list, so with no unpaid invoices the box shows checked. Setting
    // isChecked here does not fire the box's click listener.
    binding?.selectAllCheckbox?.isChecked = viewState.unpaidInvoices.all { it.isSelectedForPayment }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    this.binding = InvoiceSelectionBinding.inflate(inflater, container, false)
    return requireNotNull(binding).root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    this.binding = null
  }

  /**
   * The presenter owns the selection, and the updated state returns through viewStateObserver to
   * redraw the rows.
   */
  override fun onInvoiceChecked(invoiceId: Int, isChecked: Boolean) {
    presenter.updateInvoiceSelection(invoiceId, isChecked)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding?.run {
      invoicesList.adapter = adapter
      invoicesList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
        requireContext(), androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false
      )

      // A click listener rather than a checked-change listener, so the observer's programmatic
      // isChecked updates are not sent back to the presenter.
      selectAllCheckbox.setOnClickListener { view ->
        presenter.setSelectionForAllInvoicesAvailable((view as CheckBox).isChecked)
      }
    }

    // Bound to viewLifecycleOwner, so updates stop at onDestroyView, when binding is cleared.
    presenter.stateLiveData.observe(viewLifecycleOwner, viewStateObserver)

    binding?.run {
      toolbar.setNavigationOnClickListener {
        // Collapsing relies on the sheet callback registered in buildBottomSheet to pop this
        // fragment.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
      }
      toolbar.setOnMenuItemClickListener {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        return@setOnMenuItemClickListener true
      }
    }

    buildBottomSheet()
  }

  private fun buildBottomSheet() {
    binding?.run {
      bottomSheetBehavior = BottomSheetBehavior.from(invoiceSelectionRoot)

      // Back press leaves the screen once the sheet is collapsed, otherwise it collapses the sheet first.
      requireActivity().onBackPressedDispatcher.addCallback(
          viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
              // The first press collapses an open sheet, which also triggers the sheet's collapse
              // callback. A press while already collapsed pops directly.
              if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                parentFragmentManager.popBackStack()
              } else {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
              }
            }
          })

      // The sheet can only be expanded once the root has a size. If layout is still pending, the
      // same setup waits for the next layout pass.
      if (invoiceSelectionRoot.isLaidOut && !invoiceSelectionRoot.isLayoutRequested) {
        // The callback is added before the expand call, so any later collapse pops the fragment.
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
          override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
              parentFragmentManager.popBackStack()
            }
          }

          override fun onSlide(bottomSheet: View, slideOffset: Float) {
          }
        })
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
      } else {
        invoiceSelectionRoot.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
          override fun onLayoutChange(
            view: View,
            l: Int,
            t: Int,
            r: Int,
            b: Int,
            ol: Int,
            ot: Int,
            or: Int,
            ob: Int
          ) {
            // Removed at once so the callback and the expansion are set up only once, not on every
            // relayout.
            invoiceSelectionRoot.removeOnLayoutChangeListener(this)
            bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
              override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                  parentFragmentManager.popBackStack()
                }
              }

              override fun onSlide(bottomSheet: View, slideOffset: Float) {
              }
            })
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
          }
        })
      }
    }

    // Applied immediately, even when expansion is deferred until layout.
    bottomSheetBehavior?.isFitToContents = true
  }
}
