/*
 * Binds the client form addresses layout: a FrameLayout root holding a floating add-address button
 * and a RecyclerView of addresses. inflate creates the tree and delegates to bind. bind treats the
 * root itself as the container and looks up the button and the list beneath it. The fields
 * rootView and container refer to the same object.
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

public final class ClientFormAddressesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addAddressButton;

  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final FrameLayout container;

  /**
   * The parameter order (container before button and list) differs from the field declaration
   * order, so arguments must be passed in this sequence.
   */
  public ClientFormAddressesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ExtendedFloatingActionButton addAddressButton,
      @NonNull RecyclerView addressList) {
    this.rootView = rootView;
    this.container = container;
    this.addAddressButton = addAddressButton;
    this.addressList = addressList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFormAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFormAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_client_form_addresses, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFormAddressesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, not a looked-up child. This cast runs before any lookup,
      // so a non-FrameLayout root fails with ClassCastException before any missing view could be
      // reported.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.addAddress;
      ExtendedFloatingActionButton addAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (addAddressButton == null) {
        break missingId;
      }

      // A missing list leaves id at the addresses resource, which the exception below names.
      id = R.id.addresses;
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      return new ClientFormAddressesBinding((FrameLayout) rootView, container, addAddressButton,
          addressList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
