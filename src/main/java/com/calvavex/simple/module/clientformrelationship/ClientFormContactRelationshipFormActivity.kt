/*
 * Screen for editing one client relationship, whose state lives in the presenter's viewState. The
 * presenter builds the rows, and showItems passes them to a sectioned CellAdapter with sticky
 * headers. Each cell tap is routed by its context string either to a dialog or to a direct change
 * of viewState, followed by populateView. Leaving by back or home returns RESULT_OK with the
 * viewState and a delete flag of false. The remove path returns the same extras with the flag set
 * to true.
 */
package com.calvavex.simple.module.clientformrelationship

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.model.converter.getKeysByValue
import com.calvavex.simple.model.realm.ClientRelationship
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormButtonState
import com.calvavex.simple.module.clientdetails.clientdetails.model.ClientFormItemState
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientFormButtonCell
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientFormItemCell
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientFormSwitcherCell
import com.calvavex.simple.module.clientdetails.clientdetails.view.cell.ClientFormSwitcherItem
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.connectedclients.view.filterdialog.SheetDialogFragment
import app.settings.AppSettings2 as PreferenceRepository
import app.binding.RelationshipFormBinding
import sticky.header.StickyHeaderItemDecoration
import org.kodein.di.instance

class ClientFormContactRelationshipFormActivity : SimplePresenterActivity<ClientFormRelationshipPresenter.ClientFormRelationshipView,
        ClientFormRelationshipPresenter, ClientFormRelationshipArgs, RelationshipFormBinding>(),
                                                  ClientFormRelationshipPresenter.ClientFormRelationshipView {

    val adapter by lazy { CellAdapter<SectionHeaderAdapter.HeaderTitleProvider>(this) }

    private val preferenceRepository by kodein.instance<PreferenceRepository>()

    /**
     * The launching args must carry a viewState; if args or its viewState is missing, this throws
     * a NullPointerException.
     */
    override fun buildPresenter() =
            ClientFormRelationshipPresenter(kodein, args()?.viewState!!)

    override fun createBinding() = RelationshipFormBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setActionBarTitle(getString(R.string.edit_relationship))
        setupView()
    }

    private fun setupView() {
        adapter.registerCell(ClientFormItemState::class.java, ClientFormItemCell::class.java,
                             ClientFormItemCell.Listener {
                                 // Only the "Relationship" context opens a picker; rows with any
                                 // other context ignore taps.
                                 when (it.context) {
                                     "Relationship" -> showRelationshipDialog()
                                 }
                             })

        adapter.registerCell(ClientFormSwitcherItem::class.java, ClientFormSwitcherCell::class.java,
                             ClientFormSwitcherCell.Listener {
                                 when (it.context) {
                                     "Emergency" -> {
                                         // The switch writes straight into viewState, and the rows
                                         // are rebuilt so they show the new value.
                                         presenter.viewState.emergencyContact = it.isChecked
                                         presenter.populateView()
                                     }
                                 }
                             })

        adapter.registerCell(ClientFormButtonState::class.java, ClientFormButtonCell::class.java,
                             ClientFormButtonCell.Listener {
                                 when (it.context) {
                                     "Remove" -> presenter.requestDelete()
                                 }
                             })
        with(binding) {
            details.layoutManager = LinearLayoutManager(this@ClientFormContactRelationshipFormActivity)
            details.adapter = adapter
            val decoration = StickyHeaderItemDecoration(SectionHeaderAdapter(adapter, R.layout.client_details_item_header))
            // Sticky headers have to be rebuilt whenever the adapter data changes
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // notifyDataSetChanged in showItems lands here, so the headers are rebuilt on
                // every full refresh.
                override fun onChanged() = decoration.invalidateHeaders()
            })
            details.addItemDecoration(decoration)
        }
    }

    override fun showItems(items: List<*>) {
        // The cast is not checked at runtime, so the presenter's list must hold only
        // HeaderTitleProvider rows for the adapter to use them.
        adapter.setItems(items as List<SectionHeaderAdapter.HeaderTitleProvider>?)
        adapter.notifyDataSetChanged()
    }

    override fun showDeleteDialog() {
        // Shows no dialog: it returns the current viewState with the delete flag set to true and
        // closes the screen.
        Intent().apply {
            putExtra("extra_delete_relationship", true)
            putExtra("extra_relationship", presenter.viewState)
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    override fun showContactDeleteDialog() {
        AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme)
            .setMessage(R.string.delete_contact_warning)
            .setPositiveButton(R.string.delete) { di, _ -> onDeleteConfirmed(di) }
            .setNegativeButton(R.string.cancel) { di, _ -> onDeleteCancelled(di) }
            .show()
    }

    private fun onDeleteConfirmed(di: DialogInterface) {
        // The confirm button dismisses the dialog before the delete result is set and the activity
        // finishes.
        di.dismiss()
        showDeleteDialog()
    }

    /**
     * Cancelling keeps the screen open and leaves the relationship unchanged.
     */
    private fun onDeleteCancelled(di: DialogInterface) = Unit

    override fun onBackPressed() {
        // The result is set before the default back handling, so the caller still receives the
        // edited viewState.
        finishWithRelationship()
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Rows are rebuilt from viewState on every resume, including the first one after onCreate.
        presenter.populateView()
    }

    fun finishWithRelationship() {
        Intent().apply {
            putExtra("extra_delete_relationship", false)
            putExtra("extra_relationship", presenter.viewState)
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    fun showRelationshipDialog() {
        val bottomSheetDialogFragment = SheetDialogFragment(this)
        // When canDelete is true, the picker offers only the minorRelationshipsMap names; the
        // map's values are copied into a list for showStrings.
        val displayStrings: List<String> = ArrayList(
            if (args()?.canDelete == true)
                ClientRelationship.minorRelationshipsMap.values
            else
                ClientRelationship.relationshipsMap.values
        )
        bottomSheetDialogFragment.showStrings(displayStrings, presenter.viewState.humanizedRelationshipName(),
                                              getString(R.string.relationship_status)) { text ->
            // Map the chosen display name back to its relationship key
            val list = getKeysByValue(ClientRelationship.relationshipsMap, text)
            // The lookup always uses relationshipsMap, so a name with no key there sets
            // relationshipName to null. If several keys share the name, the first one returned is
            // used.
            presenter.viewState.relationshipName = list.firstOrNull()
            presenter.populateView()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == android.R.id.home) {
        // Home behaves like back: it returns the edited viewState and consumes the event.
        finishWithRelationship()
        true
    } else {
        super.onOptionsItemSelected(item)
    }
}
