/*
 * Gives typed access to the security checkup screen: a ConstraintLayout root holding a checklist
 * RecyclerView, a nested header binding and a toolbar. The one-argument inflate builds a detached
 * root, and the three-argument one can also attach it to a parent. Both end in bind. bind looks
 * the children up in order and wraps the header container through SecurityCheckupBinding.bind. It
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

/**
 * Views of the security checkup activity. The header container is held as a
 * SecurityCheckupBinding, not as a raw view.
 */
public final class SecurityCheckupActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView securityChecklist;

  /**
   * Header views are reached through this nested binding, not through fields on this class.
   */
  @NonNull
  public final SecurityCheckupBinding securityCheckupHeaderContainer;

  @NonNull
  public final Toolbar toolbar;

  public SecurityCheckupActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView securityChecklist,
      @NonNull SecurityCheckupBinding securityCheckupHeaderContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.securityChecklist = securityChecklist;
    this.securityCheckupHeaderContainer = securityCheckupHeaderContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and never attaches, so the root gets no layout params from a parent and the
   * caller decides where it goes.
   */
  @NonNull
  public static SecurityCheckupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityCheckupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only. With attachToParent true, a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_security_checkup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityCheckupActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The order is checklist, header, toolbar. The first one absent is named in the error, and the
    // rest are not checked.
    missingId: {
      id = R.id.security_checklist;
      RecyclerView securityChecklist = ViewBindings.findChildViewById(rootView, id);
      if (securityChecklist == null) {
        break missingId;
      }

      id = R.id.security_checkup_header_container;
      // The header is found as a plain View and is only then wrapped by its own binding.
      View securityCheckupHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (securityCheckupHeaderContainer == null) {
        break missingId;
      }
      // The header is bound as soon as it is found, so that binding runs even if the toolbar
      // lookup then fails.
      SecurityCheckupBinding binding_securityCheckupHeaderContainer = SecurityCheckupBinding.bind(securityCheckupHeaderContainer);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SecurityCheckupActivityBinding((ConstraintLayout) rootView, securityChecklist,
          binding_securityCheckupHeaderContainer, toolbar);
    }
    // Reached only by a break above. getResourceName turns id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
