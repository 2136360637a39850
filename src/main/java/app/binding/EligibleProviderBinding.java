/*
 * Holds references for a provider row whose ConstraintLayout root also serves as the container
 * field, alongside an arrow image, a provider name and a type label. The class has no inflate
 * method, so callers supply an inflated root to bind. bind resolves the three children in order
 * and returns a binding. If any is absent, it throws a NullPointerException naming the first
 * missing ID.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

import org.jetbrains.annotations.NotNull;

public final class EligibleProviderBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout root;

  @NotNull
  public final AppCompatImageView arrow;

  @NotNull
  public final ConstraintLayout container;

  @NotNull
  public final AppCompatTextView eligibleProviderName;

  @NotNull
  public final AppCompatTextView type;

  public EligibleProviderBinding(@NotNull ConstraintLayout root,
      @NotNull AppCompatImageView arrow, @NotNull ConstraintLayout container,
      @NotNull AppCompatTextView eligibleProviderName, @NotNull AppCompatTextView type) {
    this.root = root;
    this.arrow = arrow;
    this.container = container;
    this.eligibleProviderName = eligibleProviderName;
    this.type = type;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * root and container end up as the same object, since container is just rootView cast, not a
   * found child. Order is arrow, eligibleProviderName, then type. If arrow is absent, the method
   * throws before any cast, so even a non-ConstraintLayout root reports the missing ID.
   */
  @NotNull
  public static EligibleProviderBinding bind(@NotNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow != null) {
        // The cast happens only after arrow is found; a root of another type throws
        // ClassCastException here.
        ConstraintLayout container = (ConstraintLayout) rootView;
        id = R.id.eligibleProviderName;
        AppCompatTextView eligibleProviderName = ViewBindings.findChildViewById(rootView, id);
        if (eligibleProviderName != null) {
          id = R.id.type;
          AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
          if (type != null) {
            return new EligibleProviderBinding((ConstraintLayout) rootView, arrow, container,
                eligibleProviderName, type);
          }
        }
      }
      // Only a null lookup leads here; the throw below reports id by resource name.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
