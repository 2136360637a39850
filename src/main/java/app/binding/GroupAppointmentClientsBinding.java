/*
 * Inflates or wraps the group appointment clients screen, a ConstraintLayout holding an app bar, a
 * RecyclerView list of clients and an alert text. inflate creates the tree from
 * activity_group_appointment_clients and passes it to bind. bind wraps the app bar in its own
 * ToolbarAppBarBinding, looks up the other two views, and throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class GroupAppointmentClientsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarAppBarBinding appBar;

  @NonNull
  public final RecyclerView clientsList;

  @NonNull
  public final AppCompatTextView nonEditableAlert;

  public GroupAppointmentClientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarAppBarBinding appBar, @NonNull RecyclerView clientsList,
      @NonNull AppCompatTextView nonEditableAlert) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clientsList = clientsList;
    this.nonEditableAlert = nonEditableAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupAppointmentClientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupAppointmentClientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters; attaching is left to
    // the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_group_appointment_clients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupAppointmentClientsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is appbar while the field is appBar; the view is fetched as a plain View because
      // ToolbarAppBarBinding.bind wraps it after the null check.
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      ToolbarAppBarBinding binding_appBar = ToolbarAppBarBinding.bind(appbar);

      id = R.id.clients_list;
      RecyclerView clientsList = ViewBindings.findChildViewById(rootView, id);
      if (clientsList == null) {
        break missingId;
      }

      id = R.id.non_editable_appointment_alert;
      AppCompatTextView nonEditableAlert = ViewBindings.findChildViewById(rootView, id);
      if (nonEditableAlert == null) {
        break missingId;
      }

      return new GroupAppointmentClientsBinding((ConstraintLayout) rootView, binding_appBar,
          clientsList, nonEditableAlert);
    }
    // Builds the message from the resource name of whichever ID was being looked up when the block
    // was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
