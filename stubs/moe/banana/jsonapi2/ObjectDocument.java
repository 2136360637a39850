// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served): a document whose data is one resource (or null).
package moe.banana.jsonapi2;

import java.util.Collections;
import java.util.List;

public class ObjectDocument<T extends ResourceIdentifier> extends Document {
    private T data;

    public ObjectDocument() {
    }

    public ObjectDocument(T data) {
        set(data);
    }

    public T get() {
        return data;
    }

    public void set(T data) {
        bind(data);
        this.data = data;
    }

    @Override
    List<? extends ResourceIdentifier> dataItems() {
        return data == null ? Collections.<T>emptyList() : Collections.singletonList(data);
    }
}
