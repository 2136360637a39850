/*
 * Wraps Gson's normal adapter for AppointmentCptCodeRequest so that writing it keeps null fields
 * even when the Gson instance would drop them, while reading goes straight to that adapter. The
 * factory takes effect only once it is registered on a Gson builder.
 */
package app.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.calvavex.simple.module.appointment.screens.form.model.AppointmentCptCodeRequest

@Suppress("UNCHECKED_CAST")
class AppointmentCptCodeRequestAdapter(private val delegate: TypeAdapter<AppointmentCptCodeRequest>)
    : TypeAdapter<AppointmentCptCodeRequest>() {

    companion object {
        val factory: TypeAdapterFactory = object : TypeAdapterFactory {
            override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
                // Returning null makes Gson move on to the next factory for every other type.
                if (type.rawType != AppointmentCptCodeRequest::class.java) {
                    return null
                }

                val delegateAdapter = gson.getDelegateAdapter(this, type) as TypeAdapter<AppointmentCptCodeRequest>
                val adapter: TypeAdapter<T> = AppointmentCptCodeRequestAdapter(delegateAdapter) as TypeAdapter<T>

                return adapter
            }
        }
    }

    override fun read(input: JsonReader): AppointmentCptCodeRequest {
        return delegate.read(input)
    }

    override fun write(out: JsonWriter, value: AppointmentCptCodeRequest) {
        // The writer's own setting is saved here and restored in finally, even if the delegate
        // throws, so later values written with the same writer keep their own null handling.
        val loose = out.serializeNulls
        out.serializeNulls = true
        try {
            delegate.write(out, value)
        } finally {
            out.serializeNulls = loose
        }
    }
}
