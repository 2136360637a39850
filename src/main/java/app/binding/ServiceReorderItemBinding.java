/*
 * Binds a LinearLayout holding a reorder icon and two text views for a service code and
 * description. There is no inflate here, so callers inflate the layout themselves and pass the
 * root to bind. bind finds the three children in order, icon first, and either builds the binding
 * or throws naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class ServiceReorderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView reorderIcon;

  @NonNull
  public final AppCompatTextView serviceReorderCode;

  @NonNull
  public final AppCompatTextView serviceReorderDescription;

  /**
   * Takes the views unchecked; bind is what guarantees each one was found beneath the root.
   */
  public ServiceReorderItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView reorderIcon, @NonNull AppCompatTextView serviceReorderCode,
      @NonNull AppCompatTextView serviceReorderDescription) {
    this.rootView = rootView;
    this.reorderIcon = reorderIcon;
    this.serviceReorderCode = serviceReorderCode;
    this.serviceReorderDescription = serviceReorderDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceReorderItemBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.reorder_icon;
      // findChildViewById searches below rootView and returns null when no view has the id. That
      // null drives the break.
      AppCompatImageView reorderIcon = ViewBindings.findChildViewById(rootView, id);
      if (reorderIcon == null) {
        break missingId;
      }

      id = R.id.service_reorder_code;
      AppCompatTextView serviceReorderCode = ViewBindings.findChildViewById(rootView, id);
      if (serviceReorderCode == null) {
        break missingId;
      }

      // Looked up only after the icon and code were found, so a missing description is reported
      // only when the other two exist.
      id = R.id.service_reorder_description;
      AppCompatTextView serviceReorderDescription = ViewBindings.findChildViewById(rootView, id);
      if (serviceReorderDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new ServiceReorderItemBinding((LinearLayout) rootView, reorderIcon, serviceReorderCode,
          serviceReorderDescription);
    }
    // id is the last id tried, which is the missing one, and it is expanded to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
