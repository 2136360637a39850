/*
 * Wraps Gson's normal ClientRequest adapter so that writes include null fields whatever the Gson
 * instance's own setting, while reads pass through unchanged.
 */
package app.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.calvavex.simple.model.request.ClientRequest

@Suppress("UNCHECKED_CAST")
class ClientRequestAdapter(private val delegate: TypeAdapter<ClientRequest>) : TypeAdapter<ClientRequest>() {

    companion object {
        val factory: TypeAdapterFactory = object : TypeAdapterFactory {
            override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
                if (type.rawType != ClientRequest::class.java) {
                    return null
                }

                // getDelegateAdapter skips this factory, so the wrapped adapter is the one Gson
                // would pick otherwise and the wrapper never wraps itself.
                val delegateAdapter = gson.getDelegateAdapter(this, type) as TypeAdapter<ClientRequest>
                val adapter: TypeAdapter<T> = ClientRequestAdapter(delegateAdapter) as TypeAdapter<T>

                return adapter
            }
        }
    }

    override fun read(input: JsonReader): ClientRequest {
        return delegate.read(input)
    }

    override fun write(out: JsonWriter, value: ClientRequest) {
        // Forcing true covers nested values as well, and finally restores the old setting even
        // when writing fails.
        val loose = out.serializeNulls
        out.serializeNulls = true
        try {
            delegate.write(out, value)
        } finally {
            out.serializeNulls = loose
        }
    }
}
