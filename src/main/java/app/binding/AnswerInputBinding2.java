/*
 * Wraps an already inflated answer-input view tree with typed references to its edit text, text
 * layout and multiline hint. Only bind is offered, so the caller must supply a root view from
 * elsewhere. bind looks up the three children in a fixed order and stops at the first one that is
 * missing.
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

public final class AnswerInputBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ContextMenuAwareTextInputEditText answerEditText;

  @NonNull
  public final TextInputLayout answerTextLayout;

  @NonNull
  public final AppCompatTextView multilineHint;

  public AnswerInputBinding2(@NonNull LinearLayout rootView,
      @NonNull ContextMenuAwareTextInputEditText answerEditText,
      @NonNull TextInputLayout answerTextLayout, @NonNull AppCompatTextView multilineHint) {
    this.rootView = rootView;
    this.answerEditText = answerEditText;
    this.answerTextLayout = answerTextLayout;
    this.multilineHint = multilineHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerInputBinding2 bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that failed, and
    // the code below reports it by name.
    missingId: {
      id = R.id.answerEditText;
      ContextMenuAwareTextInputEditText answerEditText = ViewBindings.findChildViewById(rootView, id);
      if (answerEditText == null) {
        break missingId;
      }

      id = R.id.answerTextLayout;
      TextInputLayout answerTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerTextLayout == null) {
        break missingId;
      }

      id = R.id.multilineHintView;
      AppCompatTextView multilineHint = ViewBindings.findChildViewById(rootView, id);
      if (multilineHint == null) {
        break missingId;
      }

      // The root has to be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new AnswerInputBinding2((LinearLayout) rootView, answerEditText, answerTextLayout,
          multilineHint);
    }
    // The exception names the resource, so a missing hint view is reported by its
    // multilineHintView resource name, not by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
