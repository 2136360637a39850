/*
 * Binds an already inflated group-action list: a LinearLayout containing a holder with a button
 * and an image, plus a RecyclerView. Only bind is available, so the caller provides the root. bind
 * looks up button, holder, image and list in that order and throws at the first gap. The holder is
 * resolved separately from its button and image, so both the container and its children are
 * directly reachable.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class GroupActionListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView groupActionButton;

  @NonNull
  public final LinearLayout groupActionHolder;

  @NonNull
  public final AppCompatImageView groupActionImage;

  @NonNull
  public final RecyclerView list;

  public GroupActionListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView groupActionButton, @NonNull LinearLayout groupActionHolder,
      @NonNull AppCompatImageView groupActionImage, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.groupActionButton = groupActionButton;
    this.groupActionHolder = groupActionHolder;
    this.groupActionImage = groupActionImage;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupActionListBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before searching, so on a break, id tells the code below which view
    // was missing. A missing list, for example, reports the list resource.
    missingId: {
      id = R.id.group_action_btn;
      AppCompatTextView groupActionButton = ViewBindings.findChildViewById(rootView, id);
      if (groupActionButton == null) {
        break missingId;
      }

      id = R.id.group_action_holder;
      LinearLayout groupActionHolder = ViewBindings.findChildViewById(rootView, id);
      if (groupActionHolder == null) {
        break missingId;
      }

      id = R.id.group_action_image;
      AppCompatImageView groupActionImage = ViewBindings.findChildViewById(rootView, id);
      if (groupActionImage == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new GroupActionListBinding((LinearLayout) rootView, groupActionButton,
          groupActionHolder, groupActionImage, list);
    }
    // Only the first missing view is named, since later lookups never run after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
