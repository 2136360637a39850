/*
 * Binds an FAQ entry laid out in a ConstraintLayout with three text views: answer, question text
 * and question title. bind finds them by id in that order and builds the object only when all
 * three exist. Otherwise it throws an exception that names the first one missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class FaqItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView answerText;

  @NonNull
  public final AppCompatTextView questionText;

  @NonNull
  public final AppCompatTextView questionTitle;

  /**
   * Stores the references exactly as given; nothing here checks that they come from the same
   * layout.
   */
  public FaqItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView answerText,
      @NonNull AppCompatTextView questionText, @NonNull AppCompatTextView questionTitle) {
    this.rootView = rootView;
    this.answerText = answerText;
    this.questionText = questionText;
    this.questionTitle = questionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The checks run answer, then question text, then title, so with both the title and the
      // answer absent the error reports answerText.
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

      id = R.id.questionTitle;
      AppCompatTextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even after all three lookups
      // succeeded.
      return new FaqItemBinding((ConstraintLayout) rootView, answerText, questionText, questionTitle
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
