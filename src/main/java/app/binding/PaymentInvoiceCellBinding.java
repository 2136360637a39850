/*
 * Binds item_payment_details_invoice_cell, a single row holding an invoice number and an invoice
 * total text view under a ConstraintLayout. The only inflate takes an optional parent and an
 * attach flag, then bind checks the two text views and builds the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class PaymentInvoiceCellBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView paymentDetailsInvoiceNumber;

  @NonNull
  public final TextView paymentDetailsInvoiceTotal;

  public PaymentInvoiceCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView paymentDetailsInvoiceNumber, @NonNull TextView paymentDetailsInvoiceTotal) {
    this.rootView = rootView;
    this.paymentDetailsInvoiceNumber = paymentDetailsInvoiceNumber;
    this.paymentDetailsInvoiceTotal = paymentDetailsInvoiceTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInvoiceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the row LayoutParams suited to
    // that parent while leaving it detached. The caller decides whether it is added.
    View root = inflater.inflate(R.layout.item_payment_details_invoice_cell, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInvoiceCellBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.payment_details_invoice_number;
      // Typed as plain TextView. The cast on assignment accepts any TextView subclass and fails
      // for other widget types.
      TextView paymentDetailsInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.payment_details_invoice_total;
      TextView paymentDetailsInvoiceTotal = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsInvoiceTotal == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PaymentInvoiceCellBinding((ConstraintLayout) rootView,
          paymentDetailsInvoiceNumber, paymentDetailsInvoiceTotal);
    }
    // For example, a missing total view produces "Missing required view with ID:
    // <package>:id/payment_details_invoice_total".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
