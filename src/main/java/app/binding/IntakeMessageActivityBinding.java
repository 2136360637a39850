/*
 * Holds the attachments list and message text of the intake message layout under a LinearLayout
 * root. Either inflate builds activity_intake_message and routes the root through bind. bind also
 * works on its own for an already inflated view, and it resolves both children or throws
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

/**
 * Binding for activity_intake_message. Both children are required and are looked up under
 * intake_message_ prefixed ids, not their field names.
 */
public final class IntakeMessageActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView attachmentsList;

  @NonNull
  public final AppCompatEditText messageText;

  public IntakeMessageActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView attachmentsList, @NonNull AppCompatEditText messageText) {
    this.rootView = rootView;
    this.attachmentsList = attachmentsList;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): nothing is attached and the root's layout_*
   * attributes are not resolved against a parent.
   */
  @NonNull
  public static IntakeMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntakeMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so parent only supplies layout params;
    // the root is added by hand below when asked.
    View root = inflater.inflate(R.layout.activity_intake_message, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after addView, so a missing child still throws with the root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static IntakeMessageActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The attachments list is checked before the message text, so when both are missing only
      // this id is named.
      id = R.id.intake_message_attachments_list;
      RecyclerView attachmentsList = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsList == null) {
        break missingId;
      }

      id = R.id.intake_message_text;
      AppCompatEditText messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a wrong root type surfaces only once both children
      // exist.
      return new IntakeMessageActivityBinding((LinearLayout) rootView, attachmentsList, messageText);
    }
    // id holds whichever of the two ids failed, so the message names
    // intake_message_attachments_list or intake_message_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
