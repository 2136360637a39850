/*
 * Fetches conversation messages page by page from the API, writes them into the local message
 * store, and supplies the factory for the data source that reads that store. Network results reach
 * the list only through that store: the data source invalidates itself when its query results
 * change. page, recordCount and the loading flag are shared state between loadMessages and
 * refresh.
 */
package com.calvavex.simple.module.messenger.conversation.pagination

import androidx.paging.DataSource
import com.calvavex.messaging.model.Message
import com.calvavex.messaging.model.Meta
import com.calvavex.messaging.model.MetaAdapter
import com.calvavex.messaging.network.ApiManager
import com.calvavex.simple.model.realm.asRealmObject
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.messenger.base.db.MessagingDaoHolder
import com.calvavex.simple.util.stringprovider.StringResources
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @property page - current active page.
 * @property recordCount - total record count; zero means first request has not been fired.
 */
class ConversationRepository(
        private val conversationId: String,
        private val apiManager: ApiManager,
        private val daoProvider: MessagingDaoHolder,
        private val stringProvider: StringResources,
        private val pageSize: Int = 30) {

    /**
     * One-based, and advanced only after a successful response, so a failed page is requested
     * again on the next call.
     */
    private var page = 1

    /**
     * Set from the response meta, and only when it parses as Meta.
     */
    private var recordCount = 0

    private val disposables = CompositeDisposable()

    private val loading = AtomicBoolean(false)

    fun cancelRequests() {
        disposables.clear()
    }

    /**
     * Creates a factory for the conversation data source.
     */
    fun createDataSourceFactory(): DataSource.Factory<Int, SectionHeaderAdapter.HeaderTitleProvider> =
            object : DataSource.Factory<Int, SectionHeaderAdapter.HeaderTitleProvider>() {
                override fun create(): DataSource<Int, SectionHeaderAdapter.HeaderTitleProvider> =
                        ConversationDataSource(conversationId, stringProvider, daoProvider)
            }

    /**
     * If there are still records to be loaded, fire a request.
     */
    fun loadMessages(endIndex: Int) {
        // Before any response, recordCount is 0, so a request always fires. With recordCount 45,
        // endIndex 44 fires a request but endIndex 45 is abandoned.
        if (!loading.get() && (recordCount == 0 || recordCount > endIndex)) {
            Timber.i("Convo:requested page: $page")
            val disposable = apiManager
                    .getConversationMessages(conversationId, pageSize, page)
                    .doOnSubscribe { loading.compareAndSet(false, true) }
                    .doOnNext {
                        val array = it.asArrayDocument<Message>()
                        val meta = it.meta.get(MetaAdapter())
                        if (meta is Meta) {
                            recordCount = meta.recordCount
                        }
                        // Each page is saved to the store rather than handed to the UI directly.
                        daoProvider.messageDAO.saveMessages(array.map { it.asRealmObject() })
                    }
                    .subscribe({
                        page++
                        loading.compareAndSet(true, false)
                    }, { loading.set(false); it.printStackTrace() })
            disposables.add(disposable)
        } else {
            Timber.i("Convo:request abandoned")
        }
    }

    fun refresh(requestedIndex: Int) {
        // The page resets and any pending request is dropped; recordCount keeps the last known
        // total for the guard.
        page = 1
        // Disposing the pending subscription means its success handler never runs, so the flag is
        // lowered here by hand.
        disposables.clear()
        loading.set(false)
        loadMessages(requestedIndex)
    }

}
