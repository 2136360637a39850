/*
 * Wires the main screen's navigation drawer: a fixed list of menu entries shown through a
 * CellAdapter, a separate logout row, and a header with the user's name, email and avatar. bind3
 * must run first. It stores the drawer and binding, builds the adapter, fills the menu and draws
 * the header. Until then the other methods change nothing on screen. Taps on list cells and on the
 * logout row both reach the same caller-supplied callback as a string id. The drawerEnabled flag,
 * set through setDrawerEnabled, locks the drawer closed and also stops openDrawer from opening it.
 */
package com.calvavex.simple.module.main.util

import android.net.Uri
import android.view.Gravity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MainActivityBinding
import app.binding.NavigationDrawerItemBinding
import app.settings.AppSettings2
import com.bumptech.glide.Glide
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.Cell
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.adapter.base.Layout
import com.calvavex.simple.model.User
import com.calvavex.simple.util.extentions.colorForIndex
import com.calvavex.simple.util.extentions.setImageTintFromResource
import com.calvavex.simple.util.ui.AvatarDrawable

/**
 * Sets up and controls the navigation drawer: menu items, profile header and logout entry.
 */
class NavigationDrawerDelegate(
    private val preferenceRepository: AppSettings2,
) {
    private var drawerLayout: DrawerLayout? = null
    private var binding: MainActivityBinding? = null
    private var adapter: CellAdapter<MenuItem2>? = null
    /**
     * Path part of the last profile image URI handed to Glide, so updateProfileHeader can skip
     * reloading the same picture.
     */
    private var lastProfileImagePath: String? = null

    /**
     * Starts true and is read by openDrawer, so a locked drawer also ignores opens made from code.
     */
    private var drawerEnabled = true

    fun closeDrawer() {
        drawerLayout?.closeDrawer(Gravity.START)
    }

    /**
     * Calling this again replaces the stored drawer, binding and adapter with new ones built for
     * the given binding.
     */
    fun bind3(
        binding: MainActivityBinding,
        user: User,
        handleOnClick: (String) -> Unit,
    ) {
        this.drawerLayout = binding.drawerLayout
        this.binding = binding

        // Create the adapter
        this.adapter = CellAdapter<MenuItem2>(binding.root.context).apply {
            // Each MenuItem2 is drawn by a MenuCell, and the listener carries handleOnClick so a
            // tapped cell passes its uniqueId to the caller.
            registerCell(
                MenuItem2::class.java,
                MenuCell::class.java,
                MenuItemListener(
                    callback = handleOnClick
                )
            )
        }

        with(binding.navigationDrawerContent) {
            navigationItems.adapter = adapter
            navigationItems.layoutManager = LinearLayoutManager(root.context)

            // Runs after the adapter is attached, so the entries appear as soon as the drawer is
            // bound.
            populateMenu()

            with(drawerBottomMenuItem) {

                navigationDrawerItemIcon.setImageResource(R.drawable.ic_vector_nav_drawer_log_out)
                navigationDrawerItemText.setText(R.string.logout_menu)
                navigationDrawerItemText.setTextColor(ContextCompat.getColor(root.context, R.color.logout_button))
                root.setOnClickListener {
                    // The logout row is not part of the adapter, so it sends its own fixed id
                    // through the same callback.
                    handleOnClick("LogOut")
                }
            }
        }

        updateProfileHeader(user)
    }

    /**
     * Rebuilds the six fixed entries, then notifyDataSetChanged rebinds every visible cell.
     */
    fun refresh() {
        populateMenu()
        adapter?.notifyDataSetChanged()
    }

    fun updateProfileHeader(user: User) {
        with(binding?.navigationDrawerContent ?: return) {
            navigationDrawerUserName.text = user.fullName
            navigationDrawerUserEmail.text = user.email

            // The user id is used as the index colorForIndex turns into the initials avatar's
            // colour.
            val colorIndex = preferenceRepository.setting.userSettings.userId
            val userInitials = preferenceRepository.setting.userSettings.userInitials

            val profileImageUrl = preferenceRepository.setting.userSettings.profileImage
            // Both null and empty values take the initials branch below.
            if (profileImageUrl?.isNotEmpty() == true) {
                val path = Uri.parse(preferenceRepository.setting.userSettings.profileImage)
                // Only reload when the image path has changed
                if (path.path != lastProfileImagePath) {
                    Glide.with(root.context).load(
                        path
                    ).circleCrop().error(
                        AvatarDrawable(root.context, colorForIndex(colorIndex), userInitials)
                    ).into(navigationDrawerAvatarPlaceholder)
                    lastProfileImagePath = path.path
                }
            } else {
                // No profile image set: show the initials avatar
                Glide.with(root.context).load(
                    AvatarDrawable(root.context, colorForIndex(colorIndex), userInitials)
                ).circleCrop().into(navigationDrawerAvatarPlaceholder)
            }
        }
    }

    /**
     * Existing items are cleared first, so repeated calls do not stack duplicates. Before bind3
     * the adapter is null and nothing happens. Each uniqueId string is exactly what the click
     * callback receives.
     */
    fun populateMenu() {
        adapter?.items?.clear()
        adapter?.setItems(mutableListOf(
            MenuItem2(
                uniqueId = "Settings",
                iconResId = R.drawable.ic_vector_nav_drawer_settings,
                titleResId = R.string.settings_menu
            ),
            MenuItem2(
                uniqueId = "Security Checkup",
                iconResId = R.drawable.vd_security_shield_outline,
                titleResId = R.string.security_checkup_menu
            ),
            MenuItem2(
                uniqueId = "Affiliate",
                iconResId = R.drawable.ic_gift,
                titleResId = R.string.menu_item_earn_free_credit
            ),
            MenuItem2(
                uniqueId = "Get Help",
                iconResId = R.drawable.ic_vector_life_saver_icon,
                titleResId = R.string.menu_help
            ),
            MenuItem2(
                uniqueId = "Sync",
                iconResId = R.drawable.ic_vector_nav_drawer_sync,
                titleResId = R.string.synchronize_menu
            ),
            MenuItem2(
                uniqueId = "Clear Cache",
                iconResId = R.drawable.vd_clear_cache,
                titleResId = R.string.setting_clear_cache
            )
        ))
    }

    fun setDrawerEnabled(enabled: Boolean) {
        drawerEnabled = enabled
        // LOCK_MODE_LOCKED_CLOSED closes an open drawer and blocks swipe gestures. If this is
        // called before bind3, only the flag is stored, because drawerLayout is still null.
        drawerLayout?.setDrawerLockMode(if (enabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    fun openDrawer() {
        if (drawerEnabled) {
            drawerLayout?.openDrawer(Gravity.START)
        }
    }

    /**
     * Plain data for one drawer row: the id sent to the click callback plus its icon and title
     * resources.
     */
    class MenuItem2 constructor(
        val uniqueId: String,
        @DrawableRes val iconResId: Int,
        @StringRes val titleResId: Int
    )

    @Layout(R.layout.navigation_drawer_menu_item)
    class MenuCell(view: View) : Cell<MenuItem2, MenuItemListener>(view) {
        private val binding = NavigationDrawerItemBinding.bind(view)

        /**
         * Rebinds the icon, tint, title and click target from the current item. With a null item,
         * the fallbacks are resource id 0 and an empty id string.
         */
        override fun syncUiWithItem() {
            with(binding) {
                with(navigationDrawerItemIcon) {
                    setImageResource(item?.iconResId ?: 0)
                    setImageTintFromResource(R.color.blue_button)
                }
                navigationDrawerItemText.setText(item?.titleResId ?: 0)
                itemView.setOnClickListener {
                    listener?.callback?.invoke(item?.uniqueId ?: "")
                }
            }
        }
    }

    /**
     * The callback returns Any, so the Unit-returning handleOnClick passed to bind3 fits here too.
     */
    class MenuItemListener(val callback: ((String) -> Any)) : Cell.Listener
}
