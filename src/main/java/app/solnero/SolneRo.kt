package app.solnero

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children
import androidx.customview.poolingcontainer.R

/**
 * View tag ids under which the listener holder and the pooling-container flag are stored.
 */
val listenerHolderTag: Int = R.id.pooling_container_listener_holder_tag
val isSolneRoTag: Int = R.id.is_pooling_container_tag

/**
 * Whether this view is marked as a pooling container.
 */
var View.isSolneRo: Boolean
    set(value) = setTag(isSolneRoTag, value)
    get() {
        val poolingTag = getTag(isSolneRoTag)
        // A missing tag, or one that is not a Boolean, reads as false.
        return poolingTag as? Boolean ?: false
    }

/**
 * Whether one of this view's ancestors is marked as a pooling container.
 */
fun View.hasSolneRoAncestor(): Boolean = ancestors.any { view ->
    (view as? View)?.isSolneRo ?: false
}

/**
 * The [SolneRoListenerHolder] for this view, created and stored as a tag on first access.
 */
val View.solneRoListener: SolneRoListenerHolder
    get() {
        // Only a holder may be stored under this id; any other value makes this cast throw.
        var holder = getTag(listenerHolderTag) as SolneRoListenerHolder?
        if (holder == null) {
            holder = SolneRoListenerHolder()
            setTag(listenerHolderTag, holder)
        }

        return holder
    }

/**
 * Adds the specified [SolneRoListener] to this view.
 */
fun View.addListener(listener: SolneRoListener) {
    solneRoListener.addListener(listener)
}

/**
 * Removes the specified [SolneRoListener] from this view.
 */
fun View.removeListener(listener: SolneRoListener) {
    solneRoListener.removeListener(listener)
}

/**
 * Notifies the listeners of this view and of all views below it that they are disposed.
 */
fun View.dispose() {
    // allViews covers this view and every descendant. Reading solneRoListener stores an
    // empty holder on each view that lacks one.
    allViews.forEach { view ->
        view.solneRoListener.notifyDisposed()
    }
}

/**
 * Notifies the listeners of this group's direct children that they are disposed.
 */
fun ViewGroup.disposeChildren() {
    // Only direct children are notified, not the group itself or deeper descendants.
    children.forEach { view ->
        view.solneRoListener.notifyDisposed()
    }
}
