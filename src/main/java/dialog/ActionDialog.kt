package dialog

import android.content.Context
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog

/**
 * A themed dialog the bottom sheet choosers are shown in.
 */
open class ActionDialog(context: Context, @StyleRes theme: Int) : AppCompatDialog(context, theme) {

    /** Call before the content is set, e.g. with Window.FEATURE_NO_TITLE. */
    fun requestFeature(featureId: Int): Boolean = supportRequestWindowFeature(featureId)
}
