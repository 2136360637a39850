// Stand-in for the app's backend: its in-memory store, JSON objects per named collection.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;

/**
 * Collections of JSON objects keyed by their "id". Ids are numbers given out per collection.
 * Every insert/update stamps the object and records when it changed (seconds), every delete is
 * logged, so delta requests can answer "what changed since". Callers lock on the store.
 */
public final class Store {
    private final Map<String, LinkedHashMap<String, JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, Map<String, Long>> changedAt = new HashMap<>();
    private final Map<String, List<Object[]>> deletedLog = new HashMap<>();
    private final Map<String, Long> lastId = new HashMap<>();

    // ---- dates ----
    /** The date format the app's Gson reads and writes. */
    public static String appDate(Date d) { return fmt("yyyy-MM-dd'T'HH:mm:ssZ").format(d); }
    /** ISO-8601 UTC, as the messaging API writes timestamps. */
    public static String isoDate(Date d) { return fmt("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(d); }
    public static String now() { return appDate(new Date()); }

    /** Reads the app format, ISO-8601 (with or without millis/offset) or a plain date. */
    public static Date parseDate(String s) {
        if (s == null || s.isEmpty()) return null;
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX",
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss Z", "yyyyMMdd'T'HHmmss'Z'", "yyyyMMdd", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                SimpleDateFormat f = fmt(p);
                f.setLenient(false);
                java.text.ParsePosition pos = new java.text.ParsePosition(0);
                Date d = f.parse(s, pos);
                if (d != null && pos.getIndex() == s.length()) return d;
            } catch (RuntimeException ignored) { }
        }
        try { return new Date(Long.parseLong(s) * 1000L); } catch (NumberFormatException e) { return null; }
    }

    private static SimpleDateFormat fmt(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    public static Date dateOf(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? parseDate(o.get(key).getAsString()) : null;
    }

    // ---- collections ----
    private LinkedHashMap<String, JsonObject> col(String name) {
        return collections.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    public static String key(Object id) {
        if (id instanceof JsonElement) id = ((JsonElement) id).getAsString();
        String s = String.valueOf(id);
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    /** Adds an object; gives it the next id unless it has one, and stamps created_at/updated_at. */
    public synchronized JsonObject insert(String name, JsonObject obj) {
        JsonElement id = obj.get("id");
        if (id == null || id.isJsonNull() || key(id).isEmpty() || key(id).equals("0")) {
            obj.addProperty("id", nextId(name));
        } else {
            try { lastId.put(name, Math.max(lastId.getOrDefault(name, 0L), Long.parseLong(key(id)))); }
            catch (NumberFormatException ignored) { }
        }
        bumpNested(obj);
        if (!obj.has("created_at") || obj.get("created_at").isJsonNull()) obj.addProperty("created_at", stampNow(name));
        col(name).put(key(obj.get("id")), obj);
        touch(name, obj.get("id"));
        return obj;
    }

    /** Nested lists of records (phones, emails...) draw ids from a counter named after the list. */
    private void bumpNested(JsonObject obj) {
        for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                if (!item.isJsonObject()) continue;
                try { lastId.merge(e.getKey(), Long.parseLong(key(item.getAsJsonObject().get("id"))), Math::max); }
                catch (RuntimeException ignored) { }
                bumpNested(item.getAsJsonObject());
            }
        }
    }

    public synchronized long nextId(String name) {
        long next = lastId.getOrDefault(name, 0L) + 1;
        lastId.put(name, next);
        return next;
    }

    /** Merges the given members into a stored object (a JSON null removes the member). */
    public synchronized JsonObject update(String name, Object id, JsonObject changes) {
        JsonObject obj = get(name, id);
        if (obj == null) return null;
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (e.getKey().equals("id")) continue;
            if (e.getValue().isJsonNull()) obj.remove(e.getKey()); else obj.add(e.getKey(), e.getValue());
        }
        touch(name, id);
        return obj;
    }

    /** Marks an object as changed now (for delta requests) and sets its updated_at. */
    public synchronized void touch(String name, Object id) {
        JsonObject obj = get(name, id);
        if (obj == null) return;
        obj.addProperty("updated_at", stampNow(name));
        changedAt.computeIfAbsent(name, k -> new HashMap<>()).put(key(id), System.currentTimeMillis() / 1000L);
    }

    private static String stampNow(String collection) {
        return collection.startsWith("msg_") ? isoDate(new Date()) : now();
    }

    public synchronized JsonObject get(String name, Object id) {
        return id == null ? null : col(name).get(key(id));
    }

    /** Thrown by {@link #need}; the server answers 404. */
    static final class Missing extends RuntimeException {
        Missing(String what) { super(what); }
    }

    /** The stored object, or a 404 for the request being answered. */
    static JsonObject need(Store store, String name, Object id) {
        JsonObject o = store.get(name, id);
        if (o == null) throw new Missing(name + " " + id);
        return o;
    }

    public synchronized boolean delete(String name, Object id) {
        JsonObject removed = col(name).remove(key(id));
        if (removed == null) return false;
        deletedLog.computeIfAbsent(name, k -> new ArrayList<>()).add(new Object[]{removed.get("id"), System.currentTimeMillis() / 1000L});
        return true;
    }

    public synchronized List<JsonObject> all(String name) { return new ArrayList<>(col(name).values()); }

    public synchronized List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : col(name).values()) if (test.test(o)) out.add(o);
        return out;
    }

    /** Objects whose member equals the value, compared as text ("3" matches 3). */
    public synchronized List<JsonObject> where(String name, String member, Object value) {
        return where(name, o -> eq(o.get(member), value));
    }

    public synchronized JsonObject first(String name, String member, Object value) {
        List<JsonObject> l = where(name, member, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public static boolean eq(JsonElement e, Object value) {
        return e != null && !e.isJsonNull() && e.isJsonPrimitive() && value != null && key(e).equals(key(value));
    }

    /** Objects changed at or after the given epoch second. */
    public synchronized List<JsonObject> changedSince(String name, long since) {
        Map<String, Long> times = changedAt.getOrDefault(name, Map.of());
        return where(name, o -> times.getOrDefault(key(o.get("id")), 0L) >= since);
    }

    /** Ids deleted at or after the given epoch second. */
    public synchronized JsonArray deletedSince(String name, long since) {
        JsonArray out = new JsonArray();
        for (Object[] d : deletedLog.getOrDefault(name, List.of())) if ((Long) d[1] >= since) out.add((JsonElement) d[0]);
        return out;
    }

    // ---- lists ----
    /** One page (1-based) of a list. */
    public static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** Sorts by a member; "-name" sorts descending. Numbers compare as numbers, dates as dates. */
    public static void sort(List<JsonObject> list, String sort) {
        if (sort == null || sort.isEmpty()) return;
        boolean desc = sort.startsWith("-");
        String member = desc ? sort.substring(1) : sort;
        Comparator<JsonObject> c = Comparator.comparing(o -> sortKey(o, member), Comparator.nullsFirst(Comparator.naturalOrder()));
        list.sort(desc ? c.reversed() : c);
    }

    private static String sortKey(JsonObject o, String member) {
        JsonElement e = o.get(member);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return null;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) return String.format(Locale.US, "%020.4f", p.getAsDouble() + 1e12);
        Date d = parseDate(p.getAsString());
        return d != null && p.getAsString().length() >= 10 ? String.format("%020d", d.getTime() + 100000000000000L) : p.getAsString().toLowerCase(Locale.ROOT);
    }

    // ---- seed / dump ----
    /**
     * Loads {"collection": [objects...], ...}, keeping the ids given. A text "@day+N" or
     * "@day-NTHH:MM" becomes that day (UTC) relative to today, so a seed's dates stay current.
     */
    public synchronized void load(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getKey().startsWith("_") || !e.getValue().isJsonArray()) continue;
            for (JsonElement item : e.getValue().getAsJsonArray()) if (item.isJsonObject()) insert(e.getKey(), (JsonObject) relativeDates(item.deepCopy(), e.getKey()));
        }
    }

    private static JsonElement relativeDates(JsonElement e, String collection) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(m -> m.setValue(relativeDates(m.getValue(), collection)));
        if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, relativeDates(e.getAsJsonArray().get(i), collection));
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("@day([+-]\\d+)(?:T(\\d\\d):(\\d\\d))?")
                .matcher(e.isJsonPrimitive() ? e.getAsString() : "");
        if (!m.matches()) return e;
        java.time.ZonedDateTime t = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(Integer.parseInt(m.group(1).replace("+", "")))
                .atTime(m.group(2) == null ? 0 : Integer.parseInt(m.group(2)), m.group(3) == null ? 0 : Integer.parseInt(m.group(3)))
                .atZone(java.time.ZoneOffset.UTC);
        Date d = Date.from(t.toInstant());
        return new JsonPrimitive(collection.startsWith("msg_") ? isoDate(d) : appDate(d));
    }

    public void load(Path file) throws IOException {
        load(JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public synchronized JsonObject dump() {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, LinkedHashMap<String, JsonObject>> e : collections.entrySet()) {
            JsonArray arr = new JsonArray();
            e.getValue().values().forEach(o -> arr.add(o.deepCopy()));
            out.add(e.getKey(), arr);
        }
        return out;
    }

    // ---- small JSON helpers shared by the routes ----
    public static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    public static double num(JsonObject o, String k) {
        String s = str(o, k);
        try { return s == null || s.isEmpty() ? 0 : Double.parseDouble(s); } catch (NumberFormatException ex) { return 0; }
    }

    public static boolean bool(JsonObject o, String k) {
        String s = str(o, k);
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    public static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], toJson(kv[i + 1]));
        return o;
    }

    public static JsonElement toJson(Object v) {
        if (v == null) return com.google.gson.JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object x : (Iterable<?>) v) a.add(toJson(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static Number idNum(JsonElement id) {
        try { return Long.parseLong(key(id)); } catch (RuntimeException e) { return 0; }
    }
}
