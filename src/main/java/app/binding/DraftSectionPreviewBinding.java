/*
 * Binds the draft section preview item, a LinearLayout with action, body and title text views.
 * inflate creates the item and passes its root to bind. bind resolves the three text views in that
 * order and throws at the first one missing. Fields are final, so a binding stays tied to one
 * inflated item.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class DraftSectionPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView title;

  public DraftSectionPreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView action,
      @NonNull TextView body, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.body = body;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftSectionPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A given parent only provides layout parameters, and the manual
    // addView below handles attaching when requested, with parent then required to be non-null.
    View root = inflater.inflate(R.layout.item_draft_section_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftSectionPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id first. For example, if only the body is absent, the block
    // exits with id set to draft_section_body.
    missingId: {
      id = R.id.draft_section_action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.draft_section_body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.draft_section_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DraftSectionPreviewBinding((LinearLayout) rootView, action, body, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
