/*
 * Binds a LinearLayout holding a separator view and a title text, offering only bind, so the view
 * must be inflated elsewhere first. bind looks up the separator then the title and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class SeparatorTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so any kind of view under the separator id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView title;

  public SeparatorTitleBinding(@NonNull LinearLayout rootView, @NonNull View separator,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeparatorTitleBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, the error names the child that was not
    // found; the separator is checked first.
    int id;
    missingId: {
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = coil.base.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must itself be a LinearLayout or this cast throws
      // ClassCastException.
      return new SeparatorTitleBinding((LinearLayout) rootView, separator, title);
    }
    // Only the break path reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
