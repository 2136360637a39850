/*
 * Shows the dim overlay behind the floating add menu while the menu is expanded and hides it again
 * when the menu collapses.
 */
package com.calvavex.simple.module.calendar

import android.view.View
import com.getbase.floatingactionbutton.FloatingActionsMenu
import app.binding.FabMenuBinding

class FloatingMenuListener(private val binding: FabMenuBinding) :
    FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
    override fun onMenuCollapsed() {
        binding.semiTransparentHolder.visibility = View.GONE
    }

    override fun onMenuExpanded() {
        binding.semiTransparentHolder.visibility = View.VISIBLE
    }
}
