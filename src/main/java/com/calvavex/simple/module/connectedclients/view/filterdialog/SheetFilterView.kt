/*
 * Shows one page of the filter sheet as a RecyclerView of rows with sticky headers grouped by
 * header title. Setup happens in onAttachedToWindow, which reads both lateinit fields. The owner
 * must therefore set state and call setListener before the view is attached. Selection itself
 * lives in the listener: the view only asks isSelected while binding and rebinds every row after a
 * click.
 */
package com.calvavex.simple.module.connectedclients.view.filterdialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ClientsTabFilterBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.connectedclients.model.viewstate.ClientsFilterCellState
import com.calvavex.simple.module.connectedclients.view.cell.ClientsFilterCell
import sticky.header.StickyHeaderItemDecoration

internal class SheetFilterView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  /**
   * select records a choice and isSelected is queried as each cell binds, so the listener owns all
   * selection state.
   */
  internal interface FilterViewListener {
    fun select(state: ClientsFilterCellState)
    fun isSelected(state: ClientsFilterCellState): Boolean
  }

  private val binding = ClientsTabFilterBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * Lazy, so the same adapter instance is reused across attaches.
   */
  val adapter: CellAdapter<SectionHeaderAdapter.HeaderTitleProvider> by lazy {
    CellAdapter<SectionHeaderAdapter.HeaderTitleProvider>(context)
  }

  lateinit var state: List<ClientsFilterCellState>

  private lateinit var filterViewListener: FilterViewListener

  /**
   * This runs on every attach to the window, not once per view, reloading the list from the
   * current state each time.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    binding.filterList.layoutManager = LinearLayoutManager(context)
    // A click forwards to the listener and then rebinds every row, so the previously chosen row in
    // the same header loses its mark. The cell's isEnabled callback is given the selection state.
    adapter.registerCell(
      ClientsFilterCellState::class.java,
      ClientsFilterCell::class.java,
      ClientsFilterCell.Listener(
        onItemClicked = { state ->
          filterViewListener.select(state)
          adapter.notifyDataSetChanged()
        }, isEnabled = { state ->
          filterViewListener.isSelected(state)
        }
      )
    )
    val sectionHeaderAdapter = SectionHeaderAdapter(
      adapter,
      R.layout.client_filter_sticky_header
    )
    val headerItemDecoration = StickyHeaderItemDecoration(sectionHeaderAdapter)
    // Full data changes invalidate the cached sticky headers so they redraw for the new rows.
    adapter.registerAdapterDataObserver(object: RecyclerView.AdapterDataObserver() {
      override fun onChanged() {
        headerItemDecoration.invalidateHeaders()
      }
    })
    binding.filterList.addItemDecoration(headerItemDecoration)
    binding.filterList.adapter = adapter
    adapter.setItems(state)
    adapter.notifyDataSetChanged()
  }

  /**
   * Must be called before the view is attached, or the click and binding callbacks fail on the
   * uninitialized field.
   */
  fun setListener(clientsFilterViewListener: FilterViewListener) {
    filterViewListener = clientsFilterViewListener
  }
}
