/*
 * Binds the item_appointment_details_clients_list row, a ConstraintLayout with a chevron image, a
 * client count text and an icon. inflate creates the view tree from the layout and passes its root
 * to bind. bind resolves each child by resource ID and returns a binding holding them with the
 * root. If any child is absent, bind throws a NullPointerException naming the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @see com.calvavex.simple.R.layout#item_appointment_details_clients_list
 */
public final class AppointmentClientItemBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout root;

  @NotNull
  public final ImageView chevron;

  @NotNull
  public final TextView clientsCount;

  @NotNull
  public final ImageView icon;

  public AppointmentClientItemBinding(@NotNull ConstraintLayout root, @NotNull ImageView chevron,
      @NotNull TextView clientsCount, @NotNull ImageView icon) {
    this.root = root;
    this.chevron = chevron;
    this.clientsCount = clientsCount;
    this.icon = icon;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Lookup order is chevron, clients_count, then icon; the icon ID comes from the R class named on
   * that line. The field clientsCount maps to the snake-case ID clients_count. If clients_count is
   * missing, the message names it and icon is not checked.
   */
  @NotNull
  public static AppointmentClientItemBinding bind(@NotNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron != null) {
        id = R.id.clients_count;
        TextView clientsCount = ViewBindings.findChildViewById(rootView, id);
        if (clientsCount != null) {
          id = coil.base.R.id.icon;
          ImageView icon = ViewBindings.findChildViewById(rootView, id);
          if (icon != null) {
            return new AppointmentClientItemBinding((ConstraintLayout) rootView, chevron,
                clientsCount, icon);
          }
        }
      }
      // Reached only when some lookup returned null; falling out of the block leads to the throw
      // with that id.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The root is inflated unattached, with parent used only for layout parameters, then added by
   * hand when attachToParent is true. That case requires a non-null parent.
   */
  @NotNull
  public static AppointmentClientItemBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_appointment_details_clients_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return AppointmentClientItemBinding.bind(root);
  }
}
