/*
 * Binds a chat message cell that shows an avatar beside a message bubble, on a ConstraintLayout
 * root. Only bind is offered, so callers must supply a view that is already inflated. bind finds
 * the avatar, text, barrier, two bubble images and sent label by id. It reuses the root itself as
 * contentRoot and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;
import com.calvavex.simple.module.messenger.conversation.list.view.MessageAvatarView;

public final class MessageAvatarCellBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MessageAvatarView avatar;

  /**
   * Holds the same object as rootView; bind fills it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final AppCompatTextView contentView;

  /**
   * A Barrier draws nothing but is still required; a layout without endBarrier fails bind like any
   * missing view.
   */
  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final AppCompatImageView messageCloudBg;

  @NonNull
  public final AppCompatImageView messageCloudTriangle;

  @NonNull
  public final AppCompatTextView sentLabel;

  public MessageAvatarCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull MessageAvatarView avatar, @NonNull ConstraintLayout contentRoot,
      @NonNull AppCompatTextView contentView, @NonNull Barrier endBarrier,
      @NonNull AppCompatImageView messageCloudBg,
      @NonNull AppCompatImageView messageCloudTriangle, @NonNull AppCompatTextView sentLabel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contentRoot = contentRoot;
    this.contentView = contentView;
    this.endBarrier = endBarrier;
    this.messageCloudBg = messageCloudBg;
    this.messageCloudTriangle = messageCloudTriangle;
    this.sentLabel = sentLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAvatarCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      MessageAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // This cast can throw ClassCastException when the root is not a ConstraintLayout, once the
      // avatar lookup succeeds and before contentView is looked up; that failure is a cast error,
      // not the missing-view message.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.contentView;
      // id moves on to contentView only here, so a failure at this step is reported as
      // contentView, not as the root.
      AppCompatTextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.endBarrier;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.messageCloudBg;
      AppCompatImageView messageCloudBg = ViewBindings.findChildViewById(rootView, id);
      if (messageCloudBg == null) {
        break missingId;
      }

      id = R.id.messageCloudTriangle;
      AppCompatImageView messageCloudTriangle = ViewBindings.findChildViewById(rootView, id);
      if (messageCloudTriangle == null) {
        break missingId;
      }

      id = R.id.sentLabel;
      AppCompatTextView sentLabel = ViewBindings.findChildViewById(rootView, id);
      if (sentLabel == null) {
        break missingId;
      }

      // rootView and contentRoot receive the same root object, so the constructor stores one view
      // in two fields.
      return new MessageAvatarCellBinding((ConstraintLayout) rootView, avatar, contentRoot,
          contentView, endBarrier, messageCloudBg, messageCloudTriangle, sentLabel);
    }
    // id still holds whichever of the six child ids failed; contentRoot never reaches this path
    // since it is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
