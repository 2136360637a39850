/*
 * Maps the payment header's seven views onto typed fields; PaymentDetailsActivityBinding calls
 * bind with the header view it found. bind reads each id in turn, and the constructor keeps the
 * results with the LinearLayout root. No view is modified.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

/**
 * Bind-only: there is no inflate, so the caller owns inflation and passes an already built
 * LinearLayout root.
 */
public final class PaymentDetailsInfoHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A TextView under the generic id label, unlike the payment_details_ ids of the other six.
   */
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView paymentDetailsDate;

  @NonNull
  public final TextView paymentDetailsMethod;

  @NonNull
  public final AppCompatTextView paymentDetailsStatus;

  @NonNull
  public final TextView paymentDetailsTotalAmount;

  @NonNull
  public final TextView paymentDetailsType;

  @NonNull
  public final TextView paymentDetailsUnallocatedAmount;

  /**
   * Being public, it lets a caller build the binding from views it already holds; it runs no
   * lookups or checks.
   */
  public PaymentDetailsInfoHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull TextView paymentDetailsDate, @NonNull TextView paymentDetailsMethod,
      @NonNull AppCompatTextView paymentDetailsStatus,
      @NonNull TextView paymentDetailsTotalAmount, @NonNull TextView paymentDetailsType,
      @NonNull TextView paymentDetailsUnallocatedAmount) {
    this.rootView = rootView;
    this.label = label;
    this.paymentDetailsDate = paymentDetailsDate;
    this.paymentDetailsMethod = paymentDetailsMethod;
    this.paymentDetailsStatus = paymentDetailsStatus;
    this.paymentDetailsTotalAmount = paymentDetailsTotalAmount;
    this.paymentDetailsType = paymentDetailsType;
    this.paymentDetailsUnallocatedAmount = paymentDetailsUnallocatedAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * All seven ids must be present. They are looked up in field order, and the first missing one
   * ends the search and is reported by its resource name.
   */
  @NonNull
  public static PaymentDetailsInfoHeaderBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // label is a broad id. A lookup by id returns the first matching view found below rootView,
      // so another view reusing it would be bound instead.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.payment_details_date;
      // payment_details_date is checked second, so when the header lacks both label and date, only
      // label is named.
      TextView paymentDetailsDate = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsDate == null) {
        break missingId;
      }

      id = R.id.payment_details_method;
      // The method view is a plain TextView, so any TextView subclass under this id is accepted.
      TextView paymentDetailsMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsMethod == null) {
        break missingId;
      }

      // This is the only child typed as AppCompatTextView. A plain TextView under this id passes
      // the null check but fails the assignment with ClassCastException.
      id = R.id.payment_details_status;
      AppCompatTextView paymentDetailsStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsStatus == null) {
        break missingId;
      }

      id = R.id.payment_details_total_amount;
      // The two amount views are separate TextViews: the total is checked before the type, and the
      // unallocated amount is checked last.
      TextView paymentDetailsTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsTotalAmount == null) {
        break missingId;
      }

      id = R.id.payment_details_type;
      TextView paymentDetailsType = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsType == null) {
        break missingId;
      }

      id = R.id.payment_details_unallocated_amount;
      // This is checked last, so it is named only when the six earlier views were all found.
      TextView paymentDetailsUnallocatedAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsUnallocatedAmount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child lookup succeeded.
      return new PaymentDetailsInfoHeaderBinding((LinearLayout) rootView, label, paymentDetailsDate,
          paymentDetailsMethod, paymentDetailsStatus, paymentDetailsTotalAmount, paymentDetailsType,
          paymentDetailsUnallocatedAmount);
    }
    // id is left at the failed lookup, so the message ends in that view's name, for example
    // id/payment_details_method when the method view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // When called from PaymentDetailsActivityBinding.bind, this exception passes straight through
    // it, bypassing that binding's own missing-id message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
