/*
 * Binds a list screen: a RecyclerView, an empty-state container with its message, and a floating
 * action button, all under a LinearLayout. The one-argument inflate builds a standalone layout,
 * and the three-argument one can also attach it to a parent. Both end in bind, which finds the
 * four views by id before it builds the binding. The root is kept in a field named rootView, which
 * getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvavex.simple.R;

public final class InvoicesListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView invoicesEmptyMessage;

  @NonNull
  public final LinearLayout invoicesEmptyView;

  @NonNull
  public final RecyclerView invoicesRecycler;

  @NonNull
  public final FloatingActionButton paymentAllocationFab;

  public InvoicesListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView invoicesEmptyMessage, @NonNull LinearLayout invoicesEmptyView,
      @NonNull RecyclerView invoicesRecycler,
      @NonNull FloatingActionButton paymentAllocationFab) {
    this.rootView = rootView;
    this.invoicesEmptyMessage = invoicesEmptyMessage;
    this.invoicesEmptyView = invoicesEmptyView;
    this.invoicesRecycler = invoicesRecycler;
    this.paymentAllocationFab = paymentAllocationFab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoicesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means no layout parameters come from a
    // parent and addView is never reached, so the null is allowed here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false at the inflater, so the returned view is this layout's root, which
    // bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_invoices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoicesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.invoices_empty_message;
      AppCompatTextView invoicesEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (invoicesEmptyMessage == null) {
        break missingId;
      }

      // The empty-state container is its own LinearLayout, found by id and separate from the root
      // LinearLayout. The empty message is checked before it, so if both are absent the exception
      // names invoices_empty_message.
      id = R.id.invoices_empty_view;
      LinearLayout invoicesEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (invoicesEmptyView == null) {
        break missingId;
      }

      id = R.id.invoicesRecycler;
      RecyclerView invoicesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (invoicesRecycler == null) {
        break missingId;
      }

      id = R.id.payment_allocation_fab;
      FloatingActionButton paymentAllocationFab = ViewBindings.findChildViewById(rootView, id);
      if (paymentAllocationFab == null) {
        break missingId;
      }

      return new InvoicesListBinding((LinearLayout) rootView, invoicesEmptyMessage,
          invoicesEmptyView, invoicesRecycler, paymentAllocationFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
