/*
 * Holds the icon and label of a single drawer entry under a LinearLayout root. bind finds the two
 * children and returns the binding, or throws naming the missing one. NavigationDrawerBinding uses
 * it for its included bottom menu item.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class NavigationDrawerItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView navigationDrawerItemIcon;

    @NonNull
    public final AppCompatTextView navigationDrawerItemText;

    public NavigationDrawerItemBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView navigationDrawerItemIcon,
            @NonNull AppCompatTextView navigationDrawerItemText) {
        this.rootView = rootView;
        this.navigationDrawerItemIcon = navigationDrawerItemIcon;
        this.navigationDrawerItemText = navigationDrawerItemText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Works on any root whose descendants carry these two ids, so the same class can bind the
     * included drawer item or any other copy of that layout. Only descendants are searched, never
     * rootView itself.
     */
    @NonNull
    public static NavigationDrawerItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.navigation_drawer_item_icon;
            AppCompatImageView navigationDrawerItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (navigationDrawerItemIcon == null) {
                break missingId;
            }

            id = R.id.navigation_drawer_item_text;
            AppCompatTextView navigationDrawerItemText = ViewBindings.findChildViewById(rootView, id);
            if (navigationDrawerItemText == null) {
                break missingId;
            }

            return new NavigationDrawerItemBinding((LinearLayout) rootView,
                    navigationDrawerItemIcon, navigationDrawerItemText);
        }
        // Reached only through a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
