/*
 * Binds a multiline answer input: a ConstraintLayout with a text field, its TextInputLayout and a
 * hint label. It uses the same child IDs as the LinearLayout-rooted answer binding, but with a
 * plain TextInputEditText as the text field. Callers inflate the layout and pass its root to bind.
 * bind finds the three children in order and wraps them, or throws a NullPointerException naming
 * the first missing ID.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvavex.simple.R;

import org.jetbrains.annotations.NotNull;

public final class MultilineAnswerBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout root;

  @NotNull
  public final TextInputEditText answerText;

  @NotNull
  public final TextInputLayout answerTextLayout;

  @NotNull
  public final AppCompatTextView multilineHintView;

  public MultilineAnswerBinding(@NotNull ConstraintLayout root,
      @NotNull TextInputEditText answerText, @NotNull TextInputLayout answerTextLayout,
      @NotNull AppCompatTextView multilineHintView) {
    this.root = root;
    this.answerText = answerText;
    this.answerTextLayout = answerTextLayout;
    this.multilineHintView = multilineHintView;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Lookup order is answerText, answerTextLayout, multilineHintView. If answerTextLayout is
   * missing, the message names it and multilineHintView is not searched. A root that is not a
   * ConstraintLayout fails the cast in the return.
   */
  @NotNull
  public static MultilineAnswerBinding bind(@NotNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.answerText;
      TextInputEditText answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText != null) {
        id = R.id.answerTextLayout;
        TextInputLayout answerTextLayout = ViewBindings.findChildViewById(rootView, id);
        if (answerTextLayout != null) {
          id = R.id.multilineHintView;
          AppCompatTextView multilineHintView = ViewBindings.findChildViewById(rootView, id);
          if (multilineHintView != null) {
            return new MultilineAnswerBinding((ConstraintLayout) rootView, answerText,
                answerTextLayout, multilineHintView);
          }
        }
      }
      // Only a null lookup reaches this break, so the throw reports the view that was not found.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
