/*
 * Binds the phone-list form screen: a FrameLayout root, an extended floating action button, a
 * RecyclerView and a nested toolbar binding. The one-argument inflate delegates with no parent.
 * bind finds each child by id, then builds the toolbar's own binding from the view found under
 * toolbar_layout. It throws with the resource name of the first id that is missing.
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

public final class ClientFormPhonesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Points to the same object as rootView; both come from the single view passed to bind.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ExtendedFloatingActionButton addPhone;

  @NonNull
  public final RecyclerView phones;

  /**
   * A nested binding rather than a view. Its root is the view found under R.id.toolbar_layout, and
   * its fields reach the toolbar's children.
   */
  @NonNull
  public final ToolbarAppBarBinding toolbar;

  public ClientFormPhonesBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
      @NonNull ExtendedFloatingActionButton addPhone, @NonNull RecyclerView phones,
      @NonNull ToolbarAppBarBinding toolbar) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.addPhone = addPhone;
    this.phones = phones;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFormPhonesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFormPhonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false keeps the returned view as the layout root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.activity_client_form_phones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFormPhonesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any id is checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.addPhone;
      ExtendedFloatingActionButton addPhone = ViewBindings.findChildViewById(rootView, id);
      if (addPhone == null) {
        break missingId;
      }

      id = R.id.phones;
      RecyclerView phones = ViewBindings.findChildViewById(rootView, id);
      if (phones == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Fetched as a plain View because the nested binding's own bind takes a View and does its
      // own lookups and casting.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is never handed null.
      ToolbarAppBarBinding binding_toolbar = ToolbarAppBarBinding.bind(toolbar);

      return new ClientFormPhonesBinding((FrameLayout) rootView, rootLayout, addPhone, phones,
          binding_toolbar);
    }
    // id holds whichever of addPhone, phones or toolbar_layout failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
