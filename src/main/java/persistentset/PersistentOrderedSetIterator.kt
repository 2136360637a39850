/*
 * Walks a persistent ordered set from its first key along each node's next link.
 */
package persistentset

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

public open class PersistentOrderedSetIterator(
    @JvmField var nextKey: Any?,
    @JvmField val map: Map<Any?, Any?>
) : Iterator<Any?> {
    @JvmField var count = 0

    private fun checkHasNext() {
        if (!hasNext()) throw NoSuchElementException()
    }

    override fun hasNext(): Boolean {
        // Stopping after map.size steps means the last node's next link is never looked up in the
        // map.
        return count < map.size
    }

    override fun next(): Any? {
        checkHasNext()

        val curKey = nextKey
        count++

        val value = map[curKey] ?: throw ConcurrentModificationException(
            "Hash code of an element ($curKey) has changed after it was added to the persistent set."
        )
        nextKey = (value as PersistentOrderedSetNode).next()

        return curKey
    }
}
