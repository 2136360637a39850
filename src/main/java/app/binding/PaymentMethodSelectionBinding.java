/*
 * Binds the payment method selection layout. Its ScrollView root holds a toolbar, a card list with
 * a label, a disabled-cards message and a constraint barrier, plus three radio options (cash,
 * check and external card) with their own label. inflate loads fragment_payment_method_selection
 * under an optional parent and passes the root to bind. bind checks the nine children one after
 * another and assigns id before each lookup, so the first absent view ends the labeled block and
 * its resource name goes into the NullPointerException message. When all nine exist, the root is
 * cast to ScrollView and every view lands in a final field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.calvavex.simple.R;

public final class PaymentMethodSelectionBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * This is a ConstraintLayout Barrier helper rather than a drawn widget, yet bind still requires
   * it.
   */
  @NonNull
  public final Barrier cardsBottomBarrier;

  @NonNull
  public final TextView cardsDisabledMessage;

  @NonNull
  public final RecyclerView cardsList;

  @NonNull
  public final TextView cardsOnFileLabel;

  /**
   * The three radio buttons are separate fields; nothing here groups them or tracks which one is
   * checked.
   */
  @NonNull
  public final MaterialRadioButton cashPaymentOption;

  @NonNull
  public final MaterialRadioButton checkPaymentOption;

  @NonNull
  public final MaterialRadioButton externalCardOption;

  @NonNull
  public final TextView otherPaymentOptionsLabel;

  @NonNull
  public final Toolbar primaryToolbar;

  public PaymentMethodSelectionBinding(@NonNull final ScrollView rootView,
      @NonNull final Barrier cardsBottomBarrier, @NonNull final TextView cardsDisabledMessage,
      @NonNull final RecyclerView cardsList, @NonNull final TextView cardsOnFileLabel,
      @NonNull final MaterialRadioButton cashPaymentOption,
      @NonNull final MaterialRadioButton checkPaymentOption,
      @NonNull final MaterialRadioButton externalCardOption,
      @NonNull final TextView otherPaymentOptionsLabel, @NonNull final Toolbar primaryToolbar) {
    this.rootView = rootView;
    this.cardsBottomBarrier = cardsBottomBarrier;
    this.cardsDisabledMessage = cardsDisabledMessage;
    this.cardsList = cardsList;
    this.cardsOnFileLabel = cardsOnFileLabel;
    this.cashPaymentOption = cashPaymentOption;
    this.checkPaymentOption = checkPaymentOption;
    this.externalCardOption = externalCardOption;
    this.otherPaymentOptionsLabel = otherPaymentOptionsLabel;
    this.primaryToolbar = primaryToolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodSelectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. Attaching, when requested, is done
    // by addView below and needs a non-null parent.
    final View root = inflater.inflate(R.layout.fragment_payment_method_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodSelectionBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // Lookups run in alphabetical order of resource name. For example, with both cards_list and
      // primary_toolbar missing, the message names cards_list.
      id = R.id.cards_bottom_barrier;
      final Barrier cardsBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cardsBottomBarrier == null) {
        break missingId;
      }

      id = R.id.cards_disabled_message;
      final TextView cardsDisabledMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardsDisabledMessage == null) {
        break missingId;
      }

      id = R.id.cards_list;
      final RecyclerView cardsList = ViewBindings.findChildViewById(rootView, id);
      if (cardsList == null) {
        break missingId;
      }

      id = R.id.cards_on_file_label;
      final TextView cardsOnFileLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardsOnFileLabel == null) {
        break missingId;
      }

      id = R.id.cash_payment_option;
      final MaterialRadioButton cashPaymentOption = ViewBindings.findChildViewById(rootView, id);
      if (cashPaymentOption == null) {
        break missingId;
      }

      id = R.id.check_payment_option;
      final MaterialRadioButton checkPaymentOption = ViewBindings.findChildViewById(rootView, id);
      if (checkPaymentOption == null) {
        break missingId;
      }

      id = R.id.external_card_option;
      final MaterialRadioButton externalCardOption = ViewBindings.findChildViewById(rootView, id);
      if (externalCardOption == null) {
        break missingId;
      }

      id = R.id.other_payment_options_label;
      final TextView otherPaymentOptionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (otherPaymentOptionsLabel == null) {
        break missingId;
      }

      id = R.id.primary_toolbar;
      final Toolbar primaryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (primaryToolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the ScrollView cast throws ClassCastException
      // for any other root type.
      return new PaymentMethodSelectionBinding((ScrollView) rootView, cardsBottomBarrier,
          cardsDisabledMessage, cardsList, cardsOnFileLabel, cashPaymentOption, checkPaymentOption,
          externalCardOption, otherPaymentOptionsLabel, primaryToolbar);
    }
    // getResourceName gives package:type/entry text, and an ID unknown to these resources throws
    // Resources.NotFoundException instead.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
