/*
 * Binds a message cell with five child views: an icon, the content text, a removed label and two
 * sent/read labels. bind looks up the five children in field order and casts the root to
 * ConstraintLayout once all are found. Otherwise it throws NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

/**
 * Binds an inflated adapter_item_own_removed_message_cell; the root is the container.
 */
public final class OwnRemovedMessageCellBinding implements ViewBinding {
  /**
   * Here the root field is named container rather than rootView, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView eyeIcon;

  @NonNull
  public final AppCompatTextView messageContent;

  @NonNull
  public final AppCompatTextView removedLabel;

  @NonNull
  public final AppCompatTextView sentReadLabelOne;

  @NonNull
  public final AppCompatTextView sentReadLabelTwo;

  public OwnRemovedMessageCellBinding(@NonNull ConstraintLayout container,
      @NonNull AppCompatImageView eyeIcon, @NonNull AppCompatTextView messageContent,
      @NonNull AppCompatTextView removedLabel, @NonNull AppCompatTextView sentReadLabelOne,
      @NonNull AppCompatTextView sentReadLabelTwo) {
    this.container = container;
    this.eyeIcon = eyeIcon;
    this.messageContent = messageContent;
    this.removedLabel = removedLabel;
    this.sentReadLabelOne = sentReadLabelOne;
    this.sentReadLabelTwo = sentReadLabelTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return container;
  }

  @NonNull
  public static OwnRemovedMessageCellBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.eyeIcon;
      // findChildViewById searches below rootView and never checks rootView itself, so the root
      // cannot stand in for a child with the same id.
      AppCompatImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.messageContent;
      AppCompatTextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.removedLabel;
      AppCompatTextView removedLabel = ViewBindings.findChildViewById(rootView, id);
      if (removedLabel == null) {
        break missingId;
      }

      id = R.id.sentReadLabelOne;
      // Both sent/read labels are required, so a layout with only one of them fails at the missing
      // one.
      AppCompatTextView sentReadLabelOne = ViewBindings.findChildViewById(rootView, id);
      if (sentReadLabelOne == null) {
        break missingId;
      }

      id = R.id.sentReadLabelTwo;
      AppCompatTextView sentReadLabelTwo = ViewBindings.findChildViewById(rootView, id);
      if (sentReadLabelTwo == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all five lookups, so a root of another type throws
      // ClassCastException only when every child is present.
      return new OwnRemovedMessageCellBinding((ConstraintLayout) rootView, eyeIcon, messageContent,
          removedLabel, sentReadLabelOne, sentReadLabelTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
