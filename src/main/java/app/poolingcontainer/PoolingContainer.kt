/*
 * Stores pooling-container state on plain views through view tags, so no subclass is needed. One
 * tag marks a view as a pooling container, and the ancestor check walks up the parent chain
 * looking for that mark. Another tag holds a per-view listener holder, created lazily. The add,
 * remove and dispose functions all go through that holder, so listeners stay attached to the view
 * itself. Disposal notifies either a whole subtree or only the direct children.
 */
package app.poolingcontainer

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
val isPoolingContainerTag: Int = R.id.is_pooling_container_tag

/**
 * Whether this view is marked as a pooling container.
 */
var View.isPoolingContainer: Boolean
    set(value) = setTag(isPoolingContainerTag, value)
    get() {
        val poolingTag = getTag(isPoolingContainerTag)
        // A missing tag, or one that is not a Boolean, reads as false.
        return poolingTag as? Boolean ?: false
    }

/**
 * Whether one of this view's ancestors is marked as a pooling container.
 */
fun View.hasPoolingContainerAncestor(): Boolean = ancestors.any { view ->
    (view as? View)?.isPoolingContainer ?: false
}

/**
 * The [PoolingContainerListenerHolder] for this view, created and stored as a tag on first access.
 */
val View.poolingContainerListener: PoolingContainerListenerHolder
    get() {
        // Only a holder may be stored under this id; any other value makes this cast throw.
        var holder = getTag(listenerHolderTag) as PoolingContainerListenerHolder?
        if (holder == null) {
            holder = PoolingContainerListenerHolder()
            // Storing the new holder means later reads, adds and removes on this view all reach
            // the same list.
            setTag(listenerHolderTag, holder)
        }

        return holder
    }

/**
 * Adds the specified [PoolingContainerListener] to this view.
 */
fun View.addListener(listener: PoolingContainerListener) {
    // Reading the property creates the holder on first use, so adding needs no null check.
    poolingContainerListener.addListener(listener)
}

/**
 * Removes the specified [PoolingContainerListener] from this view.
 */
fun View.removeListener(listener: PoolingContainerListener) {
    // Removing from a view that had no holder still creates and stores an empty one first.
    poolingContainerListener.removeListener(listener)
}

/**
 * Notifies the listeners of this view and of all views below it that they are disposed.
 */
fun View.dispose() {
    // allViews covers this view and every descendant. Reading poolingContainerListener stores an
    // empty holder on each view that lacks one.
    allViews.forEach { view ->
        view.poolingContainerListener.notifyDisposed()
    }
}

/**
 * Notifies the listeners of this group's direct children that they are disposed.
 */
fun ViewGroup.disposeChildren() {
    // Only direct children are notified, not the group itself or deeper descendants.
    children.forEach { view ->
        view.poolingContainerListener.notifyDisposed()
    }
}
