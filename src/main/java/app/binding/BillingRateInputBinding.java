/*
 * Binds the dialog_billing_rate_input layout, a ConstraintLayout holding an editable input field
 * and a message text. inflate builds the view tree and passes the root to bind. bind checks the
 * two children in order and returns a binding over them and the root. Otherwise it throws a
 * NullPointerException whose message carries the resource name of the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @see com.calvavex.simple.R.layout#dialog_billing_rate_input
 */
public final class BillingRateInputBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout root;

  @NotNull
  public final AppCompatEditText input;

  @NotNull
  public final AppCompatTextView message;

  public BillingRateInputBinding(@NotNull ConstraintLayout root,
      @NotNull AppCompatEditText input, @NotNull AppCompatTextView message) {
    this.root = root;
    this.input = input;
    this.message = message;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * input is looked up first, then message, whose ID comes from the R class named on that line. If
   * input is absent, message is never searched and the error names input. A root that is not a
   * ConstraintLayout fails the final cast.
   */
  @NotNull
  public static BillingRateInputBinding bind(@NotNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.input;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input != null) {
        id = com.appsflyer.R.id.message;
        AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
        if (message != null) {
          return new BillingRateInputBinding((ConstraintLayout) rootView, input, message);
        }
      }
      // Only a null lookup leads here, so id names the view that was not found.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent only supplies layout parameters at inflation; when attachToParent is true the root is
   * added with addView, which needs parent to be non-null.
   */
  @NotNull
  public static BillingRateInputBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_billing_rate_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return BillingRateInputBinding.bind(root);
  }
}
