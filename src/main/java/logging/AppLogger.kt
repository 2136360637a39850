/*
 * Gives the app one logging object whose methods each pass straight to Timber at a fixed priority;
 * several names share a priority, e.g. log and d both log at debug, and logMessage, info and i at
 * info.
 */
package logging

import android.util.Log
import timber.log.Timber

/**
 * The app's log, written through Timber. Debug builds log everything; release builds plant
 * ReleaseTree, which keeps only warnings and errors.
 */
object AppLogger {

    /** Where trees are planted. */
    val tree: Timber.Forest get() = Timber.Forest

    /**
     * The object itself, for callers that reach it through a property.
     */
    val logger: AppLogger get() = this

    /** Tags the next message logged from this thread. */
    fun tag(tag: String): AppLogger {
        Timber.tag(tag)
        // Returns this so that the message can follow in the same chain.
        return this
    }

    fun log(message: String) = Timber.d(message)

    fun logMessage(message: String) = Timber.i(message)

    fun logError(error: Throwable) = Timber.e(error)

    fun logError(message: String) = Timber.e(message)

    fun error(error: Throwable) = Timber.e(error)

    fun warn(error: Throwable, message: String) = Timber.w(error, message)

    fun info(message: String) = Timber.i(message)

    fun d(message: String) = Timber.d(message)

    fun d(error: Throwable, message: String) = Timber.d(error, message)

    fun e(message: String) = Timber.e(message)

    fun i(message: String) = Timber.i(message)

    /** Passes on warnings and errors only. */
    class ReleaseTree : Timber.Tree() {
        // Timber checks this before log, so debug and info messages never reach log.
        override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.WARN

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // A missing tag falls back to "App", and a throwable's stack trace goes on the lines
            // after the message.
            Log.println(priority, tag ?: "App", if (t == null) message else message + "\n" + Log.getStackTraceString(t))
        }
    }
}
