/*
 * Binds a contact form made of first name, last name and relationship edit fields, each with its
 * own TextInputLayout, plus type and consent rows given as a wrapper LinearLayout and a value text
 * view. bind fills eleven fields, ten from id lookups and one from the root cast, and the
 * constructor stores them as given.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvavex.simple.R;

/**
 * The caller inflates the form; bind looks up its ten child views and does not inflate anything.
 */
public final class ContactFullnameBinding implements ViewBinding {
  /**
   * This is the root LinearLayout returned by getRoot; every other field is a view found below it
   * by bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout consentWrapper;

  @NonNull
  public final AppCompatTextView contactConsentValueHolder;

  @NonNull
  public final TextInputEditText contactFirstName;

  @NonNull
  public final TextInputLayout contactFirstNameWrapper;

  @NonNull
  public final TextInputEditText contactLastName;

  @NonNull
  public final TextInputLayout contactLastNameWrapper;

  @NonNull
  public final TextInputEditText contactRelationship;

  @NonNull
  public final TextInputLayout contactRelationshipWrapper;

  @NonNull
  public final AppCompatTextView contactTypeValueHolder;

  @NonNull
  public final LinearLayout typeWrapper;

  public ContactFullnameBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout consentWrapper, @NonNull AppCompatTextView contactConsentValueHolder,
      @NonNull TextInputEditText contactFirstName, @NonNull TextInputLayout contactFirstNameWrapper,
      @NonNull TextInputEditText contactLastName, @NonNull TextInputLayout contactLastNameWrapper,
      @NonNull TextInputEditText contactRelationship,
      @NonNull TextInputLayout contactRelationshipWrapper,
      @NonNull AppCompatTextView contactTypeValueHolder, @NonNull LinearLayout typeWrapper) {
    this.rootView = rootView;
    this.consentWrapper = consentWrapper;
    this.contactConsentValueHolder = contactConsentValueHolder;
    this.contactFirstName = contactFirstName;
    this.contactFirstNameWrapper = contactFirstNameWrapper;
    this.contactLastName = contactLastName;
    this.contactLastNameWrapper = contactLastNameWrapper;
    this.contactRelationship = contactRelationship;
    this.contactRelationshipWrapper = contactRelationshipWrapper;
    this.contactTypeValueHolder = contactTypeValueHolder;
    this.typeWrapper = typeWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A root that is not a ViewGroup has no children, so the first lookup finds nothing and the
   * error names consentWrapper.
   */
  @NonNull
  public static ContactFullnameBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    // The ten lookups run in field order and the first absent one ends the block. id then holds
    // that view's id, so the message names it exactly.
    missingId: {
      id = R.id.consentWrapper;
      // consentWrapper is looked up first, so it is the id named when bind gets a view tree from
      // another layout that has none of these ids.
      LinearLayout consentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (consentWrapper == null) {
        break missingId;
      }

      id = R.id.contact_consent_value_holder;
      // A view under this id that is not an AppCompatTextView fails with ClassCastException, not
      // with the missing-view error.
      AppCompatTextView contactConsentValueHolder = ViewBindings.findChildViewById(rootView, id);
      if (contactConsentValueHolder == null) {
        break missingId;
      }

      id = R.id.contact_first_name;
      // The search covers every descendant, so each edit field and its TextInputLayout wrapper are
      // found separately by their own ids. If two descendants share an id, the first in child
      // order is returned.
      TextInputEditText contactFirstName = ViewBindings.findChildViewById(rootView, id);
      if (contactFirstName == null) {
        break missingId;
      }

      id = R.id.contact_first_nameWrapper;
      // Renaming either id of a field-and-wrapper pair in the layout breaks only that lookup. The
      // other still succeeds, and the error names the renamed one.
      TextInputLayout contactFirstNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contactFirstNameWrapper == null) {
        break missingId;
      }

      id = R.id.contact_last_name;
      // This is typed TextInputEditText, so a plain EditText with this id throws
      // ClassCastException at this assignment.
      TextInputEditText contactLastName = ViewBindings.findChildViewById(rootView, id);
      if (contactLastName == null) {
        break missingId;
      }

      id = R.id.contact_last_nameWrapper;
      TextInputLayout contactLastNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contactLastNameWrapper == null) {
        break missingId;
      }

      // When the layout lacks both relationship views, only contact_relationship is named, because
      // it is the first of the pair.
      id = R.id.contact_relationship;
      TextInputEditText contactRelationship = ViewBindings.findChildViewById(rootView, id);
      if (contactRelationship == null) {
        break missingId;
      }

      id = R.id.contact_relationshipWrapper;
      TextInputLayout contactRelationshipWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contactRelationshipWrapper == null) {
        break missingId;
      }

      id = R.id.contact_type_value_holder;
      // The lookup order is alphabetical by field name, so consent views come first and type views
      // last; it need not match the order of views in the layout.
      AppCompatTextView contactTypeValueHolder = ViewBindings.findChildViewById(rootView, id);
      if (contactTypeValueHolder == null) {
        break missingId;
      }

      // The lookup of typeWrapper runs last, so it is reported only when all nine earlier views
      // are present.
      id = R.id.typeWrapper;
      LinearLayout typeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (typeWrapper == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException instead.
      return new ContactFullnameBinding((LinearLayout) rootView, consentWrapper,
          contactConsentValueHolder, contactFirstName, contactFirstNameWrapper, contactLastName,
          contactLastNameWrapper, contactRelationship, contactRelationshipWrapper,
          contactTypeValueHolder, typeWrapper);
    }
    // Resolves the int id held at the break into its package:id/name form, for example ending in
    // id/typeWrapper when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
