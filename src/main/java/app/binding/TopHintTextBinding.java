/*
 * Binds a hint item: a ConstraintLayout with an arrow image, a hint text view and a note content
 * text view. inflate builds the layout under an optional parent, attaches it only on request, and
 * calls bind. bind finds the three children by id in order and throws an exception naming the
 * first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class TopHintTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowView;

  @NonNull
  public final AppCompatTextView hintView;

  @NonNull
  public final AppCompatTextView noteContentText;

  public TopHintTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowView, @NonNull AppCompatTextView hintView,
      @NonNull AppCompatTextView noteContentText) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.hintView = hintView;
    this.noteContentText = noteContentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopHintTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent shapes the root's layout params without adopting it.
    // When attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_item_top_hint_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopHintTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.arrowView;
      AppCompatImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      // Reached only after arrowView was found, so a missing arrow is reported even when the hint
      // is missing too.
      id = R.id.hintView;
      AppCompatTextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.noteContentText;
      AppCompatTextView noteContentText = ViewBindings.findChildViewById(rootView, id);
      if (noteContentText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new TopHintTextBinding((ConstraintLayout) rootView, arrowView, hintView,
          noteContentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
