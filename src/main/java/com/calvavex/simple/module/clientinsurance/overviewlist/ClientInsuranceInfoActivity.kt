/*
 * Lists one client's insurances from the local database and switches between that list and a card
 * fragment within the same activity. showInsurances reloads the list on every resume, after a
 * successful add and when the back stack empties. showCards hides the list and the add button and
 * pushes the card fragment, and onBackStackChanged brings them back. insuranceInfos keeps the last
 * loaded list, so the add screen receives the insurances the client already has.
 */
package com.calvavex.simple.module.clientinsurance.overviewlist

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.InsuranceInfoBinding
import app.settings.AppSettings2
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimpleActivity
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.model.User
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.InsuranceType
import com.calvavex.simple.model.realm.nameResId
import com.calvavex.simple.model.realm.toClientInsuranceInfoViewState
import com.calvavex.simple.module.clientform.util.canAccessClientForId
import com.calvavex.simple.module.clientformtabbillng.view.adapter.ClientInsuranceInfoViewState
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel
import com.calvavex.simple.module.clientinsurance.cards.overview.InsuranceCardsOverviewFragment
import com.calvavex.simple.module.clientinsurance.overviewlist.cell.ClientOverviewInsuranceInfoCell
import com.calvavex.simple.util.analytic.AnalyticsManager
import com.calvavex.simple.util.analytic.event.InsuranceAnalyticEvent
import org.kodein.di.instance

/**
 * The client's insurances, primary first. A row's card link opens the card images of that
 * insurance, and the add button adds and uploads a new insurance.
 */
class ClientInsuranceInfoActivity : SimpleActivity(), FragmentManager.OnBackStackChangedListener {

    private lateinit var binding: InsuranceInfoBinding

    private val user: User by kodein.instance()
    private val preferenceRepository: AppSettings2 by kodein.instance()
    private val analyticManager: AnalyticsManager by kodein.instance()

    /**
     * Lazy, so it is built with the activity as context on first use in onCreate.
     */
    private val adapter: CellAdapter<ClientInsuranceInfoViewState> by lazy { CellAdapter<ClientInsuranceInfoViewState>(this) }

    /**
     * The list last shown; empty until the first showInsurances.
     */
    private var insuranceInfos: List<ClientInsuranceInfoModel> = emptyList()

    /**
     * Read from the intent on every access; throws IllegalStateException with the message below
     * when the arguments are missing.
     */
    private val clientId: Int
        get() = checkNotNull(intent.getParcelableExtra<ClientInsuranceInfoArgs>(SimplePresenterActivity.EXTRA_DATA)) {
            "ClientInsuranceInfoArgs have to be provided"
        }.clientId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InsuranceInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setActionBarTitle(getString(R.string.insurance))

        // Rows of this view state are drawn by the overview cell, whose card link calls showCards.
        adapter.registerCell(
            ClientInsuranceInfoViewState::class.java,
            ClientOverviewInsuranceInfoCell::class.java,
            object : ClientOverviewInsuranceInfoCell.InsuranceInfoClickListener {
                override fun onCardsClicked(insuranceInfo: ClientInsuranceInfoModel) {
                    showCards(insuranceInfo)
                }
            }
        )
        binding.insuranceList.layoutManager = LinearLayoutManager(this)
        binding.insuranceList.adapter = adapter
        binding.addInsuranceButton.setOnClickListener {
            analyticManager.track(InsuranceAnalyticEvent.AddInsuranceListAnalyticEvent)
            // Passes the current list and expects REQUEST_ADD_INSURANCE back in onActivityResult.
            router.openExternalAddInsurance(this, clientId, REQUEST_ADD_INSURANCE, insuranceInfos)
        }
        // Removed again in onDestroy.
        supportFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each return to the screen, so changes made elsewhere show up.
        showInsurances()
    }

    /**
     * Reads the insurances from the stored client, which the add screen updates after a
     * successful upload.
     */
    private fun showInsurances() {
        // A client that is not found gives an empty list and the empty view.
        val client = dao.insert(dao.clientDao().findById(clientId)) as Client?
        insuranceInfos = client?.insuranceInfos?.map { it.toClientInsuranceInfoViewState() }?.sorted() ?: emptyList()
        // The same card permission flag goes to every row.
        val canViewCards = user.canAccessClientForId(clientId)
        // The practice-wide coinsurance setting, also passed to every row.
        val coinsurance = preferenceRepository.setting.practiceSettings.featureCoinsurance
        adapter.setItems(insuranceInfos.map {
            ClientInsuranceInfoViewState(getString(InsuranceType.from(it.type).nameResId()), it, canViewCards, coinsurance)
        })
        // Exactly one of the empty message and the list is visible.
        binding.insuranceEmptyList.visibility = if (insuranceInfos.isEmpty()) View.VISIBLE else View.GONE
        binding.insuranceList.visibility = if (insuranceInfos.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun showCards(insuranceInfo: ClientInsuranceInfoModel) {
        binding.insuranceList.visibility = View.GONE
        binding.addInsuranceButton.visibility = View.GONE
        // Replaces the container's content and adds the change to the back stack, so back pops to
        // the list; an insurance without externalId passes 0.
        supportFragmentManager.beginTransaction()
            .replace(R.id.containerId, InsuranceCardsOverviewFragment.newInstance(clientId, insuranceInfo.externalId ?: 0))
            .addToBackStack(null)
            .commit()
    }

    /**
     * Back from the card images shows the list again.
     */
    override fun onBackStackChanged() {
        // Acts only when the last card screen is popped; pushes leave the list alone.
        if (supportFragmentManager.backStackEntryCount == 0) {
            setActionBarTitle(getString(R.string.insurance))
            binding.addInsuranceButton.visibility = View.VISIBLE
            showInsurances()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other results, such as a cancelled add, leave the list as it is.
        if (requestCode == REQUEST_ADD_INSURANCE && resultCode == RESULT_INSURANCE_ADDED) {
            showInsurances()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Request code of the add screen, matched in onActivityResult.
         */
        private const val REQUEST_ADD_INSURANCE = 6662

        /** Result code of the add insurance screen. */
        private const val RESULT_INSURANCE_ADDED = 1001
    }
}
