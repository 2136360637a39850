/*
 * Holds typed references to the views of the add-card screen so callers can skip repeated
 * findViewById calls. inflate builds the layout and passes the root to bind, which looks up each
 * required child by id in a fixed order and hands them all to the constructor. The finished object
 * only reads its final fields, and getRoot exposes the layout's outermost view. The card number,
 * CVC and expiry fields are typed as Stripe's input widgets rather than plain edit texts. If a
 * child is missing, binding stops at the first absent id and throws a NullPointerException that
 * names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.CvcEditText;
import com.stripe.android.view.ExpiryDateEditText;

public final class AddCardBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the passed root to this type, so the layout's top
   * element must be a CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  /**
   * A nested binding for the included toolbar layout rather than a raw view; bind wraps the view
   * it finds under the add_card_toolbar id.
   */
  @NonNull
  public final ToolbarAppBarBinding toolbar;

  @NonNull
  public final AppCompatTextView zipLabel;

  @NonNull
  public final AppCompatImageView brandImage;

  @NonNull
  public final AppCompatImageView cvcImage;

  @NonNull
  public final AppCompatEditText nicknameEdit;

  @NonNull
  public final AppCompatTextView nicknameLabel;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View numberBackground;

  @NonNull
  public final CardNumberEditText numberEdit;

  @NonNull
  public final AppCompatTextView numberLabel;

  @NonNull
  public final AppCompatEditText zipEdit;

  @NonNull
  public final CvcEditText cvcEdit;

  @NonNull
  public final AppCompatTextView cvcLabel;

  @NonNull
  public final ExpiryDateEditText expirationEdit;

  @NonNull
  public final AppCompatTextView expirationLabel;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final AppCompatImageButton scanButton;

  public AddCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ToolbarAppBarBinding toolbar,
      @NonNull AppCompatTextView zipLabel, @NonNull AppCompatImageView brandImage,
      @NonNull AppCompatImageView cvcImage, @NonNull AppCompatEditText nicknameEdit,
      @NonNull AppCompatTextView nicknameLabel, @NonNull View numberBackground,
      @NonNull CardNumberEditText numberEdit, @NonNull AppCompatTextView numberLabel,
      @NonNull AppCompatEditText zipEdit, @NonNull CvcEditText cvcEdit,
      @NonNull AppCompatTextView cvcLabel, @NonNull ExpiryDateEditText expirationEdit,
      @NonNull AppCompatTextView expirationLabel, @NonNull AppCompatButton saveButton,
      @NonNull AppCompatImageButton scanButton) {
    this.rootView = rootView;
    this.content = content;
    this.toolbar = toolbar;
    this.zipLabel = zipLabel;
    this.brandImage = brandImage;
    this.cvcImage = cvcImage;
    this.nicknameEdit = nicknameEdit;
    this.nicknameLabel = nicknameLabel;
    this.numberBackground = numberBackground;
    this.numberEdit = numberEdit;
    this.numberLabel = numberLabel;
    this.zipEdit = zipEdit;
    this.cvcEdit = cvcEdit;
    this.cvcLabel = cvcLabel;
    this.expirationEdit = expirationEdit;
    this.expirationLabel = expirationLabel;
    this.saveButton = saveButton;
    this.scanButton = scanButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root, and nothing is attached.
   */
  @NonNull
  public static AddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always left false here and is done by addView below, so the same root object both joins the
    // parent and is bound.
    View root = inflater.inflate(R.layout.activity_add_card, parent, false);
    // When attachToParent is true, the parent must be non-null; inflate(inflater, null, true)
    // fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCardBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after an early exit from the block it still holds the id that
    // failed.
    int id;
    // Every break jumps past the return to the error path below, so reaching the constructor call
    // means all seventeen lookups succeeded.
    missingId: {
      id = R.id.add_card_content;
      // findChildViewById searches only the root's descendants, not the root itself, and its
      // result is cast to the declared type; a view of another class under this id throws
      // ClassCastException instead of the missing-id error.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.add_card_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's inner views are resolved by ToolbarAppBarBinding.bind rather than here; this
      // block only requires the toolbar's root under add_card_toolbar.
      ToolbarAppBarBinding binding_toolbar = ToolbarAppBarBinding.bind(toolbar);

      id = R.id.card_billing_zip_label;
      AppCompatTextView zipLabel = ViewBindings.findChildViewById(rootView, id);
      if (zipLabel == null) {
        break missingId;
      }

      id = R.id.card_brand_image_view;
      AppCompatImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      id = R.id.card_cvc_image_view;
      AppCompatImageView cvcImage = ViewBindings.findChildViewById(rootView, id);
      if (cvcImage == null) {
        break missingId;
      }

      id = R.id.card_nickname_edit_text;
      AppCompatEditText nicknameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nicknameEdit == null) {
        break missingId;
      }

      id = R.id.card_nickname_label;
      AppCompatTextView nicknameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLabel == null) {
        break missingId;
      }

      id = R.id.card_number_background_holder;
      View numberBackground = ViewBindings.findChildViewById(rootView, id);
      if (numberBackground == null) {
        break missingId;
      }

      id = R.id.card_number_edit_text;
      CardNumberEditText numberEdit = ViewBindings.findChildViewById(rootView, id);
      if (numberEdit == null) {
        break missingId;
      }

      id = R.id.card_number_label;
      AppCompatTextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.card_zip_code_edit_text;
      AppCompatEditText zipEdit = ViewBindings.findChildViewById(rootView, id);
      if (zipEdit == null) {
        break missingId;
      }

      id = R.id.cvc_edit_text;
      CvcEditText cvcEdit = ViewBindings.findChildViewById(rootView, id);
      if (cvcEdit == null) {
        break missingId;
      }

      id = R.id.cvc_number_label;
      AppCompatTextView cvcLabel = ViewBindings.findChildViewById(rootView, id);
      if (cvcLabel == null) {
        break missingId;
      }

      id = R.id.expiration_edit_text;
      ExpiryDateEditText expirationEdit = ViewBindings.findChildViewById(rootView, id);
      if (expirationEdit == null) {
        break missingId;
      }

      id = R.id.expiration_label;
      AppCompatTextView expirationLabel = ViewBindings.findChildViewById(rootView, id);
      if (expirationLabel == null) {
        break missingId;
      }

      id = R.id.save_card_text_view;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scan_card_button;
      AppCompatImageButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type throws
      // ClassCastException, not the missing-view exception.
      return new AddCardBinding((CoordinatorLayout) rootView, content, binding_toolbar, zipLabel,
          brandImage, cvcImage, nicknameEdit, nicknameLabel, numberBackground, numberEdit,
          numberLabel, zipEdit, cvcEdit, cvcLabel, expirationEdit, expirationLabel, saveButton,
          scanButton);
    }
    // Converts the numeric id into its package:type/entry resource name for the message; a missing
    // scan button, for example, is reported by its scan_card_button entry rather than by an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
