/*
 * Binds the sign-in screen layout, a LinearLayout root holding a WebView and a ProgressBar.
 * inflate builds the layout, optionally adds it to a parent, then hands it to bind. bind finds
 * both children by id, WebView first, and throws an exception that names the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class AuthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WebView authWebView;

  @NonNull
  public final ProgressBar progressBar;

  public AuthBinding(@NonNull LinearLayout rootView, @NonNull WebView authWebView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.authWebView = authWebView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is left detached
   * for the caller to place.
   */
  @NonNull
  public static AuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.auth_webview;
      WebView authWebView = ViewBindings.findChildViewById(rootView, id);
      if (authWebView == null) {
        break missingId;
      }

      // Reached only when the WebView was found, so if both views are missing the message names
      // auth_webview.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // With both children found, the only remaining failure is the LinearLayout cast of the root.
      return new AuthBinding((LinearLayout) rootView, authWebView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
