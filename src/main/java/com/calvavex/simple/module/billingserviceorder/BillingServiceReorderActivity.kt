/*
 * Lets the user reorder appointment CPT entries by dragging, then returns their codes in the new
 * order. Each entry from the arguments becomes a BillingServiceReorderViewState in a
 * DraggableCellAdapter. A click on a cell starts a drag through the ItemTouchHelper, whose
 * DragItemTouchCallback works on that same adapter. Sticky section headers come from a decoration
 * built over the adapter, and ReorderDataObserver invalidates them when the adapter reports a full
 * data change. Save returns the current order; home finishes without a result.
 */
package com.calvavex.simple.module.billingserviceorder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.billingserviceorder.view.adapter.BillingServiceReorderCell
import com.calvavex.simple.module.billingserviceorder.model.viewstate.BillingServiceReorderViewState
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.util.ui.drag.DraggableCellAdapter
import app.binding.BillingServiceReordererBinding
import decoration.ListDividerDecoration
import com.calvavex.simple.util.ui.drag.DragItemTouchCallback
import sticky.header.StickyHeaderItemDecoration

class BillingServiceReorderActivity :
    SimplePresenterActivity<Any, BillingServicePresenter, BillingServiceOrderArgs, BillingServiceReordererBinding>() {

    /**
     * Assigned in onCreate only after the click delegate is registered; until then it is null, and
     * the safe call in onItemClicked does nothing.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    private val adapter by lazy {
        DraggableCellAdapter<SectionHeaderAdapter.HeaderTitleProvider>(this)
    }

    override fun createBinding() = BillingServiceReordererBinding.inflate(layoutInflater)

    override fun buildPresenter() = BillingServicePresenter(kodein)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActionBarTitle(getString(R.string.billing_service_reorder_title))

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        adapter.registerCell(
            BillingServiceReorderViewState::class.java, BillingServiceReorderCell::class.java,
            object : BillingServiceReorderCell.Delegate {
                override fun onItemClicked(item: BillingServiceReorderCell) {
                    itemTouchHelper?.startDrag(item)
                }
            }
        )

        // The same decoration instance goes to both the observer and the list, so invalidating it
        // in the observer refreshes the headers that are actually drawn.
        val reorderDecoration = StickyHeaderItemDecoration(SectionHeaderAdapter(adapter))

        val dataObserver = ReorderDataObserver(reorderDecoration)
        // ReorderDataObserver overrides only onChanged, so only full data-set notifications
        // refresh the headers; item moves and inserts do not.
        adapter.registerAdapterDataObserver(dataObserver)

        binding.run {
            reordersList.addItemDecoration(ListDividerDecoration(this@BillingServiceReorderActivity))
            reordersList.layoutManager = LinearLayoutManager(this@BillingServiceReorderActivity)
            reordersList.adapter = adapter
            reordersList.addItemDecoration(reorderDecoration)
            val itemTouchCallback = DragItemTouchCallback(adapter)
            itemTouchHelper = ItemTouchHelper(itemTouchCallback).apply {
                attachToRecyclerView(reordersList)
            }
        }

        // When no arguments are present, the list stays empty.
        adapter.items.addAll(
            args()?.appointmentCpts?.map { BillingServiceReorderViewState(it) } ?: listOf()
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.billing_service_reoder_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            // No result is set here, so the caller receives Activity's default RESULT_CANCELED.
            finish()
            return true
        }

        if (item.itemId == R.id.billing_service_reorder_save) {
            val outputIntent = Intent()
            // Wrapped in ArrayList, which is Serializable, because a plain Kotlin List has no
            // putExtra overload. The cast assumes every item is a BillingServiceReorderViewState,
            // the only type this activity adds.
            outputIntent.putExtra(
                "cpt_codes", ArrayList(adapter.items.map {
                    (it as BillingServiceReorderViewState).cptCode
                })
            )
            setResult(Activity.RESULT_OK, outputIntent)
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
