/*
 * Binds a LinearLayout row holding one AppCompatTextView for a document title. bind finds that
 * text view by id under a view the caller has already inflated, and throws with its resource name
 * if it is missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class EmailDocumentTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView documentTitle;

  /**
   * Takes the views directly, so it skips the id check that bind performs.
   */
  public EmailDocumentTitleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView documentTitle) {
    this.rootView = rootView;
    this.documentTitle = documentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailDocumentTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.intake_email_document_title;
      AppCompatTextView documentTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentTitle == null) {
        break missingId;
      }

      // The root has to be a LinearLayout for this cast to succeed.
      return new EmailDocumentTitleBinding((LinearLayout) rootView, documentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
