/*
 * Binds a payment details row: a ConstraintLayout root with a guideline and three text views for
 * amount, date and method. bind is the only entry point. It looks up the four children by id and
 * exposes the root twice, as root and as container.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class PaymentDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Required like the text views: a layout without this guideline fails bind, even though a
   * Guideline only positions other views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView paymentAmountText;

  /**
   * Same object as root: bind sets it by casting rootView, not by an id lookup, so it can never be
   * the missing view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView paymentDate;

  @NonNull
  public final AppCompatTextView paymentMethod;

  public PaymentDetailsBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline guideline, @NonNull AppCompatTextView paymentAmountText,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView paymentDate,
      @NonNull AppCompatTextView paymentMethod) {
    this.root = root;
    this.guideline = guideline;
    this.paymentAmountText = paymentAmountText;
    this.container = container;
    this.paymentDate = paymentDate;
    this.paymentMethod = paymentMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PaymentDetailsBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so the exception can name the missing view.
    int id;
    // Lookups run guideline, payment_amount_text, payment_date, payment_method; the first null
    // stops the block with id holding that view's id.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.payment_amount_text;
      AppCompatTextView paymentAmountText = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountText == null) {
        break missingId;
      }

      // Taken from rootView itself, so there is no id and no null check. If rootView is not a
      // ConstraintLayout, the ClassCastException is raised here, before payment_date and
      // payment_method are searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.payment_date;
      AppCompatTextView paymentDate = ViewBindings.findChildViewById(rootView, id);
      if (paymentDate == null) {
        break missingId;
      }

      id = R.id.payment_method;
      AppCompatTextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      return new PaymentDetailsBinding((ConstraintLayout) rootView, guideline, paymentAmountText,
          container, paymentDate, paymentMethod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
