/*
 * Shows one conversation as a paged message list with sticky time headers, an input box for
 * sending, a status panel and an error panel. The presenter drives the screen through the
 * ConversationScreen callbacks, and the activity hands user actions (send, menu choices, removal
 * confirmation, reconnect) back to it. Two flags are shared across callbacks: errorShowing decides
 * whether the keyboard listener hides and fades the error panel, and userScrolled decides whether
 * new lists auto-scroll. Views and cell types must be set up before presenter.onViewCreated runs,
 * and onNewIntent repeats that presenter start on a freshly built presenter.
 */
package com.calvavex.simple.module.messenger.conversation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConversationBinding
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.messenger.conversation.list.MessageCell
import com.calvavex.simple.module.messenger.conversation.list.OwnMessageCell
import com.calvavex.simple.module.messenger.conversation.list.OwnRemovedMessageCell
import com.calvavex.simple.module.messenger.conversation.list.SystemMessageCell
import com.calvavex.simple.module.messenger.conversation.list.model.MessageViewState
import com.calvavex.simple.module.messenger.conversation.list.model.OwnMessageViewState
import com.calvavex.simple.module.messenger.conversation.list.model.OwnRemovedMessageViewState
import com.calvavex.simple.module.messenger.conversation.list.model.SystemMessageViewState
import com.calvavex.simple.module.messenger.conversation.pagination.ConversationAdapter
import com.calvavex.simple.module.messenger.conversation.view.MessageInputView
import com.calvavex.simple.util.EventBus
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetSingleTextChooseDialog
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent as KeyboardVisibility
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener as KeyboardVisibilityListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar as KeyboardVisibilityRegistration
import sticky.header.StickyHeaderItemDecoration

class ConversationActivity : SimplePresenterActivity<ConversationPresenter.ConversationScreen, ConversationPresenter, ConversationArgs, ConversationBinding>(), ConversationPresenter.ConversationScreen {

	/**
	 * Built lazily on first use in setupRecyclerView; the same instance feeds the list, the sticky
	 * header decoration and the TimeHeaderObserver.
	 */
	val adapter by lazy { ConversationAdapter(this) }
	/**
	 * Held only so onDestroy can unregister the keyboard listener.
	 */
	private var visibilityRegistration: KeyboardVisibilityRegistration? = null
	/**
	 * Set true only by showEmptyConversation and cleared only by hideErrorView; showRecipientError
	 * leaves it unchanged, so that panel is not faded with the keyboard.
	 */
	private var errorShowing: Boolean = false
	/**
	 * Stays false until the first drag and is never reset, so before any drag every showMessages
	 * call scrolls to the latest message.
	 */
	private var userScrolled = false

	private fun setupActionBar() {
		supportActionBar?.apply {
			setDisplayHomeAsUpEnabled(true)
			setHomeAsUpIndicator(R.drawable.ic_arrow_back_white)
		}
	}

	override fun buildPresenter(): ConversationPresenter {
		// The screen cannot start without args; if they are missing, checkNotNull throws
		// IllegalStateException.
		val conversationArgs = checkNotNull(args())
		return ConversationPresenter(kodein, conversationArgs.id, conversationArgs.type)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setupActionBar()
		initializeViews()
		setupVisibilityListener()
		// Called last so cells, the adapter and the input listener already exist when the
		// presenter first calls back.
		presenter.onViewCreated()
	}

	fun setupVisibilityListener() {
		// While the keyboard is open, a visible error view is hidden and faded back in afterwards
		visibilityRegistration = KeyboardVisibility.registerEventListener(this, object : KeyboardVisibilityListener {
			override fun onVisibilityChanged(keyboardVisible: Boolean) {

				// The !! throws if the binding or the error container is null when the keyboard
				// changes.
				val errorBinding = binding?.messagingErrorContainer?.container!!

				if (keyboardVisible) {
					if (errorShowing) {
						if (errorBinding.visibility == View.VISIBLE) {
							// Alpha 0 hides the panel but keeps its layout space, unlike GONE, and
							// lets it fade back in.
							errorBinding.alpha = 0f
						}
					}
				} else {
					if (errorShowing) {
						if (errorBinding.visibility == View.VISIBLE) {
							// Fades the panel back in over 50 ms; the end action pins alpha at 1
							// in case the animation is cut short.
							errorBinding.animate()
								.alpha(1f)
								.setDuration(50)
								.setInterpolator(AccelerateInterpolator())
								.withEndAction { errorBinding.alpha = 1f }
								.start()
						}
					}
				}
			}
		})
	}

	override fun createBinding(): ConversationBinding = ConversationBinding.inflate(layoutInflater)

	fun initializeViews() {
		initializeInputView()
		setupRecyclerView()
	}

	fun setupRecyclerView() {
		adapter.apply {
			// Each registration maps a view-state class to the cell that draws it; only system
			// messages get no click listener from the presenter.
			registerCell(MessageViewState::class.java, MessageCell::class.java, presenter.messageListener())
			registerCell(SystemMessageViewState::class.java, SystemMessageCell::class.java)
			registerCell(OwnMessageViewState::class.java, OwnMessageCell::class.java, presenter.ownMessageListener())
			registerCell(OwnRemovedMessageViewState::class.java, OwnRemovedMessageCell::class.java, presenter.ownRemovedMessageListener())
		}
		binding?.messagesList!!.apply {
			// With reverseLayout true, adapter position 0 is drawn at the bottom, which is the
			// position scrollToLatest scrolls to.
			val layoutManager = LinearLayoutManager(this@ConversationActivity, LinearLayoutManager.VERTICAL, true)

			setLayoutManager(layoutManager)

			// Headers are taken from the same adapter, so each item's header title comes from its
			// HeaderTitleProvider.
			val headerDecoration = StickyHeaderItemDecoration(SectionHeaderAdapter(this@ConversationActivity.adapter, R.layout.messaging_conversation_time_header))
			// Lets a full data change clear the decoration's cached headers.
			this@ConversationActivity.adapter.registerAdapterDataObserver(TimeHeaderObserver(headerDecoration))
			addItemDecoration(headerDecoration)

			// Once the user drags the list, new messages no longer force a scroll to the latest one
			addOnScrollListener(object : RecyclerView.OnScrollListener() {
				override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
					super.onScrollStateChanged(recyclerView, newState)
					if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
						userScrolled = true
						// The listener removes itself on the first drag, so userScrolled can only
						// go from false to true.
						recyclerView.removeOnScrollListener(this)
					}
				}
			})
			adapter = this@ConversationActivity.adapter
		}
	}

	fun initializeInputView() {
		binding?.inputView?.setOnSendButtonClickListener(MessageInputView.SendListener { message ->
			presenter.sendMessage(message)
		})
	}

	/**
	 * Blocks input without showing the status panel.
	 */
	override fun showUnavailable() {
		binding?.inputView?.setInputEnabled(false)
	}

	fun hideErrorView() {
		errorShowing = false
		binding?.messagingErrorContainer?.container?.visibility = View.GONE
	}

	/**
	 * Uses the status panel, not the error panel, and disables input until hideProgress re-enables
	 * it.
	 */
	override fun showMessagingError(title: String, description: String) {
		val messagingStatusContainer = binding?.messagingStatusContainer
		val containerView = binding?.messagingStatusContainer?.container

		containerView?.visibility = View.VISIBLE

		messagingStatusContainer?.statusTitle?.text = title
		messagingStatusContainer?.statusDescription?.text = description
		binding?.inputView?.setInputEnabled(false)
	}

	/**
	 * Both network callbacks change no views here; they only pass the event back to the presenter.
	 */
	override fun hideNetworkError() {
		presenter.onReconnect()
	}

	/**
	 * Undoes showMessagingError and showNoConnection: hides the status panel and turns input back
	 * on.
	 */
	override fun hideProgress() {
		val containerView = binding?.messagingStatusContainer?.container
		containerView?.visibility = View.GONE
		binding?.inputView?.setInputEnabled(true)
	}

	/**
	 * Puts the string on the system clipboard as plain text labelled "Copied Text"; the input
	 * field is not touched.
	 */
	override fun setMessageText(string: String) {
		val clip = ClipData.newPlainText("Copied Text", string)
		val clipboardManager =
			getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

		clipboardManager.setPrimaryClip(clip)
	}

	override fun showRecipientError(title: String, description: String) {
		val errorBinding = binding?.messagingErrorContainer
		binding?.messagingErrorContainer?.container?.visibility = View.VISIBLE
		errorBinding?.errorImage?.setImageResource(R.drawable.messaging_disabled_error)
		errorBinding?.errorTitle?.text = title
		errorBinding?.errorDescription?.text = description
	}

	override fun showNoConnection() {
		val messagingStatusDto = binding?.messagingStatusContainer

		messagingStatusDto?.container?.visibility = View.VISIBLE
		messagingStatusDto?.statusTitle?.text = getString(R.string.messaging_device_offline)
		messagingStatusDto?.statusDescription?.text = getString(R.string.messaging_device_offline_description)
		binding?.inputView?.setInputEnabled(false)
	}

	override fun showNetworkError() {
		presenter.onNetworkChanged()
	}

	/**
	 * Setting errorShowing puts this panel under the keyboard listener's hide-and-fade handling.
	 */
	fun showEmptyConversation(userName: String) {
		errorShowing = true
		val errorState = binding?.messagingErrorContainer
		binding?.messagingErrorContainer?.container?.visibility = View.VISIBLE
		errorState?.errorImage?.setImageResource(R.drawable.messaging_empty_conversation)
		errorState?.errorTitle?.text = getString(R.string.messaging_no_conversation_yet)
		errorState?.errorDescription?.text = getString(R.string.messaging_send_user_a_message, userName)
	}

	/**
	 * The id is ignored; removed messages get the same copy-only menu as other messages.
	 */
	override fun showRemovedMessageMenu(id: String, content: String) {
		showMessageContextMenu(content)
	}

	override fun showOwnMessageMenu(id: String, content: String) {
		// The items lambda picks each row's text colour: red for remove, the dialog text colour
		// otherwise.
		BottomSheetSingleTextChooseDialog(this)
			.items(R.menu.message_failed_context_menu) { menuItemId ->
				when (menuItemId) {
					R.id.remove ->
						ContextCompat.getColor(this, R.color.red)
					else ->
						ContextCompat.getColor(this, R.color.colorAlertDialogText)
				}
			}
			.callback { _, item ->
				when (item.id) {
					R.id.resend -> presenter.resendMessage(id, content)
					R.id.copy -> presenter.onCopyMessage(content)
					// This remove runs right away, with no confirmation dialog.
					R.id.remove -> presenter.onRemoveMessageLocal(id)
				}
			}
			.show()
	}

	override fun showOwnMessageActions(id: String, content: String, isRead: Boolean) {
		BottomSheetSingleTextChooseDialog(this).items(R.menu.own_message_context_menu) { menuItemId ->
			when (menuItemId) {
				R.id.remove ->
					ContextCompat.getColor(this, R.color.red)
				else ->
					ContextCompat.getColor(this, R.color.colorAlertDialogText)
			}
		}.callback { _, item ->
			when (item.id) {
				R.id.copy -> presenter.onCopyMessage(content)
				// Removal here goes through the presenter's confirmation step, which ends in
				// showRemoveMessageConfirm.
				R.id.remove -> presenter.showRemoveMessageConfirmation(id)
			}
		}.show()
	}

	override fun showMessageContextMenu(content: String) {
		BottomSheetSingleTextChooseDialog(this).items(R.menu.message_context_menu).callback { _, item ->
			if (item.id == R.id.copy)
				presenter.onCopyMessage(content)
		}.show()
	}

	override fun showMessages(messages: PagedList<SectionHeaderAdapter.HeaderTitleProvider>, needScrollToBottom: Boolean) {
		val errorState = binding?.messagingErrorContainer
		// Any arriving list hides the error panel; errorShowing is left as it was.
		if (errorState?.container?.visibility == View.VISIBLE)
			errorState.container.visibility = View.GONE

		adapter.submitList(messages)
		// The full-change notification is what makes TimeHeaderObserver invalidate the sticky
		// headers.
		adapter.notifyDataSetChanged()
		// Example: once the user has dragged, a new list with needScrollToBottom false leaves the
		// position alone; with true it still scrolls.
		if (needScrollToBottom || userScrolled.not()) {
			scrollToLatest()
		}
	}

	fun scrollToLatest() {
		binding?.messagesList!!.apply {
			smoothScrollToPosition(0)
		}
	}

	override fun setHeaderTitle(title: String) {
		binding?.toolbarWrapper?.toolbar?.title = title
	}

	override fun setTitle(title: String) = setHeaderTitle(title)

	override fun clearMessageInput() = binding.inputView.clearText()

	override fun showRemoveMessageConfirm(messageId: String) {
		// Not cancelable, so only the two buttons close it; the positive button asks the presenter
		// to remove the message, then dismisses.
		AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme_RedPositiveButton)
			.setTitle(R.string.remove_own_message_title)
			.setMessage(R.string.remove_own_message)
			.setCancelable(false)
			.setPositiveButton(R.string.remove) { dialog, _ ->
				presenter.removeOwnMessage(messageId)
				dialog.dismiss()
			}
			.setNegativeButton(R.string.cancel) { dialog, _ ->
				dialog.dismiss()
			}
			.show()
	}

	override fun onDestroy() {
		// Unregistered before super.onDestroy so the listener does not outlive the activity.
		visibilityRegistration?.unregister()
		super.onDestroy()
	}

	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)
		// The intent is replaced before buildPresenter runs, and the old presenter is released as
		// onDestroy releases it; then the new presenter goes through onCreate and onViewCreated,
		// like a fresh start.
		setIntent(intent)

		presenter.onDestroy()
		presenter = buildPresenter()
		presenter.onCreate(this)
		presenter.onViewCreated()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			// The toolbar up arrow just finishes this activity.
			android.R.id.home -> {
				close()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	fun close() {
		finish()
	}

	override fun onPause() {
		// Emits on the same subject that setConversationOpened feeds, before the activity pauses.
		EventBus.primaryAsyncSubject.onNext("")
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
		// Runs on every resume, including the first one after onCreate, so the presenter reloads
		// after each return to the screen.
		presenter.reloadAll()
	}

	override fun setConversationOpened(conversationId: String) {
		EventBus.primaryAsyncSubject.onNext(conversationId)
	}
}
