/*
 * Gives typed access to the stored-documents screen: the list, an empty-state panel with its
 * title, and an add button. The inflate overloads build the layout and bind looks up each required
 * child, so every field is set once a binding exists. The root LinearLayout fills both rootView
 * and containerLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.getbase.floatingactionbutton.AddFloatingActionButton;
import com.calvavex.simple.R;

public final class ClientStoredDocumentListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RecyclerView documentsList;

  @NonNull
  public final AddFloatingActionButton emptyAddButton;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final AppCompatTextView emptyViewTitle;

  /**
   * The parameters run in a different order from the fields, with containerLayout last, so callers
   * must match positions and not names.
   */
  public ClientStoredDocumentListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView documentsList, @NonNull LinearLayout emptyView,
      @NonNull AppCompatTextView emptyViewTitle, @NonNull AddFloatingActionButton emptyAddButton,
      @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.documentsList = documentsList;
    this.emptyAddButton = emptyAddButton;
    this.emptyView = emptyView;
    this.emptyViewTitle = emptyViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientStoredDocumentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view gets no parent-derived layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientStoredDocumentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent shape the layout params; the
    // manual addView below then attaches only when asked. attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_client_stored_document_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientStoredDocumentListBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing child for the error below.
    int id;
    missingId: {
      // Children are checked in a fixed order, and the first one missing decides the reported id.
      // For example, if the list is found but the empty view is not, id still holds
      // stored_documents_empty_view when the block is left.
      id = R.id.stored_documents;
      RecyclerView documentsList = ViewBindings.findChildViewById(rootView, id);
      if (documentsList == null) {
        break missingId;
      }

      id = R.id.stored_documents_empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.stored_documents_empty_view_title;
      AppCompatTextView emptyViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTitle == null) {
        break missingId;
      }

      id = R.id.stored_documents_fab;
      AddFloatingActionButton emptyAddButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyAddButton == null) {
        break missingId;
      }

      // This cast runs only after all four children are found, so a root of the wrong type fails
      // with ClassCastException and not with a missing-view error.
      LinearLayout containerLayout = (LinearLayout) rootView;

      return new ClientStoredDocumentListBinding(containerLayout, documentsList, emptyView,
          emptyViewTitle, emptyAddButton, containerLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
