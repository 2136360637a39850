/*
 * Binds the contact list screen for starting a conversation: a ConstraintLayout holding a
 * RecyclerView of contacts, an empty-state ConstraintLayout and an included error-state layout.
 * inflate creates the layout and hands it to bind, which looks up the three children in order and
 * throws an exception naming the first missing id. The error container is not kept as a raw view.
 * It is wrapped in its own ErrorStateBinding, so callers reach its inner views through that nested
 * binding.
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

public final class NewConversationContactListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final ConstraintLayout emptyView;

  /**
   * A nested binding rather than a view, built by ErrorStateBinding.bind from the view found under
   * messaging_error_container.
   */
  @NonNull
  public final ErrorStateBinding messagingErrorContainer;

  public NewConversationContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contactList, @NonNull ConstraintLayout emptyView,
      @NonNull ErrorStateBinding messagingErrorContainer) {
    this.rootView = rootView;
    this.contactList = contactList;
    this.emptyView = emptyView;
    this.messagingErrorContainer = messagingErrorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewConversationContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_conversation_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewConversationContactListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.contactList;
      RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.messaging_error_container;
      View messagingErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagingErrorContainer == null) {
        break missingId;
      }
      // This runs only once the container view has been found, so ErrorStateBinding.bind is never
      // handed null from here.
      ErrorStateBinding binding_messagingErrorContainer = ErrorStateBinding.bind(messagingErrorContainer);

      // The root is cast to ConstraintLayout, so any other root type throws before the binding is
      // built.
      return new NewConversationContactListBinding((ConstraintLayout) rootView, contactList, emptyView,
          binding_messagingErrorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
