/*
 * Binds the client access info layout, whose root is a LinearLayoutCompat, to fourteen typed child
 * references covering access status, the reminder email, phone and empty-state icons and texts,
 * client portal access, contact and relationship names, and the billing-responsibility icon and
 * text. bind looks each child up by ID in a fixed order, stops at the first absent one and throws
 * an exception naming it. Only when every lookup succeeds does it cast the root and call the
 * constructor. There is no inflate method, so the caller must supply a view that is already
 * inflated.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class ClientAccessInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView accessStatus;

  /**
   * Field names drop the appointment prefix of their IDs, so remindersEmailImage is found by
   * appointmentRemindersEmailImage, and likewise for the other five reminder fields.
   */
  @NonNull
  public final AppCompatImageView remindersEmailImage;

  @NonNull
  public final AppCompatTextView remindersEmailText;

  @NonNull
  public final AppCompatImageView remindersEmptyImage;

  @NonNull
  public final AppCompatTextView remindersEmptyText;

  @NonNull
  public final AppCompatImageView remindersPhoneImage;

  @NonNull
  public final AppCompatTextView remindersPhoneText;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final AppCompatTextView clientPortalAccess;

  @NonNull
  public final AppCompatImageView clientPortalImage;

  @NonNull
  public final AppCompatTextView contactName;

  @NonNull
  public final AppCompatTextView relationshipName;

  @NonNull
  public final AppCompatImageView responsibleForBillingImage;

  @NonNull
  public final AppCompatTextView responsibleForBillingText;

  /**
   * Stores the references as given and checks none of them; the non-null guarantee comes from
   * bind, which calls this only after every lookup has succeeded.
   */
  public ClientAccessInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView accessStatus,
      @NonNull AppCompatImageView remindersEmailImage,
      @NonNull AppCompatTextView remindersEmailText,
      @NonNull AppCompatImageView remindersEmptyImage,
      @NonNull AppCompatTextView remindersEmptyText,
      @NonNull AppCompatImageView remindersPhoneImage,
      @NonNull AppCompatTextView remindersPhoneText, @NonNull ImageView arrow,
      @NonNull AppCompatTextView clientPortalAccess,
      @NonNull AppCompatImageView clientPortalImage, @NonNull AppCompatTextView contactName,
      @NonNull AppCompatTextView relationshipName,
      @NonNull AppCompatImageView responsibleForBillingImage,
      @NonNull AppCompatTextView responsibleForBillingText) {
    this.rootView = rootView;
    this.accessStatus = accessStatus;
    this.remindersEmailImage = remindersEmailImage;
    this.remindersEmailText = remindersEmailText;
    this.remindersEmptyImage = remindersEmptyImage;
    this.remindersEmptyText = remindersEmptyText;
    this.remindersPhoneImage = remindersPhoneImage;
    this.remindersPhoneText = remindersPhoneText;
    this.arrow = arrow;
    this.clientPortalAccess = clientPortalAccess;
    this.clientPortalImage = clientPortalImage;
    this.contactName = contactName;
    this.relationshipName = relationshipName;
    this.responsibleForBillingImage = responsibleForBillingImage;
    this.responsibleForBillingText = responsibleForBillingText;
  }

  /**
   * Returns the LinearLayoutCompat that bind received and cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientAccessInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id first, so when a null result breaks out, id names the view
    // that was missing; if contactName and relationshipName were both absent, the break happens at
    // contactName and only that ID is reported.
    missingId: {
      id = R.id.accessStatus;
      AppCompatTextView accessStatus = ViewBindings.findChildViewById(rootView, id);
      if (accessStatus == null) {
        break missingId;
      }

      id = R.id.appointmentRemindersEmailImage;
      AppCompatImageView remindersEmailImage = ViewBindings.findChildViewById(rootView, id);
      if (remindersEmailImage == null) {
        break missingId;
      }

      id = R.id.appointmentRemindersEmailText;
      AppCompatTextView remindersEmailText = ViewBindings.findChildViewById(rootView, id);
      if (remindersEmailText == null) {
        break missingId;
      }

      id = R.id.appointmentRemindersEmptyImage;
      AppCompatImageView remindersEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (remindersEmptyImage == null) {
        break missingId;
      }

      id = R.id.appointmentRemindersEmptyText;
      AppCompatTextView remindersEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (remindersEmptyText == null) {
        break missingId;
      }

      id = R.id.appointmentRemindersPhoneImage;
      AppCompatImageView remindersPhoneImage = ViewBindings.findChildViewById(rootView, id);
      if (remindersPhoneImage == null) {
        break missingId;
      }

      id = R.id.appointmentRemindersPhoneText;
      AppCompatTextView remindersPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (remindersPhoneText == null) {
        break missingId;
      }

      // The lookup result takes the type of the variable it is assigned to, so a view with this ID
      // that is not an ImageView fails with ClassCastException rather than the missing-view error.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.clientPortalAccess;
      AppCompatTextView clientPortalAccess = ViewBindings.findChildViewById(rootView, id);
      if (clientPortalAccess == null) {
        break missingId;
      }

      id = R.id.clientPortalImage;
      AppCompatImageView clientPortalImage = ViewBindings.findChildViewById(rootView, id);
      if (clientPortalImage == null) {
        break missingId;
      }

      id = R.id.contactName;
      AppCompatTextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.relationshipName;
      AppCompatTextView relationshipName = ViewBindings.findChildViewById(rootView, id);
      if (relationshipName == null) {
        break missingId;
      }

      id = R.id.responsibleForBillingImage;
      AppCompatImageView responsibleForBillingImage = ViewBindings.findChildViewById(rootView, id);
      if (responsibleForBillingImage == null) {
        break missingId;
      }

      id = R.id.responsibleForBillingText;
      AppCompatTextView responsibleForBillingText = ViewBindings.findChildViewById(rootView, id);
      if (responsibleForBillingText == null) {
        break missingId;
      }

      // The root is cast last, so missing children are reported before a root of the wrong type
      // would be detected.
      return new ClientAccessInfoBinding((LinearLayoutCompat) rootView, accessStatus,
          remindersEmailImage, remindersEmailText, remindersEmptyImage, remindersEmptyText,
          remindersPhoneImage, remindersPhoneText, arrow, clientPortalAccess, clientPortalImage,
          contactName, relationshipName, responsibleForBillingImage, responsibleForBillingText);
    }
    // getResourceName converts the integer ID to its resource name for the message, and the
    // NullPointerException stops construction outright.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
