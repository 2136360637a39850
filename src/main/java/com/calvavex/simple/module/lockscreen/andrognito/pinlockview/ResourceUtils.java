/*
 * Package-private static helpers that read a dimension or a colour from a context's resources, the
 * colour through ContextCompat so it also works on older API levels.
 */
package com.calvavex.simple.module.lockscreen.andrognito.pinlockview;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

final class ResourceUtils {
    private ResourceUtils() {
    }

    static float getDimension(Context context, @DimenRes int id) {
        return context.getResources().getDimension(id);
    }

    static int getColor(Context context, @ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }
}
