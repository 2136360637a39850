// Stand-in for the app's backend: the frontend API under /frontend/ (JSON:API documents, camelCase).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import okhttp3.mockwebserver.MockResponse;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static backend.Exchange.jsonApi;
import static backend.Exchange.notFound;
import static backend.MobileRoutes.name;
import static backend.MobileRoutes.nz;
import static backend.Store.arr;
import static backend.Store.bool;
import static backend.Store.num;
import static backend.Store.obj;
import static backend.Store.str;

/**
 * Renders stored snake_case records as JSON:API resources: attributes are the camelCased members,
 * relationships come from the table in {@link #follow}, and "include" paths are followed through it.
 */
final class FrontendRoutes {
    /** A record and the JSON:API type it is shown as. */
    private static final class Node {
        final String type; final JsonObject o;
        Node(String type, JsonObject o) { this.type = type; this.o = o; }
        String id() { return Store.key(o.get("id")); }
    }

    private final Store store;
    private final MobileRoutes mobile;
    private final MessagingRoutes messaging;
    final Router router = new Router();

    FrontendRoutes(Store store, MobileRoutes mobile, MessagingRoutes messaging) {
        this.store = store;
        this.mobile = mobile;
        this.messaging = messaging;
        router.on("GET", "users/current", x -> jsonApi(200, document(x, List.of(new Node("users", x.user)), false)))
              .on("GET", "treatable-clients/{id}", x -> one(x, clientNode(store.get("clients", x.p("id")))))
              .on("GET", "invoices", this::invoices)
              .on("POST", "invoices", this::createInvoice)
              .on("GET", "invoices/{id}.pdf", this::invoicePdf)
              .on("GET", "invoices/{id}", x -> one(x, node("invoices", store.get("invoices", x.p("id")))))
              .on("DELETE", "invoices/{id}", this::deleteInvoice)
              .on("POST", "invoices/{id}/email", this::emailInvoice)
              .on("GET", "payments/{id}", x -> one(x, node("payments", store.get("payments", x.p("id")))))
              .on("GET", "billing-items", this::billingItems)
              .on("GET", "insurance-plans", x -> list(x, filter("insurance_plans", o -> contains(str(o, "name_with_payer"), x.q("filter[search]"))), "insurancePlans"))
              .on("POST", "stripe-cards", this::createCard)
              .on("GET", "draft-ai-notes/{id}", x -> one(x, node("draftAiNotes", store.first("draft_ai_notes", "appointment_id", x.p("id")))))
              .on("POST", "appointments/{id}/upload_recording", this::uploadRecording)
              .on("GET", "reminders", x -> list(x, filter("reminders", o -> !bool(o, "is_hidden")), "reminders"))
              .on("PUT", "reminders/mark-as-read", x -> {
                  store.all("reminders").forEach(r -> store.update("reminders", r.get("id"), obj("is_read", true)));
                  return Exchange.status(204);
              })
              .on("PUT", "reminders/{id}/hide", x -> store.update("reminders", x.p("id"), obj("is_hidden", true)) == null ? notFound() : Exchange.status(204));
    }

    // ================= JSON:API rendering =================
    static String camel(String snake) {
        StringBuilder b = new StringBuilder();
        boolean up = false;
        for (char c : snake.toCharArray()) {
            // An underscore at the start does not uppercase the next letter, and "?" is dropped
            // afterwards, so "_is_paid?" becomes "isPaid".
            if (c == '_') { up = b.length() > 0; continue; }
            b.append(up ? Character.toUpperCase(c) : c);
            up = false;
        }
        return b.toString().replace("?", "");
    }

    static String snake(String camel) {
        return camel.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
    }

    private Node node(String type, JsonObject o) { return o == null ? null : new Node(type, o); }

    /** Clients are shown as clients, clientCouples or clientContacts after their this_type. */
    private Node clientNode(JsonObject c) {
        if (c == null) return null;
        String t = nz(str(c, "this_type"));
        return new Node(t.equals("ClientCouple") ? "clientCouples" : t.equals("ClientContact") ? "clientContacts" : "clients", mobile.renderClient(c));
    }

    /** Nested records (phones, settings...) become resources too; a singleton takes its parent's id. */
    private static List<Node> nested(JsonObject parent, String member, String type) {
        List<Node> out = new ArrayList<>();
        JsonElement e = parent.get(member);
        if (e != null && e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (!o.has("id")) o.add("id", parent.get("id"));
            out.add(new Node(type, o));
        } else if (e != null && e.isJsonArray()) {
            for (JsonElement i : e.getAsJsonArray()) if (i.isJsonObject()) out.add(new Node(type, i.getAsJsonObject()));
        }
        return out;
    }

    private List<Node> byIds(String collection, String type, JsonElement ids) {
        List<Node> out = new ArrayList<>();
        if (ids == null || ids.isJsonNull()) return out;
        for (JsonElement id : ids.isJsonArray() ? ids.getAsJsonArray() : Store.toJson(List.of(ids)).getAsJsonArray()) {
            JsonObject o = store.get(collection, id);
            if (o != null) out.add(collection.equals("clients") ? clientNode(o) : new Node(type, o));
        }
        return out;
    }

    /** The relationship table: the related records of a resource, by relationship name. */
    private List<Node> follow(Node n, String rel) {
        JsonObject o = n.o;
        switch (n.type + "." + rel) {
            case "users.practice": return byIds("practices", "practices", o.get("practice_id"));
            case "users.globalProfession": return nested(o, "global_profession", "globalProfessions");
            case "users.mobileAppSettings": return nested(o, "mobile_app_settings", "mobileAppSettings");
            case "practices.portalSettings": return nested(o, "portal_settings", "portalSettings");
            case "practices.billingInsuranceSettings": return nested(o, "billing_insurance_settings", "billingInsuranceSettings");
            case "practices.teamMembers": return wrap(store.where("users", "practice_id", n.id()), "teamMembers");
            case "practices.addresses": return wrap(store.where("offices", ob -> Store.eq(ob.get("practice_id"), n.id()) || !ob.has("practice_id")), "addresses");
            case "teamMembers.supervisor": return byIds("users", "teamMembers", o.get("supervisor_id"));
            case "invoices.invoiceItems": return nested(o, "invoice_items", "invoiceItems");
            case "invoicePayments.invoiceItems": {
                JsonObject inv = store.get("invoices", o.get("invoice_id"));
                return inv == null ? new ArrayList<>() : nested(inv, "invoice_items", "invoiceItems");
            }
            case "payments.client": return byIds("clients", "clients", o.get("client_id"));
            case "payments.stripeCard": return byIds("stripe_cards", "stripeCards", o.get("stripe_card_id"));
            case "payments.originalPayment": return byIds("payments", "payments", o.get("original_payment_id"));
            case "payments.relatedPayments": return byIds("payments", "payments", o.get("related_payment_ids"));
            case "payments.invoicePayments": return nested(o, "invoice_payments", "invoicePayments");
            case "clientRelationships.relatedClient": return byIds("clients", "clients", o.get("related_client_id"));
            default:
        }
        if (n.type.startsWith("client") && !n.type.equals("clientRelationships")) {
            switch (rel) {
                case "phones": return nested(o, "phones", "phones");
                case "emails": return nested(o, "emails", "emails");
                case "clientRelationships": {
                    List<Node> rels = nested(o, "client_relationships", "clientRelationships");
                    for (Node r : rels) for (String k : new String[]{"is_hidden", "billing_delegation", "enable_email_reminders"}) {
                        if (!r.o.has(k)) r.o.addProperty(k, false);
                    }
                    return rels;
                }
                case "insuranceInfos": return nested(o, "insurance_infos", "insuranceInfos");
                case "latestInvoices": return wrap(store.where("invoices", "client_id", n.id()), "invoices");
                default:
            }
        }
        return new ArrayList<>();
    }

    private static final Map<String, String[]> RELATIONS = Map.ofEntries(
            Map.entry("users", new String[]{"practice", "globalProfession", "mobileAppSettings"}),
            Map.entry("practices", new String[]{"portalSettings", "billingInsuranceSettings", "teamMembers", "addresses"}),
            Map.entry("teamMembers", new String[]{"supervisor"}),
            Map.entry("invoices", new String[]{"invoiceItems"}),
            Map.entry("invoicePayments", new String[]{"invoiceItems"}),
            Map.entry("payments", new String[]{"client", "stripeCard", "originalPayment", "relatedPayments", "invoicePayments"}),
            Map.entry("clientRelationships", new String[]{"relatedClient"}),
            Map.entry("clients", new String[]{"phones", "emails", "clientRelationships", "insuranceInfos", "latestInvoices"}),
            Map.entry("clientCouples", new String[]{"phones", "emails", "clientRelationships", "insuranceInfos", "latestInvoices"}),
            Map.entry("clientContacts", new String[]{"phones", "emails", "clientRelationships", "insuranceInfos", "latestInvoices"}));
    private static final Set<String> TO_ONE = Set.of("practice", "globalProfession", "mobileAppSettings", "portalSettings",
            "billingInsuranceSettings", "supervisor", "client", "stripeCard", "originalPayment", "relatedClient");
    /** Members that back relationships or must never be shown. */
    private static final Set<String> HIDDEN = Set.of("password", "practice_id", "global_profession", "mobile_app_settings",
            "portal_settings", "billing_insurance_settings", "supervisor_id", "invoice_items", "invoice_payments", "stripe_card_id",
            "original_payment_id", "related_payment_ids", "related_client_id", "meta", "phones", "emails", "client_relationships",
            "insurance_infos", "appointment_ids");

    private JsonObject resource(Node n, Exchange x) {
        JsonObject attrs = new JsonObject();
        String fields = x.q("fields[" + n.type + "]");
        List<String> wanted = fields == null ? null : List.of(fields.split(","));
        for (Map.Entry<String, JsonElement> e : MobileRoutes.clean(n.o).entrySet()) {
            String k = e.getKey();
            if (k.equals("id") || HIDDEN.contains(k)) continue;
            String name = k.equals("type") ? "thisType" : camel(k);
            if (wanted != null && !wanted.contains(name)) continue;
            JsonElement v = e.getValue();
            // Permissions and roles that are objects or arrays are sent as JSON text, so
            // ["clinician"] becomes the string "[\"clinician\"]".
            if ((name.equals("permissions") || name.equals("roles")) && !v.isJsonPrimitive() && !v.isJsonNull()) v = Store.toJson(v.toString());
            attrs.add(name, v);
        }
        if (n.type.equals("clientContacts") && !attrs.has("preferredName")) attrs.addProperty("preferredName", name(n.o));
        JsonObject res = obj("id", n.id(), "type", n.type, "attributes", attrs);
        JsonObject rels = new JsonObject();
        for (String rel : RELATIONS.getOrDefault(n.type, new String[0])) {
            List<Node> targets = follow(n, rel);
            JsonArray ids = new JsonArray();
            for (Node t : targets) ids.add(obj("id", t.id(), "type", t.type));
            // A to-one relationship takes its first target, or null when there is none, while a
            // to-many relationship is always an array, possibly empty.
            rels.add(rel, obj("data", TO_ONE.contains(rel) ? (ids.isEmpty() ? null : ids.get(0)) : ids));
        }
        if (rels.size() > 0) res.add("relationships", rels);
        JsonObject meta = meta(n);
        if (meta.size() > 0) res.add("meta", meta);
        return res;
    }

    private JsonObject meta(Node n) {
        JsonObject meta = new JsonObject();
        JsonObject stored = n.o.has("meta") && n.o.get("meta").isJsonObject() && !n.type.equals("teamMembers") ? n.o.getAsJsonObject("meta") : new JsonObject();
        stored.entrySet().forEach(e -> meta.add(camel(e.getKey()), e.getValue()));
        if (n.type.equals("users")) {
            meta.addProperty("unreadRemindersCount", filter("reminders", r -> !bool(r, "is_read") && !bool(r, "is_hidden")).size());
            meta.addProperty("unreadConversationsCount", messaging.unreadConversationIds(n.o).size());
        }
        if (n.type.startsWith("client") && !n.type.equals("clientRelationships")) meta.addProperty("invoicesCount", store.where("invoices", "client_id", n.id()).size());
        return meta;
    }

    /** A document for the primary records, with the "include" paths followed. */
    private JsonObject document(Exchange x, List<Node> primary, boolean many) {
        Map<String, Node> included = new LinkedHashMap<>();
        Set<String> primaryKeys = new java.util.HashSet<>();
        primary.forEach(p -> primaryKeys.add(p.type + ":" + p.id()));
        for (String path : nz(x.q("include")).split(",")) {
            if (path.isBlank()) continue;
            List<Node> level = primary;
            for (String rel : path.trim().split("\\.")) {
                List<Node> next = new ArrayList<>();
                for (Node n : level) next.addAll(follow(n, rel));
                // Records that are already primary are not repeated in "included", and a record
                // reached by two paths is kept once, keyed by type and id.
                for (Node n : next) if (!primaryKeys.contains(n.type + ":" + n.id())) included.putIfAbsent(n.type + ":" + n.id(), n);
                level = next;
            }
        }
        JsonArray data = new JsonArray();
        primary.forEach(p -> data.add(resource(p, x)));
        JsonArray inc = new JsonArray();
        included.values().forEach(n -> inc.add(resource(n, x)));
        return obj("data", many ? data : data.get(0), "included", inc);
    }

    private MockResponse one(Exchange x, Node n) {
        return n == null ? notFound() : jsonApi(200, document(x, List.of(n), false));
    }

    private MockResponse list(Exchange x, List<JsonObject> records, String type) {
        String sort = x.q("sort");
        // The camelCase sort key is mapped to the stored snake_case member, keeping a leading "-",
        // so "-paidAt" sorts by "-paid_at".
        if (sort != null) Store.sort(records, sort.startsWith("-") ? "-" + snake(sort.substring(1)) : snake(sort));
        int size = x.qInt("page[size]", 50);
        List<Node> page = new ArrayList<>();
        for (JsonObject o : Store.page(records, x.qInt("page[number]", 1), size)) page.add(type.equals("clients") ? clientNode(o) : new Node(type, o));
        JsonObject doc = document(x, page, true);
        // The page count rounds up: 51 records with a page size of 50 give (51 + 49) / 50 = 2;
        // Math.max only keeps a page size of 0 from dividing by zero.
        doc.add("meta", obj("recordCount", records.size(), "pageCount", (records.size() + size - 1) / Math.max(1, size)));
        return jsonApi(200, doc);
    }

    private List<Node> wrap(List<JsonObject> list, String type) {
        List<Node> out = new ArrayList<>();
        list.forEach(o -> out.add(new Node(type, o)));
        return out;
    }

    private List<JsonObject> filter(String collection, java.util.function.Predicate<JsonObject> test) {
        return store.where(collection, test);
    }

    private static boolean contains(String text, String search) {
        return search == null || search.isBlank() || nz(text).toLowerCase(Locale.ROOT).contains(search.trim().toLowerCase(Locale.ROOT));
    }

    // ================= billing =================
    private MockResponse invoices(Exchange x) {
        String client = x.q("filter[clientId]");
        boolean unpaid = "true".equals(x.q("filter[unpaid]"));
        return list(x, filter("invoices", i -> (client == null || Store.eq(i.get("client_id"), client)) && (!unpaid || num(i, "remaining_amount") > 0)), "invoices");
    }

    private MockResponse billingItems(Exchange x) {
        String client = x.q("filter[clientId]");
        String kind = x.q("filter[thisType]");
        List<JsonObject> items = kind == null || kind.equalsIgnoreCase("payment")
                ? filter("payments", p -> client == null || Store.eq(p.get("client_id"), client)) : new ArrayList<>();
        if (x.q("sort") == null) Store.sort(items, "-paid_at");
        return list(x, items, "payments");
    }

    /** Invoices the uninvoiced fees of the given appointments of a client. */
    private MockResponse createInvoice(Exchange x) {
        JsonObject data = x.json().getAsJsonObject("data");
        JsonObject rels = data == null ? null : data.getAsJsonObject("relationships");
        if (rels == null) return Exchange.error(422, "relationships missing");
        JsonObject client = store.get("clients", rels.getAsJsonObject("client").getAsJsonObject("data").get("id"));
        if (client == null) return Exchange.error(422, "Unknown client");
        JsonArray items = new JsonArray(), apptIds = new JsonArray();
        double total = 0;
        for (JsonElement ref : rels.getAsJsonObject("appointments").getAsJsonArray("data")) {
            JsonObject appt = store.get("appointments", ref.getAsJsonObject().get("id"));
            if (appt == null) return Exchange.error(422, "Unknown appointment");
            double fee = mobile.renderAppointment(appt).get("uninvoiced_fee").getAsDouble();
            // An appointment that has a fee but nothing left to invoice is refused; an appointment
            // with a zero fee is still itemized, at 0.
            if (fee <= 0 && num(appt, "fee") > 0) return Exchange.error(422, "The appointment is already invoiced");
            String code = str(appt, "primary_code") != null ? str(appt, "primary_code") + " " + nz(str(appt, "primary_code_description")) : nz(str(appt, "title"));
            String day = nz(str(appt, "start_time"));
            items.add(obj("id", store.nextId("invoice_items"), "appointment_id", appt.get("id"),
                    "description", (day.length() >= 10 ? day.substring(0, 10) + " " : "") + code.trim(), "amount", fee));
            apptIds.add(appt.get("id"));
            total += fee;
        }
        long number = store.nextId("invoice_numbers");
        JsonArray emails = arr(client, "emails");
        JsonObject invoice = store.insert("invoices", obj("client_id", client.get("id"), "appointment_ids", apptIds, "invoice_items", items,
                "print_number", String.valueOf(number), "display_name", "INV #" + number, "invoice_date", Store.now(), "issue_date", Store.now(),
                "total_amount", MobileRoutes.round(total), "billing_client_name", name(client), "client_name", name(client),
                "billing_email_address", emails.isEmpty() ? null : str(emails.get(0).getAsJsonObject(), "address"), "version", 2));
        mobile.setRemaining(invoice, total);
        store.touch("clients", client.get("id"));
        return jsonApi(201, document(x, List.of(new Node("invoices", invoice)), false));
    }

    private MockResponse deleteInvoice(Exchange x) {
        JsonObject inv = Store.need(store, "invoices", x.p("id"));
        if (num(inv, "remaining_amount") < num(inv, "total_amount")) return Exchange.error(422, "Payments are allocated to this invoice");
        store.delete("invoices", inv.get("id"));
        for (JsonElement a : arr(inv, "appointment_ids")) store.touch("appointments", a);
        store.touch("clients", inv.get("client_id"));
        return Exchange.status(204);
    }

    private MockResponse emailInvoice(Exchange x) {
        JsonObject inv = Store.need(store, "invoices", x.p("id"));
        if (str(inv, "billing_email_address") == null) return Exchange.error(422, "The client has no billing e-mail address");
        // The mail is only recorded in sent_emails; nothing is sent.
        store.insert("sent_emails", obj("invoice_id", inv.get("id"), "to", str(inv, "billing_email_address"), "sent_at", Store.now()));
        return Exchange.ok(new JsonObject());
    }

    private MockResponse invoicePdf(Exchange x) {
        JsonObject inv = Store.need(store, "invoices", x.p("id"));
        List<String> lines = new ArrayList<>(List.of(nz(str(inv, "display_name")), "Date: " + nz(str(inv, "invoice_date")),
                "Bill to: " + nz(str(inv, "billing_client_name")), ""));
        for (JsonElement i : arr(inv, "invoice_items")) lines.add(nz(str(i.getAsJsonObject(), "description")) + "    " + num(i.getAsJsonObject(), "amount"));
        lines.addAll(List.of("", "Total: " + num(inv, "total_amount"), "Remaining: " + num(inv, "remaining_amount")));
        return Exchange.bytes("application/pdf", Pdf.of(lines), "invoice-" + x.p("id") + ".pdf");
    }

    private MockResponse createCard(Exchange x) {
        JsonObject data = x.json().getAsJsonObject("data");
        JsonObject attrs = data.getAsJsonObject("attributes");
        JsonElement clientId = data.getAsJsonObject("relationships").getAsJsonObject("client").getAsJsonObject("data").get("id");
        if (store.get("clients", clientId) == null) return Exchange.error(422, "Unknown client");
        String cardId = str(attrs, "customStripeCardId") != null ? str(attrs, "customStripeCardId") : "card_" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        JsonObject card = store.insert("stripe_cards", obj("client_id", clientId, "brand", str(attrs, "brand"), "last4", str(attrs, "last4"),
                "exp_month", attrs.get("expMonth"), "exp_year", attrs.get("expYear"), "nickname", str(attrs, "nickname"),
                "address_zip", str(attrs, "addressZip"), "custom_stripe_card_id", cardId,
                "is_default", store.where("stripe_cards", "client_id", Store.key(clientId)).isEmpty()));
        store.touch("clients", clientId);
        return jsonApi(201, obj("data", obj("id", Store.key(card.get("id")), "type", "stripeCards")));
    }

    /** Keeps the recording and opens a draft note for it, which stays "recording_processing". */
    private MockResponse uploadRecording(Exchange x) {
        JsonObject appt = Store.need(store, "appointments", x.p("id"));
        List<Exchange.Part> parts = x.multipart();
        if (parts.isEmpty()) return Exchange.error(422, "No recording");
        Exchange.Part audio = parts.get(0);
        store.insert("recordings", obj("appointment_id", appt.get("id"), "name", audio.filename, "content_type", audio.contentType,
                "size", audio.data.length, "_data", Base64.getEncoder().encodeToString(audio.data), "received_at", Store.appDate(new Date())));
        JsonObject draft = store.first("draft_ai_notes", "appointment_id", x.p("id"));
        // The draft is left at "recording_processing"; nothing in these routes moves it on.
        if (draft == null) store.insert("draft_ai_notes", obj("appointment_id", appt.get("id"), "status", "recording_processing", "sections", new JsonArray()));
        store.touch("appointments", appt.get("id"));
        return Exchange.ok(new JsonObject());
    }
}
