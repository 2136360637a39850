/*
 * Binds the three views of an answer-entry layout rooted in a LinearLayout: a
 * ContextMenuAwareTextInputEditText, the TextInputLayout around it, and a separate hint text view.
 * bind looks them up by id and either returns a binding holding all three or throws naming the
 * first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.calvavex.simple.R;
import com.calvavex.simple.util.ui.ContextMenuAwareTextInputEditText;

public final class AnswerTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ContextMenuAwareTextInputEditText answerText;

    @NonNull
    public final TextInputLayout answerTextLayout;

    @NonNull
    public final AppCompatTextView multilineHintView;

    public AnswerTextBinding(@NonNull LinearLayout rootView,
            @NonNull ContextMenuAwareTextInputEditText answerText,
            @NonNull TextInputLayout answerTextLayout,
            @NonNull AppCompatTextView multilineHintView) {
        this.rootView = rootView;
        this.answerText = answerText;
        this.answerTextLayout = answerTextLayout;
        this.multilineHintView = multilineHintView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Takes a view tree that was already inflated elsewhere. The answerText lookup gets the custom
     * ContextMenuAwareTextInputEditText type from the generic return type of findChildViewById. A
     * view of another class under that id therefore fails with ClassCastException at that
     * assignment, not with the missing-view message.
     */
    @NonNull
    public static AnswerTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.answerText;
            ContextMenuAwareTextInputEditText answerText = ViewBindings.findChildViewById(rootView, id);
            if (answerText == null) {
                break missingId;
            }

            id = R.id.answerTextLayout;
            TextInputLayout answerTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (answerTextLayout == null) {
                break missingId;
            }

            id = R.id.multilineHintView;
            AppCompatTextView multilineHintView = ViewBindings.findChildViewById(rootView, id);
            if (multilineHintView == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only after all three lookups have succeeded.
            return new AnswerTextBinding((LinearLayout) rootView, answerText, answerTextLayout,
                    multilineHintView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
