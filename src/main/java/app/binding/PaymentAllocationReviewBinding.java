/*
 * Binds the payment allocation review screen: a ScrollView holding confirm and tap-to-pay buttons,
 * a credit switch, amount rows and values, a loading indicator, two toolbars, an invoice summary
 * list and an included payment method section. inflate builds the tree from the layout and passes
 * its root to bind, which looks up each child by ID in a fixed order. The first missing ID stops
 * the search and causes a NullPointerException naming it, so a returned binding has no null
 * fields. The payment method section is found as a plain View and wrapped by
 * PaymentMethodOverviewBinding.bind, so that field holds a nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calvavex.simple.R;

/**
 * Binds the views of {@code fragment_payment_allocation_review}.
 */
public final class PaymentAllocationReviewBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialButton confirmPaymentButton;

  /**
   * Typed as a plain View, so its lookup accepts any view class at that ID.
   */
  @NonNull
  public final View confirmPaymentDivider;

  @NonNull
  public final TextView paymentConfirmAmountLabel;

  /**
   * Typed as a TextView, so the view at this ID must be a TextView or bind fails when assigning
   * it.
   */
  @NonNull
  public final TextView paymentConfirmValueContainer;

  @NonNull
  public final LinearLayout paymentCreditAmountRow;

  @NonNull
  public final TextView paymentCreditValue;

  @NonNull
  public final LinearLayout paymentDetailsSubtotalRow;

  @NonNull
  public final LinearLayout paymentDetailsTotalRow;

  @NonNull
  public final SwitchMaterial paymentMethodCreditSwitcher;

  /**
   * A nested binding, not a view; its root is the view found under payment_method_info_container.
   */
  @NonNull
  public final PaymentMethodOverviewBinding paymentMethodInfoContainer;

  @NonNull
  public final TextView paymentMethodLabel;

  @NonNull
  public final CircularProgressIndicator paymentMethodLoading;

  @NonNull
  public final LinearLayout paymentOverpaymentAmountRow;

  @NonNull
  public final TextView paymentOverpaymentValue;

  /**
   * A plain View like confirmPaymentDivider, with no class requirement on the lookup.
   */
  @NonNull
  public final View paymentSummaryInvoicesDivider;

  @NonNull
  public final RecyclerView paymentSummaryInvoicesList;

  @NonNull
  public final TextView paymentSummaryLabel;

  /**
   * Uses the appcompat Toolbar class, so the layout must use that class at this ID or the
   * assignment in bind fails.
   */
  @NonNull
  public final Toolbar primaryToolbar;

  @NonNull
  public final Toolbar subtotalToolbar;

  @NonNull
  public final TextView subtotalValue;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final MaterialButton useTapToPayButton;

  /**
   * Assigns the arguments without checking them; only bind ensures that each is non-null and found
   * under the same root.
   */
  public PaymentAllocationReviewBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton confirmPaymentButton, @NonNull View confirmPaymentDivider,
      @NonNull TextView paymentConfirmAmountLabel, @NonNull TextView paymentConfirmValueContainer,
      @NonNull LinearLayout paymentCreditAmountRow, @NonNull TextView paymentCreditValue,
      @NonNull LinearLayout paymentDetailsSubtotalRow,
      @NonNull LinearLayout paymentDetailsTotalRow,
      @NonNull SwitchMaterial paymentMethodCreditSwitcher,
      @NonNull PaymentMethodOverviewBinding paymentMethodInfoContainer,
      @NonNull TextView paymentMethodLabel,
      @NonNull CircularProgressIndicator paymentMethodLoading,
      @NonNull LinearLayout paymentOverpaymentAmountRow, @NonNull TextView paymentOverpaymentValue,
      @NonNull View paymentSummaryInvoicesDivider,
      @NonNull RecyclerView paymentSummaryInvoicesList, @NonNull TextView paymentSummaryLabel,
      @NonNull Toolbar primaryToolbar, @NonNull Toolbar subtotalToolbar,
      @NonNull TextView subtotalValue, @NonNull TextView totalValue,
      @NonNull MaterialButton useTapToPayButton) {
    this.rootView = rootView;
    this.confirmPaymentButton = confirmPaymentButton;
    this.confirmPaymentDivider = confirmPaymentDivider;
    this.paymentConfirmAmountLabel = paymentConfirmAmountLabel;
    this.paymentConfirmValueContainer = paymentConfirmValueContainer;
    this.paymentCreditAmountRow = paymentCreditAmountRow;
    this.paymentCreditValue = paymentCreditValue;
    this.paymentDetailsSubtotalRow = paymentDetailsSubtotalRow;
    this.paymentDetailsTotalRow = paymentDetailsTotalRow;
    this.paymentMethodCreditSwitcher = paymentMethodCreditSwitcher;
    this.paymentMethodInfoContainer = paymentMethodInfoContainer;
    this.paymentMethodLabel = paymentMethodLabel;
    this.paymentMethodLoading = paymentMethodLoading;
    this.paymentOverpaymentAmountRow = paymentOverpaymentAmountRow;
    this.paymentOverpaymentValue = paymentOverpaymentValue;
    this.paymentSummaryInvoicesDivider = paymentSummaryInvoicesDivider;
    this.paymentSummaryInvoicesList = paymentSummaryInvoicesList;
    this.paymentSummaryLabel = paymentSummaryLabel;
    this.primaryToolbar = primaryToolbar;
    this.subtotalToolbar = subtotalToolbar;
    this.subtotalValue = subtotalValue;
    this.totalValue = totalValue;
    this.useTapToPayButton = useTapToPayButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentAllocationReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent while attach is false gives the root parent-derived layout params
    // and still returns the ScrollView root for bind.
    View root = inflater.inflate(R.layout.fragment_payment_allocation_review, parent, false);
    // The parent must be non-null when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentAllocationReviewBinding bind(@NonNull View rootView) {
    // Always holds the ID of the latest lookup, so the throw after the block names the one that
    // failed.
    int id;
    // Every failed lookup breaks out of this block, skipping the return and falling through to the
    // throw.
    missingId: {
      id = R.id.confirm_payment_button;
      // findChildViewById returns null when nothing beneath rootView has the ID; the result takes
      // its type from the variable it is assigned to.
      MaterialButton confirmPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmPaymentButton == null) {
        break missingId;
      }

      id = R.id.confirm_payment_divider;
      View confirmPaymentDivider = ViewBindings.findChildViewById(rootView, id);
      if (confirmPaymentDivider == null) {
        break missingId;
      }

      id = R.id.payment_confirm_amount_label;
      TextView paymentConfirmAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmAmountLabel == null) {
        break missingId;
      }

      id = R.id.payment_confirm_value_container;
      TextView paymentConfirmValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentConfirmValueContainer == null) {
        break missingId;
      }

      id = R.id.payment_credit_amount_row;
      LinearLayout paymentCreditAmountRow = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditAmountRow == null) {
        break missingId;
      }

      id = R.id.payment_credit_value;
      TextView paymentCreditValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentCreditValue == null) {
        break missingId;
      }

      id = R.id.payment_details_subtotal_row;
      LinearLayout paymentDetailsSubtotalRow = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsSubtotalRow == null) {
        break missingId;
      }

      id = R.id.payment_details_total_row;
      LinearLayout paymentDetailsTotalRow = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsTotalRow == null) {
        break missingId;
      }

      id = R.id.payment_method_credit_switcher;
      SwitchMaterial paymentMethodCreditSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodCreditSwitcher == null) {
        break missingId;
      }

      id = R.id.payment_method_info_container;
      // Kept as a plain View because it is only passed to the nested binding below.
      View paymentMethodInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodInfoContainer == null) {
        break missingId;
      }
      // The nested bind runs partway through the sequence, so an exception from it surfaces before
      // payment_method_label and the later IDs are checked.
      PaymentMethodOverviewBinding binding_paymentMethodInfoContainer = PaymentMethodOverviewBinding.bind(paymentMethodInfoContainer);

      id = R.id.payment_method_label;
      TextView paymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLabel == null) {
        break missingId;
      }

      id = R.id.payment_method_loading;
      // The loading indicator is bound like the other views; bind sets no visibility or state on
      // any of them.
      CircularProgressIndicator paymentMethodLoading = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLoading == null) {
        break missingId;
      }

      id = R.id.payment_overpayment_amount_row;
      LinearLayout paymentOverpaymentAmountRow = ViewBindings.findChildViewById(rootView, id);
      if (paymentOverpaymentAmountRow == null) {
        break missingId;
      }

      id = R.id.payment_overpayment_value;
      TextView paymentOverpaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentOverpaymentValue == null) {
        break missingId;
      }

      id = R.id.payment_summary_invoices_divider;
      View paymentSummaryInvoicesDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummaryInvoicesDivider == null) {
        break missingId;
      }

      id = R.id.payment_summary_invoices_list;
      // The list is only found here; no adapter or layout manager is set by this class.
      RecyclerView paymentSummaryInvoicesList = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummaryInvoicesList == null) {
        break missingId;
      }

      id = R.id.payment_summary_label;
      TextView paymentSummaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummaryLabel == null) {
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

      id = R.id.subtotal_value;
      TextView subtotalValue = ViewBindings.findChildViewById(rootView, id);
      if (subtotalValue == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.use_tap_to_pay_button;
      MaterialButton useTapToPayButton = ViewBindings.findChildViewById(rootView, id);
      if (useTapToPayButton == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all lookups succeed; a root of another type
      // throws ClassCastException here.
      return new PaymentAllocationReviewBinding((ScrollView) rootView, confirmPaymentButton,
          confirmPaymentDivider, paymentConfirmAmountLabel, paymentConfirmValueContainer,
          paymentCreditAmountRow, paymentCreditValue, paymentDetailsSubtotalRow,
          paymentDetailsTotalRow, paymentMethodCreditSwitcher, binding_paymentMethodInfoContainer,
          paymentMethodLabel, paymentMethodLoading, paymentOverpaymentAmountRow,
          paymentOverpaymentValue, paymentSummaryInvoicesDivider, paymentSummaryInvoicesList,
          paymentSummaryLabel, primaryToolbar, subtotalToolbar, subtotalValue, totalValue,
          useTapToPayButton);
    }
    // Reached only through a break; for example, if subtotal_value is missing, the lookups stop
    // there and the message names that ID, leaving total_value and the later IDs unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
