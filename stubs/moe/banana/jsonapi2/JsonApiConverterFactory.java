// Stand-in for moshi-jsonapi-retrofit-converter (not served): Retrofit converter for JSON:API bodies (Document, a Resource, or a list of them).
package moe.banana.jsonapi2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonApiConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.get("application/vnd.api+json; charset=UTF-8");

    private final Moshi moshi;

    private JsonApiConverterFactory(Moshi moshi) {
        this.moshi = moshi;
    }

    /** The Moshi must hold a ResourceAdapterFactory for the model classes. */
    public static JsonApiConverterFactory create(Moshi moshi) {
        return new JsonApiConverterFactory(moshi);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Class<?> raw = getRawType(type);
        final JsonAdapter<Document> adapter = moshi.adapter(Document.class);
        if (Document.class.isAssignableFrom(raw)) {
            return body -> {
                Document document = read(adapter, body);
                if (document == null || raw == Document.class) {
                    return document;
                }
                return raw == ArrayDocument.class ? document.asArrayDocument() : document.asObjectDocument();
            };
        }
        if (ResourceIdentifier.class.isAssignableFrom(raw)) {
            return body -> {
                Document document = read(adapter, body);
                return document == null ? null : document.asObjectDocument().get();
            };
        }
        if (isResourceCollection(type)) {
            return body -> {
                Document document = read(adapter, body);
                return document == null ? null : document.asArrayDocument();
            };
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        final Class<?> raw = getRawType(type);
        final JsonAdapter<Document> adapter = moshi.adapter(Document.class);
        if (Document.class.isAssignableFrom(raw)) {
            return value -> RequestBody.create(adapter.toJson((Document) value), MEDIA_TYPE);
        }
        if (ResourceIdentifier.class.isAssignableFrom(raw)) {
            return value -> RequestBody.create(adapter.toJson(new ObjectDocument<>((ResourceIdentifier) value)), MEDIA_TYPE);
        }
        if (isResourceCollection(type)) {
            return value -> {
                @SuppressWarnings("unchecked")
                Collection<? extends ResourceIdentifier> items = (Collection<? extends ResourceIdentifier>) value;
                return RequestBody.create(adapter.toJson(new ArrayDocument<>(items)), MEDIA_TYPE);
            };
        }
        return null;
    }

    private static Document read(JsonAdapter<Document> adapter, ResponseBody body) throws java.io.IOException {
        try {
            String text = body.string();
            return text.isEmpty() ? null : adapter.fromJson(text);
        } finally {
            body.close();
        }
    }

    /** A List/Collection whose element type is a resource (identifier). */
    private static boolean isResourceCollection(Type type) {
        Class<?> raw = getRawType(type);
        if (!Collection.class.isAssignableFrom(raw) || !raw.isAssignableFrom(ArrayDocument.class)) {
            return false;
        }
        if (!(type instanceof ParameterizedType)) {
            return false;
        }
        Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (element instanceof WildcardType) {
            element = ((WildcardType) element).getUpperBounds()[0];
        }
        if (element instanceof GenericArrayType) {
            return false;
        }
        return ResourceIdentifier.class.isAssignableFrom(getRawType(element));
    }
}
