/*
 * Binds an app bar layout holding a toolbar and exposes the app bar as both root and appBar. bind
 * is the only entry point and requires a toolbar id below the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.calvavex.simple.R;

/**
 * Toolbar and Appbar that holds it.
 */
public final class ToolbarAppBarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout root;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Same instance as root, set from the cast in bind.
   */
  @NonNull
  public final AppBarLayout appBar;

  public ToolbarAppBarBinding(@NonNull AppBarLayout root, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout appBar) {
    this.root = root;
    this.toolbar = toolbar;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarAppBarBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so the exception can name the missing view.
    int id;
    // The toolbar is the only lookup here, so any NullPointerException from this method names
    // toolbar.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not an AppBarLayout throws ClassCastException here, after the toolbar has
      // been found.
      AppBarLayout appBar = (AppBarLayout) rootView;

      return new ToolbarAppBarBinding((AppBarLayout) rootView, toolbar, appBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
