/*
 * Binds the activity_cpt_code_picker layout, a LinearLayout root holding one RecyclerView. Both
 * inflate overloads end in bind. bind requires that list and wraps it together with the root.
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

public final class CptCodePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under the billing_services_picker ID. No adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView billingServicesPicker;

  public CptCodePickerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView billingServicesPicker) {
    this.rootView = rootView;
    this.billingServicesPicker = billingServicesPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CptCodePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CptCodePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the LinearLayout root is returned. Any attaching happens just
    // below.
    View root = inflater.inflate(R.layout.activity_cpt_code_picker, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CptCodePickerBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.billing_services_picker;
      RecyclerView billingServicesPicker = ViewBindings.findChildViewById(rootView, id);
      if (billingServicesPicker == null) {
        break missingId;
      }

      // A root other than a LinearLayout fails this cast with ClassCastException.
      return new CptCodePickerBinding((LinearLayout) rootView, billingServicesPicker);
    }
    // For example, if the list is absent the message ends in ":id/billing_services_picker".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
