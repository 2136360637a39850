/*
 * Holds typed references to the fifteen child views of the appointment details header layout, plus
 * its FrameLayout root. inflate builds the view tree from R.layout.item_appointment_details_header
 * without attaching it, adds it to the parent itself if asked, then hands the root to bind. bind
 * looks up each child by id in a fixed order and builds the object only when every one is found.
 * The first absent id is turned into its resource name and thrown as a NullPointerException. All
 * fields are final and set once by the constructor, so a binding stays tied to the one view tree
 * it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

/**
 * Callers read the public fields directly; there are no getters apart from getRoot.
 */
public final class AppointmentDetailsHeaderBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to FrameLayout; getRoot returns this same instance every time.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView appointmentConfirmationStatus;

  @NonNull
  public final AppCompatTextView appointmentDateTextView;

  @NonNull
  public final AppCompatTextView appointmentLocation;

  @NonNull
  public final AppCompatTextView appointmentStatus;

  @NonNull
  public final AppCompatTextView appointmentTotalFee;

  /**
   * Typed only as View, so callers need a cast before using any subclass methods on it.
   */
  @NonNull
  public final View appointmentTypeView;

  @NonNull
  public final LinearLayout appointmentViewGroup;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final TextView clientAgeTextView;

  @NonNull
  public final ConstraintLayout clientNameLayout;

  @NonNull
  public final AppCompatTextView clientNameTextView;

  @NonNull
  public final LinearLayout recurringRulesContainer;

  @NonNull
  public final AppCompatImageView recurringRulesImageView;

  @NonNull
  public final AppCompatTextView recurringRulesTextView;

  @NonNull
  public final AppCompatTextView responsibilityTypeValue;

  /**
   * Stores the references without any checks. Several parameters share a type, so a caller other
   * than bind that swaps two AppCompatTextView arguments still compiles, and the fields then point
   * at the wrong views.
   */
  public AppointmentDetailsHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView appointmentConfirmationStatus,
      @NonNull AppCompatTextView appointmentDateTextView,
      @NonNull AppCompatTextView appointmentLocation, @NonNull AppCompatTextView appointmentStatus,
      @NonNull AppCompatTextView appointmentTotalFee, @NonNull View appointmentTypeView,
      @NonNull LinearLayout appointmentViewGroup, @NonNull AppCompatImageView arrow,
      @NonNull TextView clientAgeTextView, @NonNull ConstraintLayout clientNameLayout,
      @NonNull AppCompatTextView clientNameTextView,
      @NonNull LinearLayout recurringRulesContainer,
      @NonNull AppCompatImageView recurringRulesImageView,
      @NonNull AppCompatTextView recurringRulesTextView,
      @NonNull AppCompatTextView responsibilityTypeValue) {
    this.rootView = rootView;
    this.appointmentConfirmationStatus = appointmentConfirmationStatus;
    this.appointmentDateTextView = appointmentDateTextView;
    this.appointmentLocation = appointmentLocation;
    this.appointmentStatus = appointmentStatus;
    this.appointmentTotalFee = appointmentTotalFee;
    this.appointmentTypeView = appointmentTypeView;
    this.appointmentViewGroup = appointmentViewGroup;
    this.arrow = arrow;
    this.clientAgeTextView = clientAgeTextView;
    this.clientNameLayout = clientNameLayout;
    this.clientNameTextView = clientNameTextView;
    this.recurringRulesContainer = recurringRulesContainer;
    this.recurringRulesImageView = recurringRulesImageView;
    this.recurringRulesTextView = recurringRulesTextView;
    this.responsibilityTypeValue = responsibilityTypeValue;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static AppointmentDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than the parent. bind relies on that to cast it to FrameLayout. The parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.item_appointment_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout. That cast runs only after all fifteen lookups succeed, so a
   * missing id is reported before a wrong root type.
   */
  @NonNull
  public static AppointmentDetailsHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error code,
    // with id still holding the lookup that failed.
    missingId: {
      // The lookup order decides which id is reported. If both appointmentStatus and arrow are
      // absent, the block exits at appointmentStatus, and arrow is never searched for.
      id = R.id.appointmentConfirmationStatus;
      TextView appointmentConfirmationStatus = ViewBindings.findChildViewById(rootView, id);
      if (appointmentConfirmationStatus == null) {
        break missingId;
      }

      id = R.id.appointmentDateTextView;
      AppCompatTextView appointmentDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDateTextView == null) {
        break missingId;
      }

      id = R.id.appointmentLocation;
      AppCompatTextView appointmentLocation = ViewBindings.findChildViewById(rootView, id);
      if (appointmentLocation == null) {
        break missingId;
      }

      id = R.id.appointmentStatus;
      AppCompatTextView appointmentStatus = ViewBindings.findChildViewById(rootView, id);
      if (appointmentStatus == null) {
        break missingId;
      }

      id = R.id.appointmentTotalFee;
      AppCompatTextView appointmentTotalFee = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTotalFee == null) {
        break missingId;
      }

      id = R.id.appointmentTypeView;
      View appointmentTypeView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTypeView == null) {
        break missingId;
      }

      id = R.id.appointmentViewGroup;
      LinearLayout appointmentViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (appointmentViewGroup == null) {
        break missingId;
      }

      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.clientAgeTextView;
      TextView clientAgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (clientAgeTextView == null) {
        break missingId;
      }

      id = R.id.clientNameLayout;
      ConstraintLayout clientNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientNameLayout == null) {
        break missingId;
      }

      id = R.id.clientNameTextView;
      AppCompatTextView clientNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (clientNameTextView == null) {
        break missingId;
      }

      id = R.id.recurringRulesContainer;
      LinearLayout recurringRulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (recurringRulesContainer == null) {
        break missingId;
      }

      id = R.id.recurringRulesImageView;
      AppCompatImageView recurringRulesImageView = ViewBindings.findChildViewById(rootView, id);
      if (recurringRulesImageView == null) {
        break missingId;
      }

      id = R.id.recurringRulesTextView;
      AppCompatTextView recurringRulesTextView = ViewBindings.findChildViewById(rootView, id);
      if (recurringRulesTextView == null) {
        break missingId;
      }

      id = R.id.responsibilityTypeValue;
      AppCompatTextView responsibilityTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (responsibilityTypeValue == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what lets every field be
      // non-null.
      return new AppointmentDetailsHeaderBinding((FrameLayout) rootView,
          appointmentConfirmationStatus, appointmentDateTextView, appointmentLocation,
          appointmentStatus, appointmentTotalFee, appointmentTypeView, appointmentViewGroup, arrow,
          clientAgeTextView, clientNameLayout, clientNameTextView, recurringRulesContainer,
          recurringRulesImageView, recurringRulesTextView, responsibilityTypeValue);
    }
    // getResourceName turns the int id into its full "package:type/entry" name. For an id unknown
    // to these resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore surfaces as a NullPointerException whose message ends with the
    // resource name, for example one ending in "id/appointmentStatus".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
