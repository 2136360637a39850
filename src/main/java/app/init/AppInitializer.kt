/*
 * Declares one start-up step that receives a Context and does its setup.
 */
package app.init

import android.content.Context

/**
 * One step of application start; SimpleApplication runs every bound initializer in onCreate.
 */
interface AppInitializer {
    fun initialize(context: Context)
}
