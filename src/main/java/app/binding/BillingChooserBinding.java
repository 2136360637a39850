package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The billing chooser screen: a form list plus an included toolbar bound through ToolbarAppBarBinding.
 */
public final class BillingChooserBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout root;

  @NotNull
  public final RecyclerView billingForm;

  @NotNull
  public final ToolbarAppBarBinding include;

  public BillingChooserBinding(@NotNull ConstraintLayout root, @NotNull RecyclerView billingForm,
      @NotNull ToolbarAppBarBinding include) {
    this.root = root;
    this.billingForm = billingForm;
    this.include = include;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NotNull
  public static BillingChooserBinding inflate(@NotNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static BillingChooserBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_billing_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static BillingChooserBinding bind(@NotNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.billing_form;
      RecyclerView billingForm = ViewBindings.findChildViewById(rootView, id);
      if (billingForm == null) {
        break missingId;
      }

      id = R.id.include;
      // Only the include's root is checked here. Its inner views are resolved by
      // ToolbarAppBarBinding.bind, and anything that call throws passes straight out of this method.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested binding is built before the root cast, so a problem inside the toolbar surfaces
      // ahead of a wrong root type.
      ToolbarAppBarBinding binding_include = ToolbarAppBarBinding.bind(include);

      return new BillingChooserBinding((ConstraintLayout) rootView, billingForm, binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
