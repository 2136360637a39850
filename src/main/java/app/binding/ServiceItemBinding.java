/*
 * Binds a service item row: a LinearLayout root with a code text and a description text. bind
 * finds both by ID, code first, and throws a NullPointerException naming the first missing
 * resource. Otherwise it casts the root and builds the binding. There is no inflate method, so the
 * row view is created elsewhere and passed in.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class ServiceItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView serviceCode;

  @NonNull
  public final AppCompatTextView serviceDescription;

  public ServiceItemBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatTextView serviceCode,
      @NonNull final AppCompatTextView serviceDescription) {
    this.rootView = rootView;
    this.serviceCode = serviceCode;
    this.serviceDescription = serviceDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceItemBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.service_code;
      final AppCompatTextView serviceCode = ViewBindings.findChildViewById(rootView, id);
      if (serviceCode == null) {
        break missingId;
      }

      id = R.id.service_description;
      final AppCompatTextView serviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (serviceDescription == null) {
        break missingId;
      }

      // The cast runs after both lookups succeed and throws ClassCastException if the root is not
      // a LinearLayout.
      return new ServiceItemBinding((LinearLayout) rootView, serviceCode, serviceDescription);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
