/*
 * Plays an animated vector drawable in an image view.
 */
package lockscreen

import android.graphics.drawable.AnimatedVectorDrawable
import android.widget.ImageView

object ViewAnimations {

    /**
     * Shows the animated drawable in the view and plays it; a null drawable leaves the view as it is.
     */
    fun animateSelf(view: ImageView, drawable: AnimatedVectorDrawable?) {
        drawable ?: return
        view.setImageDrawable(drawable)
        // The drawable is set before it is started, so it animates inside this view.
        drawable.start()
    }
}
