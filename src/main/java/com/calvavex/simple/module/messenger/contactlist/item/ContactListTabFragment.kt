/*
 * Hosts the paged contact list tab: it builds the adapter with sticky section headers, forwards
 * row taps and debounced search queries from the host activity, and shows whatever the presenter
 * delivers. The scope given to create travels through the arguments bundle to the presenter.
 * onAttach must capture the host first. onViewCreated then wires the views, subscribes to search
 * and starts the presenter, in that order, so the adapter is attached before the first page
 * arrives.
 */
package com.calvavex.simple.module.messenger.contactlist.item

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenterFragment
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.messenger.contactlist.ContactListCallback
import app.binding.NewConversationContactListBinding
import androidx.paging.PagedList
import sticky.header.StickyHeaderItemDecoration
import java.util.concurrent.TimeUnit

class ContactListTabFragment : SimplePresenterFragment<ContactListTabPresenter.ContactListView, ContactListTabPresenter, Parcelable, NewConversationContactListBinding>(),
    ContactListTabPresenter.ContactListView {

    private val adapter by lazy { ContactListPagingAdapter(requireContext()) }

    /**
     * Set only when the attaching activity implements ContactListCallback. While it is null, taps
     * and search queries are ignored.
     */
    private var host: ContactListCallback? = null

    companion object {

        const val SCOPE_KEY = "key_scope_filter"

        /**
         * Arguments are always set, even for a null scope, because buildPresenter requires them.
         */
        fun create(scope: String? = null) = ContactListTabFragment().apply {
            arguments = Bundle().apply {
                putString(SCOPE_KEY, scope)
            }
        }
    }

    private fun initializeViews() {
        adapter.registerCell(ContactViewState::class.java,
            ContactListCell::class.java, ContactListCell.Listener { id -> host?.openChat(id) })

        binding.contactList.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter

            val decor = StickyHeaderItemDecoration(
                SectionHeaderAdapter(
                    adapter,
                    R.layout.contact_list_header
                )
            )
            // Refresh the section headers whenever the adapter data changes
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Only whole-data changes reach this method. showContacts calls
                // notifyDataSetChanged, which lands here, so every submitted list refreshes the
                // headers.
                override fun onChanged() {
                    decor.invalidateHeaders()
                }
            })
            it.addItemDecoration(decor)
        }
    }

    override fun showContacts(data: PagedList<ContactViewState>) {
        // An empty list hides the RecyclerView and shows the empty view, and any non-empty list
        // reverses this.
        binding.contactList.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
        binding.emptyView.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE

        adapter.submitList(data)
        adapter.notifyDataSetChanged()
    }

    override fun showMessagingError() {
        binding.messagingErrorContainer.container.visibility = View.VISIBLE
    }

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        if (activity is ContactListCallback) {
            host = activity
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeViews()
        addSearchSubscription()
        presenter.start()
    }

    fun addSearchSubscription() {
        host?.let {
            it.contactEvents
                .debounce(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe { query ->
                    presenter.search(query)
                }
        }
    }

    /**
     * arguments must be set, so this fragment must be built with create. A null scope reads back
     * as null.
     */
    override fun buildPresenter() = ContactListTabPresenter(kodein, checkNotNull(arguments).getString(SCOPE_KEY))

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = NewConversationContactListBinding.inflate(inflater, container, false)

}
