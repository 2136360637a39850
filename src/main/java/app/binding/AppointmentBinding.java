/*
 * Maps the activity_appointment layout to typed fields: an alert banner, a list, previous and next
 * pager controls, accept and reject buttons, and a nested binding for an included app bar. inflate
 * produces the root and hands it to bind. bind looks up ten children in a fixed order and builds
 * the holder only if all exist; otherwise it throws with the first missing ID. The app bar's found
 * view is passed on to ToolbarAppBarBinding.bind, so that binding checks its own children rather
 * than this one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class AppointmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView alertBannerText;

  /**
   * Holds a binding object rather than a view. Reach the app bar's root through its getRoot and
   * its children through its fields.
   */
  @NonNull
  public final ToolbarAppBarBinding appBar;

  /**
   * Bound from the appointmentListView ID, which does not match this field's name.
   */
  @NonNull
  public final RecyclerView appointmentList;

  @NonNull
  public final AppCompatTextView appointmentNext;

  @NonNull
  public final View appointmentPagerBg;

  @NonNull
  public final AppCompatTextView appointmentPrevious;

  @NonNull
  public final AppCompatButton arAccept;

  @NonNull
  public final LinearLayout arButtons;

  @NonNull
  public final AppCompatButton arReject;

  @NonNull
  public final View bannerSpacingView;

  public AppointmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView alertBannerText, @NonNull ToolbarAppBarBinding appBar,
      @NonNull RecyclerView appointmentList, @NonNull AppCompatTextView appointmentNext,
      @NonNull View appointmentPagerBg, @NonNull AppCompatTextView appointmentPrevious,
      @NonNull AppCompatButton arAccept, @NonNull LinearLayout arButtons,
      @NonNull AppCompatButton arReject, @NonNull View bannerSpacingView) {
    this.rootView = rootView;
    this.alertBannerText = alertBannerText;
    this.appBar = appBar;
    this.appointmentList = appointmentList;
    this.appointmentNext = appointmentNext;
    this.appointmentPagerBg = appointmentPagerBg;
    this.appointmentPrevious = appointmentPrevious;
    this.arAccept = arAccept;
    this.arButtons = arButtons;
    this.arReject = arReject;
    this.bannerSpacingView = bannerSpacingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a standalone content view: no parent is given and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, comes back. The parent only
    // informs the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_appointment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.alert_banner_text;
      AppCompatTextView alertBannerText = ViewBindings.findChildViewById(rootView, id);
      if (alertBannerText == null) {
        break missingId;
      }

      id = R.id.appBar;
      // Looked up as a plain View because the included layout is wrapped by its own binding class
      // below. A null result reports appBar as the missing ID.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Anything thrown inside ToolbarAppBarBinding.bind
      // propagates from here first, even if later IDs are also missing.
      ToolbarAppBarBinding binding_appBar = ToolbarAppBarBinding.bind(appBar);

      id = R.id.appointmentListView;
      RecyclerView appointmentList = ViewBindings.findChildViewById(rootView, id);
      if (appointmentList == null) {
        break missingId;
      }

      id = R.id.appointment_next;
      AppCompatTextView appointmentNext = ViewBindings.findChildViewById(rootView, id);
      if (appointmentNext == null) {
        break missingId;
      }

      id = R.id.appointment_pager_bg;
      View appointmentPagerBg = ViewBindings.findChildViewById(rootView, id);
      if (appointmentPagerBg == null) {
        break missingId;
      }

      id = R.id.appointment_previous;
      AppCompatTextView appointmentPrevious = ViewBindings.findChildViewById(rootView, id);
      if (appointmentPrevious == null) {
        break missingId;
      }

      id = R.id.ar_accept;
      AppCompatButton arAccept = ViewBindings.findChildViewById(rootView, id);
      if (arAccept == null) {
        break missingId;
      }

      id = R.id.ar_buttons;
      LinearLayout arButtons = ViewBindings.findChildViewById(rootView, id);
      if (arButtons == null) {
        break missingId;
      }

      id = R.id.ar_reject;
      AppCompatButton arReject = ViewBindings.findChildViewById(rootView, id);
      if (arReject == null) {
        break missingId;
      }

      id = R.id.banner_spacing_view;
      View bannerSpacingView = ViewBindings.findChildViewById(rootView, id);
      if (bannerSpacingView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A layout with a different root type fails with
      // ClassCastException only after all ten children were found.
      return new AppointmentBinding((ConstraintLayout) rootView, alertBannerText, binding_appBar,
          appointmentList, appointmentNext, appointmentPagerBg, appointmentPrevious, arAccept,
          arButtons, arReject, bannerSpacingView);
    }
    // For example, a layout without the reject button yields "Missing required view with ID:
    // <package>:id/ar_reject".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
