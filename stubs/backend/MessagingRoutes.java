// Stand-in for the app's backend: messaging API (JSON:API), its token endpoint and the ActionCable socket.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.Exchange.jsonApi;
import static backend.Exchange.notFound;
import static backend.MobileRoutes.name;
import static backend.MobileRoutes.nz;
import static backend.Store.arr;
import static backend.Store.bool;
import static backend.Store.obj;
import static backend.Store.str;

/**
 * Messaging records: "msg_users" (people who can talk: external_scope User/Client/Contact and
 * external_id), "msg_conversations" (user_ids, read_at: {userId: time}), "msg_messages". Contacts
 * are worked out from the practice's clients and team members.
 */
final class MessagingRoutes {
    static final String CHANNEL = "ActivityChannel";
    private final Store store;
    private final SignIn signIn;
    private final MobileRoutes mobile;
    final Router router = new Router();
    /** Open sockets: socket -> [messaging user id, subscription identifier or null]. */
    private final Map<WebSocket, String[]> sockets = new LinkedHashMap<>();

    MessagingRoutes(Store store, SignIn signIn, MobileRoutes mobile) {
        this.store = store;
        this.signIn = signIn;
        this.mobile = mobile;
        router.on("GET", "profile", x -> jsonApi(200, obj("data", profile(me(x)))))
              .on("GET", "contacts", this::contacts)
              .on("POST", "contacts/batch-create", this::batchCreate)
              .on("GET", "conversations", this::conversations)
              .on("POST", "conversations", this::createConversation)
              .on("GET", "conversations/{id}/messages", this::messages)
              .on("POST", "conversations/{id}/messages", this::createMessage)
              .on("DELETE", "messages/{id}", this::deleteMessage);
    }

    // ================= people =================
    /** The messaging user standing for a practice record (created on first use). */
    JsonObject userFor(String scope, JsonElement externalId, String name, JsonElement organization) {
        for (JsonObject u : store.all("msg_users")) {
            if (scope.equals(str(u, "external_scope")) && Store.eq(u.get("external_id"), Store.key(externalId))) return u;
        }
        return store.insert("msg_users", obj("name", name, "external_scope", scope, "external_id", Store.key(externalId),
                "organization_id", organization == null ? null : Store.key(organization)));
    }

    JsonObject userForPractice(JsonObject practiceUser) {
        return userFor("User", practiceUser.get("id"), name(practiceUser), practiceUser.get("practice_id"));
    }

    private JsonObject me(Exchange x) { return userForPractice(x.user); }

    private static String id(JsonObject o) { return Store.key(o.get("id")); }

    /** Contacts: the practice's clients, their contacts and the other team members. */
    private List<JsonObject> allContacts(JsonObject practiceUser) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement org = practiceUser.get("practice_id");
        Set<String> talkedTo = new HashSet<>();
        String myId = id(userForPractice(practiceUser));
        for (JsonObject c : conversationsOf(myId)) for (JsonElement u : arr(c, "user_ids")) talkedTo.add(Store.key(u));
        for (JsonObject c : store.all("clients")) {
            String type = nz(str(c, "this_type"));
            String scope = type.equals("ClientContact") ? "Contact" : "Client";
            JsonArray couple = new JsonArray();
            if (type.equals("ClientCouple")) for (JsonElement r : arr(c, "client_relationships")) couple.add(clientContactId(store.get("clients", r.getAsJsonObject().get("related_client_id")), "client-" + Store.key(r.getAsJsonObject().get("related_client_id"))));
            String display = name(c).isEmpty() ? mobile.renderClient(c).get("canonicalized_name").getAsString() : name(c);
            out.add(contact(clientContactId(c, (scope.equals("Contact") ? "contact-" : "client-") + id(c)), display, scope, c.get("id"), org, "client", couple, talkedTo));
        }
        for (JsonObject u : store.where("users", "practice_id", Store.key(org))) {
            if (u == practiceUser) continue;
            JsonArray roles = arr(u, "roles");
            out.add(contact("user-" + id(u), name(u), "User", u.get("id"), org, roles.isEmpty() ? "clinician" : roles.get(0).getAsString(), new JsonArray(), talkedTo));
        }
        return out;
    }

    /** A client's or client contact's contact id is its hashed id (what the client screen opens a conversation with). */
    private static String clientContactId(JsonObject client, String fallback) {
        return client != null && str(client, "hashed_id") != null ? str(client, "hashed_id") : fallback;
    }

    private JsonObject contact(String id, String name, String scope, JsonElement externalId, JsonElement org, String role, JsonArray couple, Set<String> talkedTo) {
        boolean recent = false;
        for (JsonObject u : store.all("msg_users")) {
            if (scope.equals(str(u, "external_scope")) && Store.eq(u.get("external_id"), Store.key(externalId)) && talkedTo.contains(id(u))) recent = true;
        }
        return obj("id", id, "name", name, "external_scope", scope, "external_id", Store.key(externalId),
                "organization_id", org == null ? null : Store.key(org), "role", role, "is_recent", recent, "couple", couple);
    }

    private static JsonObject contactResource(JsonObject c) {
        JsonObject attrs = c.deepCopy();
        attrs.remove("id");
        attrs.remove("couple");
        JsonArray couple = new JsonArray();
        for (JsonElement m : arr(c, "couple")) couple.add(obj("type", "contacts", "id", m.getAsString()));
        return obj("id", str(c, "id"), "type", "contacts", "attributes", attrs, "relationships", obj("couple", obj("data", couple)));
    }

    private MockResponse contacts(Exchange x) {
        List<JsonObject> all = allContacts(x.user), matched = new ArrayList<>();
        String search = x.q("filter[search]"), scope = x.q("filter[external_scope]");
        Set<String> ids = new HashSet<>();
        for (String k : x.url.queryParameterNames()) if (k.startsWith("filter[id]")) ids.add(x.q(k));
        for (JsonObject c : all) {
            if (search != null && !nz(str(c, "name")).toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) continue;
            if (scope != null && !scope.equals(str(c, "external_scope"))) continue;
            if (!ids.isEmpty() && !ids.contains(str(c, "id"))) continue;
            matched.add(c);
        }
        Store.sort(matched, x.q("sort") == null ? "name" : x.q("sort"));
        List<JsonObject> page = Store.page(matched, x.qInt("page[number]", 1), x.qInt("page[size]", 1000));
        JsonArray data = new JsonArray(), included = new JsonArray();
        for (JsonObject c : page) {
            data.add(contactResource(c));
            if (nz(x.q("include")).contains("couple")) for (JsonElement m : arr(c, "couple")) {
                for (JsonObject other : all) if (m.getAsString().equals(str(other, "id"))) included.add(contactResource(other));
            }
        }
        return jsonApi(200, obj("data", data, "included", included, "meta", obj("record_count", matched.size())));
    }

    /** Turns contacts into messaging users (finding the ones that already exist). */
    private MockResponse batchCreate(Exchange x) {
        JsonElement data = x.json().get("data");
        JsonArray out = new JsonArray();
        List<JsonObject> known = allContacts(x.user);
        for (JsonElement e : data != null && data.isJsonArray() ? data.getAsJsonArray() : new JsonArray()) {
            JsonObject res = e.getAsJsonObject();
            JsonObject a = res.has("attributes") ? res.getAsJsonObject("attributes") : new JsonObject();
            String scope = str(a, "external_scope"), ext = str(a, "external_id"), name = str(a, "name");
            for (JsonObject c : known) {
                if (Store.eq(c.get("id"), str(res, "id")) || scope != null && scope.equals(str(c, "external_scope")) && Store.eq(c.get("external_id"), ext)) {
                    scope = str(c, "external_scope"); ext = str(c, "external_id"); name = str(c, "name");
                }
            }
            if (scope == null || ext == null) return jsonApi(422, obj("errors", List.of(obj("title", "external_scope and external_id are needed"))));
            out.add(userResource(userFor(scope, Store.toJson(ext), name, x.user.get("practice_id"))));
        }
        return jsonApi(201, obj("data", out));
    }

    private static JsonObject userResource(JsonObject u) {
        return obj("id", id(u), "type", "users", "attributes", obj("name", str(u, "name"), "organization_id", str(u, "organization_id"),
                "external_id", str(u, "external_id"), "external_scope", str(u, "external_scope")));
    }

    private JsonObject profile(JsonObject me) {
        return obj("id", id(me), "type", "profiles", "attributes", obj("name", str(me, "name"),
                "away_message_text", nz(str(me, "away_message_text")), "push_notifications_enabled", !me.has("push_notifications_enabled") || bool(me, "push_notifications_enabled"),
                "is_away", bool(me, "is_away"), "is_super_user", bool(me, "is_super_user"), "unread_conversation_ids", unreadIds(id(me))));
    }

    // ================= conversations and messages =================
    private List<JsonObject> conversationsOf(String userId) {
        List<JsonObject> list = store.where("msg_conversations", c -> MobileRoutes.containsId(arr(c, "user_ids"), userId));
        Store.sort(list, "-updated_at");
        return list;
    }

    private JsonObject lastMessage(JsonObject conversation) {
        List<JsonObject> list = store.where("msg_messages", "conversation_id", id(conversation));
        Store.sort(list, "-created_at");
        return list.isEmpty() ? null : list.get(0);
    }

    private List<String> unreadIds(String userId) {
        List<String> out = new ArrayList<>();
        for (JsonObject c : conversationsOf(userId)) {
            JsonObject last = lastMessage(c);
            if (last == null || Store.eq(last.get("user_id"), userId) || last.has("deleted_at")) continue;
            Date read = readAt(c, userId);
            if (read == null || Store.dateOf(last, "created_at").after(read)) out.add(id(c));
        }
        return out;
    }

    /** The unread conversations of a practice user (for the frontend's counter). */
    List<String> unreadConversationIds(JsonObject practiceUser) { return unreadIds(id(userForPractice(practiceUser))); }

    private static Date readAt(JsonObject conversation, String userId) {
        JsonObject reads = conversation.has("read_at") && conversation.get("read_at").isJsonObject() ? conversation.getAsJsonObject("read_at") : new JsonObject();
        return Store.dateOf(reads, userId);
    }

    private JsonObject conversationResource(JsonObject c, String viewer) {
        JsonObject counterpart = new JsonObject();
        JsonArray users = new JsonArray();
        for (JsonElement u : arr(c, "user_ids")) {
            users.add(obj("type", "users", "id", Store.key(u)));
            if (Store.eq(u, viewer)) continue;
            Date r = readAt(c, Store.key(u));
            counterpart.addProperty(Store.key(u), r != null ? Store.isoDate(r) : str(c, "created_at"));
        }
        Date mine = readAt(c, viewer);
        JsonObject last = lastMessage(c);
        return obj("id", id(c), "type", "conversations", "attributes", obj("counterpart_read_at", counterpart,
                "read_at", mine == null ? null : Store.isoDate(mine), "updated_at", str(c, "updated_at"),
                "disabled", bool(c, "disabled"), "inactive", bool(c, "inactive")),
                "relationships", obj("users", obj("data", users), "last_message", obj("data", last == null ? null : obj("type", "messages", "id", id(last)))));
    }

    private JsonObject messageResource(JsonObject m, String viewer) {
        JsonObject c = store.get("msg_conversations", m.get("conversation_id"));
        JsonArray memberships = new JsonArray();
        Date created = Store.dateOf(m, "created_at");
        if (c != null) for (JsonElement u : arr(c, "user_ids")) {
            Date r = readAt(c, Store.key(u));
            if (Store.eq(u, str(m, "user_id")) || r == null || r.before(created)) continue;
            memberships.add(obj("id", id(c) + "-" + Store.key(u), "organization_id", str(store.get("msg_users", u), "organization_id"),
                    "user_id", Store.key(u), "conversation_id", id(c), "read_at", Store.isoDate(r), "created_at", str(c, "created_at"),
                    "updated_at", Store.isoDate(r), "disabled", false));
        }
        JsonObject rels = obj("conversation", obj("data", obj("type", "conversations", "id", str(m, "conversation_id"))),
                "user", obj("data", m.has("user_id") ? obj("type", "users", "id", str(m, "user_id")) : null));
        return obj("id", id(m), "type", "messages", "attributes", obj("content", str(m, "content"),
                "is_own", Store.eq(m.get("user_id"), viewer), "is_system", bool(m, "is_system"), "local_id", str(m, "local_id"),
                "created_at", str(m, "created_at"), "deleted_at", str(m, "deleted_at"), "read_memberships", memberships), "relationships", rels);
    }

    /** A conversation document: the conversation(s) with their last messages and users included. */
    private JsonObject conversationDoc(List<JsonObject> list, String viewer, boolean many, String include) {
        JsonArray data = new JsonArray(), included = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonObject c : list) {
            data.add(conversationResource(c, viewer));
            JsonObject last = lastMessage(c);
            if (nz(include).contains("last_message") && last != null && seen.add("m" + id(last))) included.add(messageResource(last, viewer));
            if (nz(include).contains("users")) for (JsonElement u : arr(c, "user_ids")) {
                JsonObject user = store.get("msg_users", u);
                if (user != null && seen.add("u" + id(user))) included.add(userResource(user));
            }
        }
        return obj("data", many ? data : data.get(0), "included", included, "meta", obj("record_count", list.size()));
    }

    private MockResponse conversations(Exchange x) {
        String me = id(me(x));
        List<JsonObject> list = conversationsOf(me);
        String filter = x.q("filter[user_ids]");
        if (filter != null) {
            Set<String> wanted = new HashSet<>();
            for (String s : filter.split(",")) if (!s.isBlank()) wanted.add(s.trim());
            wanted.add(me);
            list.removeIf(c -> !members(c).equals(wanted));
        }
        list = Store.page(list, x.qInt("page[number]", 1), x.qInt("page[size]", 1000));
        return jsonApi(200, conversationDoc(list, me, true, x.q("include") == null ? "last_message,users" : x.q("include")));
    }

    private static Set<String> members(JsonObject c) {
        Set<String> s = new HashSet<>();
        arr(c, "user_ids").forEach(u -> s.add(Store.key(u)));
        return s;
    }

    /** Opens a conversation with the given users, or gives back the one they already have. */
    private MockResponse createConversation(Exchange x) {
        String me = id(me(x));
        JsonObject data = x.json().getAsJsonObject("data");
        Set<String> wanted = new HashSet<>(List.of(me));
        if (data != null && data.has("relationships")) {
            for (JsonElement u : data.getAsJsonObject("relationships").getAsJsonObject("users").getAsJsonArray("data")) wanted.add(str(u.getAsJsonObject(), "id"));
        }
        for (String u : wanted) if (store.get("msg_users", u) == null) return jsonApi(422, obj("errors", List.of(obj("title", "Unknown user " + u))));
        if (wanted.size() < 2) return jsonApi(422, obj("errors", List.of(obj("title", "A conversation needs another user"))));
        for (JsonObject c : conversationsOf(me)) if (members(c).equals(wanted)) return jsonApi(200, conversationDoc(List.of(c), me, false, "last_message,users"));
        JsonObject c = store.insert("msg_conversations", obj("user_ids", new ArrayList<>(wanted), "read_at", obj(me, Store.isoDate(new Date())),
                "disabled", false, "inactive", false));
        broadcast(c, "conversation", "created", viewer -> conversationDoc(List.of(c), viewer, true, "last_message,users"));
        return jsonApi(201, conversationDoc(List.of(c), me, false, "last_message,users"));
    }

    private MockResponse messages(Exchange x) {
        String me = id(me(x));
        JsonObject c = store.get("msg_conversations", x.p("id"));
        if (c == null || !members(c).contains(me)) return notFound();
        boolean system = "true".equals(x.q("filter[include_system]"));
        List<JsonObject> list = store.where("msg_messages", m -> Store.eq(m.get("conversation_id"), x.p("id")) && (system || !bool(m, "is_system")));
        Store.sort(list, "-created_at");
        List<JsonObject> page = Store.page(list, x.qInt("page[number]", 1), x.qInt("page[size]", 50));
        JsonArray data = new JsonArray(), included = new JsonArray();
        page.forEach(m -> data.add(messageResource(m, me)));
        String include = nz(x.q("include"));
        if (include.contains("conversation")) included.add(conversationResource(c, me));
        if (include.contains("user")) for (JsonElement u : arr(c, "user_ids")) {
            JsonObject user = store.get("msg_users", u);
            if (user != null) included.add(userResource(user));
        }
        return jsonApi(200, obj("data", data, "included", included, "meta", obj("record_count", list.size())));
    }

    private MockResponse createMessage(Exchange x) {
        String me = id(me(x));
        JsonObject c = store.get("msg_conversations", x.p("id"));
        if (c == null || !members(c).contains(me)) return notFound();
        if (bool(c, "disabled") || bool(c, "inactive")) return jsonApi(422, obj("errors", List.of(obj("title", "The conversation is closed"))));
        JsonObject data = x.json().getAsJsonObject("data");
        JsonObject a = data != null && data.has("attributes") ? data.getAsJsonObject("attributes") : new JsonObject();
        String content = str(a, "content");
        if (content == null || content.isBlank()) return jsonApi(422, obj("errors", List.of(obj("title", "content is empty"))));
        JsonObject m = sendMessage(id(c), me, content, str(a, "local_id"), false);
        return jsonApi(201, obj("data", messageResource(m, me), "included", List.of(conversationResource(c, me))));
    }

    /** Stores a message from a messaging user and tells every member's socket about it. */
    JsonObject sendMessage(String conversationId, String userId, String content, String localId, boolean system) {
        JsonObject c = store.get("msg_conversations", conversationId);
        if (c == null) throw new IllegalArgumentException("no conversation " + conversationId);
        String now = Store.isoDate(new Date());
        JsonObject m = store.insert("msg_messages", obj("conversation_id", id(c), "user_id", system ? null : userId, "content", content,
                "local_id", localId, "is_system", system, "created_at", now));
        if (!system) markRead(c, userId, now);
        store.touch("msg_conversations", c.get("id"));
        broadcast(c, "message", "created", viewer -> obj("data", List.of(messageResource(m, viewer))));
        return m;
    }

    private void markRead(JsonObject c, String userId, String when) {
        JsonObject reads = c.has("read_at") && c.get("read_at").isJsonObject() ? c.getAsJsonObject("read_at") : new JsonObject();
        reads.addProperty(userId, when);
        c.add("read_at", reads);
    }

    private MockResponse deleteMessage(Exchange x) {
        String me = id(me(x));
        JsonObject m = Store.need(store, "msg_messages", x.p("id"));
        if (!Store.eq(m.get("user_id"), me)) return jsonApi(403, obj("errors", List.of(obj("title", "Only own messages can be removed"))));
        if (!m.has("deleted_at")) m.addProperty("deleted_at", Store.isoDate(new Date()));
        store.touch("msg_messages", m.get("id"));
        JsonObject c = store.get("msg_conversations", m.get("conversation_id"));
        if (c != null) broadcast(c, "message", "destroyed", viewer -> obj("data", List.of(messageResource(m, viewer))));
        return jsonApi(200, obj("data", messageResource(m, me)));
    }

    // ================= token and ActionCable =================
    MockResponse token(Exchange x) {
        return Exchange.ok(obj("token", signIn.issueMessagingToken(x.user)));
    }

    MockResponse upgrade(Exchange x) {
        JsonObject user = signIn.userForMessagingToken(x.q("access_token"));
        if (user == null) return Exchange.error(401, "Bad access_token");
        String userId = id(userForPractice(user));
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override public void onOpen(WebSocket ws, Response response) {
                synchronized (store) { sockets.put(ws, new String[]{userId, null}); }
                ws.send("{\"type\":\"welcome\"}");
            }
            @Override public void onMessage(WebSocket ws, String text) {
                synchronized (store) { command(ws, text); }
            }
            @Override public void onClosing(WebSocket ws, int code, String reason) {
                synchronized (store) { sockets.remove(ws); }
                ws.close(1000, null);
            }
            @Override public void onFailure(WebSocket ws, Throwable t, Response response) {
                synchronized (store) { sockets.remove(ws); }
            }
        });
    }

    private void command(WebSocket ws, String text) {
        String[] state = sockets.get(ws);
        if (state == null) return;
        JsonObject cmd;
        try { cmd = JsonParser.parseString(text).getAsJsonObject(); } catch (RuntimeException e) { return; }
        String identifier = str(cmd, "identifier");
        String channel = null;
        try { channel = str(JsonParser.parseString(nz(identifier)).getAsJsonObject(), "channel"); } catch (RuntimeException ignored) { }
        switch (nz(str(cmd, "command"))) {
            case "subscribe":
                boolean ok = CHANNEL.equals(channel);
                // Each socket keeps a single subscription identifier in this stub, so a second
                // subscribe replaces the first one, and later broadcasts go only to the newest
                // identifier. ActionCable, unlike this stub, lets one connection hold many
                // subscriptions side by side.
                if (ok) state[1] = identifier;
                ws.send(Exchange.GSON.toJson(obj("identifier", identifier, "type", ok ? "confirm_subscription" : "reject_subscription")));
                break;
            case "unsubscribe":
                // Here unsubscribe clears the socket's subscription whatever identifier the
                // command names, whereas ActionCable removes only the subscription whose
                // identifier matches.
                state[1] = null;
                break;
            case "message": {
                JsonObject data;
                try { data = JsonParser.parseString(nz(str(cmd, "data"))).getAsJsonObject(); } catch (RuntimeException e) { return; }
                if ("read_at".equals(str(data, "action"))) {
                    JsonObject c = store.get("msg_conversations", str(data, "conversation_id"));
                    if (c == null || !members(c).contains(state[0])) return;
                    markRead(c, state[0], Store.isoDate(new Date()));
                    store.touch("msg_conversations", c.get("id"));
                    broadcast(c, "conversation", "read", viewer -> conversationDoc(List.of(c), viewer, true, "last_message,users"));
                } else if ("typing".equals(str(data, "action"))) {
                    JsonObject c = store.get("msg_conversations", str(data, "conversation_id"));
                    if (c != null) broadcast(c, "typing", "updated", viewer -> conversationDoc(List.of(c), viewer, true, ""));
                }
                break;
            }
            default:
        }
    }

    /** Sends an event to the subscribed sockets of the conversation's members, each seeing its own view. */
    private void broadcast(JsonObject conversation, String action, String status, java.util.function.Function<String, JsonObject> payloadFor) {
        Set<String> members = members(conversation);
        for (Map.Entry<WebSocket, String[]> s : new ArrayList<>(sockets.entrySet())) {
            String[] st = s.getValue();
            if (st[1] == null || !members.contains(st[0])) continue;
            s.getKey().send(Exchange.GSON.toJson(obj("identifier", st[1], "message",
                    obj("action", action, "status", status, "payload", payloadFor.apply(st[0])))));
        }
    }

    /** ActionCable's keep-alive, sent every few seconds. */
    void ping() {
        String ping = "{\"type\":\"ping\",\"message\":" + System.currentTimeMillis() / 1000L + "}";
        for (WebSocket ws : new ArrayList<>(sockets.keySet())) ws.send(ping);
    }

    void closeAll() {
        for (WebSocket ws : new ArrayList<>(sockets.keySet())) ws.close(1001, "server stopping");
        sockets.clear();
    }
}
