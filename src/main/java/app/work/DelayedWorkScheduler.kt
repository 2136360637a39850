/*
 * Stops a work token with launcher.stopWorkWithReason once timeoutMillis passes, unless it is
 * cancelled first. scheduleWork registers the delayed runnable and cancelWork removes it, and lock
 * guards the token-to-runnable map.
 */
package app.work

import androidx.work.RunnableScheduler
import workimpl.WorkToken
import workimpl.WorkTokenLauncher
import java.util.concurrent.TimeUnit

class DelayedWorkScheduler @JvmOverloads constructor(
	private val runnableScheduler: RunnableScheduler,
	private val launcher: WorkTokenLauncher,
	private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90L),
) {
	private val lock = Any()
	private val scheduledRunnables = mutableMapOf<WorkToken, Runnable>()

	private fun stopWork(token: WorkToken) {
		launcher.stopWorkWithReason(token, 3)
	}

	fun cancelWork(token: WorkToken) {
		// The entry is removed under the lock but cancelled outside it; a token that is unknown or
		// already cancelled does nothing.
		val runnable = synchronized(lock) {
			scheduledRunnables.remove(token)
		}

		if (runnable != null) {
			runnableScheduler.cancel(runnable)
		}
	}

	fun scheduleWork(token: WorkToken) {
		val runnable = Runnable { stopWork(token) }

		synchronized(lock) {
			scheduledRunnables[token] = runnable
		}

		runnableScheduler.scheduleWithDelay(timeoutMillis, runnable)
	}
}
