/*
 * Binds a note screen laid out in a LinearLayout: an icon, content and details texts, and a delete
 * button. inflate creates the tree and passes its root to bind, which resolves the four children
 * in order and throws naming the first id it cannot find. The root is exposed twice, as rootView
 * and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class NoteActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton deleteButton;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final AppCompatTextView noteContentText;

  @NonNull
  public final AppCompatTextView noteDetailsText;

  /**
   * Holds the root again, so changes made through it apply to rootView as well.
   */
  @NonNull
  public final LinearLayout container;

  public NoteActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton deleteButton, @NonNull AppCompatImageView iconImageView,
      @NonNull AppCompatTextView noteContentText, @NonNull AppCompatTextView noteDetailsText,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.iconImageView = iconImageView;
    this.noteContentText = noteContentText;
    this.noteDetailsText = noteDetailsText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: nothing is attached, and the root's layout params from the XML are not
   * applied until the view is added somewhere.
   */
  @NonNull
  public static NoteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds to parent afterwards only on request, so bind sees the layout's
   * root; parent may be null only when attachToParent is false.
   */
  @NonNull
  public static NoteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deleteButton;
      AppCompatButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.noteContentText;
      AppCompatTextView noteContentText = ViewBindings.findChildViewById(rootView, id);
      if (noteContentText == null) {
        break missingId;
      }

      id = R.id.noteDetailsText;
      AppCompatTextView noteDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (noteDetailsText == null) {
        break missingId;
      }

      // No lookup is needed because container is the root; a root that is not a LinearLayout fails
      // on this cast.
      LinearLayout container = (LinearLayout) rootView;

      return new NoteActivityBinding((LinearLayout) rootView, deleteButton, iconImageView,
          noteContentText, noteDetailsText, container);
    }
    // For instance, with deleteButton missing the message ends in the name of R.id.deleteButton,
    // since that was the last id stored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
