/*
 * Builds and keeps in step a text action menu with up to four items (copy, paste, cut and select
 * all), each present only while its callback is non-null. createMenu adds the first items,
 * prepareMenu reconciles them with the current callbacks, and a click runs the matching callback
 * and then finishes the mode. The setters only replace callbacks, so an open menu follows them
 * only when it is prepared again.
 */
package actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.platform.actionmodecallback.MenuItemOption
import g0.h_2

internal class TextActionModeController(
    private val onDestroy: (() -> Unit)? = null,
    var rect: h_2 = h_2.e.a(),
    private var onCopy: (() -> Unit)? = null,
    private var onPaste: (() -> Unit)? = null,
    private var onCut: (() -> Unit)? = null,
    private var onSelectAll: (() -> Unit)? = null
) {

    /**
     * A null mode or menu returns false, so the menu is left as is; otherwise the items are
     * brought up to date.
     */
    fun prepareMenu(mode: ActionMode?, menu: Menu?): Boolean {
        if (mode == null || menu == null) return false
        updateMenu(menu)
        return true
    }

    /**
     * Throws IllegalArgumentException when either argument is null; the position of each item
     * comes from its option's order value, not from the order of these calls.
     */
    fun createMenu(mode: ActionMode?, menu: Menu?): Boolean {
        requireNotNull(menu)
        requireNotNull(mode)

        onCopy?.let { addMenuItem(menu, MenuItemOption.Copy) }
        onPaste?.let { addMenuItem(menu, MenuItemOption.Paste) }
        onCut?.let { addMenuItem(menu, MenuItemOption.Cut) }
        onSelectAll?.let { addMenuItem(menu, MenuItemOption.SelectAll) }
        return true
    }

    fun onMenuItemClicked(
        mode: ActionMode?,
        item: MenuItem?
    ): Boolean {
        // A null item throws; a matched id finishes the mode even when its callback is null, while
        // an unknown id returns false and leaves the mode open.
        when (item!!.itemId) {
            MenuItemOption.Copy.id -> onCopy?.invoke()
            MenuItemOption.Paste.id -> onPaste?.invoke()
            MenuItemOption.Cut.id -> onCut?.invoke()
            MenuItemOption.SelectAll.id -> onSelectAll?.invoke()
            else -> return false
        }
        mode?.finish()
        return true
    }

    fun notifyDestroyed() {
        onDestroy?.invoke()
    }

    fun setOnCopy(onCopy: (() -> Unit)?) {
        this.onCopy = onCopy
    }

    fun setOnPaste(onPaste: (() -> Unit)?) {
        this.onPaste = onPaste
    }

    fun setOnCut(onCut: (() -> Unit)?) {
        this.onCut = onCut
    }

    fun setOnSelectAll(onSelectAll: (() -> Unit)?) {
        this.onSelectAll = onSelectAll
    }

    fun updateMenu(menu: Menu) {
        updateMenuItem(menu, MenuItemOption.Copy, onCopy)
        updateMenuItem(menu, MenuItemOption.Paste, onPaste)
        updateMenuItem(menu, MenuItemOption.Cut, onCut)
        updateMenuItem(menu, MenuItemOption.SelectAll, onSelectAll)
    }

    private fun updateMenuItem(
        menu: Menu,
        menuItem: MenuItemOption,
        callback: (() -> Unit)?
    ) {
        // Adds an item only when it is missing and removes it only when it is present, so repeated
        // calls never duplicate an item.
        if (callback != null && menu.findItem(menuItem.id) == null) {
            addMenuItem(menu, menuItem)
        } else if (callback == null && menu.findItem(menuItem.id) != null) {
            menu.removeItem(menuItem.id)
        }
    }

    fun addMenuItem(menu: Menu, item: MenuItemOption) {
        menu.add(
            /* groupId = */ Menu.NONE,
            /* itemId = */ item.id,
            /* order = */ item.order,
            /* titleRes = */ item.titleResource
        ).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
    }
}
