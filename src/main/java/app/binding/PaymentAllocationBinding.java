/*
 * Binds the activity_payment_allocation screen: a FrameLayout root holding one
 * FragmentContainerView. The container gives fragments a place to be shown. Both inflate overloads
 * finish in bind. bind looks up that single child by ID and returns the binding, or throws a
 * NullPointerException naming the ID when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @see com.calvavex.simple.R.layout#activity_payment_allocation
 */
public final class PaymentAllocationBinding implements ViewBinding {
  @NotNull
  public final FrameLayout root;

  @NotNull
  public final FragmentContainerView paymentAllocationFragmentContainer;

  public PaymentAllocationBinding(@NotNull FrameLayout root,
      @NotNull FragmentContainerView paymentAllocationFragmentContainer) {
    this.root = root;
    this.paymentAllocationFragmentContainer = paymentAllocationFragmentContainer;
  }

  @Override
  @NotNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * With a single required child, the only failure reported by name is
   * payment_allocation_fragment_container. A root that is not a FrameLayout throws
   * ClassCastException instead.
   */
  @NotNull
  public static PaymentAllocationBinding bind(@NotNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.payment_allocation_fragment_container;
      FragmentContainerView paymentAllocationFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentAllocationFragmentContainer != null) {
        return new PaymentAllocationBinding((FrameLayout) rootView, paymentAllocationFragmentContainer);
      }
      // Reached only when the container lookup returns null; id still holds that ID for the
      // message.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Delegates with a null parent and no attachment, so the root is created standalone with no
   * parent layout parameters.
   */
  @NotNull
  public static PaymentAllocationBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation; the root is added by hand when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NotNull
  public static PaymentAllocationBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_allocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return PaymentAllocationBinding.bind(root);
  }
}
