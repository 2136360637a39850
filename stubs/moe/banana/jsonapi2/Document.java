// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served): a JSON:API document (data, included, meta).
package moe.banana.jsonapi2;

import java.util.ArrayList;
import java.util.List;

public abstract class Document {
    List<Resource> included = new ArrayList<>();
    JsonBuffer<Object> meta = new JsonBuffer<>(null);

    /** Never null; reading it gives null when the document had no "meta". */
    public JsonBuffer<Object> getMeta() {
        return meta;
    }

    public List<Resource> getIncluded() {
        return included;
    }

    public Document addInclude(Resource resource) {
        bind(resource);
        included.add(resource);
        return this;
    }

    /** The primary data of this document (none, one or many). */
    abstract List<? extends ResourceIdentifier> dataItems();

    public <T extends Resource> T find(ResourceIdentifier identifier) {
        return find(identifier.getType(), identifier.getId());
    }

    @SuppressWarnings("unchecked")
    public <T extends Resource> T find(String type, String id) {
        for (ResourceIdentifier item : dataItems()) {
            if (item instanceof Resource && matches(item, type, id)) {
                return (T) item;
            }
        }
        for (Resource item : included) {
            if (matches(item, type, id)) {
                return (T) item;
            }
        }
        return null;
    }

    private static boolean matches(ResourceIdentifier item, String type, String id) {
        return type != null && id != null && type.equals(item.getType()) && id.equals(item.getId());
    }

    /** The same document as an array document: one-resource data becomes a one-item list. */
    @SuppressWarnings("unchecked")
    public <T extends ResourceIdentifier> ArrayDocument<T> asArrayDocument() {
        if (this instanceof ArrayDocument) {
            return (ArrayDocument<T>) this;
        }
        ArrayDocument<T> array = new ArrayDocument<>();
        array.shareContext(this);
        for (ResourceIdentifier item : dataItems()) {
            array.add((T) item);
        }
        return array;
    }

    /** The same document as an object document; data of more than one resource cannot be one. */
    @SuppressWarnings("unchecked")
    public <T extends ResourceIdentifier> ObjectDocument<T> asObjectDocument() {
        if (this instanceof ObjectDocument) {
            return (ObjectDocument<T>) this;
        }
        List<? extends ResourceIdentifier> items = dataItems();
        if (items.size() > 1) {
            throw new IllegalStateException("Document holds " + items.size() + " resources, not one");
        }
        ObjectDocument<T> object = new ObjectDocument<>();
        object.shareContext(this);
        if (!items.isEmpty()) {
            object.set((T) items.get(0));
        }
        return object;
    }

    void shareContext(Document other) {
        included = other.included;
        meta = other.meta;
    }

    void bind(ResourceIdentifier item) {
        if (item instanceof Resource) {
            ((Resource) item).setDocument(this);
        }
    }
}
