/*
 * Runs the messenger conversation list screen, with a search toolbar, a status banner, a list with
 * sticky section headers and an add button, and hands all decisions to MessagesPresenter, which
 * calls back through the MessagesView methods. Each resume asks the presenter to refresh, and a
 * lifecycle observer keeps a keyboard listener registered only between resume and pause. Search
 * text goes to presenter.setSearchQuery, and the presenter answers with showConversations,
 * showNoSearchResults or showEmptyState, each leaving exactly one of the three list views visible.
 * While the keyboard is open, the bottom tabs and the add button are hidden.
 */
package com.calvavex.simple.module.messenger

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MessagesFragmentBinding
import app.binding.StatusRowBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.Refreshable
import com.calvavex.simple.base.view.SimpleActivity
import com.calvavex.simple.base.view.SimplePresenterFragment
import com.calvavex.simple.base.view.SimpleSearchView
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.main.MainActivity
import com.calvavex.simple.module.messenger.conversation.CreateConversationType
import com.calvavex.simple.module.messenger.conversations.MessagingConversationsCell
import com.calvavex.simple.module.messenger.conversations.MessagingConversationsViewState
import com.calvavex.simple.util.extentions.setImageTint
import app.pager.loadAvatar
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent as KeyboardVisibility
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener as KeyboardVisibilityListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar as KeyboardVisibilityRegistration
import sticky.header.StickyHeaderItemDecoration

class MessagesFragment : SimplePresenterFragment<MessagesPresenter.MessagesView, MessagesPresenter, Parcelable, MessagesFragmentBinding>(),
  MessagesPresenter.MessagesView,
  Refreshable {

  /**
   * Set on each resume and unregistered on pause by updateKeyboardListener.
   */
  private var keyboardRegistration: KeyboardVisibilityRegistration? = null

  /**
   * Lazy, so it is created on first use in setupConversationList, after the fragment is attached,
   * because requireContext throws before that.
   */
  private val adapter: CellAdapter<SectionHeaderAdapter.HeaderTitleProvider> by lazy {
    CellAdapter<SectionHeaderAdapter.HeaderTitleProvider>(requireContext())
  }

  override fun createBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ) = MessagesFragmentBinding.inflate(inflater, container, false)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(false)
    // Ties the keyboard listener to the resumed state, so tab hiding only reacts to the keyboard
    // while this screen is in the foreground.
    lifecycle.addObserver(
      object : DefaultLifecycleObserver {

        override fun onResume(owner: LifecycleOwner) {
          super.onResume(owner)
          updateKeyboardListener(true)
        }

        override fun onPause(owner: LifecycleOwner) {
          super.onPause(owner)
          updateKeyboardListener(false)
        }
      },
    )
  }

  /**
   * Reloads the list each time the screen returns to the foreground, for example after leaving a
   * conversation.
   */
  override fun onResume() {
    super.onResume()
    refreshConversations()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    setupToolbar()
    setupClickListeners()
  }

  /**
   * Error mode of the banner: yellow border, visible chevron and no leading icon, and a tap on the
   * container toggles the description through onStatusClicked.
   */
  override fun showErrorMessage(description: String) {
    binding.messagingStatus.apply {
      root.visibility = VISIBLE
      root.setBackgroundResource(R.drawable.bg_yellow_left_border)
      statusDescription.text = description
      statusChevron.visibility = VISIBLE
      container.visibility = VISIBLE
      statusLeadingIcon.visibility = GONE
      container.setOnClickListener { onStatusClicked(it) }
    }
  }

  /**
   * Away mode of the banner: steel background, fixed title and description, and a leading icon in
   * place of the chevron.
   */
  override fun showAwayMessageScreen() {
    binding.messagingStatus.apply {
      root.visibility = VISIBLE
      root.setBackgroundColor(resources.getColor(R.color.steel_100, context?.theme))
      statusTitle.setText(R.string.away_for_clients_is_on)
      statusDescription.setText(R.string.away_message_description)
      statusChevron.visibility = GONE
      statusChevron.setImageTint(resources.getColor(R.color.steel_700, context?.theme))
      statusLeadingIcon.visibility = VISIBLE
    }
  }

  override fun showAwayMessageSetup() {
    binding.messagingStatus.root.visibility = GONE
  }

  override fun showEmptyState() {
    // Presenter callbacks can arrive when the fragment is not added to an activity, and in that
    // case the views are left untouched.
    if (!isAdded) return
    with(binding) {
      conversationList.visibility = GONE
      emptyList.visibility = VISIBLE
      emptySearchList.visibility = GONE
    }
  }

  override fun showNoSearchResults() {
    if (!isAdded) return
    with(binding) {
      conversationList.visibility = GONE
      emptyList.visibility = GONE
      emptySearchList.visibility = VISIBLE
    }
  }

  override fun showConversations(contents: List<MessagingConversationsViewState>) {
    if (!isAdded) return
    with(binding) {
      emptySearchList.visibility = GONE
      // With an empty contents list, the list is hidden and emptyList is shown, the same end state
      // as showEmptyState.
      conversationList.visibility = if (contents.isNotEmpty()) VISIBLE else GONE
      emptyList.visibility = if (contents.isEmpty()) VISIBLE else GONE
    }
    adapter.setItems(contents)
    // The full-change notification also reaches HeaderInvalidationObserver, so the sticky headers
    // are rebuilt for the new items.
    adapter.notifyDataSetChanged()
  }

  override fun refresh() {
    refreshConversations()
  }

  override fun openConversationScreen(conversationId: String) {
    // Brings back the tabs and the add button that the keyboard listener may have hidden while
    // search was typed into, then closes search before leaving the screen.
    showMainTabs()
    binding.addConversationButton.visibility = VISIBLE
    binding.actionBar.searchView.close()
    router.openConversation(conversationId, CreateConversationType.CONVERSATION_ID)
  }

  override fun showNewConversationForm() {
    binding.actionBar.searchView.close()
    router.openContactList()
  }

  override fun buildPresenter(): MessagesPresenter = MessagesPresenter(kodein)

  private fun initializeSearchView(searchView: SimpleSearchView) {
    // A null query becomes an empty string, so the presenter always gets a non-null value.
    searchView.setOnQueryTextListener(SimpleSearchView.QueryTextListener { newText: String? ->
      presenter.setSearchQuery(newText ?: "")
    })
    // While the search view is shown (it is true), the drawer and the home-up button are turned
    // off, and they come back when it closes.
    searchView.setOnShownListener(SimpleSearchView.ShownListener {
      setMainActionBarActive(!it)
    })

    (requireActivity() as? MainActivity)?.let { mainActivity ->
      binding.actionBar.toolbar.loadAvatar(mainActivity)
    }
  }

  private fun setupClickListeners() {
    setupConversationList()
    binding.addConversationButton.setOnClickListener {
      presenter.showNewConversationScreen()
    }
  }

  private fun refreshConversations() {
    if (!isAdded) return
    presenter.refreshView()
  }

  private fun setMainActionBarActive(active: Boolean) {
    // Unlike the tab helpers, this cast assumes the host activity is MainActivity.
    with(activity as MainActivity) {
      setDrawerActive(active)
      supportActionBar?.setDisplayHomeAsUpEnabled(active)
    }
  }

  private fun hideMainTabs() {
    (activity as? MainActivity)?.hideBottomNav()
  }

  private fun showMainTabs() {
    (activity as? MainActivity)?.showBottomNav()
  }

  private fun updateKeyboardListener(visible: Boolean) {
    if (visible) {
      keyboardRegistration = KeyboardVisibility.registerEventListener(
        requireActivity(),
        object : KeyboardVisibilityListener {
          override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
              hideMainTabs()
              binding.addConversationButton.visibility = GONE
            } else {
              // Re-check after a short delay before showing the tabs again
              view?.postDelayed({
                // The view may have been destroyed during the 50 ms wait, so nothing is touched
                // then.
                if (!isAdded || view == null) return@postDelayed
                // If the keyboard opened again within the delay, for example when focus moves to
                // another field, the tabs stay hidden and do not flicker.
                if (!KeyboardVisibility.isKeyboardVisible(requireActivity())) {
                  showMainTabs()
                  binding.addConversationButton.visibility = VISIBLE
                }
              }, 50)
            }
          }
        },
      )
    } else {
      // Null when no registration was ever made, and then nothing happens.
      keyboardRegistration?.unregister()
    }
  }

  private fun setupToolbar() {
    with(getActivity() as SimpleActivity) {
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
      with(binding.actionBar) {
        toolbar.inflateMenu(R.menu.menu_messaging_conversations)
        val searchItem = toolbar.menu.findItem(R.id.conversationsSearch)
        // Without the conversationsSearch menu item, the search listeners and the toolbar avatar
        // are never set up.
        searchItem?.let {
          searchView.setMenuItem(it)
          initializeSearchView(searchView)
        }
        toolbar.setTitle(R.string.messages_title)
      }
    }
  }

  private fun setupConversationList() {
    adapter.registerCell(
      MessagingConversationsViewState::class.java,
      MessagingConversationsCell::class.java,
      MessagingConversationsCell.Listener { contactConversationId ->
        presenter.openConversation(contactConversationId)
      },
    )
    with(binding.conversationList) {
      layoutManager = LinearLayoutManager(requireContext())
      // SectionHeaderAdapter reads the header titles from the cell adapter's items and draws them
      // with the given header layout.
      val headerDecoration = StickyHeaderItemDecoration(
        SectionHeaderAdapter(this@MessagesFragment.adapter, R.layout.messaging_conversation_item_header),
      )
      // Registered before the adapter is attached, so the first setItems already clears stale
      // headers.
      this@MessagesFragment.adapter.registerAdapterDataObserver(HeaderInvalidationObserver(headerDecoration))
      addItemDecoration(headerDecoration)
      adapter = this@MessagesFragment.adapter
    }
  }

  companion object {
    /**
     * Only onChanged is overridden, so only whole-set notifications such as notifyDataSetChanged
     * clear the cached headers, and range notifications do not.
     */
    private class HeaderInvalidationObserver(private val headerItemDecoration: StickyHeaderItemDecoration) : RecyclerView.AdapterDataObserver() {
      override fun onChanged() {
        headerItemDecoration.invalidateHeaders()
      }
    }

    /**
     * The rotation is chosen from the state before the toggle. A visible description rotates the
     * chevron to 90 as it hides, and a hidden one rotates it to -90 as it appears.
     */
    private fun StatusRowBinding.onStatusClicked(view: View) {
      statusChevron.clearAnimation()
      statusChevron.animate()
        .rotation(if (statusDescription.isVisible) 90f else -90f)
        .start()
      statusDescription.isVisible = !statusDescription.isVisible
    }
  }
}
