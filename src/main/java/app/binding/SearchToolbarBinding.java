/*
 * Binds an app bar layout that holds a search view and a toolbar. Other bindings call bind on an
 * included view to reach these two children. The app bar is exposed both as root and as appBar.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.calvavex.simple.R;
import com.calvavex.simple.base.view.SimpleSearchView;

/**
 * An appbar that contains a toolbar and searchView.
 */
public final class SearchToolbarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout root;

  @NonNull
  public final SimpleSearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Same instance as root, obtained by casting rather than by lookup.
   */
  @NonNull
  public final AppBarLayout appBar;

  public SearchToolbarBinding(@NonNull AppBarLayout root,
      @NonNull SimpleSearchView searchView, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout appBar) {
    this.root = root;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchToolbarBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so the exception can name the missing view.
    int id;
    // The search view is checked before the toolbar, so when both are absent the exception names
    // searchView.
    missingId: {
      id = R.id.searchView;
      SimpleSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be an AppBarLayout; this cast runs only after both children have been found.
      AppBarLayout appBar = (AppBarLayout) rootView;

      return new SearchToolbarBinding((AppBarLayout) rootView, searchView, toolbar, appBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
