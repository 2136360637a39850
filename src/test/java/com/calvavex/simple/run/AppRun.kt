/*
 * Follows the launcher's chain of screens headlessly: each started intent is built into the next
 * activity as long as the current one is finishing, and the screen that stays open is drawn into a
 * bitmap and written as a PNG.
 */
package com.calvavex.simple.run

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Rule
import com.calvavex.simple.module.main.MainActivity
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.shownDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The run command (README): boots SimpleApplication and the launcher under Robolectric with the
 * backend stand-in running, follows the screens the launcher opens, prints the one shown and saves
 * a screenshot of it to target/screen.png. -Dsigned.in=true starts from a stored session.
 * Not a test: surefire runs it only when named with -Dtest=AppRun.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {
    @get:Rule val app = TestApp()

    @Test
    fun run() {
        app.backend
        run {
            if (System.getProperty("signed.in") == "true") app.signIn()
            var activity: android.app.Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            while (true) {
                ShadowLooper.idleMainLooper()
                val next = shadowOf(activity).nextStartedActivity ?: break
                // A screen that started another but stays open is the one shown, so the chain
                // stops there.
                if (!activity.isFinishing) break
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next).setup().get()
            }
            app.waitUntil { shownDialog() == null } // the sync the shell starts signed in
            println("Screen shown: ${activity.javaClass.name}")
            val root = activity.window.decorView
            // coerceAtLeast(1) keeps createBitmap from getting a zero size, which it rejects, when
            // the window was never laid out.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // mkdirs creates the target folder when it does not yet exist.
            val file = File("target/screen.png").apply { parentFile.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
        }
    }
}
