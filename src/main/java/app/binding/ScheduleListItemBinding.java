/*
 * Binds a schedule list row inside a RelativeLayout: title and details texts, a container for
 * badges, note and video-session icons, and a view for pending appointment requests. inflate
 * creates the row and bind checks the six children in a fixed order, so a binding exists only when
 * every field is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class ScheduleListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout badgesContainer;

  @NonNull
  public final AppCompatTextView detailsText;

  @NonNull
  public final AppCompatImageView noteIcon;

  @NonNull
  public final AppCompatTextView pendingRequestsView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView videoSessionIcon;

  /**
   * pendingRequestsView is passed second, ahead of badgesContainer, which is not the field order;
   * positional callers must follow this signature.
   */
  public ScheduleListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView pendingRequestsView, @NonNull LinearLayout badgesContainer,
      @NonNull AppCompatTextView detailsText, @NonNull AppCompatImageView noteIcon,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView videoSessionIcon) {
    this.rootView = rootView;
    this.badgesContainer = badgesContainer;
    this.detailsText = detailsText;
    this.noteIcon = noteIcon;
    this.pendingRequestsView = pendingRequestsView;
    this.titleText = titleText;
    this.videoSessionIcon = videoSessionIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies its layout params; the addView below
    // attaches on request and throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.schedule_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleListItemBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing child for the error below.
    int id;
    missingId: {
      // The lookups run in the order written, and the first one missing stops the search. For
      // example, if both note_icon and titleTextView are missing, id is note_icon when the block
      // is left.
      id = R.id.appointment_requests_pending_view;
      AppCompatTextView pendingRequestsView = ViewBindings.findChildViewById(rootView, id);
      if (pendingRequestsView == null) {
        break missingId;
      }

      id = R.id.badgesContainer;
      LinearLayout badgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgesContainer == null) {
        break missingId;
      }

      // The details text is found under noteDetailsText and the title under titleTextView, so the
      // ids do not match the field names.
      id = R.id.noteDetailsText;
      AppCompatTextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.note_icon;
      AppCompatImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.video_session_icon;
      AppCompatImageView videoSessionIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoSessionIcon == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all lookups, so a wrong root type throws
      // ClassCastException only once every child has been found.
      return new ScheduleListItemBinding((RelativeLayout) rootView, pendingRequestsView,
          badgesContainer, detailsText, noteIcon, titleText, videoSessionIcon);
    }
    // getResourceName converts the failing id into a readable name for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
