/*
 * Binds an already inflated floating-action menu: a RelativeLayout holding a menu of three action
 * buttons and a semi-transparent holder view. Only bind is offered, so the root must come from
 * elsewhere. bind resolves five children in fixed order: client, event, menu, session, then
 * holder. It throws at the first one missing, naming that ID.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.calvavex.simple.R;

public final class FabMenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addClientButton;

  @NonNull
  public final FloatingActionButton addEventButton;

  @NonNull
  public final FloatingActionsMenu addMenu;

  @NonNull
  public final FloatingActionButton addSessionButton;

  /**
   * Typed as a plain View because the binding needs nothing specific to its class.
   */
  @NonNull
  public final View semiTransparentHolder;

  public FabMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addClientButton,
      @NonNull FloatingActionButton addEventButton, @NonNull FloatingActionsMenu addMenu,
      @NonNull FloatingActionButton addSessionButton, @NonNull View semiTransparentHolder) {
    this.rootView = rootView;
    this.addClientButton = addClientButton;
    this.addEventButton = addEventButton;
    this.addMenu = addMenu;
    this.addSessionButton = addSessionButton;
    this.semiTransparentHolder = semiTransparentHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it at the first absent view. For
    // example, a layout lacking only the session button reports fabAddSession, and the holder is
    // never searched.
    missingId: {
      id = R.id.fabAddClient;
      FloatingActionButton addClientButton = ViewBindings.findChildViewById(rootView, id);
      if (addClientButton == null) {
        break missingId;
      }

      id = R.id.fabAddEvent;
      FloatingActionButton addEventButton = ViewBindings.findChildViewById(rootView, id);
      if (addEventButton == null) {
        break missingId;
      }

      id = R.id.fabAddMenu;
      FloatingActionsMenu addMenu = ViewBindings.findChildViewById(rootView, id);
      if (addMenu == null) {
        break missingId;
      }

      id = R.id.fabAddSession;
      FloatingActionButton addSessionButton = ViewBindings.findChildViewById(rootView, id);
      if (addSessionButton == null) {
        break missingId;
      }

      id = R.id.semiTransparentHolder;
      // The holder is looked up last, so it is checked only once all three buttons and the menu
      // have been found.
      View semiTransparentHolder = ViewBindings.findChildViewById(rootView, id);
      if (semiTransparentHolder == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast with
      // ClassCastException.
      return new FabMenuBinding((RelativeLayout) rootView, addClientButton, addEventButton, addMenu,
          addSessionButton, semiTransparentHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
