/*
 * Keeps set elements in insertion order by threading a doubly linked list through a persistent
 * hash map. Each element maps to a node holding its previous and next element, and first and last
 * mark the two ends; both are SentinelValue when the set is empty. add and remove build a new set
 * from updated maps instead of changing fields, and iteration starts at first and follows the next
 * links.
 */
package persistentset

import persistentcollection.PersistentSet
import persistentmap.PersistentHashMap
import persistentcommon.SentinelValue

public class PersistentOrderedSet(
    @JvmField val first: Any?,
    @JvmField val last: Any?,
    @JvmField val hashMap: PersistentHashMap
) : AbstractSet<Any?>(), PersistentSet {

        companion object {
                @JvmField
                val EMPTY: PersistentOrderedSet =
                        PersistentOrderedSet(
                                SentinelValue,
                                SentinelValue,
                                PersistentHashMap.empty()
                        )

                fun empty(): PersistentSet {
                        return EMPTY
                }
        }

    override val size: Int
        get() = hashMap.size

    override fun add(element: Any?): PersistentSet {
        if (hashMap.containsKey(element)) {
            return this
        } else if (isEmpty()) {
            return PersistentOrderedSet(
                element,
                element,
                hashMap.put(element, PersistentOrderedSetNode())
            )
        } else {
            // Appending c to a, b rewrites b's node so that its next is c and stores c's node with
            // prev b, then last becomes c.
            val lastElement = last
            val lastNode = hashMap[lastElement]!! as PersistentOrderedSetNode
            return PersistentOrderedSet(
                first,
                element,
                hashMap.put(lastElement, lastNode.withNext(element))
                    .put(element, PersistentOrderedSetNode(lastElement))
            )
        }
    }

    override fun contains(element: Any?): Boolean {
        return hashMap.containsKey(element)
    }

    override fun iterator(): Iterator<Any?> {
        return PersistentOrderedSetIterator(first, hashMap)
    }

    override fun remove(element: Any?): PersistentSet {
        val node = hashMap[element] as PersistentOrderedSetNode? ?: return this

        var hm = this.hashMap.remove(element)

        // Removing b from a, b, c links a's next to c and c's prev to a; removing the head a
        // instead makes its next element, b, the new first.
        if (node.hasPrev()) {
            val prevNode = hm[node.prev()]!! as PersistentOrderedSetNode
            hm = hm.put(node.prev(), prevNode.withNext(node.next()))
        }

        if (node.hasNext()) {
            val nextNode = hm[node.next()]!! as PersistentOrderedSetNode
            hm = hm.put(node.next(), nextNode.withPrev(node.prev()))
        }

        return PersistentOrderedSet(
            if (!node.hasPrev()) node.next() else first,
            if (!node.hasNext()) node.prev() else last,
            hm
        )
    }
}
