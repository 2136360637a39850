// Stand-in for the app's backend: the server itself (mobile, frontend, messaging APIs, socket, sign-in).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static backend.Store.obj;

/**
 * One loopback HTTP server holding everything the app talks to:
 * <pre>
 *   /api/...                mobile API (Bearer token)
 *   /frontend/...           frontend API, JSON:API (Bearer token)
 *   /messaging/...          messaging API, JSON:API (X-Access-Token from POST /tokens)
 *   POST /tokens            messaging token for a Bearer token
 *   /websocket?access_token ActionCable socket, channel ActivityChannel
 *   /oauth/authorize, /oauth/token   sign-in stand-in
 * </pre>
 * Tests: {@code new BackendServer().seed(seedFile).start()}, then {@link #baseUrl()}, {@link #issueSession},
 * {@link #store()} and {@link #sendMessage}. Run on its own: {@code java backend.BackendServer 8080 [seed.json]}.
 */
public final class BackendServer {
    private final Store store = new Store();
    private final SignIn signIn = new SignIn(store);
    private final MobileRoutes mobile = new MobileRoutes(store);
    private final MessagingRoutes messaging = new MessagingRoutes(store, signIn, mobile);
    private final FrontendRoutes frontend = new FrontendRoutes(store, mobile, messaging);
    private final MockWebServer server = new MockWebServer();
    private ScheduledExecutorService pinger;

    public BackendServer() {
        java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                boolean api = String.valueOf(request.getPath()).startsWith("/api/");
                try {
                    // Each request is handled while holding the store's lock, so requests run one
                    // at a time and never see a half-made change; a Store.Missing becomes a 404
                    // shaped like the mobile API's errors for /api/ paths and like the generic
                    // errors elsewhere.
                    synchronized (store) { return route(new Exchange(request)); }
                } catch (Store.Missing e) {
                    return api ? MobileRoutes.notFound() : Exchange.notFound();
                } catch (Exception e) {
                    return api ? Exchange.apiError(500, e.toString()) : Exchange.error(500, e.toString());
                }
            }
        });
    }

    // ================= life cycle =================
    /** Starts on a free loopback port. */
    public BackendServer start() throws IOException { return start(0); }

    public BackendServer start(int port) throws IOException {
        // Listens on the loopback address only, so only processes on this machine reach it; port 0
        // lets the system pick a free port.
        server.start(InetAddress.getByName("127.0.0.1"), port);
        pinger = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "backend-stand-in-ping");
            t.setDaemon(true);
            return t;
        });
        // Every 3 seconds, under the same store lock as requests, messaging.ping() runs; the
        // daemon thread does not keep the JVM alive.
        pinger.scheduleAtFixedRate(() -> { synchronized (store) { messaging.ping(); } }, 3, 3, TimeUnit.SECONDS);
        return this;
    }

    public void stop() throws IOException {
        if (pinger != null) pinger.shutdownNow();
        synchronized (store) { messaging.closeAll(); }
        server.shutdown();
    }

    /** For example "http://127.0.0.1:40123" (no trailing slash). */
    public String baseUrl() { return "http://127.0.0.1:" + server.getPort(); }

    /** The requests received since the last call (as MockWebServer records them), oldest first. */
    public List<RecordedRequest> takeRequests() {
        List<RecordedRequest> out = new ArrayList<>();
        try {
            // A zero timeout makes takeRequest return null as soon as the queue is empty, so only
            // requests already recorded are drained and the call never waits.
            for (RecordedRequest r; (r = server.takeRequest(0, TimeUnit.MILLISECONDS)) != null; ) out.add(r);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return out;
    }

    // ================= data =================
    /** The in-memory store; lock on it when changing several records at once. */
    public Store store() { return store; }

    public SignIn signIn() { return signIn; }

    /** Loads records: {"users": [...], "clients": [...], ...} (see stubs/backend/seed.json). */
    public BackendServer seed(Path file) throws IOException { store.load(file); return this; }

    /** A session (tokens) for a stored user, as if it had signed in on the web page. */
    public SignIn.Session issueSession(String email) { return signIn.issueSession(email); }

    /**
     * Adds a practice user who can sign in (to the first practice, made if there is none), with the members the app
     * reads of a user as seed.json's users have them: a new account, with no feature or accepted terms yet, no picture
     * and no app settings stored; its analytics id and affiliate code made from its id and name.
     */
    public JsonObject addUser(String email, String password, String firstName, String lastName) {
        synchronized (store) {
            List<JsonObject> practices = store.all("practices");
            JsonObject practice = practices.isEmpty() ? store.insert("practices", obj("name", lastName + " Practice")) : practices.get(0);
            long id = store.nextId("users");
            List<String> roles = List.of("clinician");
            return store.insert("users", obj("id", id, "email", email, "password", password, "first_name", firstName, "last_name", lastName,
                    "practice_id", practice.get("id"), "roles", roles, "permissions", obj("adjustBilling", true),
                    "is_deleted", false, "feature_coinsurance", false, "feature_terms_june_update", false,
                    "has_accepted_current_terms_and_policies", false, "feature_payment_methods_ttp", false,
                    "feature_prospective_client", false, "feature_in_person_appointment_recordings", false,
                    "feature_ai_notetaker_v2", false, "analytics_distinct_id", "practice-user-" + id, "profile_image_url", null,
                    "global_profession", obj("supports_psychotherapy", roles.contains("clinician")),
                    "mobile_app_settings", new JsonObject(),
                    "meta", obj("affiliate_code", (firstName + "-" + lastName.charAt(0) + id).toUpperCase(Locale.ROOT))));
        }
    }

    public JsonObject addClient(String firstName, String lastName, String email) {
        synchronized (store) {
            JsonArray emails = new JsonArray();
            if (email != null) emails.add(obj("id", store.nextId("emails"), "address", email, "type", "home", "email_consent_given", true));
            return mobile.saveClient(null, obj("first_name", firstName, "last_name", lastName, "emails", emails), "Client");
        }
    }

    /** Adds an appointment of a client, as POST /api/appointments would. */
    public JsonObject addAppointment(long clientId, Date start, int minutes) {
        synchronized (store) {
            return mobile.newAppointment(obj("client_id", clientId, "start_time", Store.appDate(start), "duration", minutes,
                    "type", "Individual", "this_type", "Appointment"));
        }
    }

    /** The messaging user id of a practice user or client ("User"/"Client" and the record's id). */
    public String messagingUserId(String scope, long externalId) {
        synchronized (store) {
            JsonObject u = messaging.userFor(scope, Store.toJson(externalId), null, null);
            return Store.key(u.get("id"));
        }
    }

    /** Posts a message as a messaging user; members' sockets get the "message created" event. */
    public JsonObject sendMessage(String conversationId, String messagingUserId, String content) {
        synchronized (store) { return messaging.sendMessage(conversationId, messagingUserId, content, null, false); }
    }

    // ================= routing =================
    private MockResponse route(Exchange x) throws Exception {
        List<String> seg = new ArrayList<>(x.url.pathSegments());
        seg.removeIf(String::isEmpty);
        String head = seg.isEmpty() ? "" : seg.get(0);
        String rest = String.join("/", seg.subList(Math.min(1, seg.size()), seg.size()));
        switch (head) {
            case "oauth":
                if (rest.equals("authorize") && (x.method.equals("GET") || x.method.equals("POST"))) return signIn.authorize(x);
                if (rest.equals("token") && x.method.equals("POST")) return signIn.token(x);
                return Exchange.notFound();
            case "tokens":
                x.user = signIn.userForBearer(x.header("Authorization"));
                if (x.user == null) return Exchange.json(400, obj("error", "invalid_token"));
                return x.method.equals("POST") ? messaging.token(x) : Exchange.error(405, "Method not allowed");
            case "websocket":
                return messaging.upgrade(x);
            case "api":
            case "frontend": {
                x.user = signIn.userForBearer(x.header("Authorization"));
                if (x.user == null) {
                    return Exchange.json(401, obj("error", "invalid_token", "error_description", "The access token is missing, unknown or expired"))
                            .setHeader("WWW-Authenticate", "Bearer error=\"invalid_token\"");
                }
                MockResponse r = (head.equals("api") ? mobile.router : frontend.router).dispatch(x, rest);
                return r != null ? r : head.equals("api") ? MobileRoutes.notFound() : Exchange.notFound();
            }
            case "messaging": {
                x.user = signIn.userForMessagingToken(x.header("X-Access-Token"));
                if (x.user == null) return Exchange.jsonApi(400, obj("errors", List.of(obj("title", "Invalid or expired messaging token", "status", "400"))));
                MockResponse r = messaging.router.dispatch(x, rest);
                return r != null ? r : Exchange.notFound();
            }
            default:
                return Exchange.notFound();
        }
    }

    // ================= command line =================
    /** {@code java backend.BackendServer [port] [seed.json]}: port 0 picks a free one; without a seed file it starts empty. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = new BackendServer();
        if (args.length > 1) {
            Path seed = Path.of(args[1]);
            if (!Files.exists(seed)) {
                throw new IOException("no seed file " + seed);
            }
            server.seed(seed);
        }
        server.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try { server.stop(); } catch (IOException ignored) { }
        }));
        String base = server.baseUrl();
        System.out.println("Backend stand-in listening on " + base);
        System.out.println("  mobile API    " + base + "/api/");
        System.out.println("  frontend API  " + base + "/frontend/");
        System.out.println("  messaging API " + base + "/messaging/   (token: POST " + base + "/tokens)");
        System.out.println("  websocket     " + base.replace("http", "ws") + "/websocket");
        System.out.println("  sign-in       " + base + "/oauth/authorize , " + base + "/oauth/token");
        System.out.flush();
        // Joining the current thread blocks main forever and keeps the process running; the
        // shutdown hook above stops the server on exit.
        Thread.currentThread().join();
    }
}
