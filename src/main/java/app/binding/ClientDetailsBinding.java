/*
 * Binds a layout whose root is itself the RecyclerView, so bind does no child lookups and both
 * fields refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvavex.simple.R;

public final class ClientDetailsBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  public ClientDetailsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_client_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientDetailsBinding bind(@NonNull View rootView) {
    // An explicit check despite the annotation: a null root fails with a NullPointerException
    // whose message is "rootView", rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast instead of searched; a root that is not a RecyclerView throws
    // ClassCastException.
    RecyclerView list = (RecyclerView) rootView;

    return new ClientDetailsBinding((RecyclerView) rootView, list);
  }
}
