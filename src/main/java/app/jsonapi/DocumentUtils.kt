/*
 * Small helpers for jsonapi2 documents: viewing a document as an array document, reading its meta
 * through MetaAdapter, and turning a UTC timestamp string into epoch milliseconds.
 */
package app.jsonapi

import com.calvavex.messaging.model.Meta
import com.calvavex.messaging.model.MetaAdapter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import moe.banana.jsonapi2.ArrayDocument
import moe.banana.jsonapi2.Document
import moe.banana.jsonapi2.ResourceIdentifier

fun Document.toArrayDocument(): ArrayDocument<*> = asArrayDocument<ResourceIdentifier>()

/**
 * Parses with millisecond precision and a literal Z, read as GMT; for example, one and a half
 * seconds after the epoch yields 1500. Text that fails to parse yields 0.
 */
fun String.parseIsoTimestamp(): Long {
    return try {
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        formatter.timeZone = TimeZone.getTimeZone("GMT")
        val date = formatter.parse(this)

        date.time
    } catch (e: ParseException) {
        0L
    }
}

fun Document.extractMeta(): Meta = meta.get(MetaAdapter()) as Meta
