/*
 * Gives typed access to the views of the add-note item layout, so callers can skip repeated
 * findViewById calls. inflate builds the view tree and hands its root to bind. bind looks up the
 * image, arrow, view stub and title under that root and throws as soon as one is absent. The
 * binding's fields are final and point at views inside that one tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class AddNoteItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView rightArrow;

  @NonNull
  public final ViewStub secondaryContainer;

  @NonNull
  public final AppCompatTextView title;

  public AddNoteItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView rightArrow, @NonNull ViewStub secondaryContainer,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.rightArrow = rightArrow;
    this.secondaryContainer = secondaryContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only supplies layout parameters for the
    // root, and attaching is done by hand below, so bind always gets the inflated root itself.
    View root = inflater.inflate(R.layout.item_appointment_details_add_note, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNoteItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break out of this labeled block therefore
    // leaves id holding the first view that was not found, and later lookups are skipped.
    missingId: {
      id = com.appsflyer.R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      AppCompatImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.secondary_container;
      ViewStub secondaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryContainer == null) {
        break missingId;
      }

      id = coil.base.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException rather than the missing-view exception.
      return new AddNoteItemBinding((ConstraintLayout) rootView, image, rightArrow,
          secondaryContainer, title);
    }
    // getResourceName turns the numeric ID into its package:type/name form. For example, a layout
    // lacking the arrow yields a message ending in its rightArrow resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
