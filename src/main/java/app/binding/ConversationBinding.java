/*
 * Binds the conversation screen: a message input view, the messages list, and three included
 * layouts for an error state, a status row and the search toolbar. inflate builds the screen and
 * bind resolves each child by id in order. The three included children are found as plain views,
 * then wrapped by their own binding classes. The first missing id, in this layout or inside an
 * included one, ends binding with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;
import com.calvavex.simple.module.messenger.conversation.view.MessageInputView;

public final class ConversationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MessageInputView inputView;

  @NonNull
  public final RecyclerView messagesList;

  /**
   * Binding of the included error-state layout; its inner views are resolved by
   * ErrorStateBinding.bind while this binding is built.
   */
  @NonNull
  public final ErrorStateBinding messagingErrorContainer;

  /**
   * Binding of the included status row, resolved the same way through StatusRowBinding.bind.
   */
  @NonNull
  public final StatusRowBinding messagingStatusContainer;

  @NonNull
  public final SearchToolbarBinding toolbarWrapper;

  public ConversationBinding(@NonNull ConstraintLayout root,
      @NonNull MessageInputView inputView, @NonNull RecyclerView messagesList,
      @NonNull ErrorStateBinding messagingErrorContainer,
      @NonNull StatusRowBinding messagingStatusContainer,
      @NonNull SearchToolbarBinding toolbarWrapper) {
    this.root = root;
    this.inputView = inputView;
    this.messagesList = messagesList;
    this.messagingErrorContainer = messagingErrorContainer;
    this.messagingStatusContainer = messagingStatusContainer;
    this.toolbarWrapper = toolbarWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Builds a detached screen with no parent.
   */
  @NonNull
  public static ConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the screen's own root is returned; the parent, if any, only
    // supplies layout params until addView below.
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so the exception can name the missing view.
    int id;
    // The lookup order decides which id is reported when several are absent: inputView first, then
    // messagesList, then the error, status and toolbar containers.
    missingId: {
      id = R.id.inputView;
      MessageInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.messagesList;
      RecyclerView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.messaging_error_container;
      View messagingErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagingErrorContainer == null) {
        break missingId;
      }
      // The container is wrapped right after it is found, so a failure inside the error layout is
      // raised before the status and toolbar ids are searched.
      ErrorStateBinding binding_messagingErrorContainer = ErrorStateBinding.bind(messagingErrorContainer);

      id = R.id.messaging_status_container;
      View messagingStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagingStatusContainer == null) {
        break missingId;
      }
      StatusRowBinding binding_messagingStatusContainer = StatusRowBinding.bind(messagingStatusContainer);

      id = R.id.toolbar_wrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // The view found under toolbar_wrapper must be an AppBarLayout with searchView and toolbar
      // below it, because SearchToolbarBinding.bind casts it and looks those ids up.
      SearchToolbarBinding binding_toolbarWrapper = SearchToolbarBinding.bind(toolbarWrapper);

      return new ConversationBinding((ConstraintLayout) rootView, inputView, messagesList,
          binding_messagingErrorContainer, binding_messagingStatusContainer, binding_toolbarWrapper);
    }
    // Reached only by a break, with id holding the first id of this layout that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
