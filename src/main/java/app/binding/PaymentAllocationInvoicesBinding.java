/*
 * Binds a screen layout holding a list, a message for an empty list, a continue button and two
 * toolbars under a FrameLayout root. inflate builds the layout and hands its root to bind. bind
 * finds the five views by id in a fixed order and either returns the binding or throws, naming the
 * first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calvavex.simple.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaymentAllocationInvoicesBinding implements ViewBinding {
  @NotNull
  public final FrameLayout root;

  @NotNull
  public final MaterialButton continueToPaymentButton;

  @NotNull
  public final RecyclerView invoicesList;

  @NotNull
  public final TextView invoicesListEmptyMessage;

  /**
   * primaryToolbar and subtotalToolbar are separate Toolbar views, each found under its own id, so
   * code must pick the right field for each.
   */
  @NotNull
  public final Toolbar primaryToolbar;

  @NotNull
  public final Toolbar subtotalToolbar;

  public PaymentAllocationInvoicesBinding(@NotNull FrameLayout root,
      @NotNull MaterialButton continueToPaymentButton, @NotNull RecyclerView invoicesList,
      @NotNull TextView invoicesListEmptyMessage, @NotNull Toolbar primaryToolbar,
      @NotNull Toolbar subtotalToolbar) {
    this.root = root;
    this.continueToPaymentButton = continueToPaymentButton;
    this.invoicesList = invoicesList;
    this.invoicesListEmptyMessage = invoicesListEmptyMessage;
    this.primaryToolbar = primaryToolbar;
    this.subtotalToolbar = subtotalToolbar;
  }

  @Override
  @NotNull
  public FrameLayout getRoot() {
    return root;
  }

  @NotNull
  public static PaymentAllocationInvoicesBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the FrameLayout root itself. When attachment
    // is asked for, addView does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment_allocation_invoices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static PaymentAllocationInvoicesBinding bind(@NotNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.continue_to_payment_button;
      MaterialButton continueToPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (continueToPaymentButton == null) {
        break missingId;
      }

      id = R.id.invoices_list;
      RecyclerView invoicesList = ViewBindings.findChildViewById(rootView, id);
      if (invoicesList == null) {
        break missingId;
      }

      id = R.id.invoices_list_empty_message;
      // The variable is typed as a plain TextView, so any TextView subclass in the layout
      // satisfies the lookup.
      TextView invoicesListEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (invoicesListEmptyMessage == null) {
        break missingId;
      }

      id = R.id.primary_toolbar;
      Toolbar primaryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (primaryToolbar == null) {
        break missingId;
      }

      id = R.id.subtotal_toolbar;
      Toolbar subtotalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subtotalToolbar == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed. The root cast requires a
      // FrameLayout, and a different root type throws ClassCastException here.
      return new PaymentAllocationInvoicesBinding((FrameLayout) rootView, continueToPaymentButton,
          invoicesList, invoicesListEmptyMessage, primaryToolbar, subtotalToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
