/*
 * Binds a status row whose ConstraintLayout root doubles as the container field. The row also
 * holds a chevron, a description, a leading icon and a title. Callers pass an already inflated
 * root to bind, as the class has no inflate method. bind first casts the root to get the
 * container, then finds four children by ID in a fixed order. It returns the binding when all
 * exist, otherwise throws a NullPointerException naming the first missing ID.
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

public final class StatusRowBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout root;

  @NotNull
  public final ConstraintLayout container;

  @NotNull
  public final AppCompatImageView statusChevron;

  @NotNull
  public final AppCompatTextView statusDescription;

  @NotNull
  public final AppCompatImageView statusLeadingIcon;

  @NotNull
  public final AppCompatTextView statusTitle;

  public StatusRowBinding(@NotNull ConstraintLayout root,
      @NotNull ConstraintLayout container, @NotNull AppCompatImageView statusChevron,
      @NotNull AppCompatTextView statusDescription,
      @NotNull AppCompatImageView statusLeadingIcon, @NotNull AppCompatTextView statusTitle) {
    this.root = root;
    this.container = container;
    this.statusChevron = statusChevron;
    this.statusDescription = statusDescription;
    this.statusLeadingIcon = statusLeadingIcon;
    this.statusTitle = statusTitle;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The cast on the first line inside the block runs before any lookup, so a root that is not a
   * ConstraintLayout throws ClassCastException before any ID is checked. root and container are
   * always the same object.
   */
  @NotNull
  public static StatusRowBinding bind(@NotNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;
      // Lookup order is statusChevron, statusDescription, status_leading_icon, then statusTitle.
      // The field statusLeadingIcon maps to the snake-case ID status_leading_icon. If
      // statusDescription is absent, only it is named in the error.
      id = R.id.statusChevron;
      AppCompatImageView statusChevron = ViewBindings.findChildViewById(rootView, id);
      if (statusChevron != null) {
        id = R.id.statusDescription;
        AppCompatTextView statusDescription = ViewBindings.findChildViewById(rootView, id);
        if (statusDescription != null) {
          id = R.id.status_leading_icon;
          AppCompatImageView statusLeadingIcon = ViewBindings.findChildViewById(rootView, id);
          if (statusLeadingIcon != null) {
            id = R.id.statusTitle;
            AppCompatTextView statusTitle = ViewBindings.findChildViewById(rootView, id);
            if (statusTitle != null) {
              return new StatusRowBinding((ConstraintLayout) rootView, container, statusChevron,
                  statusDescription, statusLeadingIcon, statusTitle);
            }
          }
        }
      }
      // Only a null lookup leads here; id names the view that was missing.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
