/*
 * Wraps a layout whose root is itself a TextView, so there are no child lookups. inflate builds it
 * unattached, adds it to the parent when asked, and bind just checks the view for null and casts
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvavex.simple.R;

public final class ExpandListFooterBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ExpandListFooterBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expand_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandListFooterBinding bind(@NonNull View rootView) {
    // With no id lookup to fail first, this explicit check is the only guard against null, and the
    // message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    return new ExpandListFooterBinding((TextView) rootView);
  }
}
