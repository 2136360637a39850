/*
 * Binds the help screen, made of an included app-bar toolbar and a WebView. Both inflate overloads
 * reach bind. bind finds the toolbar include by id and wraps it in ToolbarAppBarBinding, then
 * finds the WebView, throwing with the first absent id's resource name. The root is cast to
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class GetHelpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ToolbarAppBarBinding getHelpToolbar;

  @NonNull
  public final WebView webView;

  public GetHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarAppBarBinding getHelpToolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.getHelpToolbar = getHelpToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and attaches manually only for a true flag. A true flag with a null parent
   * throws from addView.
   */
  @NonNull
  public static GetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_get_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    missingId: {
      // The toolbar is bound before the WebView is checked. So a layout lacking webView still runs
      // the toolbar binding, then fails naming webView.
      id = R.id.get_help_toolbar;
      View getHelpToolbar = ViewBindings.findChildViewById(rootView, id);
      if (getHelpToolbar == null) {
        break missingId;
      }
      ToolbarAppBarBinding binding_getHelpToolbar = ToolbarAppBarBinding.bind(getHelpToolbar);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new GetHelpBinding((ConstraintLayout) rootView, binding_getHelpToolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
