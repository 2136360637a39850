/*
 * Gives the main screen typed access to its LinearLayout root, bottom navigation, drawer layout,
 * navigation view, view pager and a nested binding for the drawer's content. inflate creates the
 * activity_main layout and hands the root to bind. bind looks up each required child by ID in a
 * fixed order and throws a NullPointerException naming the first one that is absent. The drawer
 * content is found as a plain View and wrapped by NavigationDrawerBinding.bind, so its own
 * children are reached through navigationDrawerContent rather than through fields here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.calvavex.simple.R;
import com.calvavex.simple.module.main.util.UnswipeableViewPager;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  /**
   * This field holds a nested binding rather than a view, built from the included drawer content
   * view during bind.
   */
  @NonNull
  public final NavigationDrawerBinding navigationDrawerContent;

  @NonNull
  public final UnswipeableViewPager viewPager;

  public MainActivityBinding(@NonNull final LinearLayout rootView,
      @NonNull final BottomNavigationView bottomNavigation,
      @NonNull final DrawerLayout drawerLayout, @NonNull final NavigationView navigationView,
      @NonNull final NavigationDrawerBinding navigationDrawerContent,
      @NonNull final UnswipeableViewPager viewPager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.navigationDrawerContent = navigationDrawerContent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull final LayoutInflater inflater) {
    // A null parent and a false attach flag give a root that belongs to no hierarchy until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      final BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      final DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.drawer_navigation_view;
      final NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.navigation_drawer_content;
      // Found as a plain View because only its presence matters here; typed access to its children
      // comes from the nested binding built next.
      final View navigationDrawerContent = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerContent == null) {
        break missingId;
      }
      // This nested bind runs before the viewpager lookup, so whatever it does with the drawer
      // content happens first, even if the pager is later found missing.
      final NavigationDrawerBinding binding_navigationDrawerContent = NavigationDrawerBinding.bind(navigationDrawerContent);

      id = R.id.viewpager;
      final UnswipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MainActivityBinding((LinearLayout) rootView, bottomNavigation, drawerLayout,
          navigationView, binding_navigationDrawerContent, viewPager);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
