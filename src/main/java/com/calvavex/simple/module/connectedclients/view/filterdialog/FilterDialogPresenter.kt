/*
 * Shows the filter bottom sheet. It inflates the sheet layout into a FilterBottomSheetDialog and
 * builds one SheetFilterView page per list through SheetFilterPagerAdapter. A shared listener
 * reads and writes the caller's selection map in place. Each selection can call sourceOfUpdate and
 * refreshes whether the second tab is enabled. Done writes a DEFAULT_RESULT entry and hands the
 * map to onFilterUpdated.
 */
package com.calvavex.simple.module.connectedclients.view.filterdialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvavex.simple.R
import com.calvavex.simple.module.clientform.view.WrapContentTabLayout
import com.calvavex.simple.module.connectedclients.model.viewstate.ClientsFilterCellState
import app.binding.ClientSheetDialogBinding
import com.calvavex.simple.util.extentions.pxFromDp

internal class FilterDialogPresenter(private val context: Context) {
  /**
   * Holds the map from the latest showDialog call, because updateTabs reads it outside the
   * listener.
   */
  private var filterData: HashMap<String, String> = hashMapOf()
  private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

  internal fun showDialog(
          pagesData: ArrayList<ArrayList<ClientsFilterCellState>> = arrayListOf(),
          pagesNames: List<String> = arrayListOf(""),
          filterData: HashMap<String, String>,
          onFilterUpdated: ((result: HashMap<String, String>) -> Unit)? = null,
          sourceOfUpdate: ((state:ClientsFilterCellState) -> Unit)? = null
  ) {
    this.filterData = filterData
    val dialog = FilterBottomSheetDialog(context)
    val binding = ClientSheetDialogBinding.inflate(LayoutInflater.from(context), null, false)
    dialog.setContentView(binding.root)
    dialog.setCanceledOnTouchOutside(true)

    // WRAP_CONTENT lets the sheet size to its rows instead of filling the full-screen window.
    binding.bottomSheet.updateLayoutParams {
      height = WRAP_CONTENT
    }

    bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
    bottomSheetBehavior?.state = 3
    bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Bottom sheet slide offsets go negative as the sheet is dragged below its collapsed
        // height. Past -0.2, for example at -0.3, the button row is hidden.
        if (slideOffset < -.2f) {
          binding.buttonHolder.visibility = View.GONE
        } else {
          binding.buttonHolder.visibility = View.VISIBLE
        }
      }

      override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == 5) {
          dialog.hideAndDismiss(binding.root)
        }
      }
    })

    val sheetFilterPagerAdapter = SheetFilterPagerAdapter(context)
    sheetFilterPagerAdapter.states = pagesData
    sheetFilterPagerAdapter.titles = pagesNames
    val listener = object : SheetFilterView.FilterViewListener {
      override fun isSelected(state: ClientsFilterCellState): Boolean {
        // Only one title per header can match, so each header acts as a single-choice group.
        return filterData[state.headerTitle] == state.title
      }

      override fun select(state: ClientsFilterCellState) {
        filterData[state.headerTitle] = state.title
        sourceOfUpdate?.invoke(state)
        // Refreshed after every pick, because choosing "Recently Viewed Clients" must disable the
        // second tab right away.
        binding.tabs.updateTabs()
      }
    }
    sheetFilterPagerAdapter.setListener(listener)
    binding.filterPager.adapter = sheetFilterPagerAdapter
    binding.tabs.setupWithViewPager(binding.filterPager)
    // With a single page, the tab strip is hidden and the top panel is drawn flat.
    if (pagesNames.size <= 1) {
      binding.tabs.visibility = View.GONE
      binding.topPanel.elevation = context.pxFromDp(0f)
    } else {
      binding.tabs.visibility = View.VISIBLE
      binding.topPanel.elevation =
        context.resources.getDimensionPixelSize(R.dimen.tabs_elevation).toFloat()
    }
    dialog.setOnShowListener {
      // Applies the tab enablement once for the selection map passed in.
      binding.tabs.updateTabs()
    }
    binding.cancelButton.setOnClickListener { dialog.hideAndDismiss(binding.root) }
    binding.doneButton.setOnClickListener {
      dialog.hideAndDismiss(binding.root)
      // DEFAULT_RESULT gets the value chosen under the first page's first header. For example,
      // with "All Clinicians" picked it becomes "All Clinicians". With no pages or no choice under
      // that header it becomes "".
      val defaultKey = pagesData.firstOrNull()?.firstOrNull()?.headerTitle
      filterData[DEFAULT_RESULT] = defaultKey?.let { filterData[it] } ?: ""
      onFilterUpdated?.invoke(filterData)
    }
    dialog.show()
  }

  /**
   * Toggles the tab at tabIndex and each of its direct children. It does nothing when the strip or
   * tab is missing, because both casts are nullable.
   */
  private fun WrapContentTabLayout.setTabEnabled(tabIndex: Int, enabled: Boolean) {
    // The tab views are held by the first child of the tab layout
    val tabStrip = getChildAt(0) as LinearLayout?
    val tabView = tabStrip?.getChildAt(tabIndex) as LinearLayout?
    tabView?.isEnabled = enabled
    val count = tabView?.childCount ?: 0
    for (i in 0 until count) {
      tabView?.getChildAt(i)?.isEnabled = enabled
    }
  }

  private fun WrapContentTabLayout.updateTabs() {
      // Compares against the exact title built by the controller, so renaming that row changes
      // this check.
      setTabEnabled(1, filterData["Type"] != "Recently Viewed Clients")
  }

  companion object {
    /**
     * Map key under which the Done button stores the default result alongside the per-header
     * selections.
     */
    const val DEFAULT_RESULT = "DEFAULT_RESULT"
  }
}
