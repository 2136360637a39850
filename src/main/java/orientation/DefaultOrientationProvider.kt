/*
 * Answers OrientationProvider from the list's LinearLayoutManager, reading it fresh on each call
 * so that a changed orientation or reverseLayout is picked up.
 */
package orientation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reads the orientation from the list's LinearLayoutManager, the only layout sticky headers
 * support.
 */
class DefaultOrientationProvider : OrientationProvider {

    override fun getOrientation(recyclerView: RecyclerView): Int = linearLayoutManager(recyclerView).orientation

    /**
     * A reversed layout flips the direction of the neighbour the comparison uses.
     */
    override fun getHeaderOffset(recyclerView: RecyclerView): Int =
        if (linearLayoutManager(recyclerView).reverseLayout) 1 else -1

    /**
     * Any other layout manager, or none at all, throws IllegalStateException instead of returning
     * a guessed value.
     */
    private fun linearLayoutManager(recyclerView: RecyclerView): LinearLayoutManager =
        recyclerView.layoutManager as? LinearLayoutManager
            ?: throw IllegalStateException("Sticky headers need a LinearLayoutManager")
}
