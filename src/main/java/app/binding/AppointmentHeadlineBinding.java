/*
 * Wraps the appointment details headline layout in typed fields: a LinearLayout root holding a
 * separator view and a title text view. inflate builds the layout and hands its root to bind. bind
 * looks up each child by id and returns a filled binding, or throws naming the first view it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class AppointmentHeadlineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView title;

  public AppointmentHeadlineBinding(@NonNull LinearLayout rootView, @NonNull View separator,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, so bind gets the right view; attaching is then done by hand. A true
    // attachToParent with a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.item_appointment_details_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentHeadlineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The title id comes from coil.base.R rather than the app's R class, so the lookup only
      // succeeds if the layout's title view carries that id.
      id = coil.base.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AppointmentHeadlineBinding((LinearLayout) rootView, separator, title);
    }
    // getResourceName returns the package:type/entry form, so a missing separator gives a message
    // ending in id/separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
