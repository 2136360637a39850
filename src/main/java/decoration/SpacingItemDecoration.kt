/*
 * Gives the cells of a grid equal shares of the horizontal gap, based on each cell's column.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a list or grid of [space] columns. With [isLastElementIncluded]
 * the outer edges get the same gaps as the inner ones.
 */
class SpacingItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val space: Int,
    private val isLastElementIncluded: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The column is the position modulo space, so space must be at least 1 because it is also
        // the divisor below.
        val column = position % space
        if (isLastElementIncluded) {
            // With horizontalSpacing 12 and space 3, left/right come out 12/4, 8/8 and 4/12, so
            // the outer edges get 12 and each inner gap is 4+8=12.
            outRect.left = horizontalSpacing - column * horizontalSpacing / space
            outRect.right = (column + 1) * horizontalSpacing / space
            if (position < space) outRect.top = verticalSpacing
            outRect.bottom = verticalSpacing
        } else {
            // With the same numbers and no edges, left/right are 0/8, 4/4 and 8/0, so the inner
            // gaps stay 12 and the outer edges get nothing.
            outRect.left = column * horizontalSpacing / space
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / space
            if (position >= space) outRect.top = verticalSpacing
        }
    }
}
