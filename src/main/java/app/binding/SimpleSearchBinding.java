/*
 * Binds a search bar layout: back, background and clear image views plus an edit text, under a
 * ConstraintLayout root. inflate inflates the view under an optional parent and hands the root to
 * bind. bind resolves the four children in a fixed order and throws naming the first it cannot
 * find, so every field is set on a returned instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class SimpleSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView backgroundView;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final AppCompatEditText editText;

  public SimpleSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView backgroundView,
      @NonNull AppCompatImageView clearButton, @NonNull AppCompatEditText editText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backgroundView = backgroundView;
    this.clearButton = clearButton;
    this.editText = editText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the search bar root, not parent. The
    // parent, when given, still supplies its layout params.
    View root = inflater.inflate(R.layout.view_simple_search, parent, false);
    if (attachToParent) {
      // Only safe to reach with a non-null parent; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSearchBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.backButton;
      // backButton is checked first, so when several children are missing it is the one reported.
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      AppCompatImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.clearButton;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // Example: with editText absent but the three image views present, the break here leaves id
      // at R.id.editText, and the exception names editText.
      id = R.id.editText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SimpleSearchBinding((ConstraintLayout) rootView, backButton, backgroundView,
          clearButton, editText);
    }
    // id is the id that broke out of the block; getResourceName expands it to the full resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
