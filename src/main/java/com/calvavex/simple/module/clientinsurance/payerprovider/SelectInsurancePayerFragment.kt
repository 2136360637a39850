/*
 * Shows a searchable, paged list of insurance payers and returns the chosen payer to the hosting
 * activity. The search view belongs to the host activity; this fragment adds it to its own options
 * menu and sends each query change to the presenter. Scrolling the list asks the presenter for
 * more results for the current search text. The presenter answers through showLoading,
 * hideLoading, showPayerNames and openPayer. openPayer passes the selection to the
 * ActivityCallbacks captured in onAttach and pops this fragment off the back stack.
 */
package com.calvavex.simple.module.clientinsurance.payerprovider

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentSelectInsurancePayerBinding
import app.diff.ListDiffCallback
import callbacks.ActivityCallbacks
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimpleActivity
import com.calvavex.simple.base.view.SimplePresenterFragment
import com.calvavex.simple.base.view.SimpleSearchView
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.clientinsurance.base.BaseInsuranceInfoActivity
import com.calvavex.simple.response.InsuranceProviderNameData
import com.calvavex.simple.util.ScrollListener
import org.kodein.di.DI

class SelectInsurancePayerFragment : SimplePresenterFragment<SelectInsurancePayerPresenter.View, SelectInsurancePayerPresenter, Parcelable, FragmentSelectInsurancePayerBinding>(), SelectInsurancePayerPresenter.View {
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val adapter by lazy { CellAdapter<SectionHeaderAdapter.HeaderTitleProvider>(requireContext()) }
    /**
     * The host must be a BaseInsuranceInfoActivity, or this cast throws on first use.
     */
    private val searchView by lazy { (activity as BaseInsuranceInfoActivity<*, *, *>).getSearchView() }
    private var listener: ActivityCallbacks? = null
    /**
     * One diff callback is reused for every update; showPayerNames sets its old and new lists
     * before each diff.
     */
    private val listDiff = ListDiffCallback(emptyList(), emptyList())
    private val itemListener = object : InsurancePayerNameCell.OnItemSelectedListener {
        override fun onItemSelected(item: InsuranceProviderNameData) {
            presenter.onPayerSelected(item)
        }
    }

    override fun kodeinModuleBuilder(): DI.Builder.() -> Unit = {
        import(selectInsurancePayerModule())
    }

    override fun buildPresenter() = SelectInsurancePayerPresenter(kodein)

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        // If the host does not implement ActivityCallbacks, listener stays null and openPayer only
        // pops the back stack.
        if (activity is ActivityCallbacks) {
            listener = activity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the search item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items left by the activity or earlier fragments so the menu shows only this
        // screen's search item.
        menu.clear()
        inflater.inflate(R.menu.menu_search_insurance_payer, menu)
        searchView.run {
            // If the menu has no search item, the search view gets no query listener, and typing
            // never reaches the presenter.
            menu.findItem(R.id.insurancePayerSearch)?.let {
                setMenuItem(it)
                initializeSearchView(this)
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar()
        initializeListView()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FragmentSelectInsurancePayerBinding.inflate(inflater, container, false)

    private fun setupActionBar() {
        val simpleActivity = activity as SimpleActivity
        simpleActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        simpleActivity.setActionBarTitle(getString(R.string.insurance_payer_title))
    }

    private fun initializeSearchView(searchView: SimpleSearchView) {
        searchView.hint = getString(R.string.insurance_search_payer_hint)
        searchView.setOnQueryTextListener(SimpleSearchView.QueryTextListener {
            presenter.onQueryChanged(it)
        })
    }

    override fun showPayerNames(contents: List<InsurancePayerNameViewState>, clearPreviousContent: Boolean) {
        // Presenter callbacks can arrive after the fragment is detached, when binding and context
        // are no longer usable.
        if (!isAdded) return
        // Either replaces the list or appends a page: with 20 items shown and 10 new ones,
        // clearPreviousContent false gives 30 items and true gives 10.
        val newItems: List<SectionHeaderAdapter.HeaderTitleProvider> = if (clearPreviousContent) contents else adapter.items + contents
        listDiff.oldItems = adapter.items
        listDiff.newItems = newItems
        adapter.setItemWithDiffCallback(newItems, listDiff)
        // The empty label shows only when the list ends up with no items.
        binding.emptyLabel.visibility = if (adapter.items.isNotEmpty()) View.GONE else View.VISIBLE
    }

    override fun hideLoading() {
        if (!isAdded) return
        dismissHud()
    }

    override fun showLoading() {
        if (!isAdded) return
        // Hides the empty label while loading so it does not show behind the loading dialog.
        binding.emptyLabel.visibility = View.GONE
        showHudDialog(getString(R.string.loading))
    }

    override fun openPayer(saveData: InsuranceProviderNameData) {
        listener?.onInsurancePayerSelected(saveData)
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun initializeListView() {
        adapter.registerCell(InsurancePayerNameViewState::class.java, InsurancePayerNameCell::class.java, itemListener)
        binding.payersList.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SelectInsurancePayerFragment.adapter
            // When the scroll listener fires, it reloads using the search view's current text so
            // that paging stays on the same query.
            addOnScrollListener(ScrollListener(10) {
                presenter.onSearchQuery(searchView.text)
            })
        }
    }

    companion object FACTORY {
        fun newInstance() = SelectInsurancePayerFragment()
    }
}
