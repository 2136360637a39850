/*
 * Binds the dialog layout's title text, message text and header icon to typed fields. Callers
 * either inflate the layout through inflate, which hands its root to bind, or call bind on a root
 * that already exists. bind looks up each view by id under that root and either returns a filled
 * binding or throws, so no instance ever holds a null view. Once built, the fields are final, and
 * getRoot returns the same ConstraintLayout that was passed in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppUpdateDialogBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout root;

  @NotNull
  public final AppCompatTextView alertTitle;

  @NotNull
  public final AppCompatTextView appUpdateDialogMessage;

  @NotNull
  public final AppCompatImageView headerIcon;

  public AppUpdateDialogBinding(@NotNull ConstraintLayout root,
      @NotNull AppCompatTextView alertTitle, @NotNull AppCompatTextView appUpdateDialogMessage,
      @NotNull AppCompatImageView headerIcon) {
    this.root = root;
    this.alertTitle = alertTitle;
    this.appUpdateDialogMessage = appUpdateDialogMessage;
    this.headerIcon = headerIcon;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NotNull
  public static AppUpdateDialogBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters, with attachToRoot false, so it returns
    // the layout's own root rather than parent. Attachment is then done by hand, so bind always
    // receives that root. When attachToParent is true, parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.layout_app_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static AppUpdateDialogBinding bind(@NotNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.alert_title;
      AppCompatTextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.app_update_dialog_message;
      AppCompatTextView appUpdateDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (appUpdateDialogMessage == null) {
        break missingId;
      }

      id = R.id.header_icon;
      AppCompatImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      return new AppUpdateDialogBinding((ConstraintLayout) rootView, alertTitle,
          appUpdateDialogMessage, headerIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
