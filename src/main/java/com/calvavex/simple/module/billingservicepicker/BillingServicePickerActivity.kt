/*
 * Shows the CPT codes passed in through PickerArgs, grouped under sticky section headers, and
 * returns the one the user taps to the caller. onCreate registers the code cell, wires the sticky
 * header decoration to the adapter, sets up the RecyclerView and then fills the adapter items.
 * Tapping a cell calls onServicePicked, which sets an OK result carrying the code and the position
 * from the args and closes the screen. The home button closes the screen without setting a result.
 */
package com.calvavex.simple.module.billingservicepicker

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.CptCodePickerBinding

import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenter.PresenterScreen
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.billingservicepicker.model.viewstate.BillingServiceCodeModelState
import com.calvavex.simple.module.billingservicepicker.view.adapter.BillingServicePickerCodeCell
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter.HeaderTitleProvider

import decoration.ListDividerDecoration

import sticky.header.StickyHeaderItemDecoration

class BillingServicePickerActivity : SimplePresenterActivity<Any, BillingServicePickerPresenter, PickerArgs, CptCodePickerBinding>(), PresenterScreen, BillingServicePickerCodeCell.Delegate {

  private val adapter: CellAdapter<HeaderTitleProvider> by lazy {
    CellAdapter<HeaderTitleProvider>(this)
  }

  override fun buildPresenter(): BillingServicePickerPresenter = BillingServicePickerPresenter(kodein)

  override fun createBinding(): CptCodePickerBinding {
    return CptCodePickerBinding.inflate(layoutInflater)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setActionBarTitle(getString(R.string.cpt_codes_picker_title))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // The activity is the delegate for every code cell, so cell taps arrive in onServicePicked.
    adapter.registerCell(BillingServiceCodeModelState::class.java, BillingServicePickerCodeCell::class.java, this)
    val headerAdapter = SectionHeaderAdapter(adapter)
    val headerItemDecoration = StickyHeaderItemDecoration(headerAdapter)
    // On a full data change the sticky headers are invalidated so they are rebuilt for the new
    // items; only onChanged is overridden, so range notifications do not trigger this.
    adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      override fun onChanged() {
        headerItemDecoration.invalidateHeaders()
      }
    })

    binding.billingServicesPicker.apply {
      addItemDecoration(ListDividerDecoration(this@BillingServicePickerActivity))
      layoutManager = LinearLayoutManager(this@BillingServicePickerActivity)
      adapter = this@BillingServicePickerActivity.adapter
      addItemDecoration(headerItemDecoration)
    }
    // Each code becomes a cell state whose section comes from its add-on flag; with no args the
    // list stays empty.
    adapter.items.addAll(args()?.cptCodes?.map { BillingServiceCodeModelState(it) } ?: ArrayList())
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return if (item.itemId == android.R.id.home) {
      finish()
      true
    } else super.onOptionsItemSelected(item)
  }

  override fun onServicePicked(item: BillingServiceCodeModelState) {
    val data = Intent().apply {
      putExtra("cpt_code", item.cptCode)
      // Returns the position given in the args so the caller can tell which of its rows this pick
      // belongs to.
      putExtra("item_position", args()?.itemPosition)
    }
    setResult(RESULT_OK, data)
    finish()
  }
}
