/*
 * Binds the client-details screen layout: header actions for call, email and message, a badges
 * view, tabs with a view pager, and a floating add menu with document, payment and session
 * buttons. The static inflate overloads create the tree and pass its root to bind. bind looks up
 * all twenty-one named children one after another, and the constructor stores them once in final
 * fields. If any child is absent, or has another type than its field, binding fails before an
 * object exists, so bind never returns a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calvavex.simple.R;
import com.calvavex.simple.module.clientbadge.view.ClientBadgesView;
import com.calvavex.simple.module.clientform.view.WrapContentTabLayout;

public final class ClientDetailsActivityBinding implements ViewBinding {
  /**
   * The inflated root, which getRoot returns; bind also stores this same view as container.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView actionCall;

  @NonNull
  public final AppCompatImageView actionEmail;

  @NonNull
  public final AppCompatImageView actionMessage;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ClientBadgesView badges;

  @NonNull
  public final LinearLayout callGroup;

  @NonNull
  public final AppCompatTextView clientDetailsCall;

  @NonNull
  public final AppCompatTextView clientDetailsEmail;

  @NonNull
  public final AppCompatTextView clientInfoNickname;

  @NonNull
  public final AppCompatTextView clientInfoSubtitle;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout emailGroup;

  @NonNull
  public final FloatingActionButton fabAddDocument;

  @NonNull
  public final FloatingActionsMenu fabAddMenu;

  @NonNull
  public final FloatingActionButton fabAddPayment;

  @NonNull
  public final FloatingActionButton fabAddSession;

  @NonNull
  public final LinearLayout messageGroup;

  /**
   * An alias of rootView, not a separate child: bind casts the root itself instead of searching
   * for an id.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Declared as a plain View, so the layout may use any view type at this id without breaking the
   * lookup.
   */
  @NonNull
  public final View semiTransparentHolder;

  @NonNull
  public final WrapContentTabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Stores references only and checks none of them, so the non-null contract holds only when
   * callers pass real views, as bind does.
   */
  public ClientDetailsActivityBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView actionCall, @NonNull AppCompatImageView actionEmail,
      @NonNull AppCompatImageView actionMessage, @NonNull AppBarLayout appBar,
      @NonNull ClientBadgesView badges, @NonNull LinearLayout callGroup,
      @NonNull AppCompatTextView clientDetailsCall, @NonNull AppCompatTextView clientDetailsEmail,
      @NonNull AppCompatTextView clientInfoNickname, @NonNull AppCompatTextView clientInfoSubtitle,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout emailGroup,
      @NonNull FloatingActionButton fabAddDocument, @NonNull FloatingActionsMenu fabAddMenu,
      @NonNull FloatingActionButton fabAddPayment, @NonNull FloatingActionButton fabAddSession,
      @NonNull LinearLayout messageGroup, @NonNull FrameLayout container,
      @NonNull View semiTransparentHolder, @NonNull WrapContentTabLayout tabs,
      @NonNull Toolbar toolbar, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.actionCall = actionCall;
    this.actionEmail = actionEmail;
    this.actionMessage = actionMessage;
    this.appBar = appBar;
    this.badges = badges;
    this.callGroup = callGroup;
    this.clientDetailsCall = clientDetailsCall;
    this.clientDetailsEmail = clientDetailsEmail;
    this.clientInfoNickname = clientInfoNickname;
    this.clientInfoSubtitle = clientInfoSubtitle;
    this.collapsingToolbar = collapsingToolbar;
    this.emailGroup = emailGroup;
    this.fabAddDocument = fabAddDocument;
    this.fabAddMenu = fabAddMenu;
    this.fabAddPayment = fabAddPayment;
    this.fabAddSession = fabAddSession;
    this.messageGroup = messageGroup;
    this.container = container;
    this.semiTransparentHolder = semiTransparentHolder;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with a null parent the root's layout attributes
   * from the XML are not turned into layout params.
   */
  @NonNull
  public static ClientDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates first and attaches by hand afterwards, so bind always receives the layout's root
   * rather than parent; attachToParent true with a null parent throws in addView.
   */
  @NonNull
  public static ClientDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_client_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order written, so when several children are missing only the first one met
   * is reported; for example, if both tabs and toolbar are absent, the message names tabs.
   */
  @NonNull
  public static ClientDetailsActivityBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it still names the id whose lookup came
    // back null.
    int id;
    missingId: {
      id = R.id.actionCall;
      AppCompatImageView actionCall = ViewBindings.findChildViewById(rootView, id);
      if (actionCall == null) {
        break missingId;
      }

      id = R.id.actionEmail;
      AppCompatImageView actionEmail = ViewBindings.findChildViewById(rootView, id);
      if (actionEmail == null) {
        break missingId;
      }

      id = R.id.actionMessage;
      AppCompatImageView actionMessage = ViewBindings.findChildViewById(rootView, id);
      if (actionMessage == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.badges;
      ClientBadgesView badges = ViewBindings.findChildViewById(rootView, id);
      if (badges == null) {
        break missingId;
      }

      id = R.id.callGroup;
      LinearLayout callGroup = ViewBindings.findChildViewById(rootView, id);
      if (callGroup == null) {
        break missingId;
      }

      id = R.id.clientDetailsCall;
      AppCompatTextView clientDetailsCall = ViewBindings.findChildViewById(rootView, id);
      if (clientDetailsCall == null) {
        break missingId;
      }

      id = R.id.clientDetailsEmail;
      AppCompatTextView clientDetailsEmail = ViewBindings.findChildViewById(rootView, id);
      if (clientDetailsEmail == null) {
        break missingId;
      }

      id = R.id.clientInfoNickname;
      AppCompatTextView clientInfoNickname = ViewBindings.findChildViewById(rootView, id);
      if (clientInfoNickname == null) {
        break missingId;
      }

      id = R.id.clientInfoSubtitle;
      AppCompatTextView clientInfoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (clientInfoSubtitle == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.emailGroup;
      LinearLayout emailGroup = ViewBindings.findChildViewById(rootView, id);
      if (emailGroup == null) {
        break missingId;
      }

      id = R.id.fabAddDocument;
      FloatingActionButton fabAddDocument = ViewBindings.findChildViewById(rootView, id);
      if (fabAddDocument == null) {
        break missingId;
      }

      id = R.id.fabAddMenu;
      FloatingActionsMenu fabAddMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabAddMenu == null) {
        break missingId;
      }

      id = R.id.fabAddPayment;
      FloatingActionButton fabAddPayment = ViewBindings.findChildViewById(rootView, id);
      if (fabAddPayment == null) {
        break missingId;
      }

      id = R.id.fabAddSession;
      FloatingActionButton fabAddSession = ViewBindings.findChildViewById(rootView, id);
      if (fabAddSession == null) {
        break missingId;
      }

      id = R.id.messageGroup;
      LinearLayout messageGroup = ViewBindings.findChildViewById(rootView, id);
      if (messageGroup == null) {
        break missingId;
      }

      // Casts the root itself; a root that is not a FrameLayout fails here with ClassCastException
      // instead of the missing-view message.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.semiTransparentHolder;
      View semiTransparentHolder = ViewBindings.findChildViewById(rootView, id);
      if (semiTransparentHolder == null) {
        break missingId;
      }

      id = R.id.tabs;
      WrapContentTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and container end up as the
      // same object.
      return new ClientDetailsActivityBinding((FrameLayout) rootView, actionCall, actionEmail,
          actionMessage, appBar, badges, callGroup, clientDetailsCall, clientDetailsEmail,
          clientInfoNickname, clientInfoSubtitle, collapsingToolbar, emailGroup, fabAddDocument,
          fabAddMenu, fabAddPayment, fabAddSession, messageGroup, container, semiTransparentHolder,
          tabs, toolbar, viewpager);
    }
    // getResourceName returns the package:type/entry form, so the text ends in id/viewpager when
    // only the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is used for every missing child, with the resolved name carried in
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
