// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served): Moshi factory that reads and writes JSON:API documents of the registered Resource classes.
package moe.banana.jsonapi2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceAdapterFactory implements JsonAdapter.Factory {
    private final Map<String, Class<? extends Resource>> typeToClass;
    private final Map<Class<?>, List<FieldBinding>> fieldsByClass = new ConcurrentHashMap<>();

    private ResourceAdapterFactory(Map<String, Class<? extends Resource>> typeToClass) {
        this.typeToClass = typeToClass;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final Map<String, Class<? extends Resource>> typeToClass = new LinkedHashMap<>();

        @SafeVarargs
        public final Builder add(Class<? extends Resource>... types) {
            for (Class<? extends Resource> type : types) {
                String name = Resource.typeOf(type);
                if (name == null) {
                    throw new IllegalArgumentException(type.getName() + " has no @JsonApi type");
                }
                typeToClass.put(name, type);
            }
            return this;
        }

        public ResourceAdapterFactory build() {
            return new ResourceAdapterFactory(new LinkedHashMap<>(typeToClass));
        }
    }

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        if (!annotations.isEmpty()) {
            return null;
        }
        Class<?> raw = Types.getRawType(type);
        if (raw == Document.class || raw == ArrayDocument.class || raw == ObjectDocument.class) {
            return new DocumentAdapter(raw, moshi).nullSafe();
        }
        // Only Document, ArrayDocument and ObjectDocument get an adapter in this stub. Every other
        // type gives null here and is left to the rest of the Moshi chain, including the
        // registered resource classes, HasOne, HasMany and JsonBuffer. This is unlike the
        // moshi-jsonapi factory, which also makes its own adapters for those types.
        return null;
    }

    private enum Kind { ATTRIBUTE, HAS_ONE, HAS_MANY }

    private static final class FieldBinding {
        final Field field;
        final String name;
        final Kind kind;

        FieldBinding(Field field, String name, Kind kind) {
            this.field = field;
            this.name = name;
            this.kind = kind;
        }
    }

    /** Non-static, non-transient fields declared below Resource; the JSON name comes from @Json. */
    private List<FieldBinding> fields(Class<?> cls) {
        List<FieldBinding> cached = fieldsByClass.get(cls);
        if (cached != null) {
            return cached;
        }
        List<FieldBinding> result = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Resource.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                Json json = jsonAnnotation(c, field);
                if (json != null && json.ignore()) {
                    continue;
                }
                String name = json != null && !Json.UNSET_NAME.equals(json.name()) ? json.name() : field.getName();
                Class<?> fieldType = field.getType();
                Kind kind = fieldType == HasOne.class ? Kind.HAS_ONE
                        : fieldType == HasMany.class ? Kind.HAS_MANY : Kind.ATTRIBUTE;
                field.setAccessible(true);
                result.add(new FieldBinding(field, name, kind));
            }
        }
        fieldsByClass.put(cls, result);
        return result;
    }

    /** @Json on the field, or on the Kotlin property (kept on its synthetic "$annotations" method). */
    private static Json jsonAnnotation(Class<?> owner, Field field) {
        Json json = field.getAnnotation(Json.class);
        if (json != null) {
            return json;
        }
        String name = field.getName();
        String getter = "get" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method method : owner.getDeclaredMethods()) {
            String methodName = method.getName();
            if (methodName.endsWith("$annotations")) {
                String base = methodName.substring(0, methodName.length() - "$annotations".length());
                if (base.equals(name) || base.equals(getter)) {
                    json = method.getAnnotation(Json.class);
                    if (json != null) {
                        return json;
                    }
                }
            }
        }
        return null;
    }

    private final class DocumentAdapter extends JsonAdapter<Document> {
        private final Class<?> documentClass;
        private final Moshi moshi;

        DocumentAdapter(Class<?> documentClass, Moshi moshi) {
            this.documentClass = documentClass;
            this.moshi = moshi;
        }

        @Override
        public Document fromJson(JsonReader reader) throws IOException {
            Object root = reader.readJsonValue();
            if (!(root instanceof Map)) {
                throw new JsonDataException("A JSON:API document must be an object at " + reader.getPath());
            }
            Map<?, ?> json = (Map<?, ?>) root;
            Object data = json.get("data");
            Document document;
            if (data instanceof List) {
                ArrayDocument<Resource> array = new ArrayDocument<>();
                for (Object item : (List<?>) data) {
                    array.add(readResource(item));
                }
                document = array;
            } else {
                ObjectDocument<Resource> object = new ObjectDocument<>();
                if (data != null) {
                    object.set(readResource(data));
                }
                document = object;
            }
            Object included = json.get("included");
            if (included instanceof List) {
                for (Object item : (List<?>) included) {
                    document.addInclude(readResource(item));
                }
            }
            document.meta = new JsonBuffer<>(json.get("meta"));
            if (documentClass == ArrayDocument.class) {
                return document.asArrayDocument();
            }
            if (documentClass == ObjectDocument.class) {
                return document.asObjectDocument();
            }
            return document;
        }

        @Override
        public void toJson(JsonWriter writer, Document document) throws IOException {
            Map<String, Object> json = new LinkedHashMap<>();
            if (document instanceof ArrayDocument) {
                List<Object> data = new ArrayList<>();
                for (ResourceIdentifier item : document.dataItems()) {
                    data.add(writeItem(item));
                }
                json.put("data", data);
            } else {
                List<? extends ResourceIdentifier> items = document.dataItems();
                json.put("data", items.isEmpty() ? null : writeItem(items.get(0)));
            }
            if (!document.getIncluded().isEmpty()) {
                List<Object> included = new ArrayList<>();
                for (Resource item : document.getIncluded()) {
                    included.add(writeItem(item));
                }
                json.put("included", included);
            }
            if (document.getMeta().value() != null) {
                json.put("meta", document.getMeta().value());
            }
            writer.jsonValue(json);
        }

        private Resource readResource(Object value) {
            if (!(value instanceof Map)) {
                throw new JsonDataException("A JSON:API resource must be an object");
            }
            Map<?, ?> json = (Map<?, ?>) value;
            String type = (String) json.get("type");
            Class<? extends Resource> cls = typeToClass.get(type);
            Resource resource = instantiate(cls != null ? cls : UnknownResource.class);
            resource.setType(type);
            resource.setId(idString(json.get("id")));
            if (cls == null) {
                return resource;
            }
            Map<?, ?> attributes = json.get("attributes") instanceof Map ? (Map<?, ?>) json.get("attributes") : null;
            Map<?, ?> relationships = json.get("relationships") instanceof Map ? (Map<?, ?>) json.get("relationships") : null;
            for (FieldBinding binding : fields(cls)) {
                try {
                    if (binding.kind == Kind.ATTRIBUTE) {
                        if (attributes == null || !attributes.containsKey(binding.name)) {
                            continue;
                        }
                        Object attribute = attributes.get(binding.name);
                        if (attribute == null && binding.field.getType().isPrimitive()) {
                            continue;
                        }
                        Object converted = moshi.adapter(binding.field.getGenericType()).fromJsonValue(attribute);
                        binding.field.set(resource, converted);
                    } else {
                        Object relationship = relationships == null ? null : relationships.get(binding.name);
                        if (!(relationship instanceof Map) || !((Map<?, ?>) relationship).containsKey("data")) {
                            continue;
                        }
                        Object data = ((Map<?, ?>) relationship).get("data");
                        binding.field.set(resource, binding.kind == Kind.HAS_ONE ? readHasOne(data) : readHasMany(data));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return resource;
        }

        private HasOne<Resource> readHasOne(Object data) {
            HasOne<Resource> hasOne = new HasOne<>();
            if (data instanceof Map) {
                hasOne.set(readIdentifier((Map<?, ?>) data));
            }
            return hasOne;
        }

        private HasMany<Resource> readHasMany(Object data) {
            HasMany<Resource> hasMany = new HasMany<>();
            if (data instanceof List) {
                for (Object item : (List<?>) data) {
                    if (item instanceof Map) {
                        hasMany.add(readIdentifier((Map<?, ?>) item));
                    }
                }
            }
            return hasMany;
        }

        private ResourceIdentifier readIdentifier(Map<?, ?> json) {
            return new ResourceIdentifier((String) json.get("type"), idString(json.get("id")));
        }

        private Map<String, Object> writeItem(ResourceIdentifier item) {
            Map<String, Object> json = identifier(item);
            if (!(item instanceof Resource)) {
                return json;
            }
            Map<String, Object> attributes = new LinkedHashMap<>();
            Map<String, Object> relationships = new LinkedHashMap<>();
            for (FieldBinding binding : fields(item.getClass())) {
                Object value;
                try {
                    value = binding.field.get(item);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (value == null) {
                    continue;
                }
                if (binding.kind == Kind.ATTRIBUTE) {
                    JsonAdapter<Object> adapter = moshi.adapter(binding.field.getGenericType());
                    attributes.put(binding.name, adapter.toJsonValue(value));
                } else if (binding.kind == Kind.HAS_ONE) {
                    ResourceIdentifier linked = ((HasOne<?>) value).get();
                    Map<String, Object> relationship = new LinkedHashMap<>();
                    relationship.put("data", linked == null ? null : identifier(linked));
                    relationships.put(binding.name, relationship);
                } else {
                    List<Object> data = new ArrayList<>();
                    for (ResourceIdentifier linked : (HasMany<?>) value) {
                        data.add(identifier(linked));
                    }
                    Map<String, Object> relationship = new LinkedHashMap<>();
                    relationship.put("data", data);
                    relationships.put(binding.name, relationship);
                }
            }
            if (!attributes.isEmpty()) {
                json.put("attributes", attributes);
            }
            if (!relationships.isEmpty()) {
                json.put("relationships", relationships);
            }
            return json;
        }

        private Map<String, Object> identifier(ResourceIdentifier item) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("type", item.getType());
            if (item.getId() != null) {
                json.put("id", item.getId());
            }
            return json;
        }
    }

    private static String idString(Object id) {
        if (id instanceof Double && ((Double) id) == Math.rint((Double) id)) {
            return Long.toString(((Double) id).longValue());
        }
        return id == null ? null : id.toString();
    }

    private static Resource instantiate(Class<? extends Resource> cls) {
        try {
            Constructor<? extends Resource> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + cls.getName() + " without arguments", e);
        }
    }
}
