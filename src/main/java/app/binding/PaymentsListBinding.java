/*
 * Binds the payments list screen: a LinearLayout root, an AddFloatingActionButton from the
 * com.getbase library, an empty-state LinearLayout and a RecyclerView. The one-argument inflate
 * delegates with no parent. The three-argument one inflates unattached and adds the root to the
 * parent when asked. bind checks the three ids in order and throws with the first missing one's
 * resource name.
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

import com.getbase.floatingactionbutton.AddFloatingActionButton;
import com.calvavex.simple.R;

public final class PaymentsListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AddFloatingActionButton fabAdd;

  /**
   * Both this empty view and the recycler are required to exist. Which one is shown is not decided
   * here.
   */
  @NonNull
  public final LinearLayout paymentsEmptyView;

  @NonNull
  public final RecyclerView paymentsRecycler;

  public PaymentsListBinding(@NonNull LinearLayout rootView,
      @NonNull AddFloatingActionButton fabAdd, @NonNull LinearLayout paymentsEmptyView,
      @NonNull RecyclerView paymentsRecycler) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.paymentsEmptyView = paymentsEmptyView;
    this.paymentsRecycler = paymentsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor measured against a
    // container's params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.activity_payments_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fabAdd;
      AddFloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      // Unlike its camelCase neighbours, this id is snake_case in the layout.
      id = R.id.payments_empty_view;
      LinearLayout paymentsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (paymentsEmptyView == null) {
        break missingId;
      }

      id = R.id.paymentsRecycler;
      RecyclerView paymentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (paymentsRecycler == null) {
        break missingId;
      }

      // Only reached when fabAdd, paymentsEmptyView and paymentsRecycler were all found.
      return new PaymentsListBinding((LinearLayout) rootView, fabAdd, paymentsEmptyView,
          paymentsRecycler);
    }
    // Builds the error message from whichever of the three ids failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
