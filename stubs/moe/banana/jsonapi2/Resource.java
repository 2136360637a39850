// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served): base of model classes; fields of subclasses are attributes or relationships.
package moe.banana.jsonapi2;

public abstract class Resource extends ResourceIdentifier {
    private transient Document document;

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    /** The type set on this object, else the one its class declares with @JsonApi. */
    @Override
    public String getType() {
        String type = super.getType();
        return type != null ? type : typeOf(getClass());
    }

    static String typeOf(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Resource.class; c = c.getSuperclass()) {
            JsonApi annotation = c.getAnnotation(JsonApi.class);
            if (annotation != null) {
                return annotation.type();
            }
        }
        return null;
    }
}

/** Holds a resource whose type no registered class declares: only its type and id are kept. */
final class UnknownResource extends Resource {
}
