// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served): a to-one relationship, resolved against a document.
package moe.banana.jsonapi2;

public final class HasOne<T extends Resource> {
    private ResourceIdentifier linked;

    public HasOne() {
    }

    public HasOne(String type, String id) {
        this.linked = new ResourceIdentifier(type, id);
    }

    public HasOne(ResourceIdentifier resource) {
        set(resource);
    }

    /** The linked {type, id}, or null for an empty relationship. */
    public ResourceIdentifier get() {
        return linked;
    }

    /** The linked resource found among the document's data and included resources, or null. */
    public T get(Document document) {
        if (linked == null || document == null) {
            return null;
        }
        return document.find(linked);
    }

    public void set(ResourceIdentifier resource) {
        linked = resource == null ? null : new ResourceIdentifier(resource.getType(), resource.getId());
    }
}
