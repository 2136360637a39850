/*
 * Forwards each ActionMode.Callback2 call to a TextActionModeController, returning its Boolean
 * result unchanged, and reads the content rectangle from the controller's rect each time the
 * framework asks for it.
 */
package actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

internal class ActionModeCallbackAdapter(
    private val callback: TextActionModeController
) : ActionMode.Callback2() {

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) =
        callback.onMenuItemClicked(mode, item)

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) =
        callback.createMenu(mode, menu)

    override fun onDestroyActionMode(mode: ActionMode?) =
        callback.notifyDestroyed()

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        val r = callback.rect
        // toInt truncates each value toward zero; if outRect is null, nothing is written.
        outRect?.set(r.i().toInt(), r.l().toInt(), r.j().toInt(), r.e().toInt())
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) =
        callback.prepareMenu(mode, menu)
}
