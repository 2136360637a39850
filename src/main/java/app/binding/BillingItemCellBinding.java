/*
 * Holds typed references to the child views of the billing item cell layout so callers can reach
 * each one without repeated lookups. inflate builds the view tree from the layout resource,
 * optionally adds it to a parent, and hands the root to bind. bind looks up the required children
 * by ID in a fixed order; the first lookup that finds nothing ends the search and bind throws a
 * NullPointerException naming that ID, so a returned binding has no null fields. The root must
 * itself be a LinearLayout, since bind casts it before calling the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

/**
 * Binds the views of {@code layout_billing_item_cell}.
 */
public final class BillingItemCellBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received and cast; getRoot returns it, and it is the view a caller
   * adds to a hierarchy.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView ratePerUnitAmount;

  @NonNull
  public final LinearLayout ratePerUnitContainer;

  @NonNull
  public final AppCompatTextView serviceCode;

  @NonNull
  public final AppCompatTextView serviceDesc;

  @NonNull
  public final LinearLayout serviceHolder;

  @NonNull
  public final AppCompatTextView totalRateAmount;

  /**
   * The only image view in the cell; its lookup expects an AppCompatImageView, while most other
   * leaf views are AppCompatTextView.
   */
  @NonNull
  public final AppCompatImageView unitFlexibleChevron;

  @NonNull
  public final AppCompatTextView unitsCount;

  @NonNull
  public final LinearLayout unitsCountHolder;

  @NonNull
  public final AppCompatTextView modifiersItem;

  @NonNull
  public final LinearLayout modifiersRow;

  @NonNull
  public final LinearLayout ratePerUnitHolder;

  @NonNull
  public final LinearLayout removeBtnHolder;

  @NonNull
  public final LinearLayout totalRate;

  @NonNull
  public final AppCompatTextView ratePerUnitText;

  @NonNull
  public final AppCompatTextView removeBtn;

  @NonNull
  public final AppCompatTextView resetRateBtn;

  /**
   * Stores the views as given with no checks of its own; bind is the path that guarantees none is
   * null and that each was found under the same root.
   */
  public BillingItemCellBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView ratePerUnitAmount,
      @NonNull LinearLayout ratePerUnitContainer,
      @NonNull AppCompatTextView serviceCode,
      @NonNull AppCompatTextView serviceDesc,
      @NonNull LinearLayout serviceHolder,
      @NonNull AppCompatTextView totalRateAmount,
      @NonNull AppCompatImageView unitFlexibleChevron,
      @NonNull AppCompatTextView unitsCount,
      @NonNull LinearLayout unitsCountHolder,
      @NonNull AppCompatTextView modifiersItem,
      @NonNull LinearLayout modifiersRow,
      @NonNull LinearLayout ratePerUnitHolder,
      @NonNull LinearLayout removeBtnHolder,
      @NonNull LinearLayout totalRate,
      @NonNull AppCompatTextView ratePerUnitText,
      @NonNull AppCompatTextView removeBtn,
      @NonNull AppCompatTextView resetRateBtn) {
    this.rootView = rootView;
    this.ratePerUnitAmount = ratePerUnitAmount;
    this.ratePerUnitContainer = ratePerUnitContainer;
    this.serviceCode = serviceCode;
    this.serviceDesc = serviceDesc;
    this.serviceHolder = serviceHolder;
    this.totalRateAmount = totalRateAmount;
    this.unitFlexibleChevron = unitFlexibleChevron;
    this.unitsCount = unitsCount;
    this.unitsCountHolder = unitsCountHolder;
    this.modifiersItem = modifiersItem;
    this.modifiersRow = modifiersRow;
    this.ratePerUnitHolder = ratePerUnitHolder;
    this.removeBtnHolder = removeBtnHolder;
    this.totalRate = totalRate;
    this.ratePerUnitText = ratePerUnitText;
    this.removeBtn = removeBtn;
    this.resetRateBtn = resetRateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the parent supply layout params for the root,
    // yet the call returns the layout's own root, which is what bind needs to search.
    View root = inflater.inflate(R.layout.layout_billing_item_cell, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly despite the Nullable annotation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view that was inflated elsewhere from this layout, such as a recycled cell,
   * since it only searches beneath the given root.
   */
  @NonNull
  public static BillingItemCellBinding bind(@NonNull View rootView) {
    // Keeps the ID of the most recent lookup, so after a break it still names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and falling through to the
    // throw below.
    missingId: {
      id = R.id.billing_cell_rate_per_unit_amount;
      // findChildViewById searches beneath rootView and returns null when no view has the ID; the
      // result type is taken from the variable, so a view of a different class fails the
      // assignment with ClassCastException.
      AppCompatTextView ratePerUnitAmount = ViewBindings.findChildViewById(rootView, id);
      if (ratePerUnitAmount == null) {
        break missingId;
      }

      id = R.id.billing_cell_rate_per_unit_container;
      LinearLayout ratePerUnitContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratePerUnitContainer == null) {
        break missingId;
      }

      id = R.id.billing_cell_service_code;
      AppCompatTextView serviceCode = ViewBindings.findChildViewById(rootView, id);
      if (serviceCode == null) {
        break missingId;
      }

      id = R.id.billing_cell_service_desc;
      AppCompatTextView serviceDesc = ViewBindings.findChildViewById(rootView, id);
      if (serviceDesc == null) {
        break missingId;
      }

      id = R.id.billing_cell_service_holder;
      LinearLayout serviceHolder = ViewBindings.findChildViewById(rootView, id);
      if (serviceHolder == null) {
        break missingId;
      }

      id = R.id.billing_cell_total_rate_amount;
      AppCompatTextView totalRateAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalRateAmount == null) {
        break missingId;
      }

      id = R.id.billing_cell_unit_flexible_chevron;
      AppCompatImageView unitFlexibleChevron = ViewBindings.findChildViewById(rootView, id);
      if (unitFlexibleChevron == null) {
        break missingId;
      }

      id = R.id.billing_cell_units_count;
      AppCompatTextView unitsCount = ViewBindings.findChildViewById(rootView, id);
      if (unitsCount == null) {
        break missingId;
      }

      id = R.id.billing_cell_units_count_holder;
      LinearLayout unitsCountHolder = ViewBindings.findChildViewById(rootView, id);
      if (unitsCountHolder == null) {
        break missingId;
      }

      id = R.id.billing_modifiers_item;
      AppCompatTextView modifiersItem = ViewBindings.findChildViewById(rootView, id);
      if (modifiersItem == null) {
        break missingId;
      }

      id = R.id.billing_modifiers_row;
      LinearLayout modifiersRow = ViewBindings.findChildViewById(rootView, id);
      if (modifiersRow == null) {
        break missingId;
      }

      id = R.id.billing_rate_per_unit_holder;
      LinearLayout ratePerUnitHolder = ViewBindings.findChildViewById(rootView, id);
      if (ratePerUnitHolder == null) {
        break missingId;
      }

      id = R.id.billing_remove_btn_holder;
      LinearLayout removeBtnHolder = ViewBindings.findChildViewById(rootView, id);
      if (removeBtnHolder == null) {
        break missingId;
      }

      id = R.id.billing_total_rate;
      LinearLayout totalRate = ViewBindings.findChildViewById(rootView, id);
      if (totalRate == null) {
        break missingId;
      }

      id = R.id.rate_per_unit_text;
      AppCompatTextView ratePerUnitText = ViewBindings.findChildViewById(rootView, id);
      if (ratePerUnitText == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      AppCompatTextView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.reset_rate_btn;
      AppCompatTextView resetRateBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetRateBtn == null) {
        break missingId;
      }

      // The cast runs only after all lookups have passed; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new BillingItemCellBinding((LinearLayout) rootView, ratePerUnitAmount,
          ratePerUnitContainer, serviceCode, serviceDesc, serviceHolder, totalRateAmount,
          unitFlexibleChevron, unitsCount, unitsCountHolder, modifiersItem, modifiersRow,
          ratePerUnitHolder, removeBtnHolder, totalRate, ratePerUnitText, removeBtn, resetRateBtn);
    }
    // Turns the numeric ID into its resource name for the message; for example, if serviceCode is
    // absent, id still holds R.id.billing_cell_service_code and that entry's name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookup stops at the first missing view, so the message names only one ID even when
    // several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
