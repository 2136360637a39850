/*
 * Binds the client form contacts layout: a FrameLayout root with a floating add-contact button and
 * a RecyclerView of contacts. inflate creates the tree and delegates to bind. bind uses the root
 * as the container and looks up the other two views under it. Unlike similar bindings, this one
 * has no parentless inflate overload.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.calvavex.simple.R;

public final class ClientFormContactsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addContactButton;

  @NonNull
  public final FrameLayout contactsContainer;

  @NonNull
  public final RecyclerView contactsList;

  /**
   * The parameter order (container, button, list) is not the field order, so callers must follow
   * the signature, not the field declarations.
   */
  public ClientFormContactsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contactsContainer,
      @NonNull ExtendedFloatingActionButton addContactButton,
      @NonNull RecyclerView contactsList) {
    this.rootView = rootView;
    this.contactsContainer = contactsContainer;
    this.addContactButton = addContactButton;
    this.contactsList = contactsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFormContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_client_form_contacts, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFormContactsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contactsContainer is the root itself. Because it is cast first, a root of the wrong type
      // throws ClassCastException before any child is searched.
      FrameLayout contactsContainer = (FrameLayout) rootView;

      id = R.id.addContact;
      ExtendedFloatingActionButton addContactButton = ViewBindings.findChildViewById(rootView, id);
      if (addContactButton == null) {
        break missingId;
      }

      id = R.id.contacts;
      RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      return new ClientFormContactsBinding((FrameLayout) rootView, contactsContainer,
          addContactButton, contactsList);
    }
    // id still holds the ID of the failed lookup (addContact or contacts), which is turned into
    // its resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
