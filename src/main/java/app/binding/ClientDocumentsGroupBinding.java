/*
 * Binding for one list row, bound to an already inflated view, with no inflate method. bind looks
 * up the three child views by id and, when all exist, builds the binding. Otherwise it throws
 * NullPointerException with the resource name of the first id not found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

/**
 * Binds a ConstraintLayout row holding a client's name, pending-documents text and a right icon.
 */
public final class ClientDocumentsGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clientDetailsRightIcon;

  @NonNull
  public final AppCompatTextView clientName;

  @NonNull
  public final AppCompatTextView pendingDocuments;

  public ClientDocumentsGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clientDetailsRightIcon, @NonNull AppCompatTextView clientName,
      @NonNull AppCompatTextView pendingDocuments) {
    this.rootView = rootView;
    this.clientDetailsRightIcon = clientDetailsRightIcon;
    this.clientName = clientName;
    this.pendingDocuments = pendingDocuments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientDocumentsGroupBinding bind(@NonNull View rootView) {
    // id tracks the latest lookup, so the exception below names the first view not found. The
    // three lookups run in field order.
    int id;
    missingId: {
      id = R.id.client_details_right_icon;
      // findChildViewById searches every descendant below rootView and returns null when none has
      // the id. A view with the id but of another type fails this typed assignment with
      // ClassCastException instead.
      AppCompatImageView clientDetailsRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (clientDetailsRightIcon == null) {
        break missingId;
      }

      id = R.id.clientName;
      AppCompatTextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.pendingDocuments;
      AppCompatTextView pendingDocuments = ViewBindings.findChildViewById(rootView, id);
      if (pendingDocuments == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after every child is found, so a missing view is
      // reported before a wrong root type.
      return new ClientDocumentsGroupBinding((ConstraintLayout) rootView, clientDetailsRightIcon,
          clientName, pendingDocuments);
    }
    // getResourceName turns the int id into its package:id/name form, so the message ends in, for
    // example, id/clientName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
