/*
 * Binds a LinearLayout whose only required child is a RecyclerView called details. Both inflate
 * overloads end in bind. bind returns the instance or throws naming details if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class RelationshipFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView details;

  public RelationshipFormBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView details) {
    this.rootView = rootView;
    this.details = details;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelationshipFormBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout file's root layout_ attributes are not applied to the
    // inflated view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationshipFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind always receives the layout root. It then attaches manually
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.client_form_contact_tab_realtionship_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationshipFormBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.details;
      RecyclerView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new RelationshipFormBinding((LinearLayout) rootView, details);
    }
    // The only way here is the break, so the message always names details.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
