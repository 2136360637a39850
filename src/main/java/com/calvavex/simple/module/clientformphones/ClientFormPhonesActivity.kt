/*
 * Shows an editable list of a client's phones and returns the edited list to the activity that
 * started it. The view model is built from the phone holder in the launch arguments. The list is
 * drawn through a cell adapter. Cell clicks, the add button and the toolbar up arrow all go to the
 * view model, which changes the shared holder and posts it again; displayData then gives its item
 * list to the adapter. The view model's navigation events either finish the screen with the holder
 * as the result or open a phone type picker.
 */
package com.calvavex.simple.module.clientformphones

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ClientFormPhonesBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.BaseViewModelActivity
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder
import com.calvavex.simple.module.clientformphones.model.ClientFormPhoneState
import com.calvavex.simple.module.clientformphones.view.adapter.ClientFormPhoneCell
import com.calvavex.simple.module.connectedclients.view.filterdialog.SheetDialogFragment

class ClientFormPhonesActivity :
    BaseViewModelActivity<PhoneGroupHolder, ClientFormPhonesViewModel>() {

    /**
     * This runs on first access of viewModel. The !! throws a NullPointerException when no args
     * are present, and the cast throws when the args are of another type.
     */
    private val viewModelLazy = viewModels<ClientFormPhonesViewModel> {
        val phonesHolder = (args() as ClientFormPhonesArgs?)?.phonesHolder
        ClientFormPhonesViewModelFactory(kodein, phonesHolder!!)
    }
    override val viewModel: ClientFormPhonesViewModel by viewModelLazy

    private val adapterLazy = lazy { CellAdapter<ClientFormPhoneState>(this) }
    val adapter: CellAdapter<ClientFormPhoneState> by adapterLazy

    lateinit var binding: ClientFormPhonesBinding

    /**
     * Only this view model's two destinations are handled; the when ignores any other Destination.
     */
    private fun dispatchNavigation(navigationDestination: BaseViewModel.Destination) {
         when(navigationDestination) {
            is ClientFormPhonesViewModel.NavigationDestination.FinishWithResult -> {
                finishWithResult(navigationDestination)
            }
            is ClientFormPhonesViewModel.NavigationDestination.PhoneTypeDialog -> {
                showPhoneTypeDialog(navigationDestination)
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setActionBarTitle(getString(R.string.phone_title))
    }

    private fun inflateBinding() {
        binding = ClientFormPhonesBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun displayData(data: PhoneGroupHolder?) {
        // Null data leaves the current rows on screen.
        data ?: return
        adapter.setItemsAndNotify(data.itemsList)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the up arrow is intercepted, and it does not finish the screen here: the view model
        // trims phones that have no number and then posts FinishWithResult.
        if (item.itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item)
        } else {
            viewModel.onHomeClick()
            return true
        }
    }

    fun finishWithResult(item: ClientFormPhonesViewModel.NavigationDestination.FinishWithResult) {
        val intent = Intent()
        // The caller reads the edited holder back under the "result" key.
        intent.putExtra("result", item.phonesHolder)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun showPhoneTypeDialog(item: ClientFormPhonesViewModel.NavigationDestination.PhoneTypeDialog) {
        val dialog: SheetDialogFragment = SheetDialogFragment(this)
        // updatePhoneType only changes the item in place, so requestData follows it to post the
        // holder again and redraw the row. The list cannot be empty here, so requestData adds no
        // row.
        val callback: (String) -> Unit = {
            viewModel.updatePhoneType(item.adapterPosition, it)
            viewModel.requestData()
        }
        // The picker starts on the item's current type, which is an empty string when the item has
        // none.
        dialog.showStrings(item.phoneTypes, item.currentType, "Phone Type", callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupToolbar reads its toolbar and before the list view is
        // configured.
        inflateBinding()
        setupToolbar()
        // The cell type is registered before the adapter is attached so that rows can be bound.
        // The positions the listener passes back index the holder's itemsList directly.
        adapter.registerCell(ClientFormPhoneState::class.java, ClientFormPhoneCell::class.java,
            object : ClientFormPhoneCell.Listener {
                override fun onChangeTypeClicked(adapterPosition: Int) {
                    viewModel.onChangePhoneTypeClick(adapterPosition)
                }

                override fun onDeletePressed(adapterPosition: Int) =
                    viewModel.removePhone(adapterPosition)
            })
        binding.phones.adapter = adapter
        binding.phones.layoutManager = LinearLayoutManager(this)
        binding.addPhone.setOnClickListener { viewModel.addPhone() }
        // Subscribing before requestData means that events posted from this point on reach
        // dispatchNavigation.
        subscribeEvent(viewModel.navigationLiveData) { dispatchNavigation(it) }
        viewModel.requestData()
    }
}
