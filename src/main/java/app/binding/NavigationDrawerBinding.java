/*
 * Binds the navigation drawer layout, a LinearLayout holding a user avatar placeholder, name and
 * email texts, a RecyclerView of menu items, a logout container and one included menu item. bind
 * looks up each child by id and binds the included item through NavigationDrawerItemBinding.bind.
 * The resulting object therefore nests a child binding whose own fields reach that item's icon and
 * text. Callers supply the already inflated drawer view, and the constructor is the only place the
 * fields are set.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class NavigationDrawerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound from the included layout. Its getRoot returns the included LinearLayout inside this
     * drawer.
     */
    @NonNull
    public final NavigationDrawerItemBinding drawerBottomMenuItem;

    @NonNull
    public final ImageView navigationDrawerAvatarPlaceholder;

    @NonNull
    public final AppCompatTextView navigationDrawerUserEmail;

    @NonNull
    public final AppCompatTextView navigationDrawerUserName;

    @NonNull
    public final RecyclerView navigationItems;

    @NonNull
    public final FrameLayout navigationLogout;

    public NavigationDrawerBinding(@NonNull LinearLayout rootView,
            @NonNull NavigationDrawerItemBinding drawerBottomMenuItem,
            @NonNull ImageView navigationDrawerAvatarPlaceholder,
            @NonNull AppCompatTextView navigationDrawerUserEmail,
            @NonNull AppCompatTextView navigationDrawerUserName,
            @NonNull RecyclerView navigationItems, @NonNull FrameLayout navigationLogout) {
        this.rootView = rootView;
        this.drawerBottomMenuItem = drawerBottomMenuItem;
        this.navigationDrawerAvatarPlaceholder = navigationDrawerAvatarPlaceholder;
        this.navigationDrawerUserEmail = navigationDrawerUserEmail;
        this.navigationDrawerUserName = navigationDrawerUserName;
        this.navigationItems = navigationItems;
        this.navigationLogout = navigationLogout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in field order and stop at the first missing id.
     */
    @NonNull
    public static NavigationDrawerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.drawer_bottom_menu_item;
            View drawerBottomMenuItem = ViewBindings.findChildViewById(rootView, id);
            if (drawerBottomMenuItem == null) {
                break missingId;
            }
            // The nested bind runs as soon as the include is found, before the remaining ids are
            // checked. If both the include's icon and the avatar placeholder are absent, the error
            // names the icon and is thrown by the nested bind, not by this method.
            NavigationDrawerItemBinding binding_drawerBottomMenuItem = NavigationDrawerItemBinding.bind(drawerBottomMenuItem);

            id = R.id.navigation_drawer_avatar_placeholder;
            ImageView navigationDrawerAvatarPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (navigationDrawerAvatarPlaceholder == null) {
                break missingId;
            }

            id = R.id.navigation_drawer_user_email;
            AppCompatTextView navigationDrawerUserEmail = ViewBindings.findChildViewById(rootView, id);
            if (navigationDrawerUserEmail == null) {
                break missingId;
            }

            id = R.id.navigation_drawer_user_name;
            AppCompatTextView navigationDrawerUserName = ViewBindings.findChildViewById(rootView, id);
            if (navigationDrawerUserName == null) {
                break missingId;
            }

            id = R.id.navigation_items;
            RecyclerView navigationItems = ViewBindings.findChildViewById(rootView, id);
            if (navigationItems == null) {
                break missingId;
            }

            id = R.id.navigation_logout;
            // Typed as FrameLayout, so a logout element of another layout class under this id
            // fails with ClassCastException rather than the missing-view error.
            FrameLayout navigationLogout = ViewBindings.findChildViewById(rootView, id);
            if (navigationLogout == null) {
                break missingId;
            }

            // The cast to LinearLayout is the last check. The nested binding is passed in place of
            // the raw include view.
            return new NavigationDrawerBinding((LinearLayout) rootView, binding_drawerBottomMenuItem,
                    navigationDrawerAvatarPlaceholder, navigationDrawerUserEmail,
                    navigationDrawerUserName, navigationItems, navigationLogout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
