/*
 * Inflates the intake message fragment layout, a LinearLayout root with an attachments
 * RecyclerView and an editable message field, and binds both children by ID, throwing with the
 * missing ID's name if either is absent. Only the three-argument inflate exists, so callers always
 * choose the parent and whether to attach.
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

public final class IntakeMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView attachmentsList;

  @NonNull
  public final AppCompatEditText messageText;

  public IntakeMessageBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static IntakeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps attachment in this
    // method; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_intake_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntakeMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new IntakeMessageBinding((LinearLayout) rootView, attachmentsList, messageText);
    }
    // The ID left in id at the break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
