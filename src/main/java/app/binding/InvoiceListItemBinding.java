/*
 * Binds one invoice list row: a ConstraintLayout root with a checkbox and three text views for
 * date, title and total. inflate creates the row detached, optionally adds it to the parent, and
 * passes it to bind. bind looks up the four children in order and throws a NullPointerException
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class InvoiceListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox invoiceCellCheckbox;

  @NonNull
  public final TextView invoiceCellDate;

  @NonNull
  public final TextView invoiceCellTitle;

  @NonNull
  public final TextView invoiceCellTotal;

  public InvoiceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox invoiceCellCheckbox, @NonNull TextView invoiceCellDate,
      @NonNull TextView invoiceCellTitle, @NonNull TextView invoiceCellTotal) {
    this.rootView = rootView;
    this.invoiceCellCheckbox = invoiceCellCheckbox;
    this.invoiceCellDate = invoiceCellDate;
    this.invoiceCellTitle = invoiceCellTitle;
    this.invoiceCellTotal = invoiceCellTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so parent can give layout params; callers that pass true must
    // also pass a non-null parent.
    View root = inflater.inflate(R.layout.item_invoices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceListItemBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so that, after any break, the error below can name which child
    // was absent.
    int id;
    missingId: {
      id = R.id.invoice_cell_checkbox;
      // The generic lookup casts on assignment, so a non-CheckBox view under this id throws
      // ClassCastException instead of reporting a missing view.
      CheckBox invoiceCellCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCellCheckbox == null) {
        break missingId;
      }

      id = R.id.invoice_cell_date;
      TextView invoiceCellDate = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCellDate == null) {
        break missingId;
      }

      id = R.id.invoice_cell_title;
      TextView invoiceCellTitle = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCellTitle == null) {
        break missingId;
      }

      id = R.id.invoice_cell_total;
      TextView invoiceCellTotal = ViewBindings.findChildViewById(rootView, id);
      if (invoiceCellTotal == null) {
        break missingId;
      }

      // All four children were found; the root itself must be a ConstraintLayout for this cast to
      // pass.
      return new InvoiceListItemBinding((ConstraintLayout) rootView, invoiceCellCheckbox,
          invoiceCellDate, invoiceCellTitle, invoiceCellTotal);
    }
    // Example: if only invoice_cell_total is missing, three lookups succeed, id holds
    // R.id.invoice_cell_total when the break happens, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
