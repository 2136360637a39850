/*
 * Binds a question-and-answer row that has already been inflated, by finding its answer and
 * question text views under the root. No inflate method is provided, so callers inflate the row
 * themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

/**
 * Layout that defines a row showing a question and its answer.
 */
public final class QuestionAnswerItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final AppCompatTextView answerText;

    @NonNull public final AppCompatTextView questionText;

    /**
     * Arguments come answer first, then question, the same order bind looks them up in.
     */
    public QuestionAnswerItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView answerText, @NonNull AppCompatTextView questionText) {
        this.rootView = rootView;
        this.answerText = answerText;
        this.questionText = questionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionAnswerItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // answerText is checked before questionText, so when both are absent the answer's ID
            // is the one reported.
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

            // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException
            // after both lookups have succeeded.
            return new QuestionAnswerItemBinding((ConstraintLayout) rootView, answerText,
                    questionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
