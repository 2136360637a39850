package com.calvavex.simple.module.messenger.conversation.pagination

import com.calvavex.messaging.model.Meta
import com.calvavex.messaging.model.MetaAdapter
import com.calvavex.messaging.network.ApiManager
import com.calvavex.simple.model.realm.asRealmObject
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.messenger.base.db.MessagingDaoHolder
import com.calvavex.simple.util.stringprovider.StringResources
import hf.a_2
import t2.d_2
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

    private var page = 1

    private var recordCount = 0

    private val disposables = a_2()

    private val loading = AtomicBoolean(false)

    fun cancelRequests() {
        disposables.d()
    }

    /**
     * Creates a factory for the conversation data source.
     */
    fun createDataSourceFactory(): d_2.a_2<Int, SectionHeaderAdapter.HeaderTitleProvider> =
            object : d_2.a_2<Int, SectionHeaderAdapter.HeaderTitleProvider>() {
                override fun a(): d_2<Int, SectionHeaderAdapter.HeaderTitleProvider> =
                        ConversationDataSource(conversationId, stringProvider, daoProvider)
            }

    /**
     * If there are still records to be loaded, fire a request.
     */
    fun loadMessages(endIndex: Int) {
        // Requests only when none is in flight and the total is either unknown (zero) or beyond
        // endIndex. With recordCount 45, endIndex 40 loads and endIndex 45 is skipped.
        if (!loading.get() && (recordCount == 0 || recordCount > endIndex)) {
            bk.a_2.a.i("Convo:requested page: $page")
            val disposable = apiManager
                    .getConversationMessages(conversationId, pageSize, page)
                    .doOnSubscribe { loading.compareAndSet(false, true) }
                    .doOnNext {
                        val array = it.asArrayDocument()
                        val meta = it.meta.get(MetaAdapter())
                        if (meta is Meta) {
                            // The total is updated only when the response carries a Meta;
                            // otherwise the previous value stays.
                            recordCount = meta.recordCount
                        }
                        daoProvider.messageDAO.saveMessages(array.map { it.asRealmObject() })
                    }
                    .subscribe({
                        // The page advances only after a successful response, so the next call
                        // asks for the following page.
                        page++
                        loading.compareAndSet(true, false)
                    }, { it.printStackTrace() })
            disposables.c(disposable)
        } else {
            bk.a_2.a.i("Convo:request abandoned")
        }
    }

    fun refresh(requestedIndex: Int) {
        // Only the page resets; recordCount keeps the last known total for the guard.
        page = 1
        loadMessages(requestedIndex)
    }

}
