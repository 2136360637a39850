/*
 * Drives a paged, searchable payer list: resetSearch, onSearchQuery and onQueryChanged all lead
 * into getInsuranceProviderNames, which shares page, query, loading and hasMore as mutable state
 * and reports through the View callbacks. Each request cancels the one before it, and the first
 * page-one result is cached so that clearing the query restores it without a request.
 */
package com.calvavex.simple.module.clientinsurance.payerprovider

import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.module.clientinsurance.payerprovider.usecase.SelectInsurancePayerUseCase
import com.calvavex.simple.response.InsuranceProviderNameData
import com.calvavex.simple.util.extentions.subscribeOnIoObserveOnMain
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import org.kodein.di.instance
import org.kodein.di.DIAware
import java.util.concurrent.TimeUnit

class SelectInsurancePayerPresenter(
    kodein: DIAware
) : SimplePresenter<SelectInsurancePayerPresenter.View>(kodein) {

    private val useCase by kodein.instance<SelectInsurancePayerUseCase>()
    /**
     * The first page-one result, filled only while empty; onQueryChanged redraws it when the query
     * is cleared.
     */
    private val payerNames: MutableList<InsurancePayerNameViewState> = mutableListOf()
    /**
     * The last requested page; it is incremented before each request, so 0 means the next request
     * asks for page 1.
     */
    private var page: Int = 0
    private var loading: Boolean = false
    private val disposables = CompositeDisposable()
    private var query: String? = null
    /**
     * Set false by an empty, null or failed response, which stops further paging for the same
     * query.
     */
    private var hasMore = true

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }


    override fun onViewCreated() {
        resetSearch()
    }

    fun resetSearch() {
        screen.showLoading()
        getInsuranceProviderNames("")
    }

    // Loads the next page for the current query, or restarts paging when the query changes.
    fun getInsuranceProviderNames(newQuery: String?) {
        // The same query pages only when idle and more remain; a different query always proceeds,
        // such as the first call, where query is still null.
        if ((!loading && hasMore) || newQuery != query) {
            loading = true

            page += 1

            query = newQuery
            disposables.clear()
            // Clearing first cancels any in-flight request, and with the 500 ms delay, rapid calls
            // are dropped before reaching the use case; page is read when switchMap runs.
            disposables.add(
                Observable.just<String>(query ?: "")
                    .delay(500, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
                    .switchMap { useCase.requestPlanProviders(it, page) }
                    .subscribeOnIoObserveOnMain()
                    .compose(screen.bindUntilDestroy())
                    .subscribe({ payerNamesResponse ->
                        payerNamesResponse?.let { response ->
                            val viewStateList = response.insuranceProviderNames.map {
                                it.toViewState()
                            }
                            // Cached only once, so later page-one results never overwrite the
                            // restorable list.
                            if (payerNames.isEmpty() && page == 1) {
                                payerNames.addAll(viewStateList)
                            }
                            screen.showPayerNames(viewStateList, page == 1)
                            hasMore = response.insuranceProviderNames.isNotEmpty()
                        } ?: run {
                            hasMore = false
                        }
                        loading = false
                        screen.hideLoading()
                    }, {
                        hasMore = false
                        apiError.describe(it)
                    })
            )
        }
    }

    fun onSearchQuery(query: String?) {
        getInsuranceProviderNames(query)
    }

    fun onPayerSelected(payerName: InsuranceProviderNameData) {
        screen.openPayer(payerName)
    }

    fun onQueryChanged(query: String?) {
        page = 0
        // A cleared query with a cache redisplays it and cancels pending requests instead of
        // fetching; page was reset so the next fetch is page 1.
        if (query.isNullOrEmpty() && payerNames.isNotEmpty()) {
            screen.showPayerNames(payerNames, true)
            disposables.clear()
        } else {
            getInsuranceProviderNames(query)
        }
    }

    fun InsuranceProviderNameData.toViewState(): InsurancePayerNameViewState {
        return InsurancePayerNameViewState(this)
    }

    companion object

    interface View : SimplePresenter.PresenterScreen {
        fun showPayerNames(payerNames: List<InsurancePayerNameViewState>, isSearchQuery: Boolean)
        fun hideLoading()
        fun showLoading()
        fun openPayer(payerName: InsuranceProviderNameData)
    }
}
