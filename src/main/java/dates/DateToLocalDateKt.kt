package dates

import java.util.Date
import org.joda.time.LocalDate

/**
 * The calendar day of this instant in the default time zone.
 */
fun Date.toLocalDate(): LocalDate = LocalDate.fromDateFields(this)
