/*
 * Binds an invoice row whose root is a SwipeLayout holding date, name and status texts, a delete
 * action text and a right-arrow image. inflate builds the row from its layout and passes the root
 * to bind. bind looks up the five children by ID and throws a NullPointerException naming the
 * first one missing. swipeContent is not looked up: it is set from the same cast as rootView, so
 * both fields refer to one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.calvavex.simple.R;

/**
 * Binds the views of {@code layout_invoice}.
 */
public final class InvoiceBinding implements ViewBinding {
  @NonNull
  public final SwipeLayout rootView;

  @NonNull
  public final AppCompatTextView invoiceDate;

  /**
   * A text view, not a button; it is found under rootView like the other children.
   */
  @NonNull
  public final AppCompatTextView invoiceDeleteAction;

  @NonNull
  public final AppCompatTextView invoiceName;

  @NonNull
  public final AppCompatImageView invoiceRightArrow;

  @NonNull
  public final AppCompatTextView invoiceStatus;

  /**
   * Refers to the same object as rootView, because bind sets both from a single cast of the root.
   */
  @NonNull
  public final SwipeLayout swipeContent;

  public InvoiceBinding(@NonNull SwipeLayout rootView, @NonNull AppCompatTextView invoiceDate,
      @NonNull AppCompatTextView invoiceDeleteAction, @NonNull AppCompatTextView invoiceName,
      @NonNull AppCompatImageView invoiceRightArrow, @NonNull AppCompatTextView invoiceStatus,
      @NonNull SwipeLayout swipeContent) {
    this.rootView = rootView;
    this.invoiceDate = invoiceDate;
    this.invoiceDeleteAction = invoiceDeleteAction;
    this.invoiceName = invoiceName;
    this.invoiceRightArrow = invoiceRightArrow;
    this.invoiceStatus = invoiceStatus;
    this.swipeContent = swipeContent;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but attach false gives the root layout params from the parent
    // while still returning the SwipeLayout root that bind casts.
    View root = inflater.inflate(R.layout.layout_invoice, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceBinding bind(@NonNull View rootView) {
    // Holds the last ID searched, so the throw below names the view that was missing.
    int id;
    missingId: {
      id = R.id.invoice_date;
      AppCompatTextView invoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDate == null) {
        break missingId;
      }

      id = R.id.invoice_delete_action;
      AppCompatTextView invoiceDeleteAction = ViewBindings.findChildViewById(rootView, id);
      if (invoiceDeleteAction == null) {
        break missingId;
      }

      id = R.id.invoice_name;
      AppCompatTextView invoiceName = ViewBindings.findChildViewById(rootView, id);
      if (invoiceName == null) {
        break missingId;
      }

      id = R.id.invoice_right_arrow;
      AppCompatImageView invoiceRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (invoiceRightArrow == null) {
        break missingId;
      }

      id = R.id.invoice_status;
      AppCompatTextView invoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (invoiceStatus == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as swipeContent, and this cast throws
      // ClassCastException if the layout root is not a SwipeLayout.
      SwipeLayout swipeContent = (SwipeLayout) rootView;

      return new InvoiceBinding((SwipeLayout) rootView, invoiceDate, invoiceDeleteAction,
          invoiceName, invoiceRightArrow, invoiceStatus, swipeContent);
    }
    // Reached only through a break; for example, a missing status view leaves id as
    // R.id.invoice_status and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
