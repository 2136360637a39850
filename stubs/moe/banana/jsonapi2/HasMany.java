// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served): a to-many relationship, resolved against a document.
package moe.banana.jsonapi2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class HasMany<T extends Resource> implements Iterable<ResourceIdentifier> {
    private final List<ResourceIdentifier> linked = new ArrayList<>();

    public HasMany() {
    }

    /** Links the resource by its type and id. */
    public boolean add(ResourceIdentifier resource) {
        return linked.add(new ResourceIdentifier(resource.getType(), resource.getId()));
    }

    public List<ResourceIdentifier> get() {
        return Collections.unmodifiableList(linked);
    }

    /** The linked resources that the document holds, in link order. */
    public List<T> get(Document document) {
        List<T> result = new ArrayList<>();
        if (document == null) {
            return result;
        }
        for (ResourceIdentifier identifier : linked) {
            T resource = document.find(identifier);
            if (resource != null) {
                result.add(resource);
            }
        }
        return result;
    }

    public int size() {
        return linked.size();
    }

    @Override
    public Iterator<ResourceIdentifier> iterator() {
        return get().iterator();
    }
}
