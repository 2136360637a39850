// Stand-in for the app's backend: the mobile API under /api/ (plain snake_case JSON).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import okhttp3.mockwebserver.MockResponse;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static backend.Exchange.ok;
import static backend.Store.arr;
import static backend.Store.bool;
import static backend.Store.num;
import static backend.Store.obj;
import static backend.Store.str;

/** The mobile API, plus the client/appointment/billing rules the frontend API shares. */
final class MobileRoutes {
    static final int PAGE_SIZE = 50;
    final Store store;
    final Router router = new Router();

    MobileRoutes(Store store) {
        this.store = store;
        Router r = router;
        // clients
        r.on("GET", "clients.json", this::clientsPage).on("GET", "clients/delta.json", this::clientsDelta)
         .on("POST", "clients", x -> ok(renderClient(saveClient(null, body(x, "client"), "Client"))))
         .on("GET", "clients/{id}", x -> client(x.p("id"), null))
         .on("PUT", "clients/{id}", x -> client(x.p("id"), body(x, "client")))
         .on("PUT", "client_contacts/{id}", x -> client(x.p("id"), body(x, "client_contact")))
         .on("POST", "client_couples", x -> ok(renderClient(saveClient(null, body(x, "client_couple"), "ClientCouple"))))
         .on("GET", "client_couples/{id}", x -> client(x.p("id"), null))
         .on("PUT", "client_couples/{id}", x -> client(x.p("id"), body(x, "client_couple")))
         .on("POST", "clients/{id}/client_admin_note", this::adminNote).on("PUT", "clients/{id}/client_admin_note", this::adminNote)
         .on("DELETE", "clients/{id}/client_admin_note", this::adminNote)
         .on("PUT", "clients/{id}/notes/{note}/lock", this::lockNote)
         .on("GET", "clients/{id}/billing_info", x -> ok(billingInfo(Store.key(existing(x).get("id")))))
         .on("GET", "clients/{id}/cpt_codes.json", this::cptCodes)
         .on("POST", "clients/{id}/payments/create_with_invoice_item_payments", this::allocatePayment)
         .on("DELETE", "clients/{id}/payments/{payment}", x -> undoPayment(x, false))
         .on("POST", "clients/{id}/payments/{payment}/refund", x -> undoPayment(x, true))
         .on("POST", "clients/{id}/stripe_payment_intents", this::paymentIntent)
         .on("GET", "clients/{id}/documents", x -> ok(obj("documents", render(store.where("documents", d -> Store.eq(d.get("client_id"), x.p("id")) && !d.has("insurance_info_id"))))))
         .on("POST", "clients/{id}/documents", this::uploadDocument)
         .on("GET", "clients/{id}/documents/{doc}", this::downloadDocument)
         .on("PUT", "clients/{id}/documents/{doc}", this::renameDocument)
         .on("DELETE", "clients/{id}/documents/{doc}", x -> Store.eq(Store.toJson(str(store.get("documents", x.p("doc")), "client_id")), x.p("id"))
                 && store.delete("documents", x.p("doc")) ? Exchange.status(204) : notFound())
         .on("GET", "clients/{id}/document_requests", x -> ok(obj("document_requests", render(store.where("document_requests", "client_id", x.p("id"))))))
         .on("GET", "clients/{id}/document_requests/batch_build", x -> ok(batchBuild(x.p("id"), x.q("recipient_ids"))))
         .on("POST", "clients/{id}/document_requests/batch_create", x -> ok(batchCreate(x.p("id"), null, x.json())))
         .on("DELETE", "clients/{id}/document_requests/{req}", x -> store.delete("document_requests", x.p("req")) ? Exchange.status(204) : notFound())
         .on("POST", "insurance_infos/{info}/documents", this::insuranceDocument)
         .on("PUT", "insurance_infos/{info}/documents/{doc}", this::insuranceDocument)
         .on("DELETE", "insurance_infos/{info}/documents/{doc}", this::insuranceDocument);
        // appointments
        r.on("GET", "appointments.json", this::appointmentsPage).on("GET", "appointments/delta.json", this::appointmentsDelta)
         .on("POST", "appointments", x -> saveAppointments(null, body(x, "appointment"), false))
         .on("POST", "recurring_appointments", x -> saveAppointments(null, body(x, "appointment"), true))
         .on("GET", "appointments/{id}", x -> ok(renderAppointment(Store.need(store, "appointments", x.p("id")))))
         .on("PUT", "appointments/{id}", x -> saveAppointments(x.p("id"), body(x, "appointment"), false))
         .on("PUT", "appointments/{id}/update_future", this::updateFuture)
         .on("PUT", "appointments/{id}/make_future_non_recurring", this::makeNonRecurring)
         .on("DELETE", "appointments/{id}", x -> deleteAppointments(x.p("id"), false))
         .on("DELETE", "appointments/{id}/destroy_future", x -> deleteAppointments(x.p("id"), true))
         .on("GET", "appointments/{id}/notes", x -> ok(Store.toJson(render(store.where("notes", "appointment_id", x.p("id"))))))
         .on("GET", "appointments/{id}/notes/previous", this::previousNote)
         .on("GET", "appointments/{id}/notes/{note}.pdf", this::notePdf)
         .on("POST", "appointments/{id}/notes.json", this::saveNote)
         .on("PUT", "appointments/{id}/notes/{note}.json", this::saveNote)
         .on("GET", "appointments/{id}/complex_note", x -> complexNote(x, false))
         .on("POST", "appointments/{id}/complex_note", x -> complexNote(x, true))
         .on("PUT", "appointments/{id}/complex_note", x -> complexNote(x, true))
         .on("GET", "appointments/{id}/documents", x -> ok(obj("documents", render(appointmentDocuments(x.p("id"))))))
         .on("GET", "appointments/{id}/manual_reminders", this::manualReminders)
         .on("POST", "appointments/{id}/remind", this::remind)
         .on("GET", "appointments/{id}/confirms/batch_build", x -> appointmentBatchBuild(x))
         .on("GET", "appointments/{id}/rejects/batch_build", x -> appointmentBatchBuild(x))
         .on("POST", "appointments/{id}/confirms/batch_create", x -> answerRequest(x, true))
         .on("POST", "appointments/{id}/rejects/batch_create", x -> answerRequest(x, false))
         .on("GET", "appointment_requests", x -> ok(obj("appointment_requests", render(store.all("appointment_requests")))))
         .on("GET", "intake_questionnaires", x -> ok(obj("intake_questionnaires", render(store.all("intake_questionnaires")))));
        // practice-wide
        r.on("GET", "stripe_locations", x -> ok(obj("stripe_locations", render(store.all("stripe_locations")))))
         .on("POST", "stripe_connection_tokens", x -> ok(obj("secret", store.insert("stripe_connection_tokens",
                 obj("secret", "pst_test_" + UUID.randomUUID().toString().replace("-", ""))).get("secret"))))
         .on("POST", "push_tokens", x -> ok(store.insert("push_tokens", x.json().deepCopy())))
         .on("PUT", "push_tokens/{token}", this::updatePushToken)
         .on("GET", "settings", x -> ok(userSettings(x.user)))
         .on("PUT", "settings", this::updateSettings);
    }

    // ================= helpers =================
    static MockResponse notFound() { return Exchange.apiError(404, "Not found"); }

    static JsonObject body(Exchange x, String wrapper) {
        JsonObject b = x.json();
        return b.has(wrapper) && b.get(wrapper).isJsonObject() ? b.getAsJsonObject(wrapper) : b;
    }

    /** A copy without the store's private members (those starting with "_"). */
    static JsonObject clean(JsonObject o) {
        JsonObject c = o.deepCopy();
        new ArrayList<>(c.keySet()).stream().filter(k -> k.startsWith("_")).forEach(c::remove);
        return c;
    }

    static JsonArray render(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(o -> a.add(clean(o)));
        return a;
    }

    private JsonObject existing(Exchange x) { return Store.need(store, "clients", x.p("id")); }

    static String name(JsonObject c) {
        if (c == null) return "";
        String n = (nz(str(c, "first_name")) + " " + nz(str(c, "last_name"))).trim();
        return n.isEmpty() ? nz(str(c, "nickname")) : n;
    }

    static String nz(String s) { return s == null ? "" : s; }

    static boolean containsId(JsonArray ids, String id) {
        for (JsonElement e : ids) if (Store.eq(e, id)) return true;
        return false;
    }

    static long epoch(Exchange x) {
        try { return Long.parseLong(x.q("since")); } catch (RuntimeException e) { return 0; }
    }

    // ================= clients =================
    private MockResponse clientsPage(Exchange x) {
        List<JsonObject> all = store.all("clients");
        int page = x.qInt("page", 1);
        JsonArray clients = new JsonArray();
        Store.page(all, page, PAGE_SIZE).forEach(c -> clients.add(renderClient(c)));
        return ok(obj("clients", clients, "clients_count", clients.size(), "page", page,
                "next_page", page * PAGE_SIZE < all.size() ? page + 1 : null, "deleted_clients", new JsonArray()));
    }

    private MockResponse clientsDelta(Exchange x) {
        long since = epoch(x);
        JsonArray clients = new JsonArray();
        store.changedSince("clients", since).forEach(c -> clients.add(renderClient(c)));
        return ok(obj("clients", clients, "clients_count", store.all("clients").size(), "page", 1, "next_page", null,
                "deleted_clients", store.deletedSince("clients", since)));
    }

    private MockResponse client(String id, JsonObject changes) {
        JsonObject c = Store.need(store, "clients", id);
        JsonObject out = renderClient(changes == null ? c : saveClient(c, changes, str(c, "this_type")));
        out.add("billing_info", billingInfo(id));
        return ok(out);
    }

    /** Creates (target null) or changes a client, couple or contact from a request body. */
    JsonObject saveClient(JsonObject target, JsonObject req, String type) {
        if (target == null) {
            target = store.insert("clients", obj("this_type", type, "status", "active", "hashed_id", UUID.randomUUID().toString().substring(0, 8)));
        }
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            String k = e.getKey();
            if (k.equals("id") || k.equals("errors") || k.equals("error")) continue;
            if (k.equals("contacts_attributes")) saveContacts(target, items(e.getValue()));
            else if (k.endsWith("_attributes")) applyNested(target, k.substring(0, k.length() - "_attributes".length()), items(e.getValue()));
            else target.add(k, e.getValue());
        }
        for (JsonElement e : arr(target, "client_relationships")) {
            JsonObject rel = e.getAsJsonObject();
            rel.add("client_id", target.get("id"));
            // A relationship may carry its person (nested related_client_attributes): a new contact, or changes to one.
            if (rel.has("related_client_attributes") && rel.get("related_client_attributes").isJsonObject()) {
                JsonObject person = rel.remove("related_client_attributes").getAsJsonObject();
                JsonElement id = rel.get("related_client_id");
                JsonObject related = saveClient(id == null || id.isJsonNull() ? null : store.get("clients", id), person, "ClientContact");
                rel.add("related_client_id", related.get("id"));
            }
        }
        store.touch("clients", target.get("id"));
        return target;
    }

    /** Rails-style nested attributes: items with _destroy go, items with an id change, others are added. */
    void applyNested(JsonObject target, String member, List<JsonObject> items) {
        JsonArray list = arr(target, member);
        for (JsonObject item : items) {
            JsonObject found = null;
            // An "id": null (the app writes nulls) is a new item, as in Rails.
            for (JsonElement e : list) if (item.has("id") && !item.get("id").isJsonNull() && Store.eq(e.getAsJsonObject().get("id"), item.get("id"))) found = e.getAsJsonObject();
            if (bool(item, "_destroy")) { if (found != null) list.remove(found); continue; }
            JsonObject into = found != null ? found : obj("id", store.nextId(member), "created_at", Store.now());
            for (Map.Entry<String, JsonElement> f : item.entrySet()) {
                String k = f.getKey();
                // "documents" of an insurance info are the server's own (see insuranceDocument), not the form's.
                if (k.equals("id") || k.equals("_destroy") || k.equals("errors") || k.equals("error") || k.equals("documents")
                        || f.getValue().isJsonNull() && k.endsWith("_at")) continue;
                if (k.endsWith("_attributes") && !k.equals("related_client_attributes")) applyNested(into, k.substring(0, k.length() - 11), items(f.getValue()));
                else into.add(k, f.getValue());
            }
            into.addProperty("updated_at", Store.now());
            if (found == null) list.add(into);
        }
        target.add(member, list);
    }

    /** Contacts are clients of their own ("ClientContact") linked through a client relationship. */
    private void saveContacts(JsonObject client, List<JsonObject> contacts) {
        JsonArray rels = arr(client, "client_relationships");
        for (JsonObject c : contacts) {
            JsonObject rel = null;
            for (JsonElement e : rels) if (c.has("id") && Store.eq(e.getAsJsonObject().get("related_client_id"), c.get("id"))) rel = e.getAsJsonObject();
            if (bool(c, "_destroy")) {
                if (c.has("id")) store.delete("clients", c.get("id"));
                if (rel != null) rels.remove(rel);
                continue;
            }
            JsonObject contact = c.has("id") ? store.get("clients", c.get("id")) : null;
            JsonObject fields = c.deepCopy();
            String relationship = str(fields, "relationship");
            fields.remove("relationship");
            fields.remove("type");
            contact = saveClient(contact, fields, "ClientContact");
            if (rel == null) {
                rel = obj("id", store.nextId("client_relationships"), "related_client_id", contact.get("id"));
                rels.add(rel);
            }
            if (relationship != null) rel.addProperty("relationship_name", relationship);
            rel.addProperty("emergency_contact", bool(c, "emergency_contact"));
        }
        client.add("client_relationships", rels);
    }

    static List<JsonObject> items(JsonElement e) {
        List<JsonObject> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) e.getAsJsonArray().forEach(i -> { if (i.isJsonObject()) out.add(i.getAsJsonObject()); });
        else if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(i -> { if (i.getValue().isJsonObject()) out.add(i.getValue().getAsJsonObject()); });
        return out;
    }

    /** The client as the app reads it, with the counts and names worked out from the store. */
    JsonObject renderClient(JsonObject stored) {
        JsonObject c = clean(stored);
        for (String list : new String[]{"phones", "emails", "addresses", "race_ethnicities", "granted_users", "client_relationships", "insurance_infos", "secondary_clinician_ids"}) {
            if (!c.has(list) || !c.get(list).isJsonArray()) c.add(list, new JsonArray());
        }
        if (!c.has("this_type")) c.addProperty("this_type", "Client");
        if (!c.has("enable_smsvoice_reminders")) c.addProperty("enable_smsvoice_reminders", 0);
        String id = Store.key(c.get("id"));
        List<String> partners = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("client_relationships")) {
            JsonObject rel = e.getAsJsonObject();
            JsonObject other = store.get("clients", rel.get("related_client_id"));
            if (other == null) continue;
            rel.addProperty("related_client_name", name(other));
            rel.add("related_client_phones", arr(other, "phones"));
            rel.add("related_client_emails", arr(other, "emails"));
            if ("ClientCouple".equals(str(c, "this_type"))) partners.add(name(other));
        }
        if (!partners.isEmpty() && name(c).isEmpty()) c.addProperty("nickname", String.join(" & ", partners));
        c.addProperty("canonicalized_name", name(c).isEmpty() ? String.join(" & ", partners) : name(c));
        List<JsonObject> invoices = store.where("invoices", "client_id", id);
        c.addProperty("invoices_count", invoices.size());
        c.addProperty("balance", round(invoices.stream().mapToDouble(i -> num(i, "remaining_amount")).sum()));
        if (!c.has("permissions")) c.add("permissions", obj("edit", true, "payments", true));
        int stored2 = store.where("documents", d -> Store.eq(d.get("client_id"), id) && !d.has("insurance_info_id")).size();
        List<JsonObject> requests = store.where("document_requests", "client_id", id);
        c.add("documents_info", obj("stored_documents_count", stored2, "shared_documents_count", requests.size(),
                "completed_documents_count", requests.stream().filter(q -> "completed".equals(str(q, "status"))).count()));
        return c;
    }

    private MockResponse adminNote(Exchange x) {
        JsonObject c = existing(x);
        if (x.method.equals("DELETE")) {
            c.remove("client_admin_note");
            store.touch("clients", c.get("id"));
            return Exchange.status(204);
        }
        JsonObject note = c.has("client_admin_note") ? c.getAsJsonObject("client_admin_note")
                : obj("id", store.nextId("client_admin_notes"), "created_at", Store.now());
        note.addProperty("text", x.form().getOrDefault("text", ""));
        note.add("user_edited_id", x.user.get("id"));
        note.addProperty("updated_at", Store.now());
        c.add("client_admin_note", note);
        store.touch("clients", c.get("id"));
        return ok(note);
    }

    // ================= appointments =================
    private MockResponse appointmentsPage(Exchange x) {
        List<JsonObject> all = store.all("appointments");
        Store.sort(all, x.q("sort") == null ? "start_time" : x.q("sort"));
        int page = x.qInt("page", 1);
        JsonArray list = new JsonArray();
        Store.page(all, page, PAGE_SIZE).forEach(a -> list.add(renderAppointment(a)));
        return ok(obj("appointments", list, "page", page, "next_page", page * PAGE_SIZE < all.size() ? page + 1 : null,
                "deleted_appointments", new JsonArray()));
    }

    private MockResponse appointmentsDelta(Exchange x) {
        long since = epoch(x);
        JsonArray list = new JsonArray();
        store.changedSince("appointments", since).forEach(a -> list.add(renderAppointment(a)));
        return ok(obj("appointments", list, "page", 1, "next_page", null, "deleted_appointments", store.deletedSince("appointments", since)));
    }

    JsonObject renderAppointment(JsonObject stored) {
        JsonObject a = clean(stored);
        String id = Store.key(a.get("id"));
        JsonObject client = store.get("clients", a.get("client_id"));
        if (a.has("client_id") && !a.get("client_id").isJsonNull()) a.add("client", obj("id", a.get("client_id")));
        if (!a.has("status")) a.addProperty("status", "Show");
        JsonArray group = new JsonArray(), shortClients = new JsonArray();
        for (JsonElement gid : arr(a, "group_client_ids")) group.add(obj("id", gid));
        if (client != null) shortClients.add(obj("client_id", client.get("id"), "status", nz(str(a, "status"))));
        for (JsonElement gid : arr(a, "group_client_ids")) if (!Store.eq(gid, str(a, "client_id"))) shortClients.add(obj("client_id", gid, "status", nz(str(a, "status"))));
        a.add("group_clients", group);
        a.remove("group_client_ids");
        a.add("appointment_clients", shortClients);
        if (str(a, "title") == null && client != null) a.addProperty("title", name(client));
        a.addProperty("canonical_title", nz(str(a, "title")));
        a.addProperty("client_balance", client == null ? 0 : renderClient(client).get("balance").getAsDouble());
        List<JsonObject> notes = store.where("notes", "appointment_id", id);
        a.add("notes", render(notes));
        a.addProperty("has_note", !notes.isEmpty());
        a.addProperty("has_note_signature", notes.stream().anyMatch(n -> bool(n, "locked")));
        List<JsonObject> invoices = store.where("invoices", i -> containsId(arr(i, "appointment_ids"), id));
        a.add("invoices", render(invoices));
        double invoiced = 0;
        for (JsonObject inv : invoices) for (JsonElement it : arr(inv, "invoice_items")) if (Store.eq(it.getAsJsonObject().get("appointment_id"), id)) invoiced += num(it.getAsJsonObject(), "amount");
        a.addProperty("uninvoiced_fee", round(Math.max(0, num(a, "fee") - invoiced)));
        a.addProperty("documents_count", appointmentDocuments(id).size());
        a.addProperty("allow_destroy", true);
        JsonObject series = store.get("recurring_appointments", a.get("recurring_appointment_id"));
        if (series != null) {
            a.add("recurring_appointment", obj("id", series.get("id")));
            a.add("recurring_appointments", Store.toJson(List.of(clean(series))));
        }
        JsonObject draft = store.first("draft_ai_notes", "appointment_id", id);
        if (draft != null) a.add("draft_ai_note_status", draft.get("status"));
        return a;
    }

    /** Sets an appointment's members from an AppointmentFormRequest (and works out its fee and codes). */
    private void applyAppointment(JsonObject a, JsonObject req) {
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            String k = e.getKey();
            if (k.equals("id") || k.equals("recurrence") || k.equals("new_addons_list")) continue;
            a.add(k.equals("groupClientIds") ? "group_client_ids" : k, e.getValue());
        }
        Date start = Store.dateOf(a, "start_time"), end = Store.dateOf(a, "end_time");
        if (start != null) a.addProperty("start_time", Store.appDate(start));
        if (start != null && a.has("duration") && num(a, "duration") > 0 && (end == null || req.has("duration") && !req.has("end_time"))) {
            a.addProperty("end_time", Store.appDate(new Date(start.getTime() + (long) num(a, "duration") * 60_000L)));
        } else if (start != null && end != null) {
            a.addProperty("duration", (end.getTime() - start.getTime()) / 60_000L);
        }
        if (!a.has("this_type")) a.addProperty("this_type", "Appointment");
        JsonObject office = store.get("offices", a.get("office_id"));
        if (office != null && "video".equals(str(office, "location_type")) && !a.has("video_room_url")) {
            // The room link is made up on the reserved .invalid domain, so unlike a real video
            // room it never resolves; only its presence can be checked.
            a.addProperty("video_room_url", "https://video.invalid/room/" + UUID.randomUUID());
        }
        double fee = 0;
        JsonArray addons = new JsonArray();
        a.remove("primary_code");
        for (JsonElement e : arr(a, "cpt_codes")) {
            JsonObject code = e.getAsJsonObject();
            if (str(code, "hashed_id") == null) code.addProperty("hashed_id", UUID.randomUUID().toString().substring(0, 12));
            JsonObject known = store.first("cpt_codes", "code", str(code, "code"));
            if (known != null && !code.has("description")) code.add("description", known.get("description"));
            double units = code.has("number_of_units_fractional") ? num(code, "number_of_units_fractional") : Math.max(1, num(code, "number_of_units"));
            double rate = code.has("rate") && !code.get("rate").isJsonNull() ? num(code, "rate") : num(code, "rate_per_unit") * units;
            fee += rate;
            if (known != null && bool(known, "addon?")) addons.add(obj("code", str(code, "code"), "description", str(code, "description"), "rate", rate));
            else if (!a.has("primary_code")) {
                a.add("primary_code", code.get("code"));
                a.addProperty("primary_code_rate", rate);
                a.add("primary_code_description", code.get("description"));
            }
        }
        for (JsonElement e : arr(req, "new_addons_list")) {
            JsonObject known = store.first("cpt_codes", "code", e.getAsString());
            addons.add(obj("code", e.getAsString(), "description", known == null ? null : str(known, "description"), "rate", known == null ? 0 : num(known, "rate")));
            fee += known == null ? 0 : num(known, "rate");
        }
        a.add("addon_details", addons);
        a.addProperty("fee", round(fee));
        if (a.has("client_id") && !a.get("client_id").isJsonNull() && num(a, "client_id") <= 0) a.remove("client_id");
    }

    private MockResponse saveAppointments(String id, JsonObject req, boolean recurring) {
        JsonArray out = new JsonArray();
        if (id != null) {
            JsonObject a = Store.need(store, "appointments", id);
            applyAppointment(a, req);
            store.touch("appointments", a.get("id"));
            out.add(renderAppointment(a));
            return ok(obj("appointments", out));
        }
        String rule = null;
        for (JsonElement r : arr(req, "recurrence")) if (!r.getAsString().isBlank()) rule = canonicalRule(r.getAsString());
        if (!recurring || rule == null) {
            out.add(renderAppointment(newAppointment(req)));
            return ok(obj("appointments", out));
        }
        JsonObject series = store.insert("recurring_appointments", obj("recurrence", List.of(rule)));
        applyAppointment(series, req);
        series.add("recurrence", Store.toJson(List.of(rule)));
        for (OffsetDateTime when : occurrences(str(req, "start_time"), rule)) {
            JsonObject a = store.insert("appointments", obj("recurring_appointment_id", series.get("id")));
            JsonObject one = req.deepCopy();
            one.addProperty("start_time", Store.appDate(Date.from(when.toInstant())));
            one.remove("end_time");
            if (!one.has("duration") || num(one, "duration") <= 0) one.add("duration", series.get("duration"));
            applyAppointment(a, one);
            store.touch("appointments", a.get("id"));
            out.add(renderAppointment(a));
        }
        return ok(obj("appointments", out));
    }

    /** A rule as the server writes it back: its parts without empty ones ("...;COUNT=5;" -> "...;COUNT=5"). */
    static String canonicalRule(String rule) {
        return String.join(";", java.util.Arrays.stream(rule.trim().split(";")).filter(p -> !p.isBlank()).toArray(String[]::new));
    }

    /** A single appointment made from an AppointmentFormRequest. */
    JsonObject newAppointment(JsonObject req) {
        JsonObject a = store.insert("appointments", new JsonObject());
        applyAppointment(a, req);
        store.touch("appointments", a.get("id"));
        return a;
    }

    /** This and the later appointments of its series, in start order. */
    private List<JsonObject> thisAndFuture(JsonObject a) {
        Date from = Store.dateOf(a, "start_time");
        List<JsonObject> list = a.has("recurring_appointment_id")
                ? store.where("appointments", o -> Store.eq(o.get("recurring_appointment_id"), str(a, "recurring_appointment_id"))
                        && !Store.dateOf(o, "start_time").before(from))
                : new ArrayList<>(List.of(a));
        Store.sort(list, "start_time");
        return list;
    }

    private MockResponse updateFuture(Exchange x) {
        JsonObject a = Store.need(store, "appointments", x.p("id"));
        JsonObject req = body(x, "appointment");
        Date oldStart = Store.dateOf(a, "start_time"), newStart = Store.dateOf(req, "start_time");
        long shift = oldStart != null && newStart != null ? newStart.getTime() - oldStart.getTime() : 0;
        JsonArray out = new JsonArray();
        for (JsonObject o : thisAndFuture(a)) {
            JsonObject one = req.deepCopy();
            Date s = Store.dateOf(o, "start_time");
            one.addProperty("start_time", Store.appDate(new Date(s.getTime() + shift)));
            one.remove("end_time");
            if (!one.has("duration")) one.add("duration", o.get("duration"));
            applyAppointment(o, one);
            store.touch("appointments", o.get("id"));
            out.add(renderAppointment(o));
        }
        return ok(obj("appointments", out));
    }

    private MockResponse makeNonRecurring(Exchange x) {
        JsonObject a = Store.need(store, "appointments", x.p("id"));
        JsonArray deleted = new JsonArray();
        for (JsonObject o : thisAndFuture(a)) if (o != a) { store.delete("appointments", o.get("id")); deleted.add(o.get("id")); }
        a.remove("recurring_appointment_id");
        applyAppointment(a, body(x, "appointment"));
        store.touch("appointments", a.get("id"));
        return ok(obj("appointments", List.of(renderAppointment(a)), "deleted_appointments", deleted));
    }

    private MockResponse deleteAppointments(String id, boolean future) {
        JsonObject a = Store.need(store, "appointments", id);
        JsonArray deleted = new JsonArray();
        for (JsonObject o : future ? thisAndFuture(a) : List.of(a)) {
            store.delete("appointments", o.get("id"));
            deleted.add(o.get("id"));
            for (JsonObject req : store.where("appointment_requests", "appointment_id", Store.key(o.get("id")))) store.delete("appointment_requests", req.get("id"));
        }
        return ok(obj("appointments", new JsonArray(), "deleted_appointments", deleted));
    }

    /** Start times from an RRULE (FREQ WEEKLY/MONTHLY/YEARLY/DAILY, INTERVAL, BYDAY, BYMONTHDAY, BYYEARDAY, COUNT, UNTIL). */
    static List<OffsetDateTime> occurrences(String startText, String rule) {
        OffsetDateTime start;
        try { start = OffsetDateTime.parse(startText, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")); }
        catch (RuntimeException e) { start = Store.parseDate(startText).toInstant().atOffset(ZoneOffset.UTC); }
        Map<String, String> r = new HashMap<>();
        for (String part : rule.replaceFirst("^RRULE:", "").split(";")) {
            int i = part.indexOf('=');
            if (i > 0) r.put(part.substring(0, i).toUpperCase(Locale.ROOT), part.substring(i + 1));
        }
        String freq = r.getOrDefault("FREQ", "WEEKLY");
        int interval = Math.max(1, Integer.parseInt(r.getOrDefault("INTERVAL", "1")));
        int count = r.containsKey("COUNT") ? Integer.parseInt(r.get("COUNT")) : Integer.MAX_VALUE;
        Date untilDate = r.containsKey("UNTIL") ? Store.parseDate(r.get("UNTIL")) : null;
        LocalDate until = untilDate != null ? untilDate.toInstant().atOffset(start.getOffset()).toLocalDate() : start.toLocalDate().plusYears(2);
        String[] byDay = r.containsKey("BYDAY") ? r.get("BYDAY").split(",") : new String[0];
        List<OffsetDateTime> out = new ArrayList<>();
        LocalDate first = start.toLocalDate();
        for (LocalDate d = first; !d.isAfter(until) && out.size() < Math.min(count, 200); d = d.plusDays(1)) {
            boolean match;
            switch (freq) {
                case "DAILY": match = ChronoUnit.DAYS.between(first, d) % interval == 0; break;
                case "MONTHLY": {
                    long months = ChronoUnit.MONTHS.between(first.withDayOfMonth(1), d.withDayOfMonth(1));
                    match = months % interval == 0 && (r.containsKey("BYMONTHDAY")
                            ? d.getDayOfMonth() == Integer.parseInt(r.get("BYMONTHDAY"))
                            : byDay.length == 0 ? d.getDayOfMonth() == first.getDayOfMonth() : matchesDay(d, byDay, true));
                    break;
                }
                case "YEARLY":
                    match = (d.getYear() - first.getYear()) % interval == 0 && (r.containsKey("BYYEARDAY")
                            ? d.getDayOfYear() == Integer.parseInt(r.get("BYYEARDAY"))
                            : d.getMonth() == first.getMonth() && d.getDayOfMonth() == first.getDayOfMonth());
                    break;
                default: {
                    long weeks = ChronoUnit.WEEKS.between(first.with(DayOfWeek.MONDAY), d.with(DayOfWeek.MONDAY));
                    match = weeks % interval == 0 && (byDay.length == 0 ? d.getDayOfWeek() == first.getDayOfWeek() : matchesDay(d, byDay, false));
                }
            }
            if (match) out.add(start.with(d));
        }
        return out;
    }

    private static boolean matchesDay(LocalDate d, String[] byDay, boolean monthly) {
        for (String spec : byDay) {
            spec = spec.trim();
            if (spec.length() < 2) continue;
            String code = spec.substring(spec.length() - 2);
            if (!d.getDayOfWeek().name().startsWith(dayName(code))) continue;
            String pos = spec.substring(0, spec.length() - 2);
            if (!monthly || pos.isEmpty()) return true;
            int n = Integer.parseInt(pos.replace("+", ""));
            int nth = (d.getDayOfMonth() - 1) / 7 + 1, fromEnd = (d.lengthOfMonth() - d.getDayOfMonth()) / 7 + 1;
            if (n > 0 ? nth == n : fromEnd == -n) return true;
        }
        return false;
    }

    private static String dayName(String code) {
        switch (code.toUpperCase(Locale.ROOT)) {
            case "MO": return "MONDAY"; case "TU": return "TUESDAY"; case "WE": return "WEDNESDAY"; case "TH": return "THURSDAY";
            case "FR": return "FRIDAY"; case "SA": return "SATURDAY"; default: return "SUNDAY";
        }
    }

    // ================= notes =================
    private MockResponse saveNote(Exchange x) {
        JsonObject appt = Store.need(store, "appointments", x.p("id"));
        Map<String, String> f = x.form();
        JsonObject note = x.p("note") != null ? store.get("notes", x.p("note")) : store.insert("notes", obj(
                "appointment_id", appt.get("id"), "client_id", appt.get("client_id"), "notable_id", appt.get("id"),
                "notable_type", "Appointment", "when", appt.get("start_time"), "locked", false, "note_signatures", new JsonArray()));
        if (note == null) return notFound();
        if (bool(note, "locked")) return Exchange.apiError(422, "The note is locked");
        if (f.containsKey("type")) note.addProperty("type", f.get("type"));
        if (f.containsKey("note[text]")) note.addProperty("text", f.get("note[text]"));
        note.add("user_edited_id", x.user.get("id"));
        store.touch("notes", note.get("id"));
        store.touch("appointments", appt.get("id"));
        return ok(renderNote(note));
    }

    JsonObject renderNote(JsonObject n) {
        JsonObject c = clean(n);
        c.add("client", obj("id", n.get("client_id")));
        c.add("appointment", obj("id", n.get("appointment_id")));
        return c;
    }

    private MockResponse lockNote(Exchange x) {
        JsonObject note = store.get("notes", x.p("note"));
        if (note == null || !Store.eq(note.get("client_id"), x.p("id"))) return notFound();
        if (bool(note, "locked")) return Exchange.apiError(422, "The note is already locked");
        String signedAt = Store.now(), signer = name(x.user);
        note.addProperty("locked", true);
        note.addProperty("locked_at", signedAt);
        JsonArray sigs = arr(note, "note_signatures");
        sigs.add(obj("id", store.nextId("note_signatures"), "user_id", x.user.get("id"), "signatory_name", signer,
                "signatory_type", "clinician", "created_at", signedAt, "updated_at", signedAt));
        note.add("note_signatures", sigs);
        note.add("note_signature_overview", obj("clinician_signature", obj("name", signer, "licenses", str(x.user, "licenses"), "signed_at", signedAt)));
        store.touch("notes", note.get("id"));
        store.touch("appointments", note.get("appointment_id"));
        return ok(renderNote(note));
    }

    private MockResponse previousNote(Exchange x) {
        JsonObject appt = Store.need(store, "appointments", x.p("id"));
        Date start = Store.dateOf(appt, "start_time");
        JsonObject best = null;
        Date bestStart = null;
        for (JsonObject n : store.where("notes", "client_id", str(appt, "client_id"))) {
            JsonObject other = store.get("appointments", n.get("appointment_id"));
            Date s = other == null ? Store.dateOf(n, "when") : Store.dateOf(other, "start_time");
            if (s != null && start != null && s.before(start) && (bestStart == null || s.after(bestStart))) { best = n; bestStart = s; }
        }
        return best == null ? notFound() : ok(renderNote(best));
    }

    private MockResponse notePdf(Exchange x) {
        JsonObject note = store.get("notes", x.p("note"));
        if (note == null || !Store.eq(note.get("appointment_id"), x.p("id"))) return notFound();
        JsonObject client = store.get("clients", note.get("client_id"));
        List<String> lines = new ArrayList<>(List.of(nz(str(note, "type")) + " note", "Client: " + name(client), "Date: " + nz(str(note, "when")), ""));
        lines.addAll(List.of(nz(str(note, "text")).split("\n")));
        if (bool(note, "locked")) lines.add("Signed: " + nz(str(note, "locked_at")));
        return Exchange.bytes("application/pdf", Pdf.of(lines), "note-" + x.p("note") + ".pdf");
    }

    private MockResponse complexNote(Exchange x, boolean save) {
        JsonObject appt = Store.need(store, "appointments", x.p("id"));
        JsonObject cn = store.first("complex_notes", "appointment_id", x.p("id"));
        if (!save) return cn == null ? notFound() : ok(clean(cn));
        JsonObject req = x.json();
        if (cn == null) cn = store.insert("complex_notes", obj("appointment_id", appt.get("id")));
        cn.add("intake_questionnaire_id", req.get("intake_questionnaire_id"));
        cn.add("user_answers", arr(req, "user_answers"));
        JsonObject template = store.get("intake_questionnaires", req.get("intake_questionnaire_id"));
        JsonArray questions = req.has("template_questions") && req.get("template_questions").isJsonArray() ? arr(req, "template_questions") : arr(template, "intake_questions");
        cn.add("template_questions", questions);
        StringBuilder text = new StringBuilder();
        for (JsonElement q : questions) {
            JsonObject question = q.getAsJsonObject();
            for (JsonElement ua : arr(cn, "user_answers")) {
                JsonObject answer = ua.getAsJsonObject();
                if (!Store.eq(answer.get("question_id"), str(question, "id"))) continue;
                List<String> parts = new ArrayList<>();
                for (String k : new String[]{"free_text_answer", "date"}) if (str(answer, k) != null) parts.add(str(answer, k));
                for (JsonElement ans : arr(answer, "answers")) {
                    JsonObject o = ans.getAsJsonObject();
                    parts.add(str(o, "answer_text") != null ? str(o, "answer_text") : nz(str(o, "text")));
                }
                text.append(nz(str(question, "question"))).append(": ").append(String.join(", ", parts)).append('\n');
            }
        }
        cn.addProperty("text", text.toString().trim());
        store.touch("complex_notes", cn.get("id"));
        JsonObject note = store.first("notes", "appointment_id", x.p("id"));
        if (note == null) note = store.insert("notes", obj("appointment_id", appt.get("id"), "client_id", appt.get("client_id"),
                "notable_id", appt.get("id"), "notable_type", "Appointment", "when", appt.get("start_time"), "type", "Progress", "locked", false,
                "note_signatures", new JsonArray()));
        note.addProperty("text", text.toString().trim());
        note.addProperty("is_structured_note?", true);
        store.touch("notes", note.get("id"));
        store.touch("appointments", appt.get("id"));
        return ok(clean(cn));
    }

    // ================= documents =================
    private List<JsonObject> appointmentDocuments(String appointmentId) {
        return store.where("documents", d -> Store.eq(d.get("documentable_id"), appointmentId) && !d.has("insurance_info_id"));
    }

    private JsonObject newDocument(Exchange x, JsonObject into) {
        Exchange.Part file = null;
        Map<String, String> fields = new LinkedHashMap<>();
        for (Exchange.Part p : x.multipart()) {
            if (p.filename != null || "document".equals(p.name)) file = p; else fields.put(p.name, new String(p.data, StandardCharsets.UTF_8));
        }
        if (file == null) return null;
        String name = fields.getOrDefault("name", file.filename != null ? file.filename : "document");
        into.addProperty("name", name);
        into.addProperty("document_mime_type", file.contentType != null ? file.contentType : "application/octet-stream");
        into.addProperty("include", false);
        into.addProperty("_data", Base64.getEncoder().encodeToString(file.data));
        if (fields.containsKey("documentable_type")) into.addProperty("documentable_type", fields.get("documentable_type"));
        if (fields.containsKey("documentable_id")) into.addProperty("documentable_id", fields.get("documentable_id"));
        return into;
    }

    private MockResponse uploadDocument(Exchange x) {
        existing(x);
        JsonObject doc = newDocument(x, obj("client_id", Store.idNum(Store.toJson(x.p("id")))));
        if (doc == null) return Exchange.apiError(422, "No document part");
        doc = store.insert("documents", doc);
        store.touch("clients", x.p("id"));
        if (doc.has("documentable_id")) store.touch("appointments", doc.get("documentable_id"));
        return Exchange.json(201, clean(doc));
    }

    private MockResponse downloadDocument(Exchange x) {
        JsonObject doc = store.get("documents", x.p("doc"));
        if (doc == null || !Store.eq(doc.get("client_id"), x.p("id"))) return notFound();
        return Exchange.bytes(str(doc, "document_mime_type"), Base64.getDecoder().decode(nz(str(doc, "_data"))), str(doc, "name"));
    }

    private MockResponse renameDocument(Exchange x) {
        JsonObject doc = store.get("documents", x.p("doc"));
        if (doc == null || !Store.eq(doc.get("client_id"), x.p("id"))) return notFound();
        JsonObject req = x.json();
        String name = req.has("document") ? str(req.getAsJsonObject("document"), "name") : str(req, "name");
        if (name != null) doc.addProperty("name", name);
        store.touch("documents", doc.get("id"));
        return ok(clean(doc));
    }

    /** Insurance card images: kept as documents of the client, listed in the insurance info. */
    private MockResponse insuranceDocument(Exchange x) {
        JsonObject owner = null, info = null;
        for (JsonObject c : store.all("clients")) for (JsonElement i : arr(c, "insurance_infos")) {
            if (Store.eq(i.getAsJsonObject().get("id"), x.p("info"))) { owner = c; info = i.getAsJsonObject(); }
        }
        if (info == null) return notFound();
        JsonArray docs = arr(info, "documents");
        JsonElement old = null;
        for (JsonElement d : docs) if (x.p("doc") != null && Store.eq(d.getAsJsonObject().get("id"), x.p("doc"))) old = d;
        if (x.p("doc") != null && old == null) return notFound();
        if (old != null) { docs.remove(old); store.delete("documents", x.p("doc")); }
        JsonObject result = null;
        if (!x.method.equals("DELETE")) {
            JsonObject doc = newDocument(x, obj("client_id", owner.get("id"), "insurance_info_id", info.get("id")));
            if (doc == null) return Exchange.apiError(422, "No document part");
            if (old != null) doc.add("id", old.getAsJsonObject().get("id"));
            result = clean(store.insert("documents", doc));
            docs.add(result);
        }
        info.add("documents", docs);
        store.touch("clients", owner.get("id"));
        return result == null ? Exchange.status(204) : ok(result);
    }

    // ================= intake and appointment requests =================
    private JsonObject recipientStatus(JsonObject recipient, String clientId) {
        JsonObject consent = new JsonObject(), questionnaires = new JsonObject(), stored = new JsonObject(), notes = new JsonObject(), other = new JsonObject();
        // Every document that can be sent starts "unchecked"; one already requested shows its request's status.
        for (JsonObject d : store.all("consent_documents")) consent.add(Store.key(d.get("id")), obj("status", "unchecked"));
        for (JsonObject d : store.all("questionnaires")) questionnaires.add(Store.key(d.get("id")), obj("status", "unchecked"));
        for (JsonObject d : store.where("documents", d -> Store.eq(d.get("client_id"), clientId) && !d.has("insurance_info_id"))) stored.add(Store.key(d.get("id")), obj("status", "unchecked"));
        for (JsonObject n : store.where("notes", "client_id", clientId)) if (bool(n, "locked")) notes.add(Store.key(n.get("id")), obj("status", "unchecked"));
        other.add("contact_info_request", obj("status", "unchecked"));
        other.add("credit_card_info_request", obj("status", "unchecked"));
        for (JsonObject req : store.where("document_requests", "recipient_id", str(recipient, "id"))) {
            JsonObject st = obj("status", str(req, "status"), "updated_at", str(req, "updated_at"));
            String type = nz(str(req, "type"));
            String docId = nz(str(req, "document_id"));
            if (type.contains("Consent")) consent.add(docId, st);
            else if (type.contains("Questionnaire")) questionnaires.add(docId, st);
            else if (type.contains("Stored")) stored.add(docId, st);
            else if (type.contains("Note")) notes.add(docId, st);
            else if (type.contains("ContactInfo")) other.add("contact_info_request", st);
            else if (type.contains("CreditCard")) other.add("credit_card_info_request", st);
            else other.add(type, st);
        }
        JsonArray requirements = new JsonArray();
        JsonArray emails = arr(recipient, "emails");
        if (emails.isEmpty()) requirements.add(requirement("email", recipient));
        else {
            boolean consented = false;
            for (JsonElement e : emails) consented |= bool(e.getAsJsonObject(), "email_consent_given");
            if (!consented) requirements.add(requirement("email-consent", recipient));
        }
        String greeting = "Hello " + (str(recipient, "first_name") != null ? str(recipient, "first_name") : name(recipient)) + ",\n\n";
        String practice = store.all("practices").isEmpty() ? "" : nz(str(store.all("practices").get(0), "name"));
        String withDocs = greeting + "Please fill out the documents listed below before your first appointment.\n\n" + practice;
        return obj("recipient_id", recipient.get("id"), "contact_info_request", false, "credit_card_info_request", false,
                "email_bodytext", withDocs, "consent_documents_status", consent, "questionnaires_status", questionnaires,
                "stored_documents_status", stored, "notes_status", notes, "other_documents_status", other,
                "recipient_requirements", requirements, "email_bodytext_with_documents", withDocs,
                "email_bodytext_without_documents", greeting + "Your client portal is ready for you.\n\n" + practice);
    }

    private static JsonObject requirement(String what, JsonObject c) {
        String initials = (nz(str(c, "first_name")) + " ").charAt(0) + "" + (nz(str(c, "last_name")) + " ").charAt(0);
        JsonArray emails = arr(c, "emails");
        return obj("requirement", what, "access_client_hashed_id", str(c, "hashed_id"), "access_client_name", name(c),
                "access_client_initials", initials.trim(), "client_email", emails.isEmpty() ? null : str(emails.get(0).getAsJsonObject(), "address"));
    }

    private JsonObject batchBuild(String clientId, String recipientIds) {
        JsonArray statuses = new JsonArray();
        List<String> ids = new ArrayList<>();
        for (String s : nz(recipientIds).replace("\"", "").split(",")) if (!s.isBlank()) ids.add(s.trim());
        if (ids.isEmpty()) ids.add(clientId);
        for (String id : ids) {
            JsonObject recipient = store.get("clients", id);
            if (recipient != null) statuses.add(recipientStatus(recipient, clientId));
        }
        JsonArray notes = new JsonArray();
        for (JsonObject n : store.where("notes", "client_id", clientId)) if (bool(n, "locked")) {
            notes.add(obj("id", n.get("id"), "name", nz(str(n, "type")) + " note", "date", nz(str(n, "when"))));
        }
        return obj("statuses", statuses, "consent_documents", render(store.all("consent_documents")),
                "questionnaires", render(store.all("questionnaires")),
                "stored_documents", render(store.where("documents", d -> Store.eq(d.get("client_id"), clientId) && !d.has("insurance_info_id"))),
                "notes", notes);
    }

    /** Makes one document request per recipient and requested document. */
    private JsonObject batchCreate(String clientId, String appointmentId, JsonObject req) {
        JsonArray created = new JsonArray();
        for (JsonElement e : arr(req, "document_requests")) {
            JsonObject dr = e.getAsJsonObject();
            JsonObject recipient = store.get("clients", dr.has("recipient_id") ? dr.get("recipient_id") : Store.toJson(clientId));
            if (recipient == null) continue;
            List<Object[]> docs = new ArrayList<>();
            for (JsonElement id : arr(dr, "questionnaire_ids")) docs.add(new Object[]{"ClientQuestionnaireRequest", id, store.get("questionnaires", id), "name"});
            for (JsonElement id : arr(dr, "consent_document_ids")) docs.add(new Object[]{"ClientConsentDocumentRequest", id, store.get("consent_documents", id), "title"});
            for (JsonElement id : arr(dr, "stored_document_ids")) docs.add(new Object[]{"ClientStoredDocumentRequest", id, store.get("documents", id), "name"});
            for (JsonElement id : arr(dr, "note_ids")) docs.add(new Object[]{"ClientNoteRequest", id, store.get("notes", id), "type"});
            if (bool(dr, "contact_info")) docs.add(new Object[]{"ClientContactInfoRequest", null, null, null});
            if (bool(dr, "ask_credit_card")) docs.add(new Object[]{"ClientCreditCardInfoRequest", null, null, null});
            for (Object[] d : docs) {
                JsonObject source = (JsonObject) d[2];
                String docName = source != null ? str(source, (String) d[3]) : ((String) d[0]).replace("Client", "").replace("Request", "");
                created.add(clean(store.insert("document_requests", obj("client_id", Store.idNum(Store.toJson(clientId)),
                        "appointment_id", appointmentId == null ? null : Store.idNum(Store.toJson(appointmentId)),
                        "recipient_id", recipient.get("id"), "recipient_name", name(recipient), "type", d[0], "document_id", d[1],
                        "document_name", docName, "status", "sent", "is_downloaded", false, "email_bodytext", str(dr, "email_bodytext")))));
            }
            store.touch("clients", clientId);
        }
        return obj("document_requests", created);
    }

    private MockResponse appointmentBatchBuild(Exchange x) {
        JsonObject appt = Store.need(store, "appointments", x.p("id"));
        String ids = x.q("recipient_ids");
        return ok(batchBuild(str(appt, "client_id"), ids == null || ids.isBlank() ? str(appt, "client_id") : ids));
    }

    /** Confirming an appointment request keeps the appointment; rejecting it removes it. */
    private MockResponse answerRequest(Exchange x, boolean confirm) {
        JsonObject appt = Store.need(store, "appointments", x.p("id"));
        for (JsonObject req : store.where("appointment_requests", "appointment_id", x.p("id"))) store.delete("appointment_requests", req.get("id"));
        JsonObject req = x.json();
        for (JsonElement e : arr(req, "document_requests")) {
            JsonObject m = e.getAsJsonObject();
            store.insert("sent_messages", obj("appointment_id", appt.get("id"), "recipient_id", m.get("recipient_id"),
                    "kind", confirm ? "confirmation" : "rejection", "body", str(m, "email_bodytext")));
        }
        if (confirm) {
            batchCreate(str(appt, "client_id"), x.p("id"), req);
            store.touch("appointments", appt.get("id"));
        } else {
            store.delete("appointments", appt.get("id"));
        }
        return Exchange.status(204);
    }

    private MockResponse manualReminders(Exchange x) {
        JsonObject appt = Store.need(store, "appointments", x.p("id"));
        JsonArray clients = new JsonArray(), contacts = new JsonArray();
        List<JsonElement> ids = new ArrayList<>();
        if (appt.has("client_id")) ids.add(appt.get("client_id"));
        arr(appt, "group_client_ids").forEach(ids::add);
        for (JsonElement id : ids) {
            JsonObject c = store.get("clients", id);
            if (c == null) continue;
            clients.add(obj("id", c.get("id"), "reminders", channels(c)));
            for (JsonElement rel : arr(c, "client_relationships")) {
                JsonObject contact = store.get("clients", rel.getAsJsonObject().get("related_client_id"));
                if (contact != null && !channels(contact).isEmpty()) contacts.add(obj("id", contact.get("id"), "reminders", channels(contact)));
            }
        }
        return ok(obj("clients", clients, "contacts", contacts));
    }

    /** The ways a person can be reminded, from their stored e-mails and phones. */
    private static JsonArray channels(JsonObject c) {
        JsonArray out = new JsonArray();
        if (!arr(c, "emails").isEmpty()) out.add("email");
        boolean text = false, voice = false;
        for (JsonElement p : arr(c, "phones")) { text |= bool(p.getAsJsonObject(), "leave_text_message"); voice |= bool(p.getAsJsonObject(), "leave_voice_message"); }
        if (text) out.add("sms");
        if (voice) out.add("voice");
        return out;
    }

    private MockResponse remind(Exchange x) {
        JsonObject appt = Store.need(store, "appointments", x.p("id"));
        JsonObject req = x.json();
        for (String group : new String[]{"clients", "contacts"}) for (JsonElement e : arr(req, group)) {
            JsonObject item = e.getAsJsonObject();
            for (JsonElement how : arr(item, "reminders")) store.insert("sent_reminders", obj("appointment_id", appt.get("id"),
                    "recipient_id", item.get("id"), "channel", how, "sent_at", Store.now()));
        }
        return Exchange.status(204);
    }

    // ================= billing =================
    static double round(double v) { return Math.round(v * 100.0) / 100.0; }

    JsonObject billingInfo(String clientId) {
        double received = 0, credit = 0, remaining = 0, unbilled = 0;
        for (JsonObject p : store.where("payments", "client_id", clientId)) if ("Succeeded".equals(str(p, "status"))) {
            received += num(p, "amount");
            credit += num(p, "remaining_amount");
        }
        for (JsonObject i : store.where("invoices", "client_id", clientId)) remaining += num(i, "remaining_amount");
        Date now = new Date();
        for (JsonObject a : store.where("appointments", "client_id", clientId)) {
            Date s = Store.dateOf(a, "start_time");
            if (s != null && s.before(now)) unbilled += renderAppointment(a).get("uninvoiced_fee").getAsDouble();
        }
        JsonObject practice = store.all("practices").isEmpty() ? new JsonObject() : store.all("practices").get(0);
        JsonArray types = arr(practice, "payment_types").deepCopy();
        if (bool(practice, "stripe_enabled") && !types.contains(Store.toJson("Stripe"))) types.add("Stripe");
        return obj("balance", obj("amount_received", round(received), "client_balance", round(remaining), "client_credit", round(credit),
                "insurance_balance", 0, "unbilled_amount", round(unbilled)),
                "default_payment_method", str(practice, "default_payment_method"), "payment_types", types,
                "credit_cards", render(store.where("stripe_cards", "client_id", clientId)));
    }

    private MockResponse cptCodes(Exchange x) {
        String clinician = x.q("clinician_id");
        return ok(obj("client_cpt_codes", render(store.where("cpt_codes", c -> Store.eq(c.get("client_id"), x.p("id")))),
                "clinician_cpt_codes", render(store.where("cpt_codes", c -> !c.has("client_id")
                        && (clinician == null || !c.has("clinician_id") || Store.eq(c.get("clinician_id"), clinician))))));
    }

    /** Records a payment and spreads it over the invoices asked for. Stripe charges stay pending. */
    private MockResponse allocatePayment(Exchange x) {
        existing(x);
        JsonObject req = x.json();
        JsonObject attrs = req.getAsJsonObject("payment").getAsJsonObject("data").getAsJsonObject("attributes");
        JsonObject meta = req.has("meta") ? req.getAsJsonObject("meta") : new JsonObject();
        String method = nz(str(attrs, "note"));
        boolean pending = method.equals("Stripe");
        JsonObject payment = num(attrs, "amount") <= 0 ? new JsonObject() : store.insert("payments", obj("client_id", Store.idNum(Store.toJson(x.p("id"))), "amount", num(attrs, "amount"),
                "note", method, "check_number", str(attrs, "check_number"), "stripe_card_id", str(attrs, "stripe_card_id"),
                "paid_at", Store.now(), "status", pending ? "Pending" : "Succeeded", "display_status", pending ? null : "succeeded",
                "can_be_refunded", !pending, "invoice_payments", new JsonArray()));
        double left = num(attrs, "amount");
        List<JsonObject> creditSources = bool(meta, "use_credit")
                ? store.where("payments", p -> Store.eq(p.get("client_id"), x.p("id")) && p != payment && num(p, "remaining_amount") > 0 && "Succeeded".equals(str(p, "status")))
                : List.of();
        for (JsonElement e : arr(meta, "invoice_ids_with_amounts")) {
            JsonObject want = e.getAsJsonObject();
            JsonObject invoice = store.get("invoices", want.get("invoice_id"));
            if (invoice == null) return Exchange.apiError(422, "Unknown invoice " + str(want, "invoice_id"));
            double amount = Math.min(num(want, "amount"), num(invoice, "remaining_amount"));
            for (JsonObject src : creditSources) {
                double use = Math.min(amount, num(src, "remaining_amount"));
                if (use <= 0) continue;
                src.addProperty("remaining_amount", round(num(src, "remaining_amount") - use));
                allocate(src, invoice, use);
                amount -= use;
            }
            if (pending) continue;
            double use = Math.min(amount, left);
            if (use > 0) { allocate(payment, invoice, use); left -= use; }
        }
        if (payment.has("id")) payment.addProperty("remaining_amount", pending ? 0 : round(left));
        store.touch("clients", x.p("id"));
        return Exchange.json(201, clean(payment));
    }

    private void allocate(JsonObject payment, JsonObject invoice, double amount) {
        JsonArray list = arr(payment, "invoice_payments");
        list.add(obj("id", store.nextId("invoice_payments"), "invoice_id", invoice.get("id"), "display_name", str(invoice, "display_name"), "allocated_amount", round(amount)));
        payment.add("invoice_payments", list);
        setRemaining(invoice, num(invoice, "remaining_amount") - amount);
    }

    void setRemaining(JsonObject invoice, double remaining) {
        remaining = round(Math.max(0, remaining));
        invoice.addProperty("remaining_amount", remaining);
        invoice.addProperty("is_paid", remaining <= 0);
        invoice.addProperty("display_status", num(invoice, "total_amount") <= 0 ? "no payment required" : remaining <= 0 ? "paid" : "unpaid");
        store.touch("invoices", invoice.get("id"));
        for (JsonElement a : arr(invoice, "appointment_ids")) store.touch("appointments", a);
    }

    /** Deleting or refunding a payment gives its allocations back to the invoices. */
    private MockResponse undoPayment(Exchange x, boolean refund) {
        JsonObject p = store.get("payments", x.p("payment"));
        if (p == null || !Store.eq(p.get("client_id"), x.p("id"))) return notFound();
        if (refund && !bool(p, "can_be_refunded")) return Exchange.apiError(422, "The payment cannot be refunded");
        for (JsonElement e : arr(p, "invoice_payments")) {
            JsonObject ip = e.getAsJsonObject();
            JsonObject invoice = store.get("invoices", ip.get("invoice_id"));
            if (invoice != null) setRemaining(invoice, num(invoice, "remaining_amount") + num(ip, "allocated_amount"));
        }
        if (refund) {
            p.add("invoice_payments", new JsonArray());
            p.addProperty("status", "Refunded");
            p.addProperty("display_status", "refunded");
            p.addProperty("can_be_refunded", false);
            p.addProperty("remaining_amount", 0);
            JsonObject back = store.insert("payments", obj("client_id", p.get("client_id"), "amount", -num(p, "amount"), "note", "Refund",
                    "paid_at", Store.now(), "status", "Refunded", "display_status", "refunded", "original_payment_id", p.get("id")));
            p.add("related_payment_ids", Store.toJson(List.of(back.get("id"))));
            store.touch("payments", p.get("id"));
        } else {
            store.delete("payments", p.get("id"));
        }
        store.touch("clients", x.p("id"));
        return Exchange.status(204);
    }

    /** A card-present payment intent; nothing is paid until the card reader's payment is recorded. */
    private MockResponse paymentIntent(Exchange x) {
        existing(x);
        JsonObject req = x.json();
        // The intent id and client secret are random local strings that Stripe never issued, so
        // Stripe's own SDKs cannot use them and no card is charged here, unlike a real Stripe
        // payment intent.
        String id = "pi_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        JsonObject intent = store.insert("stripe_payment_intents", obj("client_id", Store.idNum(Store.toJson(x.p("id"))), "intent_id", id,
                "client_secret", id + "_secret_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16),
                "amount", str(req, "amount"), "currency", str(req, "currency"), "payment_method_types", arr(req, "payment_method_types"),
                "invoice_ids_with_amounts", arr(req, "invoice_ids_with_amounts"), "status", "requires_payment_method"));
        return ok(obj("client_secret", str(intent, "client_secret"), "id", id));
    }

    // ================= settings =================
    private MockResponse updatePushToken(Exchange x) {
        JsonObject t = store.first("push_tokens", "push_registration_number", x.p("token"));
        if (t == null) return notFound();
        return ok(store.update("push_tokens", t.get("id"), x.json()));
    }

    static JsonObject userSettings(JsonObject user) {
        return user.has("mobile_app_settings") ? user.getAsJsonObject("mobile_app_settings") : new JsonObject();
    }

    private MockResponse updateSettings(Exchange x) {
        JsonObject settings = userSettings(x.user);
        JsonObject req = body(x, "settings");
        for (Map.Entry<String, JsonElement> e : req.entrySet()) settings.add(e.getKey(), e.getValue());
        x.user.add("mobile_app_settings", settings);
        store.touch("users", x.user.get("id"));
        return Exchange.status(204);
    }
}
