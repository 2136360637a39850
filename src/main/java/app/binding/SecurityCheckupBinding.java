/*
 * Binds a security checkup screen: a ConstraintLayout with a header progress bar, retry, subtitle
 * and title text views, a PhoneProgressView frame and a result icon. bind takes a view the caller
 * has already inflated, finds the six children by id in a fixed order, and constructs the binding
 * only when all are present. A missing child stops the search at once and is reported by its
 * resource name. A layout lacking several views therefore reports only the first missing one each
 * time.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;
import com.calvavex.simple.module.securitycheckup.view.PhoneProgressView;

public final class SecurityCheckupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar checkupHeaderProgress;

  @NonNull
  public final AppCompatTextView checkupHeaderRetryButton;

  @NonNull
  public final AppCompatTextView checkupHeaderSubtitle;

  @NonNull
  public final AppCompatTextView checkupHeaderTitle;

  /**
   * The lookup's generic result is cast to PhoneProgressView, so a view of another class under
   * checkup_phone_frame throws ClassCastException.
   */
  @NonNull
  public final PhoneProgressView checkupPhoneFrame;

  @NonNull
  public final AppCompatImageView checkupResultIcon;

  public SecurityCheckupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar checkupHeaderProgress,
      @NonNull AppCompatTextView checkupHeaderRetryButton,
      @NonNull AppCompatTextView checkupHeaderSubtitle, @NonNull AppCompatTextView checkupHeaderTitle,
      @NonNull PhoneProgressView checkupPhoneFrame, @NonNull AppCompatImageView checkupResultIcon) {
    this.rootView = rootView;
    this.checkupHeaderProgress = checkupHeaderProgress;
    this.checkupHeaderRetryButton = checkupHeaderRetryButton;
    this.checkupHeaderSubtitle = checkupHeaderSubtitle;
    this.checkupHeaderTitle = checkupHeaderTitle;
    this.checkupPhoneFrame = checkupPhoneFrame;
    this.checkupResultIcon = checkupResultIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityCheckupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The progress bar is checked first; if it and the title are both missing, the message names
      // checkup_header_progress.
      id = R.id.checkup_header_progress;
      ProgressBar checkupHeaderProgress = ViewBindings.findChildViewById(rootView, id);
      if (checkupHeaderProgress == null) {
        break missingId;
      }

      id = R.id.checkup_header_retry_button;
      AppCompatTextView checkupHeaderRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (checkupHeaderRetryButton == null) {
        break missingId;
      }

      id = R.id.checkup_header_subtitle;
      AppCompatTextView checkupHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (checkupHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.checkup_header_title;
      AppCompatTextView checkupHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkupHeaderTitle == null) {
        break missingId;
      }

      id = R.id.checkup_phone_frame;
      PhoneProgressView checkupPhoneFrame = ViewBindings.findChildViewById(rootView, id);
      if (checkupPhoneFrame == null) {
        break missingId;
      }

      id = R.id.checkup_result_icon;
      AppCompatImageView checkupResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkupResultIcon == null) {
        break missingId;
      }

      // The arguments follow the lookup order, and the root is cast to ConstraintLayout, which
      // throws for any other type.
      return new SecurityCheckupBinding((ConstraintLayout) rootView, checkupHeaderProgress,
          checkupHeaderRetryButton, checkupHeaderSubtitle, checkupHeaderTitle, checkupPhoneFrame,
          checkupResultIcon);
    }
    // Converts the saved numeric id into its package:type/entry resource name, so the thrown
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
