/*
 * Gives typed access to one row of the group appointment client list: a ConstraintLayout holding a
 * chevron image and client name and status text views. inflate creates the row detached from
 * parent and attaches it only if asked. bind then resolves the three children by id in order,
 * throwing with the resource name of the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class ClientListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView clientStatus;

  public ClientListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chevron,
      @NonNull TextView clientName, @NonNull TextView clientStatus) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.clientName = clientName;
    this.clientStatus = clientStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row's own root; a true attachToParent with
    // a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.item_group_appointment_client_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run chevron, client_name, client_status. If only client_status is missing, the first
    // two are found and id still holds client_status when the block is left, so the error names
    // it.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.client_name;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.client_status;
      TextView clientStatus = ViewBindings.findChildViewById(rootView, id);
      if (clientStatus == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, after the
      // child lookups.
      return new ClientListItemBinding((ConstraintLayout) rootView, chevron, clientName,
          clientStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
