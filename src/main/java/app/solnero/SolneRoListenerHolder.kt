package app.solnero

/**
 * The holder for [SolneRoListener]s associated with a view.
 * @see [solneRoListener]
 */

class SolneRoListenerHolder {
    /**
     * Duplicates are kept, so a listener added twice is notified twice, and one remove drops only
     * one copy.
     */
    private val listeners = mutableListOf<SolneRoListener>()

    /**
     * Adds the specified [SolneRoListener] to this holder.
     */
    fun addListener(listener: SolneRoListener) {
        listeners.add(listener)
    }

    /**
     * Invokes all [SolneRoListener]s within this holder.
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
     * Removes the specified [SolneRoListener] from this holder.
     */
    fun removeListener(listener: SolneRoListener) {
        listeners.remove(listener)
    }
}
