/*
 * Binds the activity_client_form_demographic_info screen, a LinearLayout with a RecyclerView and
 * an included toolbar. The toolbar is exposed as its own ToolbarAppBarBinding rather than as a raw
 * view. Both inflate overloads end in bind. bind finds the list and the toolbar root by ID, then
 * binds the toolbar's children through ToolbarAppBarBinding.bind before building this binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @see com.calvavex.simple.R.layout#activity_client_form_demographic_info
 */
public final class ClientDemographicInfoBinding implements ViewBinding {
  @NotNull
  public final LinearLayout root;

  @NotNull
  public final RecyclerView clientDemographicInfo;

  @NotNull
  public final ToolbarAppBarBinding toolbar;

  public ClientDemographicInfoBinding(@NotNull LinearLayout root,
      @NotNull RecyclerView clientDemographicInfo, @NotNull ToolbarAppBarBinding toolbar) {
    this.root = root;
    this.clientDemographicInfo = clientDemographicInfo;
    this.toolbar = toolbar;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The RecyclerView is checked first, then toolbarLayout; the first null is reported by resource
   * name.
   */
  @NotNull
  public static ClientDemographicInfoBinding bind(@NotNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.clientDemographicInfo;
      RecyclerView clientDemographicInfo = ViewBindings.findChildViewById(rootView, id);
      if (clientDemographicInfo != null) {
        id = R.id.toolbarLayout;
        View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayout != null) {
          // toolbarLayout is the root of the included layout, so its own binding resolves the
          // children inside it. Any exception thrown there propagates out of this method unchanged
          // rather than through the message below.
          ToolbarAppBarBinding toolbar = ToolbarAppBarBinding.bind(toolbarLayout);
          return new ClientDemographicInfoBinding((LinearLayout) rootView, clientDemographicInfo, toolbar);
        }
      }
      // Only a failed lookup gets here; id still holds that view's resource ID.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Delegates with a null parent and no attachment, so the root gets no parent layout parameters
   * and is not added to any view group.
   */
  @NotNull
  public static ClientDemographicInfoBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached, then added to parent only when attachToParent is true,
   * which needs a non-null parent.
   */
  @NotNull
  public static ClientDemographicInfoBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_client_form_demographic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ClientDemographicInfoBinding.bind(root);
  }
}
