/*
 * Binds the tracking consent screen, a LinearLayout with a consent text and an accept button. The
 * one-argument inflate creates it detached, and the three-argument form can add it to a parent.
 * Both go through bind, which needs both children present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

/**
 * The binding related to a 'tracking consent' screen.
 */
public final class TrackingConsentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatButton trackingAccept;

  @NonNull
  public final AppCompatTextView trackingConsentText;

  public TrackingConsentBinding(@NonNull LinearLayout root,
      @NonNull AppCompatButton trackingAccept, @NonNull AppCompatTextView trackingConsentText) {
    this.root = root;
    this.trackingAccept = trackingAccept;
    this.trackingConsentText = trackingConsentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Passes null and false, so the screen is returned without a parent.
   */
  @NonNull
  public static TrackingConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the screen's LinearLayout is returned rather than the parent;
    // when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_tracking_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackingConsentBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so the exception can name the missing view.
    int id;
    // The accept button is searched first; if it is absent, the consent text is never looked up
    // and the exception names tracking_accept.
    missingId: {
      id = R.id.tracking_accept;
      AppCompatButton trackingAccept = ViewBindings.findChildViewById(rootView, id);
      if (trackingAccept == null) {
        break missingId;
      }

      id = R.id.tracking_consent_text;
      AppCompatTextView trackingConsentText = ViewBindings.findChildViewById(rootView, id);
      if (trackingConsentText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException once both lookups
      // have passed.
      return new TrackingConsentBinding((LinearLayout) rootView, trackingAccept, trackingConsentText);
    }
    // Reached only through a break, with id holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
