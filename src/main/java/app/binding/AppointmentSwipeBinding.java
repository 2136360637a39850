/*
 * Binds a swipeable appointment row whose root is a SwipeLayout holding an AppointmentHeaderView
 * and accept and reject text views. There is no inflate method, so the caller inflates the row and
 * passes its root to bind. bind checks three children in order, then builds the holder with the
 * root stored twice.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.calvavex.simple.R;
import com.calvavex.simple.module.appointment.view.AppointmentHeaderView;

public final class AppointmentSwipeBinding implements ViewBinding {
  @NonNull
  public final SwipeLayout rootView;

  @NonNull
  public final AppointmentHeaderView appointmentView;

  @NonNull
  public final AppCompatTextView accept;

  @NonNull
  public final AppCompatTextView reject;

  /**
   * This is the same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final SwipeLayout swipeView;

  public AppointmentSwipeBinding(@NonNull SwipeLayout rootView,
      @NonNull AppointmentHeaderView appointmentView, @NonNull AppCompatTextView accept,
      @NonNull AppCompatTextView reject, @NonNull SwipeLayout swipeView) {
    this.rootView = rootView;
    this.appointmentView = appointmentView;
    this.accept = accept;
    this.reject = reject;
    this.swipeView = swipeView;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentSwipeBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.appointment_view;
      AppointmentHeaderView appointmentView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentView == null) {
        break missingId;
      }

      // Uses the ar_accept and ar_reject IDs that the appointment screen also uses, but here they
      // must be AppCompatTextView. The generic lookup result is cast on assignment, so a different
      // widget type fails with ClassCastException.
      id = R.id.ar_accept;
      AppCompatTextView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.ar_reject;
      AppCompatTextView reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a wrong root type surfaces only when
      // all IDs are present.
      SwipeLayout swipeView = (SwipeLayout) rootView;

      return new AppointmentSwipeBinding((SwipeLayout) rootView, appointmentView, accept, reject,
          swipeView);
    }
    // getResourceName turns the failing ID into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
