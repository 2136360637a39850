/*
 * Shows a couple relationship as a sectioned list of form cells with sticky headers. Its presenter
 * is built from the parcelled CoupleRelationshipArgs. onCreate sets up the list and then calls
 * onViewCreated, which pushes items and a title back through showItems and setTitle. Tapping the
 * Remove button ends the screen with RESULT_OK and a delete flag for the caller to act on.
 */
package com.calvavex.simple.module.clientformrelationship.clientformcouplerelationship

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormButtonState
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormItemState
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientFormButtonCell
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientFormItemCell
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientFormSwitcherCell
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientFormSwitcherItem
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import app.settings.AppSettings2 as PreferenceRepository

import app.binding.RelationshipFormBinding

import org.kodein.di.instance

import sticky.header.StickyHeaderItemDecoration

class ClientFormCoupleRelationshipFormActivity : SimplePresenterActivity<CoupleRelationshipPresenter.CoupleRelationshipView, CoupleRelationshipPresenter, CoupleRelationshipArgs, RelationshipFormBinding>(), CoupleRelationshipPresenter.CoupleRelationshipView {

    /**
     * Built lazily on first access, which happens in setupViews during onCreate.
     */
    val adapter: CellAdapter<SectionHeaderAdapter.HeaderTitleProvider> by lazy { CellAdapter<SectionHeaderAdapter.HeaderTitleProvider>(this) }

    private val preferenceRepository: PreferenceRepository by kodein.instance()

    /**
     * If the args are missing, the view state is null and the presenter skips populating, and
     * canDelete falls back to false so no Remove button is added.
     */
    override fun buildPresenter() = CoupleRelationshipPresenter(kodein, args()?.viewState, args()?.canDelete ?: false)

    override fun createBinding()= RelationshipFormBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupViews()

        // Runs after setupViews so the adapter and header decoration already exist when the
        // presenter delivers items.
        this.presenter.onViewCreated()
    }

    private fun setupViews() {
        this.adapter.registerCell(ClientFormItemState::class.java, ClientFormItemCell::class.java)
        this.adapter.registerCell(ClientFormSwitcherItem::class.java, ClientFormSwitcherCell::class.java)
        // Button cells report their state, and only the context "Remove" triggers deletion; any
        // other context is ignored.
        this.adapter.registerCell(ClientFormButtonState::class.java, ClientFormButtonCell::class.java, ClientFormButtonCell.Listener {
            when (it.context) {
                "Remove" -> deleteRelationship()
            }
        })

        this.binding.details.layoutManager = LinearLayoutManager(this)
        this.binding.details.adapter = this.adapter

        val headerItemDecoration = StickyHeaderItemDecoration(SectionHeaderAdapter(this.adapter, R.layout.client_details_item_header))
        // On each full data change the observer invalidates cached headers, so stale section
        // titles are not drawn after new items arrive.
        this.adapter.registerAdapterDataObserver(CoupleRelationshipChangeObserver(headerItemDecoration))
        this.binding.details.addItemDecoration(headerItemDecoration)
    }

    fun deleteRelationship() {
        val intent = Intent()
        // The caller reads this boolean extra from the result intent, so the key must match on
        // both sides.
        intent.putExtra("extra_delete_relationship", true)
        setResult(RESULT_OK, intent)
        finish()
    }


    override fun setTitle(title: String) {
        setActionBarTitle(title)
    }

    override fun showItems(result: List<SectionHeaderAdapter.HeaderTitleProvider>) {
        this.adapter.setItems(result)
        // This full-change notification is what fires CoupleRelationshipChangeObserver.onChanged
        // and refreshes the sticky headers.
        this.adapter.notifyDataSetChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            // Up navigation finishes without setting a result, so the caller sees the default
            // cancelled result.
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }


    // Refreshes the section headers when the adapter reports a change
    class CoupleRelationshipChangeObserver(private val headerDecoration: StickyHeaderItemDecoration): RecyclerView.AdapterDataObserver() {
        /**
         * Only full-change notifications are handled; item range callbacks leave the cached
         * headers as they are.
         */
        override fun onChanged() {
            headerDecoration.invalidateHeaders()
        }
    }
}
