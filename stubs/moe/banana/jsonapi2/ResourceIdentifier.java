// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served): a JSON:API {type, id} pair.
package moe.banana.jsonapi2;

public class ResourceIdentifier {
    private String type;
    private String id;

    public ResourceIdentifier() {
    }

    public ResourceIdentifier(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return getType() + ":" + getId();
    }
}
