/*
 * Binds a list-style details row whose ConstraintLayout root holds a leading icon, a title, a
 * subtitle and a trailing icon. inflate builds the layout unattached and adds it to the parent
 * only when asked, then passes it to bind. bind checks four ids in order and constructs the
 * binding only when all are present. Otherwise it throws with the resource name of the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

/**
 * Exposes the four child views as public final fields, each set once from bind.
 */
public final class ClientInfoItemDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clientDetailsItemIcon;

  @NonNull
  public final AppCompatTextView clientDetailsItemSubtitle;

  @NonNull
  public final AppCompatTextView clientDetailsItemTitle;

  @NonNull
  public final AppCompatImageView clientDetailsRightIcon;

  /**
   * Takes the two icons and two texts in a fixed order without validating them. The two icon
   * parameters share a type, and so do the two text parameters, so swapped arguments would
   * compile.
   */
  public ClientInfoItemDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clientDetailsItemIcon,
      @NonNull AppCompatTextView clientDetailsItemSubtitle,
      @NonNull AppCompatTextView clientDetailsItemTitle,
      @NonNull AppCompatImageView clientDetailsRightIcon) {
    this.rootView = rootView;
    this.clientDetailsItemIcon = clientDetailsItemIcon;
    this.clientDetailsItemSubtitle = clientDetailsItemSubtitle;
    this.clientDetailsItemTitle = clientDetailsItemTitle;
    this.clientDetailsRightIcon = clientDetailsRightIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parameterless overload exists here, so callers always choose the parent. When
   * attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ClientInfoItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's ids are snake_case, while the fields use camelCase names; the lookups below map
    // between them.
    View root = inflater.inflate(R.layout.layout_client_info_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientInfoItemDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Order matters for error reports. If the subtitle is missing, id is
      // client_details_item_subtitle at the break, and the title and right icon are never searched
      // for.
      id = R.id.client_details_item_icon;
      AppCompatImageView clientDetailsItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (clientDetailsItemIcon == null) {
        break missingId;
      }

      id = R.id.client_details_item_subtitle;
      AppCompatTextView clientDetailsItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (clientDetailsItemSubtitle == null) {
        break missingId;
      }

      id = R.id.client_details_item_title;
      AppCompatTextView clientDetailsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientDetailsItemTitle == null) {
        break missingId;
      }

      id = R.id.client_details_right_icon;
      AppCompatImageView clientDetailsRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (clientDetailsRightIcon == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all four lookups have succeeded.
      return new ClientInfoItemDetailsBinding((ConstraintLayout) rootView, clientDetailsItemIcon,
          clientDetailsItemSubtitle, clientDetailsItemTitle, clientDetailsRightIcon);
    }
    // Converts the failed id back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
