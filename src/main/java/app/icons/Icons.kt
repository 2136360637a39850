/*
 * Builds the icon named "Filled.Check", 24 by 24 units, from one fixed path on the first read. It
 * is then cached in a file-level field, so later reads return the same object.
 */
package app.icons

import androidx.compose.ui.graphics.h1_2
import androidx.compose.ui.graphics.s2_2
import androidx.compose.ui.graphics.t2_2
import androidx.compose.ui.graphics.u2_2
import androidx.compose.ui.graphics.vector.e_2
import androidx.compose.ui.graphics.vector.p_2
import v.IconSet
import x0.g_2

/**
 * Stays null until the first read of check fills it.
 */
private var _filledCheck: e_2? = null

val IconSet.check: e_2
    get() {
        // Later reads return the cached icon without building again.
        if (_filledCheck != null) {
            return _filledCheck!!
        }
        // Both the size and the viewport are 24, so the path coordinates map one-to-one onto the
        // icon size.
        val builder = e_2.a_2("Filled.Check", g_2.g(24.0f), g_2.g(24.0f), 24.0f, 24.0f, 0L, 0, false, 224, null)
        val pathFillType = p_2.b()
        val fill = s2_2(h1_2.b.a(), null)
        val strokeLineCap = t2_2.b.a()
        val strokeLineJoin = u2_2.b.a()
        val pathBuilder = androidx.compose.ui.graphics.vector.g_2()
        pathBuilder.i(9.0f, 16.17f)
        pathBuilder.g(4.83f, 12.0f)
        pathBuilder.h(-1.42f, 1.41f)
        pathBuilder.g(9.0f, 19.0f)
        pathBuilder.g(21.0f, 7.0f)
        pathBuilder.h(-1.41f, -1.41f)
        pathBuilder.b()
        // The finished icon is stored before returning, so the build work runs at most once per
        // successful first read.
        _filledCheck = e_2.a_2.d(
            builder, pathBuilder.e(), pathFillType, "", fill, 1.0f, null, 1.0f, 1.0f,
            strokeLineCap, strokeLineJoin, 1.0f, 0.0f, 0.0f, 0.0f, 14336, null
        ).f()
        return _filledCheck!!
    }
