// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served): a JSON value (e.g. "meta") kept raw until read with an adapter.
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;

public final class JsonBuffer<T> {
    private final Object value;

    JsonBuffer(Object value) {
        this.value = value;
    }

    /** Reads the buffered value with the adapter; null when the document had no such member. */
    public <R extends T> R get(JsonAdapter<R> adapter) {
        return value == null ? null : adapter.fromJsonValue(value);
    }

    Object value() {
        return value;
    }
}
