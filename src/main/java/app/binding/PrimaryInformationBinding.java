/*
 * Binds a scrolling form with ten fields: two list-item views for birthday and sex, and eight edit
 * texts for the name parts, phone and address. inflate inflates the layout under an optional
 * parent and always passes the root to bind. bind checks the fields in alphabetical id order from
 * birthdayView to zipView and either returns an instance with every field set or throws naming the
 * first field absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;
import com.calvavex.simple.module.clientinsurance.editinsurance.view.SimpleEditText;
import com.calvavex.simple.module.clientinsurance.overviewlist.view.TopHintTextListItemView;

public final class PrimaryInformationBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * birthdayView and sexView are TopHintTextListItemView rows rather than SimpleEditText inputs,
   * unlike the other eight fields.
   */
  @NonNull
  public final TopHintTextListItemView birthdayView;

  @NonNull
  public final SimpleEditText cityView;

  @NonNull
  public final SimpleEditText firstNameView;

  @NonNull
  public final SimpleEditText lastNameView;

  @NonNull
  public final SimpleEditText middleNameView;

  @NonNull
  public final SimpleEditText phoneView;

  @NonNull
  public final TopHintTextListItemView sexView;

  @NonNull
  public final SimpleEditText stateView;

  @NonNull
  public final SimpleEditText streetView;

  @NonNull
  public final SimpleEditText zipView;

  /**
   * Assigns without validation; bind is the path that ensures none of the ten views is null.
   */
  public PrimaryInformationBinding(@NonNull ScrollView rootView,
      @NonNull TopHintTextListItemView birthdayView, @NonNull SimpleEditText cityView,
      @NonNull SimpleEditText firstNameView, @NonNull SimpleEditText lastNameView,
      @NonNull SimpleEditText middleNameView, @NonNull SimpleEditText phoneView,
      @NonNull TopHintTextListItemView sexView, @NonNull SimpleEditText stateView,
      @NonNull SimpleEditText streetView, @NonNull SimpleEditText zipView) {
    this.rootView = rootView;
    this.birthdayView = birthdayView;
    this.cityView = cityView;
    this.firstNameView = firstNameView;
    this.lastNameView = lastNameView;
    this.middleNameView = middleNameView;
    this.phoneView = phoneView;
    this.sexView = sexView;
    this.stateView = stateView;
    this.streetView = streetView;
    this.zipView = zipView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimaryInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the ScrollView root itself. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_primary_information, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimaryInformationBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.birthdayView;
      // The lookup covers views nested below the ScrollView, not the root itself.
      TopHintTextListItemView birthdayView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayView == null) {
        break missingId;
      }

      id = R.id.cityView;
      SimpleEditText cityView = ViewBindings.findChildViewById(rootView, id);
      if (cityView == null) {
        break missingId;
      }

      id = R.id.firstNameView;
      SimpleEditText firstNameView = ViewBindings.findChildViewById(rootView, id);
      if (firstNameView == null) {
        break missingId;
      }

      id = R.id.lastNameView;
      SimpleEditText lastNameView = ViewBindings.findChildViewById(rootView, id);
      if (lastNameView == null) {
        break missingId;
      }

      id = R.id.middleNameView;
      SimpleEditText middleNameView = ViewBindings.findChildViewById(rootView, id);
      if (middleNameView == null) {
        break missingId;
      }

      // Example: if both phoneView and zipView were absent, the break here would fire first, and
      // the exception would name phoneView only.
      id = R.id.phoneView;
      SimpleEditText phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.sexView;
      TopHintTextListItemView sexView = ViewBindings.findChildViewById(rootView, id);
      if (sexView == null) {
        break missingId;
      }

      id = R.id.stateView;
      SimpleEditText stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.streetView;
      SimpleEditText streetView = ViewBindings.findChildViewById(rootView, id);
      if (streetView == null) {
        break missingId;
      }

      id = R.id.zipView;
      SimpleEditText zipView = ViewBindings.findChildViewById(rootView, id);
      if (zipView == null) {
        break missingId;
      }

      // All ten lookups succeeded. The cast throws ClassCastException if the root is not a
      // ScrollView.
      return new PrimaryInformationBinding((ScrollView) rootView, birthdayView, cityView,
          firstNameView, lastNameView, middleNameView, phoneView, sexView, stateView, streetView,
          zipView);
    }
    // id holds the failing lookup's id, and getResourceName may itself throw if that id has no
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
