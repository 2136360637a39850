/*
 * Wraps an existing shared-document row whose root is a SwipeLayout, with title and subtitle texts
 * and a text used as the delete action. The class has only bind, so the row must already be
 * inflated. The root fills both rootView and swipeLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.calvavex.simple.R;

public final class SharedDocItemBinding implements ViewBinding {
  @NonNull
  public final SwipeLayout rootView;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final AppCompatTextView deleteActionText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The constructor stores what it is given; bind passes the same SwipeLayout for rootView and
   * swipeLayout.
   */
  public SharedDocItemBinding(@NonNull SwipeLayout rootView, @NonNull SwipeLayout swipeLayout,
      @NonNull AppCompatTextView deleteActionText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.swipeLayout = swipeLayout;
    this.deleteActionText = deleteActionText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedDocItemBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing child for the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a SwipeLayout throws
      // ClassCastException even when children are also missing.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      // The delete action is checked first, then the subtitle, then the title, and the first one
      // missing is reported.
      id = R.id.shared_doc_delete_action;
      AppCompatTextView deleteActionText = ViewBindings.findChildViewById(rootView, id);
      if (deleteActionText == null) {
        break missingId;
      }

      id = R.id.shared_doc_subtitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.shared_doc_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast a second time; the result is the same object as swipeLayout.
      return new SharedDocItemBinding((SwipeLayout) rootView, swipeLayout, deleteActionText,
          subtitleText, titleText);
    }
    // id still holds the lookup that broke out of the block, and getResourceName names it in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
