/*
 * Holds typed references to an address form's views: a delete button, a border view, and four
 * ClientFormEditText fields for street, city, state and zip. bind looks up each child by resource
 * id under a view the caller has already inflated, in a fixed order. It builds the object only
 * when all six are found. Otherwise it throws an exception that names the first id it could not
 * find.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;
import com.calvavex.simple.module.clientform.view.ClientFormEditText;

public final class AddressFormBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind sets it by casting the view it was given.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView buttonDelete;

  @NonNull
  public final View centerBorderView;

  @NonNull
  public final ClientFormEditText cityEditText;

  @NonNull
  public final ClientFormEditText stateEditText;

  @NonNull
  public final ClientFormEditText streetEditText;

  @NonNull
  public final ClientFormEditText zipEditText;

  public AddressFormBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView buttonDelete, @NonNull View centerBorderView,
      @NonNull ClientFormEditText cityEditText, @NonNull ClientFormEditText stateEditText,
      @NonNull ClientFormEditText streetEditText, @NonNull ClientFormEditText zipEditText) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.centerBorderView = centerBorderView;
    this.cityEditText = cityEditText;
    this.stateEditText = stateEditText;
    this.streetEditText = streetEditText;
    this.zipEditText = zipEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order decides which id is reported: if both cityEditText and zipEditText are absent,
   * the message names cityEditText because its check runs first.
   */
  @NonNull
  public static AddressFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Assigning id before each search keeps it pointing at the view being sought, so a break
      // leaves that id ready for the message at the end.
      id = R.id.buttonDelete;
      AppCompatImageView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.centerBorderView;
      View centerBorderView = ViewBindings.findChildViewById(rootView, id);
      if (centerBorderView == null) {
        break missingId;
      }

      id = R.id.cityEditText;
      ClientFormEditText cityEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityEditText == null) {
        break missingId;
      }

      id = R.id.stateEditText;
      ClientFormEditText stateEditText = ViewBindings.findChildViewById(rootView, id);
      if (stateEditText == null) {
        break missingId;
      }

      id = R.id.streetEditText;
      ClientFormEditText streetEditText = ViewBindings.findChildViewById(rootView, id);
      if (streetEditText == null) {
        break missingId;
      }

      id = R.id.zipEditText;
      ClientFormEditText zipEditText = ViewBindings.findChildViewById(rootView, id);
      if (zipEditText == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new AddressFormBinding((RelativeLayout) rootView, buttonDelete, centerBorderView,
          cityEditText, stateEditText, streetEditText, zipEditText);
    }
    // getResourceName turns the numeric id into its qualified resource name, so the error shows
    // which layout id was absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
