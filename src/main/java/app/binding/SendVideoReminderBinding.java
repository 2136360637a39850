/*
 * Binds the send-video-reminder screen: a ConstraintLayout root with a RecyclerView list and a
 * Toolbar. The one-argument inflate calls the full form with no parent and no attach. The full
 * form inflates the layout and hands the root to bind. bind looks up the list then the toolbar and
 * throws a NullPointerException naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class SendVideoReminderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView sendReminderList;

  /**
   * This is the androidx.appcompat Toolbar; a platform android.widget.Toolbar under the toolbar id
   * would throw ClassCastException in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  public SendVideoReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView sendReminderList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.sendReminderList = sendReminderList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendVideoReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendVideoReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps attaching under this method's control; true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_send_video_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendVideoReminderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is looked up first, so when both children are missing the message names
      // sendReminderList.
      id = R.id.sendReminderList;
      RecyclerView sendReminderList = ViewBindings.findChildViewById(rootView, id);
      if (sendReminderList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Both children exist at this point; the root must itself be a ConstraintLayout for the cast
      // to succeed.
      return new SendVideoReminderBinding((ConstraintLayout) rootView, sendReminderList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
