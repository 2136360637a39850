/*
 * Wraps an already inflated client row so its badge view, details icon, name text and
 * next-appointment text can be used as typed fields. bind looks up the four children by id in a
 * fixed order, stops at the first one it cannot find and reports that id by name. When all four
 * are present it builds the binding with the root cast to ConstraintLayout. There is no inflate
 * method, so callers inflate the row themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;
import com.calvavex.simple.module.clientbadge.view.ClientBadgesView;

public final class ClientItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClientBadgesView badges;

  @NonNull
  public final AppCompatImageView clientDetailsRightIcon;

  @NonNull
  public final AppCompatTextView clientName;

  @NonNull
  public final AppCompatTextView nextAppointment;

  public ClientItemBinding(@NonNull ConstraintLayout rootView, @NonNull ClientBadgesView badges,
      @NonNull AppCompatImageView clientDetailsRightIcon, @NonNull AppCompatTextView clientName,
      @NonNull AppCompatTextView nextAppointment) {
    this.rootView = rootView;
    this.badges = badges;
    this.clientDetailsRightIcon = clientDetailsRightIcon;
    this.clientName = clientName;
    this.nextAppointment = nextAppointment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns only through the constructor call at the end of the labeled block; the lines after the
   * block run only after a break. Example: if the row lacks clientName, id still holds
   * R.id.clientName, so the message ends with that id's full resource name, in the form
   * package:id/clientName. A root that is not a ConstraintLayout fails at the cast with
   * ClassCastException instead.
   */
  @NonNull
  public static ClientItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.badges;
      ClientBadgesView badges = ViewBindings.findChildViewById(rootView, id);
      if (badges == null) {
        break missingId;
      }

      id = R.id.clientDetailsRightIcon;
      AppCompatImageView clientDetailsRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (clientDetailsRightIcon == null) {
        break missingId;
      }

      id = R.id.clientName;
      AppCompatTextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.nextAppointment;
      AppCompatTextView nextAppointment = ViewBindings.findChildViewById(rootView, id);
      if (nextAppointment == null) {
        break missingId;
      }

      return new ClientItemBinding((ConstraintLayout) rootView, badges, clientDetailsRightIcon,
          clientName, nextAppointment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
