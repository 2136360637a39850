/*
 * Holds the views of the connected-clients screen: a RecyclerView list, an empty-state container
 * with its text, a filter text, an add button and two included sections. inflate builds the layout
 * and hands the root to bind, which finds each child by id in order and throws naming the first
 * absent id. The two included sections, fab_extended and toolbar_container, are located as plain
 * views and then wrapped by their own binding classes. So the fields fabExtended and
 * toolbarContainer hold bindings rather than views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.getbase.floatingactionbutton.AddFloatingActionButton;
import com.calvavex.simple.R;

public final class ConnectedClientsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView clients;

  @NonNull
  public final LinearLayout clientsEmptyView;

  @NonNull
  public final AppCompatTextView clientsEmptyViewText;

  @NonNull
  public final AppCompatTextView connectedClientsFilterText;

  @NonNull
  public final AddFloatingActionButton fabAdd;

  @NonNull
  public final FabMenuBinding fabExtended;

  @NonNull
  public final SearchToolbarBinding toolbarContainer;

  public ConnectedClientsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView clients,
      @NonNull LinearLayout clientsEmptyView, @NonNull AppCompatTextView clientsEmptyViewText,
      @NonNull AppCompatTextView connectedClientsFilterText,
      @NonNull AddFloatingActionButton fabAdd, @NonNull FabMenuBinding fabExtended,
      @NonNull SearchToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.clients = clients;
    this.clientsEmptyView = clientsEmptyView;
    this.clientsEmptyViewText = clientsEmptyViewText;
    this.connectedClientsFilterText = connectedClientsFilterText;
    this.fabAdd = fabAdd;
    this.fabExtended = fabExtended;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the parent only supplies layout parameters, then adds the view
   * by hand when attachToParent is true. A true flag with a null parent fails at addView with
   * NullPointerException.
   */
  @NonNull
  public static ConnectedClientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_connected_clients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectedClientsBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.clients;
      RecyclerView clients = ViewBindings.findChildViewById(rootView, id);
      if (clients == null) {
        break missingId;
      }

      id = R.id.clientsEmptyView;
      LinearLayout clientsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (clientsEmptyView == null) {
        break missingId;
      }

      id = R.id.clientsEmptyViewText;
      AppCompatTextView clientsEmptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (clientsEmptyViewText == null) {
        break missingId;
      }

      id = R.id.connected_clients_filter_text;
      AppCompatTextView connectedClientsFilterText = ViewBindings.findChildViewById(rootView, id);
      if (connectedClientsFilterText == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      AddFloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      // The included section is found by its own id first, so a missing include is reported under
      // fab_extended rather than under any id inside it.
      id = R.id.fab_extended;
      View fabExtended = ViewBindings.findChildViewById(rootView, id);
      if (fabExtended == null) {
        break missingId;
      }
      // Runs before toolbar_container is checked, so the included menu is already bound on a path
      // that later fails at the toolbar lookup.
      FabMenuBinding binding_fabExtended = FabMenuBinding.bind(fabExtended);

      id = R.id.toolbar_container;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      SearchToolbarBinding binding_toolbarContainer = SearchToolbarBinding.bind(toolbarContainer);

      // The root cast to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new ConnectedClientsBinding((LinearLayout) rootView, clients, clientsEmptyView,
          clientsEmptyViewText, connectedClientsFilterText, fabAdd, binding_fabExtended,
          binding_toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
