/*
 * Wraps an already inflated answer input layout so callers can reach its text field, the field's
 * wrapper, a chevron image and a load-previous button through typed final fields instead of
 * repeated lookups. The only entry point is bind. It looks up each child by resource ID in a fixed
 * order, stops at the first one that is absent and reports that ID by name. The root itself must
 * be a ConstraintLayout. There is no inflate method, so the caller supplies a view inflated
 * elsewhere.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvavex.simple.R;

public final class AnswerInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText answerEditText;

  @NonNull
  public final TextInputLayout answerWrapper;

  @NonNull
  public final AppCompatImageView chevronView;

  @NonNull
  public final AppCompatButton loadPreviousButton;

  public AnswerInputBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextInputEditText answerEditText,
      @NonNull final TextInputLayout answerWrapper, @NonNull final AppCompatImageView chevronView,
      @NonNull final AppCompatButton loadPreviousButton) {
    this.rootView = rootView;
    this.answerEditText = answerEditText;
    this.answerWrapper = answerWrapper;
    this.chevronView = chevronView;
    this.loadPreviousButton = loadPreviousButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerInputBinding bind(@NonNull final View rootView) {
    // id holds the ID looked up most recently, so after a break it names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.answerEditText;
      final TextInputEditText answerEditText = ViewBindings.findChildViewById(rootView, id);
      if (answerEditText == null) {
        break missingId;
      }

      id = R.id.answerWrapper;
      final TextInputLayout answerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (answerWrapper == null) {
        break missingId;
      }

      id = R.id.chevronView;
      final AppCompatImageView chevronView = ViewBindings.findChildViewById(rootView, id);
      if (chevronView == null) {
        break missingId;
      }

      id = R.id.loadPrevious;
      final AppCompatButton loadPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (loadPreviousButton == null) {
        break missingId;
      }

      // The cast is reached only after all four children are found, and it throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new AnswerInputBinding((ConstraintLayout) rootView, answerEditText, answerWrapper,
          chevronView, loadPreviousButton);
    }
    // getResourceName turns the numeric ID into readable resource text for the message. For
    // example, if chevronView is absent, id still equals R.id.chevronView here.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
