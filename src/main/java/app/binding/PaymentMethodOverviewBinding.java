/*
 * Binds the payment-method overview layout under a ConstraintLayout root and exposes its views:
 * two nested ConstraintLayouts, two RadioButtons, a Group, a progress indicator, a text input with
 * its layout, image views and text labels. inflate creates the tree and hands the root to bind,
 * which finds all sixteen children by id in a fixed order before calling the constructor. The
 * constructor only stores these references. Reading or changing the views, including which radio
 * button is checked, is left to the code that holds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvavex.simple.R;

public final class PaymentMethodOverviewBinding implements ViewBinding {
  /**
   * The root ConstraintLayout; paymentMethodLayout and tapToPayLayout are separate
   * ConstraintLayouts found below it by id, not aliases of it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cardExpiration;

  @NonNull
  public final ImageView cardOverviewIcon;

  @NonNull
  public final TextView chooseDifferentPaymentMethod;

  @NonNull
  public final TextView newLabel;

  @NonNull
  public final TextView paymentDefaultLabel;

  /**
   * Bound separately from paymentMethodCustomInput: text is read from the edit text, while hints
   * and errors are set on this TextInputLayout.
   */
  @NonNull
  public final TextInputLayout paymentMethodCustomDataForm;

  @NonNull
  public final TextInputEditText paymentMethodCustomInput;

  @NonNull
  public final ConstraintLayout paymentMethodLayout;

  @NonNull
  public final TextView paymentMethodTitle;

  @NonNull
  public final ImageView paymentOverviewChevron;

  /**
   * The two RadioButtons are kept as separate fields and nothing here links them, so any exclusive
   * checking between them is up to the code using this binding.
   */
  @NonNull
  public final RadioButton paymentSelectionRadioButton;

  /**
   * A ConstraintLayout Group is a helper that sets visibility on the views it references; it has
   * an id like any view, so bind finds it with the same lookup.
   */
  @NonNull
  public final Group tapToPayGroup;

  @NonNull
  public final TextView tapToPayLabel;

  @NonNull
  public final ConstraintLayout tapToPayLayout;

  @NonNull
  public final CircularProgressIndicator tapToPayLoading;

  @NonNull
  public final RadioButton tapToPaySelectionRadioButton;

  /**
   * Takes the root and sixteen children in the order bind passes them; swapping two arguments of
   * the same type, such as the two RadioButtons, would compile but bind the wrong views.
   */
  public PaymentMethodOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardExpiration, @NonNull ImageView cardOverviewIcon,
      @NonNull TextView chooseDifferentPaymentMethod, @NonNull TextView newLabel,
      @NonNull TextView paymentDefaultLabel,
      @NonNull TextInputLayout paymentMethodCustomDataForm,
      @NonNull TextInputEditText paymentMethodCustomInput,
      @NonNull ConstraintLayout paymentMethodLayout, @NonNull TextView paymentMethodTitle,
      @NonNull ImageView paymentOverviewChevron, @NonNull RadioButton paymentSelectionRadioButton,
      @NonNull Group tapToPayGroup, @NonNull TextView tapToPayLabel,
      @NonNull ConstraintLayout tapToPayLayout, @NonNull CircularProgressIndicator tapToPayLoading,
      @NonNull RadioButton tapToPaySelectionRadioButton) {
    this.rootView = rootView;
    this.cardExpiration = cardExpiration;
    this.cardOverviewIcon = cardOverviewIcon;
    this.chooseDifferentPaymentMethod = chooseDifferentPaymentMethod;
    this.newLabel = newLabel;
    this.paymentDefaultLabel = paymentDefaultLabel;
    this.paymentMethodCustomDataForm = paymentMethodCustomDataForm;
    this.paymentMethodCustomInput = paymentMethodCustomInput;
    this.paymentMethodLayout = paymentMethodLayout;
    this.paymentMethodTitle = paymentMethodTitle;
    this.paymentOverviewChevron = paymentOverviewChevron;
    this.paymentSelectionRadioButton = paymentSelectionRadioButton;
    this.tapToPayGroup = tapToPayGroup;
    this.tapToPayLabel = tapToPayLabel;
    this.tapToPayLayout = tapToPayLayout;
    this.tapToPayLoading = tapToPayLoading;
    this.tapToPaySelectionRadioButton = tapToPaySelectionRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches; the view is added to parent afterwards only when attachToParent is
   * true, so parent must then be non-null, and bind always receives the layout's own root.
   */
  @NonNull
  public static PaymentMethodOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_payment_method_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup either yields a view or breaks out; a view found with the wrong type fails with
   * ClassCastException at its assignment rather than with the missing-view message.
   */
  @NonNull
  public static PaymentMethodOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_expiration;
      TextView cardExpiration = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiration == null) {
        break missingId;
      }

      id = R.id.card_overview_icon;
      ImageView cardOverviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardOverviewIcon == null) {
        break missingId;
      }

      id = R.id.choose_different_payment_method;
      TextView chooseDifferentPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (chooseDifferentPaymentMethod == null) {
        break missingId;
      }

      id = R.id.new_label;
      TextView newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      id = R.id.payment_default_label;
      TextView paymentDefaultLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentDefaultLabel == null) {
        break missingId;
      }

      // Lookups continue in field order; if payment_method_custom_data_form is missing, the lookup
      // stops here and the ten later ids are never searched.
      id = R.id.payment_method_custom_data_form;
      TextInputLayout paymentMethodCustomDataForm = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodCustomDataForm == null) {
        break missingId;
      }

      id = R.id.payment_method_custom_input;
      TextInputEditText paymentMethodCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodCustomInput == null) {
        break missingId;
      }

      id = R.id.payment_method_layout;
      ConstraintLayout paymentMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLayout == null) {
        break missingId;
      }

      id = R.id.payment_method_title;
      TextView paymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.payment_overview_chevron;
      ImageView paymentOverviewChevron = ViewBindings.findChildViewById(rootView, id);
      if (paymentOverviewChevron == null) {
        break missingId;
      }

      id = R.id.payment_selection_radio_button;
      RadioButton paymentSelectionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentSelectionRadioButton == null) {
        break missingId;
      }

      id = R.id.tap_to_pay_group;
      Group tapToPayGroup = ViewBindings.findChildViewById(rootView, id);
      if (tapToPayGroup == null) {
        break missingId;
      }

      id = R.id.tap_to_pay_label;
      TextView tapToPayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tapToPayLabel == null) {
        break missingId;
      }

      id = R.id.tap_to_pay_layout;
      ConstraintLayout tapToPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (tapToPayLayout == null) {
        break missingId;
      }

      id = R.id.tap_to_pay_loading;
      CircularProgressIndicator tapToPayLoading = ViewBindings.findChildViewById(rootView, id);
      if (tapToPayLoading == null) {
        break missingId;
      }

      id = R.id.tap_to_pay_selection_radio_button;
      RadioButton tapToPaySelectionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (tapToPaySelectionRadioButton == null) {
        break missingId;
      }

      // Reached only once all sixteen lookups return non-null; the root cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new PaymentMethodOverviewBinding((ConstraintLayout) rootView, cardExpiration,
          cardOverviewIcon, chooseDifferentPaymentMethod, newLabel, paymentDefaultLabel,
          paymentMethodCustomDataForm, paymentMethodCustomInput, paymentMethodLayout,
          paymentMethodTitle, paymentOverviewChevron, paymentSelectionRadioButton, tapToPayGroup,
          tapToPayLabel, tapToPayLayout, tapToPayLoading, tapToPaySelectionRadioButton);
    }
    // id still holds the failing lookup's id, so the message names that view by resource name,
    // such as one ending in id/tap_to_pay_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
