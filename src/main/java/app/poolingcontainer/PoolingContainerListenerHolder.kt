/*
 * Keeps the disposal listeners of one view in the order they were added and calls each of them
 * when the view is disposed. add and remove edit a plain list, and notifyDisposed walks that list
 * backward.
 */
package app.poolingcontainer

/**
 * The holder for [PoolingContainerListener]s associated with a view.
 * @see [poolingContainerListener]
 */

class PoolingContainerListenerHolder {
    /**
     * Duplicates are kept, so a listener added twice is notified twice, and one remove drops only
     * one copy.
     */
    private val listeners = mutableListOf<PoolingContainerListener>()

    /**
     * Adds the specified [PoolingContainerListener] to this holder.
     */
    fun addListener(listener: PoolingContainerListener) {
        listeners.add(listener)
    }

    /**
     * Invokes all [PoolingContainerListener]s within this holder.
     */
    fun notifyDisposed() {
        // Listeners are notified from the last added to the first.
        for (i in listeners.indices.reversed()) {
            // Walking indices downward lets a listener remove itself in onDisposed without the
            // remaining ones being skipped.
            listeners[i].onDisposed()
        }
    }

    /**
     * Removes the specified [PoolingContainerListener] from this holder.
     */
    fun removeListener(listener: PoolingContainerListener) {
        // Removes only the first matching copy, compared with equals. A listener that is not held
        // is ignored.
        listeners.remove(listener)
    }
}
