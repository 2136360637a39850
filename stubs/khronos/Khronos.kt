// Stand-in for khronos (com.github.hotchemi:khronos, not served): minute durations and Date + Duration.
package khronos

import java.util.Calendar
import java.util.Date

/** An amount of one Calendar field, e.g. 30 minutes. */
class Duration internal constructor(internal val unit: Int, internal val value: Int)

val Int.minute: Duration get() = Duration(Calendar.MINUTE, this)

val Int.minutes: Duration get() = Duration(Calendar.MINUTE, this)

operator fun Date.plus(duration: Duration): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(duration.unit, duration.value)
    return calendar.time
}
