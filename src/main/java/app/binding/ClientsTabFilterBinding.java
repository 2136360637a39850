/*
 * Binds the clients_tab_fileter layout, whose root view is itself a RecyclerView. bind finds no
 * children by ID; it only casts the root. Both fields therefore refer to the same RecyclerView
 * object, and bind never produces a missing-ID error.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvavex.simple.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @see com.calvavex.simple.R.layout#clients_tab_fileter
 */
public final class ClientsTabFilterBinding implements ViewBinding {
  @NotNull
  public final RecyclerView recyclerView;

  @NotNull
  public final RecyclerView filterList;

  public ClientsTabFilterBinding(@NotNull RecyclerView recyclerView,
      @NotNull RecyclerView filterList) {
    this.recyclerView = recyclerView;
    this.filterList = filterList;
  }

  @Override
  @NotNull
  public RecyclerView getRoot() {
    return recyclerView;
  }

  /**
   * The explicit check turns a null rootView into a NullPointerException labelled "rootView". A
   * root that is not a RecyclerView throws ClassCastException at the first cast.
   */
  @NotNull
  public static ClientsTabFilterBinding bind(@NotNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    RecyclerView filterList = (RecyclerView) rootView;
    return new ClientsTabFilterBinding((RecyclerView) rootView, filterList);
  }

  /**
   * The root is inflated with parent only for layout parameters and attached by hand when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NotNull
  public static ClientsTabFilterBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clients_tab_fileter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ClientsTabFilterBinding.bind(root);
  }
}
