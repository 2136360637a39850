/*
 * Binds a RelativeLayout root holding one client-name text view. Only bind is provided, so callers
 * must supply a view they already inflated or found. bind looks up clientNameTextView and throws
 * with that id's resource name if it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class ClientNameTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView clientNameTextView;

  /**
   * The same object as rootView, exposed a second time under this name.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  public ClientNameTextBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView clientNameTextView, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.clientNameTextView = clientNameTextView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientNameTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // This is the only lookup, so it is the only id the exception can ever name.
      id = R.id.clientNameTextView;
      AppCompatTextView clientNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (clientNameTextView == null) {
        break missingId;
      }

      // Cast after the lookup, so a missing child is reported before a wrong root type would raise
      // ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ClientNameTextBinding((RelativeLayout) rootView, clientNameTextView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
