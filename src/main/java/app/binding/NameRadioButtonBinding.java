/*
 * Wraps an already inflated LinearLayout with its single radio button, found by the name ID; bind
 * throws, naming that ID, if the button is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class NameRadioButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton nameRadioButton;

  public NameRadioButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton nameRadioButton) {
    this.rootView = rootView;
    this.nameRadioButton = nameRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameRadioButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a break here always reports the name resource.
      id = R.id.name;
      AppCompatRadioButton nameRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (nameRadioButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new NameRadioButtonBinding((LinearLayout) rootView, nameRadioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
