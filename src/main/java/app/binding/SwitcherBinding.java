/*
 * Binds an already inflated switch row: a LinearLayout with a switch and its title text. Only bind
 * is offered, so the root must come from elsewhere. bind looks up the switch first, then the
 * title, and throws at the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class SwitcherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switcher;

  @NonNull
  public final AppCompatTextView switcherTitle;

  public SwitcherBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switcher,
      @NonNull AppCompatTextView switcherTitle) {
    this.rootView = rootView;
    this.switcher = switcher;
    this.switcherTitle = switcherTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitcherBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first. If only the title is absent, the block exits with id
    // set to switcherTitle, which the message below then names.
    missingId: {
      id = R.id.switcher;
      SwitchCompat switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.switcherTitle;
      AppCompatTextView switcherTitle = ViewBindings.findChildViewById(rootView, id);
      if (switcherTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new SwitcherBinding((LinearLayout) rootView, switcher, switcherTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
