// Stand-in for the app's backend: one HTTP request as the routes see it, and the reply helpers.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.HttpUrl;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A request with its path parameters, query, body and signed-in user. */
final class Exchange {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final RecordedRequest request;
    final String method;
    final HttpUrl url;
    final byte[] body;
    final Map<String, String> params = new LinkedHashMap<>();
    /** The practice user the request is made for (from the bearer or messaging token). */
    JsonObject user;

    Exchange(RecordedRequest request) {
        this.request = request;
        this.method = request.getMethod();
        this.url = request.getRequestUrl();
        this.body = request.getBody().readByteArray();
    }

    String p(String name) { return params.get(name); }

    String q(String name) { return url.queryParameter(name); }

    int qInt(String name, int fallback) {
        try { return q(name) == null ? fallback : Integer.parseInt(q(name)); } catch (NumberFormatException e) { return fallback; }
    }

    String header(String name) { return request.getHeader(name); }

    String text() { return new String(body, StandardCharsets.UTF_8); }

    /** The body as JSON; an empty or non-JSON body gives an empty object. */
    JsonObject json() {
        try {
            JsonElement e = JsonParser.parseString(text());
            // A body that is a JSON array or primitive is put under "data", and a body that does
            // not parse gives an empty object rather than an error reply.
            return e.isJsonObject() ? e.getAsJsonObject() : wrap(e);
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static JsonObject wrap(JsonElement e) {
        JsonObject o = new JsonObject();
        o.add("data", e);
        return o;
    }

    /** A form-encoded body (or the query when there is none) as name -> value. */
    Map<String, String> form() {
        Map<String, String> out = new LinkedHashMap<>();
        // Query parameters go in first, so a body field with the same name replaces them;
        // multipart parts that carry a filename are left out.
        for (String name : url.queryParameterNames()) out.put(name, url.queryParameter(name));
        String ct = String.valueOf(header("Content-Type"));
        if (ct.contains("multipart/")) {
            for (Part part : multipart()) if (part.filename == null) out.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            return out;
        }
        for (String pair : text().split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            out.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** One part of a multipart body. */
    static final class Part {
        String name, filename, contentType;
        byte[] data;
    }

    List<Part> multipart() {
        List<Part> parts = new ArrayList<>();
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(String.valueOf(header("Content-Type")));
        if (!m.find()) return parts;
        try (MultipartReader reader = new MultipartReader(new Buffer().write(body), m.group(1))) {
            MultipartReader.Part p;
            while ((p = reader.nextPart()) != null) {
                Part part = new Part();
                String disposition = String.valueOf(p.headers().get("Content-Disposition"));
                part.name = attr(disposition, "name");
                part.filename = attr(disposition, "filename");
                part.contentType = p.headers().get("Content-Type");
                part.data = p.body().readByteArray();
                parts.add(part);
            }
        } catch (IOException e) {
            // A malformed multipart body becomes an IllegalArgumentException, which the dispatcher
            // turns into a 500 reply.
            throw new IllegalArgumentException("bad multipart body", e);
        }
        return parts;
    }

    private static String attr(String header, String name) {
        Matcher m = Pattern.compile("(?:^|;)\\s*" + name + "=\"?([^\";]*)\"?").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    // ---- replies ----
    static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
    }

    static MockResponse ok(JsonElement body) { return json(200, body); }

    static MockResponse jsonApi(int code, JsonElement body) {
        return json(code, body).setHeader("Content-Type", "application/vnd.api+json");
    }

    static MockResponse status(int code) { return new MockResponse().setResponseCode(code); }

    static MockResponse error(int code, String message) {
        return json(code, Store.obj("error", message, "errors", List.of(Store.obj("title", message, "status", String.valueOf(code)))));
    }

    static MockResponse notFound() { return error(404, "Not found"); }

    /** An error of the mobile API (/api/), in the Rails shape the app's error map reads: {"errors": {"base": [message]}}, with the message under "error" too. */
    static MockResponse apiError(int code, String message) {
        return json(code, Store.obj("error", message, "errors", Store.obj("base", List.of(message))));
    }

    static MockResponse bytes(String contentType, byte[] data, String filename) {
        MockResponse r = new MockResponse().setResponseCode(200).setHeader("Content-Type", contentType)
                .setBody(new Buffer().write(data));
        return filename == null ? r : r.setHeader("Content-Disposition", "attachment; filename=\"" + filename + "\"");
    }

    static MockResponse html(int code, String html) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }

    static MockResponse redirect(String location) {
        return new MockResponse().setResponseCode(302).setHeader("Location", location);
    }
}
