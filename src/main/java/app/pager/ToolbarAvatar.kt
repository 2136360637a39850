/*
 * Loads the profile image URL from the activity's presenter into a toolbar's navigation icon with
 * Coil, cropped to a circle and sized from a dimension resource. When the load fails, an
 * AvatarDrawable built from the user id hash and initials is shown instead. Both outcomes zero the
 * content insets so the icon sits at the start edge. Tapping the icon calls the activity's
 * sign-out handler.
 */
package app.pager

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.Toolbar
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import coil.transform.CircleCropTransformation
import com.calvavex.simple.R
import com.calvavex.simple.module.main.MainActivity
import com.calvavex.simple.util.ui.AvatarDrawable

fun Toolbar.loadAvatar(activity: MainActivity) {
    val url = activity.presenter.getProfileImageUrl()
    val target = object : Target {
        override fun onSuccess(result: Drawable) {
            this@loadAvatar.navigationIcon = result
            this@loadAvatar.setContentInsetStartWithNavigation(0)
            this@loadAvatar.setContentInsetsRelative(0, 0)
        }

        // No placeholder is set, so the previous icon stays while loading.
        override fun onStart(placeholder: Drawable?) {}

        override fun onError(error: Drawable?) {
            this@loadAvatar.navigationIcon = AvatarDrawable(activity, activity.presenter.getUserIdHash(), activity.presenter.getUserInitials())
            this@loadAvatar.setContentInsetStartWithNavigation(0)
            this@loadAvatar.setContentInsetsRelative(0, 0)
        }
    }
    val request = ImageRequest.Builder(activity)
        .data(url)
        .transformations(CircleCropTransformation())
        .size(activity.resources.getDimensionPixelSize(R.dimen.toolbar_avatar_size))
        .target(target)
        .build()
    // enqueue returns at once; the target callbacks run later when the request finishes.
    Coil.imageLoader(activity).enqueue(request)

    // The click listener is set right away, before the image has finished loading.
    setNavigationOnClickListener(activity::onNavigationClick)
}

/**
 * Every tap on the navigation icon signs the user out through onUserSignedOut.
 */
fun MainActivity.onNavigationClick(view: View) {
    onUserSignedOut()
}
