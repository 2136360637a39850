/*
 * Binds a setting row: a ConstraintLayout root with a chevron image, a label text and a value
 * text. bind is the only entry point. It requires all three children, checks them in the order
 * chevron, label, value, and throws naming the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class SettingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the setting_chevron ID. Because it is a plain ImageView, any ImageView subclass in
   * the layout satisfies the assignment cast.
   */
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final AppCompatTextView settingText;

  @NonNull
  public final AppCompatTextView settingValue;

  public SettingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chevron,
      @NonNull AppCompatTextView settingText, @NonNull AppCompatTextView settingValue) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.settingText = settingText;
    this.settingValue = settingValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.setting_chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.setting_text;
      AppCompatTextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      id = R.id.setting_value;
      AppCompatTextView settingValue = ViewBindings.findChildViewById(rootView, id);
      if (settingValue == null) {
        break missingId;
      }

      // The root cast comes after all three lookups. A non-ConstraintLayout root throws
      // ClassCastException only when every child exists.
      return new SettingItemBinding((ConstraintLayout) rootView, chevron, settingText, settingValue
          );
    }
    // For example, a row without its value text produces "Missing required view with ID:
    // <package>:id/setting_value".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
