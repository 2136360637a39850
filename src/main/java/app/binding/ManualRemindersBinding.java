/*
 * Inflates or binds the manual reminders screen, whose ConstraintLayout root holds a label, a list
 * of reminder options, a send image and a toolbar. Both inflate methods end in bind, which
 * resolves the four children by ID in order and throws a NullPointerException naming the first
 * missing resource. The public final fields keep those views for later use, and getRoot returns
 * the root for the caller to attach or show.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class ManualRemindersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView remindersLabel;

  @NonNull
  public final RecyclerView remindersOptionsList;

  /**
   * Bound to R.id.reminders_send_button; it is an image view, not a Button.
   */
  @NonNull
  public final AppCompatImageView sendButton;

  @NonNull
  public final Toolbar toolbar;

  public ManualRemindersBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView remindersLabel,
      @NonNull final RecyclerView remindersOptionsList, @NonNull final AppCompatImageView sendButton,
      @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.remindersLabel = remindersLabel;
    this.remindersOptionsList = remindersOptionsList;
    this.sendButton = sendButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualRemindersBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualRemindersBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflation never attaches by itself. With attachToParent true, the root is added through
    // addView, which throws a NullPointerException if parent is null.
    final View root = inflater.inflate(R.layout.activity_manual_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualRemindersBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The IDs here use snake case, such as R.id.reminders_label, while the fields use camel
      // case, so renaming a layout ID means changing the lookup here.
      id = R.id.reminders_label;
      final AppCompatTextView remindersLabel = ViewBindings.findChildViewById(rootView, id);
      if (remindersLabel == null) {
        break missingId;
      }

      id = R.id.reminders_options_list;
      final RecyclerView remindersOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (remindersOptionsList == null) {
        break missingId;
      }

      id = R.id.reminders_send_button;
      final AppCompatImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast happens only after all four children are found, and a root of any other type
      // throws ClassCastException.
      return new ManualRemindersBinding((ConstraintLayout) rootView, remindersLabel,
          remindersOptionsList, sendButton, toolbar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
