/*
 * Binds the appointment-requests screen layout, whose LinearLayout root holds one RecyclerView.
 * The inflate methods create the layout and pass it to bind, which finds the list by id and throws
 * if it is absent. Calling inflate with only an inflater is the same as passing no parent and no
 * attach request.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class AppointmentRequestsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView appointmentRequests;

  public AppointmentRequestsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView appointmentRequests) {
    this.rootView = rootView;
    this.appointmentRequests = appointmentRequests;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout params
    // for the root, and the view is added to it explicitly below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_appointment_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentRequestsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.appointment_requests;
      RecyclerView appointmentRequests = ViewBindings.findChildViewById(rootView, id);
      if (appointmentRequests == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type fails this cast with
      // ClassCastException.
      return new AppointmentRequestsBinding((LinearLayout) rootView, appointmentRequests);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
