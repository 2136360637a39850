/*
 * Binds the contact list layout: a tab strip, a toolbar included as its own nested binding, and a
 * ViewPager, under a ConstraintLayout root. Both inflate overloads end in bind. bind looks up tabs
 * first, then the toolbar wrapper, then the pager, and throws on the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calvavex.simple.R;
import com.calvavex.simple.module.clientform.view.WrapContentTabLayout;

public final class ContactListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WrapContentTabLayout tabs;

  @NonNull
  public final SearchToolbarBinding toolbarWrapper;

  @NonNull
  public final ViewPager viewPager;

  public ContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull WrapContentTabLayout tabs, @NonNull SearchToolbarBinding toolbarWrapper,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.toolbarWrapper = toolbarWrapper;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root for bind. The
    // manual addView then attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_messaging_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tabs;
      WrapContentTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar_wrapper;
      // The include is found as a plain View and handed to SearchToolbarBinding.bind; the
      // resulting nested binding, not the View, is what gets stored.
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // Runs before the viewpager lookup, so any exception thrown by the nested bind surfaces
      // first even when viewpager is also missing.
      SearchToolbarBinding binding_toolbarWrapper = SearchToolbarBinding.bind(toolbarWrapper);

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ContactListBinding((ConstraintLayout) rootView, tabs, binding_toolbarWrapper,
          viewPager);
    }
    // Builds the message from the id that broke out, for example the toolbar_wrapper name when the
    // include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
