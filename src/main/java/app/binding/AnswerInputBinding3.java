/*
 * Holds final references to the three required children of an answer-entry LinearLayout: the
 * auto-complete text field, its TextInputLayout and a hint label. The class has no inflate method,
 * so callers inflate the layout themselves and pass its root to bind. bind resolves the children
 * by resource ID in a fixed order. It either returns a binding that wraps them with the root, or
 * throws a NullPointerException naming the first ID it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.calvavex.simple.R;
import com.calvavex.simple.module.note.ui.complex.screens.edit.view.InstantAutoComplete;

import org.jetbrains.annotations.NotNull;

public final class AnswerInputBinding3 implements ViewBinding {
  @NotNull
  public final LinearLayout root;

  @NotNull
  public final InstantAutoComplete answerText;

  @NotNull
  public final TextInputLayout answerTextLayout;

  @NotNull
  public final AppCompatTextView multilineHintView;

  public AnswerInputBinding3(@NotNull LinearLayout root,
      @NotNull InstantAutoComplete answerText, @NotNull TextInputLayout answerTextLayout,
      @NotNull AppCompatTextView multilineHintView) {
    this.root = root;
    this.answerText = answerText;
    this.answerTextLayout = answerTextLayout;
    this.multilineHintView = multilineHintView;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Lookups run answerText, answerTextLayout, then multilineHintView, and the first null stops the
   * chain. For example, if only multilineHintView is absent, the exception names that resource.
   * rootView must be a LinearLayout, or the cast in the return throws ClassCastException.
   */
  @NotNull
  public static AnswerInputBinding3 bind(@NotNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.answerText;
      InstantAutoComplete answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText != null) {
        id = R.id.answerTextLayout;
        TextInputLayout answerTextLayout = ViewBindings.findChildViewById(rootView, id);
        if (answerTextLayout != null) {
          id = R.id.multilineHintView;
          AppCompatTextView multilineHintView = ViewBindings.findChildViewById(rootView, id);
          if (multilineHintView != null) {
            return new AnswerInputBinding3((LinearLayout) rootView, answerText, answerTextLayout,
                multilineHintView);
          }
        }
      }
      // Reached only after a lookup returns null; leaving the block sends control to the throw
      // with id still holding the failed lookup.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
