/*
 * Binds the client form activity layout: a tab strip, a view pager, and a toolbar that is wrapped
 * in its own nested ToolbarAppBarBinding. inflate creates the tree and passes the root to bind.
 * bind resolves the children in order and throws, naming the first absent one. The activity is
 * expected to use getRoot as its content view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calvavex.simple.R;
import com.calvavex.simple.module.clientform.view.WrapContentTabLayout;

public final class ClientFormActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WrapContentTabLayout tabs;

  @NonNull
  public final ToolbarAppBarBinding toolbar;

  @NonNull
  public final ViewPager viewPager;

  public ClientFormActivityBinding(@NonNull LinearLayout rootView,
      @NonNull WrapContentTabLayout tabs, @NonNull ToolbarAppBarBinding toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFormActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form for a top-level layout. With no parent, the root's layout_ attributes
    // are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFormActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_client_form, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFormActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabs;
      WrapContentTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // The toolbar include is fetched as a plain View and converted to its nested binding at
      // once. That nested bind therefore runs before the view pager lookup.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarAppBarBinding binding_toolbar = ToolbarAppBarBinding.bind(toolbar);

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ClientFormActivityBinding((LinearLayout) rootView, tabs, binding_toolbar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported, because the labeled block is left at the first failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
