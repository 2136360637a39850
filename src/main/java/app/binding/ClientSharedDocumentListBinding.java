/*
 * Holds the views of the shared-document list screen: a RecyclerView, an empty-state layout, an
 * error text with its wrapper, and an add button. The one-argument inflate forwards to the
 * three-argument form with no parent and no attach, for use where no parent exists yet. That form
 * inflates the layout and passes the root to bind, which resolves five ids in order and stops at
 * the first one missing. It then throws a NullPointerException naming that id, so callers get
 * either a full binding or an exception.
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

public final class ClientSharedDocumentListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView documents;

  /**
   * Both this and sharedDocErrorWrapper are only stored; the binding itself never changes their
   * visibility.
   */
  @NonNull
  public final LinearLayout documentsEmptyView;

  @NonNull
  public final AppCompatTextView sharedDocErrorText;

  @NonNull
  public final LinearLayout sharedDocErrorWrapper;

  @NonNull
  public final AddFloatingActionButton sharedDocumentsFab;

  public ClientSharedDocumentListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView documents, @NonNull LinearLayout documentsEmptyView,
      @NonNull AppCompatTextView sharedDocErrorText,
      @NonNull LinearLayout sharedDocErrorWrapper,
      @NonNull AddFloatingActionButton sharedDocumentsFab) {
    this.rootView = rootView;
    this.documents = documents;
    this.documentsEmptyView = documentsEmptyView;
    this.sharedDocErrorText = sharedDocErrorText;
    this.sharedDocErrorWrapper = sharedDocErrorWrapper;
    this.sharedDocumentsFab = sharedDocumentsFab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientSharedDocumentListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientSharedDocumentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by inflate itself; attaching happens only through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_client_shared_document_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientSharedDocumentListBinding bind(@NonNull View rootView) {
    // Lookups run documents, empty view, error text, error wrapper, fab; if the error text and fab
    // are both missing, the break after the error text means the fab is never searched and the
    // message names shared_doc_error_text.
    int id;
    missingId: {
      id = R.id.documents;
      RecyclerView documents = ViewBindings.findChildViewById(rootView, id);
      if (documents == null) {
        break missingId;
      }

      id = R.id.documents_empty_view;
      LinearLayout documentsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (documentsEmptyView == null) {
        break missingId;
      }

      id = R.id.shared_doc_error_text;
      AppCompatTextView sharedDocErrorText = ViewBindings.findChildViewById(rootView, id);
      if (sharedDocErrorText == null) {
        break missingId;
      }

      id = R.id.shared_doc_error_wrapper;
      LinearLayout sharedDocErrorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sharedDocErrorWrapper == null) {
        break missingId;
      }

      id = R.id.shared_documents_fab;
      AddFloatingActionButton sharedDocumentsFab = ViewBindings.findChildViewById(rootView, id);
      if (sharedDocumentsFab == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must itself be a LinearLayout or
      // this cast throws ClassCastException.
      return new ClientSharedDocumentListBinding((LinearLayout) rootView, documents,
          documentsEmptyView, sharedDocErrorText, sharedDocErrorWrapper,
          sharedDocumentsFab);
    }
    // getResourceName gives the readable resource name for the id left over from the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
