/*
 * Binds the invoice selection list screen: a CoordinatorLayout root with a ConstraintLayout, a
 * RecyclerView, a select-all checkbox, its label and a toolbar. inflate builds the tree from
 * R.layout.fragment_payment_allocation_select_invoices_list and hands it to bind. bind finds the
 * five children by id in order and returns the binding only when every one is found; otherwise it
 * throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class InvoiceSelectionBinding implements ViewBinding {
  /**
   * The root view, returned by getRoot; unlike most bindings here, the field itself is named
   * rootView.
   */
  @NonNull public final CoordinatorLayout rootView;

  /**
   * A ConstraintLayout found by id below the root; it is a separate object from rootView.
   */
  @NonNull public final ConstraintLayout invoiceSelectionRoot;

  @NonNull public final RecyclerView invoicesList;

  @NonNull public final CheckBox selectAllCheckbox;

  @NonNull public final TextView selectAllLabel;

  @NonNull public final Toolbar toolbar;

  public InvoiceSelectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout invoiceSelectionRoot, @NonNull RecyclerView invoicesList,
      @NonNull CheckBox selectAllCheckbox, @NonNull TextView selectAllLabel,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.invoiceSelectionRoot = invoiceSelectionRoot;
    this.invoicesList = invoicesList;
    this.selectAllCheckbox = selectAllCheckbox;
    this.selectAllLabel = selectAllLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the root is created with layout params from parent but not added;
    // the branch below adds it only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_payment_allocation_select_invoices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null lookup breaks out with id still naming that view, skipping the
    // constructor. For example, if the checkbox and toolbar are both missing, only the checkbox id
    // is reported, because it is looked up first.
    missingId: {
      id = R.id.invoice_selection_root;
      ConstraintLayout invoiceSelectionRoot = ViewBindings.findChildViewById(rootView, id);
      if (invoiceSelectionRoot == null) {
        break missingId;
      }

      id = R.id.invoices_list;
      RecyclerView invoicesList = ViewBindings.findChildViewById(rootView, id);
      if (invoicesList == null) {
        break missingId;
      }

      id = R.id.invoices_list_select_all_checkbox;
      CheckBox selectAllCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckbox == null) {
        break missingId;
      }

      id = R.id.select_all_label;
      TextView selectAllLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectAllLabel == null) {
        break missingId;
      }

      // Typed as the AppCompat Toolbar, so the view with this id must be that class or one of its
      // subclasses.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout; a layout with a different root class throws
      // ClassCastException here.
      return new InvoiceSelectionBinding((CoordinatorLayout) rootView, invoiceSelectionRoot, invoicesList, selectAllCheckbox, selectAllLabel, toolbar);
    }
    // Builds the message from the resource name of the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
