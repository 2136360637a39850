/*
 * Binds an invoice overview card: a MaterialCardView root with the invoice number and title, a
 * partial-payment label and its disabled warning, and two radio buttons for paying in full or in
 * part. bind finds the six children in declaration order and throws a NullPointerException naming
 * the first missing one. inflate builds the card detached, optionally adds it to the parent, then
 * delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.calvavex.simple.R;

public final class InvoiceOverviewItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView invoiceNumber;

  @NonNull
  public final TextView invoicePartialPaymentDisabledWarning;

  @NonNull
  public final TextView invoicePartialPaymentLabel;

  /**
   * The full and partial radio buttons are stored as two independent fields; the binding does not
   * group them or keep them mutually exclusive.
   */
  @NonNull
  public final MaterialRadioButton invoicePayFullButton;

  @NonNull
  public final MaterialRadioButton invoicePayPartialButton;

  @NonNull
  public final TextView invoiceTitle;

  public InvoiceOverviewItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView invoiceNumber, @NonNull TextView invoicePartialPaymentDisabledWarning,
      @NonNull TextView invoicePartialPaymentLabel,
      @NonNull MaterialRadioButton invoicePayFullButton,
      @NonNull MaterialRadioButton invoicePayPartialButton, @NonNull TextView invoiceTitle) {
    this.rootView = rootView;
    this.invoiceNumber = invoiceNumber;
    this.invoicePartialPaymentDisabledWarning = invoicePartialPaymentDisabledWarning;
    this.invoicePartialPaymentLabel = invoicePartialPaymentLabel;
    this.invoicePayFullButton = invoicePayFullButton;
    this.invoicePayPartialButton = invoicePayPartialButton;
    this.invoiceTitle = invoiceTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceOverviewItemBinding bind(@NonNull View rootView) {
    // The six lookups run number, disabled warning, label, full button, partial button, title;
    // whichever fails first ends the block with id still set to it.
    int id;
    missingId: {
      id = R.id.invoice_number;
      TextView invoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (invoiceNumber == null) {
        break missingId;
      }

      id = R.id.invoice_partial_payment_disabled_warning;
      TextView invoicePartialPaymentDisabledWarning = ViewBindings.findChildViewById(rootView, id);
      if (invoicePartialPaymentDisabledWarning == null) {
        break missingId;
      }

      id = R.id.invoice_partial_payment_label;
      TextView invoicePartialPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (invoicePartialPaymentLabel == null) {
        break missingId;
      }

      id = R.id.invoice_pay_full_button;
      // Both radio lookups expect MaterialRadioButton; a plain RadioButton under these ids would
      // throw ClassCastException on assignment.
      MaterialRadioButton invoicePayFullButton = ViewBindings.findChildViewById(rootView, id);
      if (invoicePayFullButton == null) {
        break missingId;
      }

      id = R.id.invoice_pay_partial_button;
      MaterialRadioButton invoicePayPartialButton = ViewBindings.findChildViewById(rootView, id);
      if (invoicePayPartialButton == null) {
        break missingId;
      }

      id = R.id.invoice_title;
      TextView invoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (invoiceTitle == null) {
        break missingId;
      }

      // Only reached after all six children were found; the root must itself be a MaterialCardView
      // or this cast fails.
      return new InvoiceOverviewItemBinding((MaterialCardView) rootView, invoiceNumber,
          invoicePartialPaymentDisabledWarning, invoicePartialPaymentLabel, invoicePayFullButton,
          invoicePayPartialButton, invoiceTitle);
    }
    // The resource name read here comes from the id of the failed step, for example invoice_title
    // if only that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InvoiceOverviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the card is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_invoice_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
