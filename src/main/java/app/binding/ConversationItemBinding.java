/*
 * Binds an existing conversation list item view: a ConstraintLayout with an avatar view and title,
 * message and time labels. Only bind is offered, so the caller must inflate the layout and pass
 * its root. bind finds the four children by id in order and throws with the name of the first one
 * missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;
import com.calvavex.simple.module.messenger.view.ConversationAvatarView;

public final class ConversationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConversationAvatarView iconView;

  @NonNull
  public final AppCompatTextView messageLabel;

  @NonNull
  public final AppCompatTextView timeLabel;

  @NonNull
  public final AppCompatTextView titleLabel;

  public ConversationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConversationAvatarView iconView, @NonNull AppCompatTextView messageLabel,
      @NonNull AppCompatTextView timeLabel, @NonNull AppCompatTextView titleLabel) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.messageLabel = messageLabel;
    this.timeLabel = timeLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run iconView, messageLabel, timeLabel, titleLabel. Because the block is left at the
   * first failure, a missing iconView is the one reported even when every label is also missing.
   */
  @NonNull
  public static ConversationItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iconView;
      ConversationAvatarView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.messageLabel;
      AppCompatTextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      AppCompatTextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes after all four lookups, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new ConversationItemBinding((ConstraintLayout) rootView, iconView, messageLabel,
          timeLabel, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
