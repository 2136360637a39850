/*
 * Binds an error-state view that is already inflated: a ConstraintLayout with an image, a title
 * and a description. Only bind is provided, so the caller supplies the root. bind looks up the
 * description, image and title in that order, then reuses the root as the container field. The
 * fields rootView and container therefore refer to the same view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class ErrorStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView errorDescription;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final AppCompatTextView errorTitle;

  @NonNull
  public final ConstraintLayout container;

  public ErrorStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView errorDescription, @NonNull ImageView errorImage,
      @NonNull AppCompatTextView errorTitle, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.errorDescription = errorDescription;
    this.errorImage = errorImage;
    this.errorTitle = errorTitle;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorDescription;
      AppCompatTextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      AppCompatTextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // The container is the root itself. Because this cast comes after the lookups, a missing
      // child is reported before a wrong root type would be detected.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ErrorStateBinding((ConstraintLayout) rootView, errorDescription, errorImage,
          errorTitle, container);
    }
    // Resolves the failed ID (errorDescription, errorImage or errorTitle) to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
