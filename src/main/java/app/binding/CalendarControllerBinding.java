/*
 * Holds typed references to the calendar controller screen: a CoordinatorLayout root with an app
 * bar, a toolbar with a title and arrow, a pending-request tooltip and count, filter and today
 * links, mode tabs with a ViewPager2, a condensed ViewPager calendar and an embedded fab menu
 * layout. inflate creates the layout detached, adds it to parent if asked, then calls bind. bind
 * looks up thirteen ids in a fixed order and stops at the first one missing, throwing with that
 * id's resource name. Otherwise it returns one binding built from all of them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.calvavex.simple.R;
import com.calvavex.simple.module.clientform.view.WrapContentTabLayout;

public final class CalendarControllerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout appointmentPendingRequestTooltip;

  @NonNull
  public final AppCompatTextView appointmentRequestsPendingCount;

  @NonNull
  public final ConstraintLayout calendarContentRoot;

  @NonNull
  public final AppCompatTextView calendarFilters;

  @NonNull
  public final WrapContentTabLayout calendarModeTabs;

  @NonNull
  public final ViewPager2 calendarModeViewpager;

  @NonNull
  public final ViewPager condensedCalendar;

  /**
   * Holds a nested FabMenuBinding built by FabMenuBinding.bind from the view with id fabLayout,
   * not that view itself.
   */
  @NonNull
  public final FabMenuBinding fabLayout;

  @NonNull
  public final AppCompatTextView todayLink;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatImageView toolbarTitleArrow;

  /**
   * Stores the arguments as given and checks none of them; the non-null guarantee comes from bind,
   * which only calls this after every lookup has succeeded.
   */
  public CalendarControllerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout appointmentPendingRequestTooltip,
      @NonNull AppCompatTextView appointmentRequestsPendingCount,
      @NonNull ConstraintLayout calendarContentRoot, @NonNull AppCompatTextView calendarFilters,
      @NonNull WrapContentTabLayout calendarModeTabs, @NonNull ViewPager2 calendarModeViewpager,
      @NonNull ViewPager condensedCalendar, @NonNull FabMenuBinding fabLayout,
      @NonNull AppCompatTextView todayLink, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView toolbarTitle, @NonNull AppCompatImageView toolbarTitleArrow) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appointmentPendingRequestTooltip = appointmentPendingRequestTooltip;
    this.appointmentRequestsPendingCount = appointmentRequestsPendingCount;
    this.calendarContentRoot = calendarContentRoot;
    this.calendarFilters = calendarFilters;
    this.calendarModeTabs = calendarModeTabs;
    this.calendarModeViewpager = calendarModeViewpager;
    this.condensedCalendar = condensedCalendar;
    this.fabLayout = fabLayout;
    this.todayLink = todayLink;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleArrow = toolbarTitleArrow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated CoordinatorLayout and not parent;
    // bind needs that root to find the children under it.
    View root = inflater.inflate(R.layout.fragment_calendar_controller, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarControllerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup assigns id before searching, so a break leaves id at the view that failed. For
    // example, if toolbar is absent, the ten earlier lookups succeeded, the error names toolbar,
    // and toolbarTitle and toolbarTitleArrow are never searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.appointmentPendingRequestTooltip;
      LinearLayout appointmentPendingRequestTooltip = ViewBindings.findChildViewById(rootView, id);
      if (appointmentPendingRequestTooltip == null) {
        break missingId;
      }

      id = R.id.appointmentRequestsPendingCount;
      AppCompatTextView appointmentRequestsPendingCount = ViewBindings.findChildViewById(rootView, id);
      if (appointmentRequestsPendingCount == null) {
        break missingId;
      }

      id = R.id.calendarContentRoot;
      ConstraintLayout calendarContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (calendarContentRoot == null) {
        break missingId;
      }

      id = R.id.calendarFilters;
      AppCompatTextView calendarFilters = ViewBindings.findChildViewById(rootView, id);
      if (calendarFilters == null) {
        break missingId;
      }

      id = R.id.calendarModeTabs;
      WrapContentTabLayout calendarModeTabs = ViewBindings.findChildViewById(rootView, id);
      if (calendarModeTabs == null) {
        break missingId;
      }

      id = R.id.calendarModeViewpager;
      ViewPager2 calendarModeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (calendarModeViewpager == null) {
        break missingId;
      }

      id = R.id.condensedCalendar;
      ViewPager condensedCalendar = ViewBindings.findChildViewById(rootView, id);
      if (condensedCalendar == null) {
        break missingId;
      }

      id = R.id.fabLayout;
      View fabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fabLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as the fab view is found, before todayLink and the
      // later ids are checked, so FabMenuBinding.bind runs even when a later lookup then fails.
      FabMenuBinding binding_fabLayout = FabMenuBinding.bind(fabLayout);

      id = R.id.todayLink;
      AppCompatTextView todayLink = ViewBindings.findChildViewById(rootView, id);
      if (todayLink == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitleArrow;
      AppCompatImageView toolbarTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleArrow == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a
      // CoordinatorLayout throws ClassCastException here rather than the missing-view error.
      return new CalendarControllerBinding((CoordinatorLayout) rootView, appbar,
          appointmentPendingRequestTooltip, appointmentRequestsPendingCount, calendarContentRoot,
          calendarFilters, calendarModeTabs, calendarModeViewpager, condensedCalendar, binding_fabLayout,
          todayLink, toolbar, toolbarTitle, toolbarTitleArrow);
    }
    // The message uses the full resource name, for example one ending in id/calendarModeTabs when
    // that tab layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
