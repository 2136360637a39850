/*
 * Binds a message input row: an edit text, a send button and a send icon under a ConstraintLayout
 * root. inflate creates the layout and passes its root to bind, which looks up the three child
 * views by id. bind then returns the binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class MessageInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatImageView sendButton;

  @NonNull
  public final AppCompatImageView sendButtonIcon;

  public MessageInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout4, @NonNull AppCompatEditText editText,
      @NonNull AppCompatImageView sendButton, @NonNull AppCompatImageView sendButtonIcon) {
    this.rootView = rootView;
    this.constraintLayout4 = constraintLayout4;
    this.editText = editText;
    this.sendButton = sendButton;
    this.sendButtonIcon = sendButtonIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching yields the layout root for bind. When attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.view_message_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked. Such a failure never reaches the missing-id
      // message.
      ConstraintLayout constraintLayout4 = (ConstraintLayout) rootView;

      id = R.id.editText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.sendButton;
      AppCompatImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendButtonIcon;
      AppCompatImageView sendButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendButtonIcon == null) {
        break missingId;
      }

      // The same root is cast again and passed twice, once as rootView and once as
      // constraintLayout4.
      return new MessageInputBinding((ConstraintLayout) rootView, constraintLayout4, editText,
          sendButton, sendButtonIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
