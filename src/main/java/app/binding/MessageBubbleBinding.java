/*
 * Gives typed access to a message bubble row: its text, two background images, a sent label, two
 * status texts, and a Barrier used for layout. The class has only bind, so the view must already
 * be inflated, for example by an adapter, before it is wrapped. The root ConstraintLayout fills
 * both rootView and bubbleLayout.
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

public final class MessageBubbleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubbleLayout;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatImageView messageCloudBg;

  @NonNull
  public final AppCompatImageView messageCloudTriangle;

  @NonNull
  public final AppCompatTextView sentLabel;

  @NonNull
  public final Barrier startBarrier;

  @NonNull
  public final AppCompatTextView statusOneText;

  @NonNull
  public final AppCompatTextView statusTwoText;

  /**
   * Every argument is stored as given; rootView and bubbleLayout get the same object when built by
   * bind.
   */
  public MessageBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubbleLayout, @NonNull AppCompatTextView contentText,
      @NonNull AppCompatImageView messageCloudBg, @NonNull AppCompatImageView messageCloudTriangle,
      @NonNull AppCompatTextView sentLabel, @NonNull Barrier startBarrier,
      @NonNull AppCompatTextView statusOneText, @NonNull AppCompatTextView statusTwoText) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.contentText = contentText;
    this.messageCloudBg = messageCloudBg;
    this.messageCloudTriangle = messageCloudTriangle;
    this.sentLabel = sentLabel;
    this.startBarrier = startBarrier;
    this.statusOneText = statusOneText;
    this.statusTwoText = statusTwoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBubbleBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing child for the error below.
    int id;
    missingId: {
      // The root is cast first, so a root of the wrong type throws ClassCastException before any
      // child is checked.
      ConstraintLayout bubbleLayout = (ConstraintLayout) rootView;

      // Several lookup ids differ from their field names, such as contentView for contentText and
      // statusOneView for statusOneText. The ids listed here are what the layout must contain.
      id = R.id.contentView;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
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

      // The Barrier takes part in layout only, but it is still required: if it is missing, bind
      // throws like it does for any other view.
      id = R.id.startBarrier;
      Barrier startBarrier = ViewBindings.findChildViewById(rootView, id);
      if (startBarrier == null) {
        break missingId;
      }

      id = R.id.statusOneView;
      AppCompatTextView statusOneText = ViewBindings.findChildViewById(rootView, id);
      if (statusOneText == null) {
        break missingId;
      }

      // This is the last of seven lookups. Only when all seven succeed is the binding built;
      // otherwise id holds the first one that failed.
      id = R.id.statusTwoView;
      AppCompatTextView statusTwoText = ViewBindings.findChildViewById(rootView, id);
      if (statusTwoText == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as bubbleLayout.
      return new MessageBubbleBinding((ConstraintLayout) rootView, bubbleLayout, contentText,
          messageCloudBg, messageCloudTriangle, sentLabel, startBarrier, statusOneText,
          statusTwoText);
    }
    // getResourceName maps the failing id to its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
