/*
 * Binds a settings row made of a title text, a subtitle text and a switch under a ConstraintLayout
 * root, through bind on an already inflated row. All three children are required. The lookup goes
 * subtitle, switch, title, and the first one missing is named in a NullPointerException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

/**
 * The binding related to a setting item which contains the title, subtitle and switcher.
 */
public final class SettingSwitchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView settingSubtitle;

  /**
   * Found under the id setting_switcher.
   */
  @NonNull
  public final SwitchCompat settingSwitcher;

  /**
   * Title text, found under the id setting_text.
   */
  @NonNull
  public final AppCompatTextView settingText;

  public SettingSwitchBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView settingSubtitle, @NonNull SwitchCompat settingSwitcher,
      @NonNull AppCompatTextView settingText) {
    this.root = root;
    this.settingSubtitle = settingSubtitle;
    this.settingSwitcher = settingSwitcher;
    this.settingText = settingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingSwitchBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so the exception can name the missing view.
    int id;
    // If a row lacks both setting_subtitle and setting_text, the exception names setting_subtitle,
    // because it is looked up first.
    missingId: {
      id = R.id.setting_subtitle;
      AppCompatTextView settingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (settingSubtitle == null) {
        break missingId;
      }

      id = R.id.setting_switcher;
      SwitchCompat settingSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (settingSwitcher == null) {
        break missingId;
      }

      id = R.id.setting_text;
      AppCompatTextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root other than ConstraintLayout
      // throws ClassCastException here.
      return new SettingSwitchBinding((ConstraintLayout) rootView, settingSubtitle, settingSwitcher,
          settingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
