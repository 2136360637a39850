/*
 * Shows the clients of one group appointment as a vertical list and opens a client's detail screen
 * when a row is tapped. onCreate inflates the layout, sets up the toolbar and the adapter, and
 * subscribes to navigation events. It then asks the view model to load clients for the appointment
 * id passed in ScreenArgs. Loaded data comes back through displayData and goes into the adapter. A
 * tap goes from the cell to this activity as ClientClickListener, then to the view model, which
 * emits a ClientDetailScreen that the subscription hands to the router.
 */
package com.calvavex.simple.module.appointment.group

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ClientListItemBinding
import app.binding.GroupAppointmentClientsBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.adapter.base.CellBindingAdapter
import com.calvavex.simple.base.viewmodel.BaseViewModelActivity
import com.calvavex.simple.base.viewmodel.KodeinViewModelFactory
import com.calvavex.simple.module.appointment.group.model.ClientListScreenInfo
import com.calvavex.simple.module.appointment.group.model.ClientScreenInfo
import kotlinx.parcelize.Parcelize
import org.kodein.di.DI

class GroupAppointmentClientListActivity : BaseViewModelActivity<ClientListScreenInfo, GroupAppointmentClientListViewModel>(),
    GroupAppointmentClientAdapterItem.ClientClickListener {

    @Parcelize
    data class ScreenArgs(val appointmentId: Long) : Parcelable

    private lateinit var binding: GroupAppointmentClientsBinding
    override val viewModel: GroupAppointmentClientListViewModel by viewModels { KodeinViewModelFactory(kodein) }

    /**
     * Built lazily on first access, which happens when initViews attaches it to the list.
     */
    private val adapter by lazy {
        object : CellBindingAdapter<ClientScreenInfo, BindingCell.CellListener>(this, this) {
            /**
             * The view type is ignored, so every row is inflated as a client cell and cast to
             * whatever cell type the adapter asks for.
             */
            override fun <T : BindingCell<*, ClientScreenInfo, BindingCell.CellListener>> buildCellForType(
                layoutInflater: LayoutInflater,
                parent: ViewGroup,
                viewType: Int
            ) = GroupAppointmentClientAdapterItem(
                    ClientListItemBinding.inflate(LayoutInflater.from(this@GroupAppointmentClientListActivity), parent, false)
                ) as T
        }
    }

    override fun kodeinModuleBuilder(): DI.Builder.() -> Unit = {
        import(groupAppointmentsModule())
    }

    override fun displayData(data: ClientListScreenInfo?) {
        // Null data is ignored and leaves the list as it was.
        data ?: return
        adapter.insertItems(data.clients)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow closes this screen and does not go through the router.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupAppointmentClientsBinding.inflate(layoutInflater).apply { setContentView(root) }
        initViews()
        subscribeEvent(viewModel.navigationLiveData) {
            // Only ClientDetailScreen is handled, and any other navigation event is ignored here.
            when (it) {
                is ClientDetailScreen -> router.openClient(it.clientId)
            }
        }
        // Without ScreenArgs nothing is loaded, and the list stays empty.
        args<ScreenArgs>()?.let {
            viewModel.loadData(it.appointmentId)
        }
    }

    private fun initViews() {
        setSupportActionBar(binding.appBar.toolbar)
        setActionBarTitle(getString(R.string.clients))
        invalidateOptionsMenu()
        binding.clientsList.run {
            layoutManager = LinearLayoutManager(this@GroupAppointmentClientListActivity, LinearLayoutManager.VERTICAL, false)
            adapter = this@GroupAppointmentClientListActivity.adapter
        }
    }

    override fun onClientClicked(clientId: Int) {
        viewModel.onClientClicked(clientId)
    }

}
