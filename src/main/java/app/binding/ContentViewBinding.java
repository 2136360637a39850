/*
 * Holds typed references to a ConstraintLayout root and the one text view inside it, built by bind
 * from a view that is already inflated.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class ContentViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the one cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView contentView;

  public ContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView contentView) {
    this.rootView = rootView;
    this.container = container;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentViewBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given root is not a ConstraintLayout, before any
    // child lookup runs.
    ConstraintLayout container = (ConstraintLayout) rootView;
    int id = R.id.contentView;
    AppCompatTextView contentView = ViewBindings.findChildViewById(rootView, id);
    if (contentView == null) {
      // The message carries the full resource name of the id, so a layout without contentView
      // fails at bind time instead of on first use of the field.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new ContentViewBinding((ConstraintLayout) rootView, container, contentView);
  }
}
