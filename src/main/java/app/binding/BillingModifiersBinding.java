/*
 * Binds the billing modifiers screen, which has a ConstraintLayout root holding a RecyclerView
 * list and an included toolbar section. bind finds the list, then finds the toolbar view and hands
 * it to ToolbarAppBarBinding.bind, so the toolbarLayout field holds a nested binding and not a
 * view. A missing ID at this level throws a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

/**
 * Binds the views of {@code activity_billing_modifiers}.
 */
public final class BillingModifiersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView billingModifiersList;

  /**
   * A nested binding whose root is the view found under toolbar_layout; reach the toolbar's
   * children through it.
   */
  @NonNull
  public final ToolbarAppBarBinding toolbarLayout;

  public BillingModifiersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView billingModifiersList, @NonNull ToolbarAppBarBinding toolbarLayout) {
    this.rootView = rootView;
    this.billingModifiersList = billingModifiersList;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingModifiersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingModifiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_billing_modifiers, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingModifiersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.billing_modifiers_list;
      RecyclerView billingModifiersList = ViewBindings.findChildViewById(rootView, id);
      if (billingModifiersList == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Typed as a plain View because it is only passed on to the nested binding, which does its
      // own typing.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind runs only after both IDs at this level were found, so a missing list is
      // reported before the toolbar's own children are examined.
      ToolbarAppBarBinding binding_toolbarLayout = ToolbarAppBarBinding.bind(toolbarLayout);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BillingModifiersBinding((ConstraintLayout) rootView, billingModifiersList, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
