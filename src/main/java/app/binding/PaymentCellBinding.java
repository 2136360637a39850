/*
 * Binds one payment row whose root is a SwipeLayout from the swipe library. It exposes the
 * foreground cell, its text views, a chevron, a guideline and the swipe action text. Only bind is
 * provided, so callers inflate the row themselves and pass its root. bind resolves eight children
 * by id and throws a NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.calvavex.simple.R;

public final class PaymentCellBinding implements ViewBinding {
  /**
   * rootView and swipe hold the same SwipeLayout instance, so either field reaches it.
   */
  @NonNull
  public final SwipeLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView amountText;

  /**
   * The ConstraintLayout found under payment_cell_root; it is a child of the root and is a
   * different object from rootView.
   */
  @NonNull
  public final ConstraintLayout cellRoot;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final AppCompatTextView method;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final AppCompatTextView swipeAction;

  public PaymentCellBinding(@NonNull SwipeLayout rootView, @NonNull Guideline guideline,
      @NonNull AppCompatTextView amountText, @NonNull ConstraintLayout cellRoot,
      @NonNull AppCompatTextView date, @NonNull ImageView chevron,
      @NonNull AppCompatTextView method, @NonNull AppCompatTextView status,
      @NonNull SwipeLayout swipe, @NonNull AppCompatTextView swipeAction) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.amountText = amountText;
    this.cellRoot = cellRoot;
    this.date = date;
    this.chevron = chevron;
    this.method = method;
    this.status = status;
    this.swipe = swipe;
    this.swipeAction = swipeAction;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.payment_amount_text;
      AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.payment_cell_root;
      ConstraintLayout cellRoot = ViewBindings.findChildViewById(rootView, id);
      if (cellRoot == null) {
        break missingId;
      }

      id = R.id.payment_date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.payment_item_chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.payment_method;
      AppCompatTextView method = ViewBindings.findChildViewById(rootView, id);
      if (method == null) {
        break missingId;
      }

      id = R.id.payment_status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // swipe is not looked up because it is the root itself, which findChildViewById never
      // returns, so the root is cast directly; a root of another class throws ClassCastException
      // here, before the remaining lookup runs.
      SwipeLayout swipe = (SwipeLayout) rootView;

      // Checked last, so if both this view and an earlier one are missing, the earlier id is the
      // one reported.
      id = R.id.payment_swipe_action;
      AppCompatTextView swipeAction = ViewBindings.findChildViewById(rootView, id);
      if (swipeAction == null) {
        break missingId;
      }

      return new PaymentCellBinding((SwipeLayout) rootView, guideline, amountText, cellRoot, date,
          chevron, method, status, swipe, swipeAction);
    }
    // getResourceName turns the stored id into its resource name, such as the id/payment_date
    // entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
