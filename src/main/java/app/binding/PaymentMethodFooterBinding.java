/*
 * Binds the payment-method list footer, which exposes no child views, only its FrameLayout root.
 * inflate builds the layout and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvavex.simple.R;

public final class PaymentMethodFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public PaymentMethodFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates unattached and adds the view to the parent only when asked, which then needs a
   * non-null parent.
   */
  @NonNull
  public static PaymentMethodFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_method_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only an explicit null check and a cast guard this path; a root that is not a FrameLayout
   * throws ClassCastException.
   */
  @NonNull
  public static PaymentMethodFooterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PaymentMethodFooterBinding((FrameLayout) rootView);
  }
}
