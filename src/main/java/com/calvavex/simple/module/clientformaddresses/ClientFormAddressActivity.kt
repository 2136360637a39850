/*
 * Screen for editing a client's addresses. The presenter owns the AddressGroupHolder taken from
 * the launch args, and the activity renders its itemsList through a CellAdapter. Adding appends a
 * blank ClientFormAddressState and notifies the insertion directly. Deleting goes through the
 * presenter's refresh, which re-adds an empty entry if none remain and calls showAddresses to
 * redraw everything. Pressing Up returns the edited holder to the caller as the "result" extra
 * with RESULT_OK.
 */
package com.calvavex.simple.module.clientformaddresses

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.ClientFormAddressesBinding

import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder
import com.calvavex.simple.module.clientformaddresses.model.ClientFormAddressState
import com.calvavex.simple.module.clientformaddresses.view.adapter.ClientFormAddressCell

class ClientFormAddressActivity : SimplePresenterActivity<ClientFormAddressPresenter.View2,
        ClientFormAddressPresenter, ClientFormAddressArgs, ClientFormAddressesBinding>(),
    ClientFormAddressPresenter.View2 {

    private val adapter: CellAdapter<ClientFormAddressState> by lazy { CellAdapter<ClientFormAddressState>(this) }

    private fun onAddAddressClicked(view: View) {
        // Appends to the end of the presenter's list, so the position notified next is the last
        // index.
        presenter.addresses.itemsList.add(ClientFormAddressState())
        adapter.notifyItemInserted(adapter.itemCount - 1)
    }

    // Hides the add button while the layout is shrunk, e.g. by the soft keyboard
    private fun updateAddButtonVisibility(binding: ClientFormAddressesBinding) {
        // View heights are in pixels. For example, a root height of 1900 and a container height of
        // 1300 differ by 600, which is over 500, so the button is hidden.
        val heightDiff = binding.container.rootView.height - binding.container.height
        if (heightDiff > 500) {
            binding.addAddressButton.visibility = View.GONE
        } else {
            binding.addAddressButton.visibility = View.VISIBLE
        }
    }

    override fun buildPresenter(): ClientFormAddressPresenter {
        // Throws if the activity was started without args or without addresses, because the
        // presenter cannot work without the holder.
        return ClientFormAddressPresenter(kodein, args()?.addresses!!)
    }

    override fun createBinding(): ClientFormAddressesBinding {
        return ClientFormAddressesBinding.inflate(layoutInflater)
    }

    override fun showAddresses(addresses: AddressGroupHolder) {
        adapter.setItems(addresses.itemsList)
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setActionBarTitle(getString(R.string.addresses_title))

        adapter.registerCell(ClientFormAddressState::class.java, ClientFormAddressCell::class.java,
            object : ClientFormAddressCell.Listener {
                override fun onDeletePressed(adapterPosition: Int) {
                    // The adapter is not notified here. refresh re-sends the list and
                    // showAddresses calls notifyDataSetChanged.
                    presenter.addresses.removeAt(adapterPosition)
                    presenter.refresh()
                }
            }
        )
        binding.addressList.adapter = adapter
        binding.addressList.layoutManager = LinearLayoutManager(this)

        binding.addAddressButton.setOnClickListener {
            onAddAddressClicked(it)
        }

        // Runs after every layout pass, so the button's visibility follows changes in the
        // container's height.
        binding.container.viewTreeObserver.addOnGlobalLayoutListener {
            updateAddButtonVisibility(binding)
        }
        // Initial render, which also ensures at least one row exists.
        presenter.refresh()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val intent = Intent()
                // Only the Up button sends the edited addresses back to the caller.
                intent.putExtra("result", presenter.addresses)
                setResult(Activity.RESULT_OK, intent)
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }


}
