/*
 * Wraps the activity_affiliate layout so that callers get its five required child views as typed
 * final fields instead of repeated lookups. Both inflate overloads end in bind. bind resolves
 * every child under the root and builds the holder only when all of them are present. getRoot
 * returns the ConstraintLayout that the caller places on screen or in a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class AffiliateBinding implements ViewBinding {
  /**
   * This is the layout's outermost view, returned by getRoot. bind casts it to ConstraintLayout,
   * so a layout with any other root type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bodyView;

  @NonNull
  public final AppCompatImageView closeAffiliate;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatButton shareLink;

  @NonNull
  public final AppCompatTextView titleView;

  public AffiliateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView bodyView,
      @NonNull AppCompatImageView closeAffiliate, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatButton shareLink, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.bodyView = bodyView;
    this.closeAffiliate = closeAffiliate;
    this.imageView = imageView;
    this.shareLink = shareLink;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AffiliateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and nothing attached, so the layout root's own layout_ attributes
    // are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AffiliateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still supplies LayoutParams
    // for the root, and the inflater returns the layout root itself rather than the parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.activity_affiliate, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AffiliateBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.bodyView;
      AppCompatTextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.closeAffiliate;
      AppCompatImageView closeAffiliate = ViewBindings.findChildViewById(rootView, id);
      if (closeAffiliate == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.shareLink;
      AppCompatButton shareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.titleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is not type-checked until this cast. A root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new AffiliateBinding((ConstraintLayout) rootView, bodyView, closeAffiliate, imageView,
          shareLink, titleView);
    }
    // getResourceName returns the full package:id/entry form. For example, a layout lacking
    // shareLink produces "Missing required view with ID: <package>:id/shareLink".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
