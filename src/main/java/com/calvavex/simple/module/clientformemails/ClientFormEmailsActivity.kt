/*
 * Lists a client's email entries and lets the user add, delete and retype them, while
 * ClientFormEmailsViewModel owns the list. The view model is built from ClientFormEmailsArgs. Row
 * callbacks and the add button forward to the view model, which sends back data for displayData
 * and navigation events. A navigation event either opens a type picker, whose choice updates the
 * row and reloads the data, or ends the screen and returns the edited holder.
 */
package com.calvavex.simple.module.clientformemails

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.BaseViewModelActivity
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder
import com.calvavex.simple.module.clientformemails.ClientFormEmailsViewModel.NavigationTarget
import com.calvavex.simple.module.clientformemails.model.ClientFormEmailState
import com.calvavex.simple.module.clientformemails.view.adapter.ClientFormEmailCell
import com.calvavex.simple.module.connectedclients.view.filterdialog.SheetDialogFragment
import app.binding.ClientEmailsBinding

class ClientFormEmailsActivity : BaseViewModelActivity<EmailGroupHolder, ClientFormEmailsViewModel>() {

    /**
     * Missing args throw the first time the view model is accessed, instead of building a model
     * with no holder.
     */
    override val viewModel: ClientFormEmailsViewModel by viewModels(factoryProducer = {
        val bundleArgs = args<ClientFormEmailsArgs>()
            ?: throw IllegalStateException("Bundle has to be provided")
        ClientFormEmailsViewModelFactory(kodein, bundleArgs.emailGroupHolder, bundleArgs.isIntake, bundleArgs.isParentClient)
    })

    lateinit var binding: ClientEmailsBinding
    private var isIntake: Boolean = false
    private val adapter: CellAdapter<ClientFormEmailState> by lazy { CellAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupToolbar and the list setup use it.
        inflateLayout()
        setupToolbar()

        val bundleArgs = args<ClientFormEmailsArgs>()
        // Read again for the row listener; when no args are present it stays false.
        isIntake = bundleArgs?.isIntake ?: false

        adapter.registerCell(
            ClientFormEmailState::class.java,
            ClientFormEmailCell::class.java,
            object : ClientFormEmailCell.Listener {
                // Rows query this on demand, so they see the value set above.
                override fun isIntake(): Boolean = isIntake
                override fun onDeletePressed(adapterPosition: Int) =
                    viewModel.removeEmail(adapterPosition)
                override fun onChangeTypeClicked(adapterPosition: Int) =
                    viewModel.onChangeEmailTypeClick(adapterPosition)
            }
        )

        binding.emails.adapter = adapter
        binding.emails.layoutManager = LinearLayoutManager(this)

        binding.addEmail.setOnClickListener {
            viewModel.addEmail()
        }

        subscribeEvent(viewModel.navigationLiveData) { handleNavigation(it) }

        viewModel.requestData()
    }

    /**
     * A null holder leaves the current rows as they are; otherwise the adapter's items are
     * replaced with itemsList.
     */
    override fun displayData(data: EmailGroupHolder?) { data?.let { adapter.setItemsAndNotify(it.itemsList) } }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is handed to the view model rather than finishing here.
        if (item.itemId == android.R.id.home) {
            viewModel.onHomeClick()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun handleNavigation(navigationDestination: BaseViewModel.Destination) {
        when {
            navigationDestination is NavigationTarget.FinishWithResult -> finishWithResult(navigationDestination)
            // Any other destination is ignored.
            navigationDestination is NavigationTarget.EmailTypeDialog -> showPhoneTypeDialog(
                navigationDestination
            )
        }
    }

    /**
     * Returns RESULT_OK to the caller, with the edited holder under the "result" extra.
     */
    fun finishWithResult(item: NavigationTarget.FinishWithResult) {
        val intent = Intent()
        intent.putExtra("result", item.emailsHolder)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Offers the email types along with the row's current type; the choice is written to the row
     * at the stored position.
     */
    fun showPhoneTypeDialog(item: NavigationTarget.EmailTypeDialog) {
        SheetDialogFragment(this).showStrings(
            item.emailTypes,
            item.currentType,
            "Email Type"
        ) { selection ->
            viewModel.updateEmailType(item.adapterPosition, selection)
            // Data is requested again so the list shows the changed type.
            viewModel.requestData()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setActionBarTitle(getString(R.string.emails_title))
    }

    private fun inflateLayout() {
        binding = ClientEmailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
