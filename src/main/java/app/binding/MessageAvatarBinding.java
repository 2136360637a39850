/*
 * Binds a message avatar view made of a ConstraintLayout root, an AppCompatImageView background
 * and an AppCompatTextView. inflate creates the layout under an optional parent, adds it only when
 * asked, and passes it to bind. bind finds both children by id and throws an exception that names
 * the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class MessageAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarBackground;

  @NonNull
  public final AppCompatTextView avatarText;

  public MessageAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarBackground, @NonNull AppCompatTextView avatarText) {
    this.rootView = rootView;
    this.avatarBackground = avatarBackground;
    this.avatarText = avatarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the addView below is the only place the view joins the parent.
    // When attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.view_message_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAvatarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.avatarBackground;
      AppCompatImageView avatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (avatarBackground == null) {
        break missingId;
      }

      // Checked after the background, so if both views are absent the error names
      // avatarBackground.
      id = R.id.avatarText;
      AppCompatTextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      return new MessageAvatarBinding((ConstraintLayout) rootView, avatarBackground, avatarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
