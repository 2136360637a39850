/*
 * Binds an existing view that shows a question text and an answer text under a ConstraintLayout
 * root. There is no inflate method, so callers pass an already built root to bind. bind finds the
 * answer view and then the question view by id, and throws naming the first one that is absent.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

import org.jetbrains.annotations.NotNull;

public final class QuestionAnswerBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout root;

  @NotNull
  public final AppCompatTextView answerText;

  @NotNull
  public final AppCompatTextView questionText;

  public QuestionAnswerBinding(@NotNull ConstraintLayout root,
      @NotNull AppCompatTextView answerText, @NotNull AppCompatTextView questionText) {
    this.root = root;
    this.answerText = answerText;
    this.questionText = questionText;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NotNull
  public static QuestionAnswerBinding bind(@NotNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // answerText is looked up first, so if both views are missing the exception names
      // answerText.
      id = R.id.answerText;
      AppCompatTextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.questionText;
      AppCompatTextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // Both lookups have succeeded here. The cast needs the root to be a ConstraintLayout;
      // otherwise a ClassCastException replaces the missing-id error.
      return new QuestionAnswerBinding((ConstraintLayout) rootView, answerText, questionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
