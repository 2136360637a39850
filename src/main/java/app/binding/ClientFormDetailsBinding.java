/*
 * Binds the client form details layout, a FrameLayout root holding a single RecyclerView, and
 * offers inflate and bind to create the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class ClientFormDetailsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView contactForm;

  public ClientFormDetailsBinding(@NonNull FrameLayout root,
      @NonNull RecyclerView contactForm) {
    this.root = root;
    this.contactForm = contactForm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates without attaching so the layout's own root is returned, then adds it to parent only
   * when asked; in that case parent must be non-null.
   */
  @NonNull
  public static ClientFormDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_client_form_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFormDetailsBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so the exception can name the missing view.
    int id;
    // With one required child the block has two outcomes: either contactForm is found and the
    // binding is returned, or the exception names contactForm.
    missingId: {
      id = R.id.contactForm;
      RecyclerView contactForm = ViewBindings.findChildViewById(rootView, id);
      if (contactForm == null) {
        break missingId;
      }

      // Casts rootView to FrameLayout; a root of another type throws ClassCastException.
      return new ClientFormDetailsBinding((FrameLayout) rootView, contactForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
