/*
 * Part of the back-end stand-in (see BackendStandIn, which says why it exists): the in-memory
 * state, seeded from seed.json, and one handler per endpoint of the app's WebServiceApi. Bodies
 * use the JSON keys of the app's request and response classes (their @SerializedName values).
 * Keys starting with "_" are internal and are stripped before anything is sent.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class Endpoints {

    /** HTTP status and JSON body (null: no body). */
    static final class Reply {
        final int http;
        final String json;

        Reply(int http, String json) {
            this.http = http;
            this.json = json;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] STATUS = {"", "Programado", "Comenzado", "Cancelado", "Finalizado"};
    private static final String[] STATUS_COLOR = {"#1565C0", "#1565C0", "#f9a825", "#DC2213", "#176536"};
    private static final String[] PAYMENT = {"Adeudo", "Crédito", "Pagado"};
    private static final String[] PAYMENT_COLOR = {"#DC2213", "#f9a825", "#176536"};

    private final JsonObject st;
    private final LocalDate today;
    private final String filesUrl;
    private final Map<String, byte[]> files = new HashMap<>();
    private int seq = 10000;
    private String method;
    private String[] path;
    private String[] args;

    Endpoints(String seedText, LocalDate today, String filesUrl) {
        this.st = JsonParser.parseString(seedText).getAsJsonObject();
        this.today = today;
        this.filesUrl = filesUrl;
        for (String k : new String[]{"services", "expenses", "inspections"}) {
            for (JsonElement e : arr(k)) {
                JsonObject o = e.getAsJsonObject();
                String d = iso(today.plusDays(i(o, "_day")));
                o.addProperty(k.equals("services") ? "initial_date" : "date", d);
            }
        }
        for (JsonElement e : arr("services")) refresh(e.getAsJsonObject());
        for (JsonElement e : arr("files")) {
            JsonObject f = e.getAsJsonObject();
            String route = str(f, "route");
            files.put(route, Base64.getMimeDecoder().decode(str(f, "base64")));
            arr("photos").add(obj("photo_id", ++seq, "route", route, "folder", route.substring(0, route.lastIndexOf('/') + 1),
                    "id", i(f, "id"), "id_station", "0"));
        }
        st.remove("files");
    }

    LocalDate today() {
        return today;
    }

    JsonObject state() {
        return st;
    }

    byte[] file(String route) {
        return files.get(route);
    }

    String finger(String address) {
        JsonElement g = st.getAsJsonObject("geo").get(address);
        return g == null ? null : GSON.toJson(g);
    }

    // ------------------------------------------------------------------ routing

    Reply call(String m, String[] p, String body) {
        method = m;
        path = p;
        JsonObject b = parse(body);

        // session
        if (at("POST", "session/login")) return login(b);
        if (at("POST", "session/register")) return register(b);
        if (at("GET", "session/user/profile/*")) return profile(n(0));
        if (at("POST", "session/user/photo/*")) return profilePicture(n(0), "photo_url", "profile/photos/");
        if (at("POST", "session/user/firm/*")) return profilePicture(n(0), "firm", "profile/firms/");
        if (at("POST", "session/user/change/password")) return changePassword(b);
        if (at("POST", "session/fcm/token")) {
            obj("fcm_tokens").addProperty(String.valueOf(i(b, "id_user")), str(b, "device_token"));
            return new Reply(200, null);
        }
        if (at("GET", "session/app/version/*")) {
            return n(0) >= i(st, "app_version") ? ok(common(200, "La aplicación está actualizada."))
                    : ok(common(426, "Hay una nueva versión de la aplicación, actualízala para continuar."));
        }

        // service lists
        if (at("GET", "services/today/employee/*")) return day(n(0), 0);
        if (at("GET", "services/yesterday/employee/*")) return day(n(0), -1);
        if (at("GET", "services/tomorrow/employee/*")) return day(n(0), 1);
        if (at("GET", "services/all/employee/*/*/*/*/*/*")) return all(n(0), n(1), n(2), n(3), date(args[4]), date(args[5]));
        if (at("GET", "services/canceled/employee/*/*/*")) return all(n(0), 4, 5, 10, date(args[1]), date(args[2]));
        if (at("GET", "services/finished/employee/*/*/*")) return all(n(0), 2, 5, 10, date(args[1]), date(args[2]));
        if (at("GET", "services/all/day/*/*/*")) return calendar(date(args[0]), n(1), n(2));

        // catalogs (the app sends its job center id where the path says idCompany)
        if (at("GET", "services/plagues/all/*/*")) return catalog(n(0), "plagues", args[1]);
        if (at("GET", "services/application/methods/*")) return catalog(n(0), "application_methods", null);
        if (at("GET", "services/grades/infestation/all/*")) return catalog(n(0), "grades", null);
        if (at("GET", "services/cleanings/order/*")) return catalog(n(0), "order_cleanings", null);
        if (at("GET", "services/products/all/*/*")) return catalog(n(0), "products", null);
        if (at("GET", "services/payment/types/*")) return catalog(n(0), "payment_ways", null);
        if (at("GET", "services/payment/methods/*")) return catalog(n(0), "payment_methods", null);
        if (at("GET", "services/expense/vouchers/*")) return catalog(n(0), "vouchers", null);
        if (at("GET", "services/expense/concepts/*")) return catalog(n(0), "concepts", null);
        if (at("GET", "monitoring/conditions/*")) return catalog(n(0), "monitoring_conditions", null);
        if (at("GET", "quotation/establishments/*")) return catalog(n(0), "establishment_types", null);
        if (at("GET", "quotation/sources/*")) return catalog(n(0), "sources", null);
        if (at("GET", "quotation/technicians/*")) return technicians(n(0));
        if (at("GET", "inventory/byEmployee/*")) return ok(orEmpty(st.getAsJsonObject("inventory").get(args[0])));

        // working a service
        if (at("PUT", "services/event/status/*")) return startService(n(0), b);
        if (at("PUT", "services/event/checkin/*")) return checkIn(n(0), b);
        if (at("GET", "services/initial/hour/*")) {
            JsonObject s = serviceFor(n(0), n(0));
            return ok(obj("start_event", s == null ? "" : str(s, "_start_event")));
        }
        if (at("POST", "services/package/json")) return savePackage(b);
        if (at("POST", "services/package/json/canceled")) return cancelPackage(b);
        if (at("POST", "services/save/box")) {
            JsonObject s = serviceFor(i(b, "id_event"), i(b, "id_service_order"));
            if (s == null) return ok(status("error"));
            pay(s, b);
            return ok(status("ok"));
        }
        if (at("POST", "services/condition/place")) return record("place_conditions", b, status("ok"));
        if (at("POST", "services/inspection/place")) return record("place_inspections", b, status("ok"));
        if (at("POST", "services/control/plague")) {
            addControlArea(i(b, "id_service_order"), str(b, "control_areas"),
                    names(cat("application_methods"), str(b, "application_methods")), str(b, "commentary"));
            return ok(new JsonObject());
        }
        if (at("GET", "services/areascontrol/all/*")) return ok(orEmpty(obj("control_areas").get(args[0])));
        if (at("POST", "services/cut/create/*")) return cut(n(0));
        if (at("POST", "services/reinforcement/create/*/*/*/*/*/*")) return reinforcement(n(0), date(args[1]), args[2], args[3], n(4));
        if (at("GET", "services/order/sendmail/app/*/*/*")) {
            arr("mails").add(obj("email", args[0], "input_email", args[1], "id_service", n(2)));
            return ok(status("ok"));
        }
        if (at("GET", "common/tools/encode/*")) return ok(common(200, encode(n(0))));

        // pictures
        if (at("POST", "services/photo/upload")) {
            return store(b) == null ? ok(common(400, "No se recibió una fotografía válida."))
                    : ok(common(200, "Fotografía guardada correctamente."));
        }
        if (at("POST", "services/photo/station/upload")) {
            return store(b) == null ? ok(obj("success", 0, "message", "No se recibió una fotografía válida."))
                    : ok(obj("success", 1, "message", "Fotografía guardada correctamente."));
        }
        if (at("POST", "area/inspections/photo")) {
            return store(b) == null ? ok(common(400, "No se recibió una fotografía válida."))
                    : ok(common(200, "Fotografía guardada correctamente."));
        }
        if (at("GET", "services/photos/all/order/section/*/*")) return gallery(n(0), args[1]);
        if (at("GET", "services/condition/place/pictures/*")) return pictures(n(0), "place_conditions");
        if (at("GET", "services/inspection/place/pictures/*")) return pictures(n(0), "place_inspections");
        if (at("GET", "services/control/place/pictures/*")) return pictures(n(0), "plague_controls");
        if (at("POST", "services/condition/picture")) return dataPhoto("place_conditions", b, null);
        if (at("POST", "services/inspection/picture")) return dataPhoto("place_inspections", b, null);
        if (at("POST", "services/control/picture")) return dataPhoto("plague_controls", b, ok(new JsonObject()));
        if (at("POST", "services/cash/picture")) return dataPhoto("cash", b, ok(status("ok")));
        if (at("POST", "services/firm/picture")) return dataPhoto("firms", b, ok(status("ok")));

        // station monitoring and inspections
        if (at("GET", "monitoring/tree/*")) return ok(pubAll(orEmpty(obj("monitoring_trees").get(args[0]))));
        if (at("POST", "services/monitoring/station/store/only")) {
            return station(b) ? ok(common(201, "Estación guardada correctamente."))
                    : ok(common(404, "La estación no existe en el monitoreo."));
        }
        if (at("GET", "monitoring/inspections/customers/*")) return customersInspections(n(0));
        if (at("GET", "monitoring/inspections/customer/*")) return inspections(n(0));

        // area inspections
        if (at("GET", "area/inspections/customers/by/*")) return areaCustomers(n(0));
        if (at("GET", "area/inspections/areas/orders/*")) return orders(n(0));
        if (at("GET", "area/inspections/areas/tree/*")) return ok(pubAll(orEmpty(obj("area_trees").get(args[0]))));
        if (at("GET", "area/validate/qr/*/*")) return validateQr(args[0], n(1));
        if (at("POST", "area/inspections")) return saveArea(b);

        // expenses, quotations, attendance
        if (at("GET", "expenses/byUser/*")) {
            return list("expenses", e -> i(e, "_id_user") == n(0), Comparator.comparing((JsonObject e) -> str(e, "date")).reversed());
        }
        if (at("POST", "expenses/create")) return createExpense(b);
        if (at("POST", "quotation/create")) return quote(b);
        if (at("POST", "attendance/register")) return attendance(b);

        return new Reply(404, GSON.toJson(common(404, "Ruta no encontrada.")));
    }

    private boolean at(String m, String pattern) {
        if (!method.equals(m)) return false;
        String[] q = pattern.split("/");
        if (q.length != path.length) return false;
        List<String> a = new ArrayList<>();
        for (int k = 0; k < q.length; k++) {
            if (q[k].equals("*")) a.add(path[k]);
            else if (!q[k].equals(path[k])) return false;
        }
        args = a.toArray(new String[0]);
        return true;
    }

    private int n(int k) {
        return toInt(args[k]);
    }

    // ------------------------------------------------------------------ session

    private Reply login(JsonObject b) {
        JsonObject u = null;
        for (JsonElement e : arr("users")) {
            if (str(e.getAsJsonObject(), "email").equalsIgnoreCase(str(b, "email").trim())) u = e.getAsJsonObject();
        }
        if (u == null || !str(u, "password").equals(str(b, "password"))) {
            return ok(obj("code", 401, "message", "Correo o contraseña incorrectos."));
        }
        if ("0".equals(str(u, "status"))) {
            return ok(obj("code", 401, "message", "Tu usuario está desactivado, comunícate con tu administrador."));
        }
        return ok(obj("code", 200, "message", "Bienvenido, " + str(u, "name") + ".",
                "id_user", i(u, "id_user"), "id_employee", i(u, "id_employee"), "id_job_center", i(u, "id_job_center"),
                "id_company", i(u, "id_company"), "name", str(u, "name"), "email", str(u, "email"),
                "show_price", u.get("show_price"), "create_quote", u.get("create_quote")));
    }

    private Reply register(JsonObject b) {
        String email = str(b, "email").trim();
        if (email.isEmpty() || str(b, "password").length() < 8) return ok(common(400, "Faltan datos para crear la cuenta."));
        for (JsonElement e : arr("users")) {
            if (str(e.getAsJsonObject(), "email").equalsIgnoreCase(email)) return ok(common(409, "El correo ya está registrado."));
        }
        JsonObject u = obj("id_user", ++seq, "id_employee", ++seq, "id_job_center", ++seq, "id_company", ++seq,
                "name", str(b, "contact"), "email", email, "password", str(b, "password"), "status", "1",
                "job_title", "Administrador", "created_at", iso(today), "show_price", true, "create_quote", true,
                "photo_url", "", "firm", "", "_company", str(b, "company"), "_register", b.deepCopy());
        arr("users").add(u);
        return ok(common(201, "Cuenta creada correctamente."));
    }

    private Reply profile(int idUser) {
        JsonObject u = user(idUser);
        if (u == null) return new Reply(404, GSON.toJson(common(404, "Usuario no encontrado.")));
        JsonObject jc = st.getAsJsonObject("job_center");
        return ok(obj("user_name", str(u, "name"), "email", str(u, "email"), "job_title", str(u, "job_title"),
                "job_center", i(u, "id_job_center") == i(jc, "id") ? str(jc, "name") : str(u, "_company"),
                "created_at", str(u, "created_at"), "photo_url", str(u, "photo_url"), "firm", str(u, "firm"),
                "status", str(u, "status"), "show_price", u.get("show_price"), "create_quote", u.get("create_quote")));
    }

    /** The picture itself came through services/photo/upload named after the same id. */
    private Reply profilePicture(int id, String key, String folder) {
        JsonObject u = user(id);
        if (u == null) u = userByEmployee(id);
        if (u == null) return new Reply(404, null);
        u.addProperty(key, folder + id + ".JPG");
        return new Reply(200, null);
    }

    private Reply changePassword(JsonObject b) {
        JsonObject u = userByEmployee(i(b, "id_employee"));
        if (u == null) return ok(common(404, "Empleado no encontrado."));
        if (str(b, "password").length() < 8) return ok(common(400, "La contraseña debe tener al menos 8 caracteres."));
        u.addProperty("password", str(b, "password"));
        return ok(common(200, "Contraseña actualizada correctamente."));
    }

    private Reply attendance(JsonObject b) {
        JsonObject u = userByEmployee(toInt(str(b, "id_employee")));
        if (u == null) return ok(common(404, "Empleado no encontrado."));
        JsonObject jc = st.getAsJsonObject("job_center");
        if (i(u, "id_job_center") != i(jc, "id") || !str(jc, "attendance_code").equals(str(b, "code").trim())) {
            return ok(common(400, "El código de asistencia no es válido."));
        }
        arr("attendance").add(obj("id_employee", i(u, "id_employee"), "type", str(b, "type"), "date", iso(today), "hour", now()));
        return ok(common(200, "Salida".equals(str(b, "type")) ? "Salida registrada correctamente." : "Entrada registrada correctamente."));
    }

    // ------------------------------------------------------------------ services

    private Reply day(int employee, int offset) {
        String d = iso(today.plusDays(offset));
        return services(s -> i(s, "id_employee") == employee && str(s, "initial_date").equals(d));
    }

    /** status 1 all, 2 finished, 3 started, 4 cancelled; type 5 all, 6 service, 7 reinforcement, 8 warranty, 9 follow-up; payment 10 all, 11 paid, 12 debt, 13 credit. */
    private Reply all(int employee, int fs, int ft, int fp, LocalDate from, LocalDate to) {
        if (from == null || to == null) return ok(new JsonArray());
        return services(s -> {
            LocalDate d = LocalDate.parse(str(s, "initial_date"));
            int status = i(s, "status"), pay = i(s, "payment");
            String kind = str(s, "_kind");
            return i(s, "id_employee") == employee && !d.isBefore(from) && !d.isAfter(to)
                    && (fs == 2 ? status == 4 : fs == 3 ? status == 2 : fs == 4 ? status == 3 : true)
                    && (ft == 6 ? kind.equals("servicio") : ft == 7 ? kind.equals("refuerzo")
                        : ft == 8 ? kind.equals("garantia") : ft == 9 ? kind.equals("seguimiento") : true)
                    && (fp == 11 ? pay == 2 : fp == 12 ? pay == 0 : fp == 13 ? pay == 1 : true);
        });
    }

    private Reply calendar(LocalDate d, int jobCenter, int idUser) {
        JsonObject u = user(idUser);
        if (d == null || u == null || i(u, "id_job_center") != jobCenter) return ok(new JsonArray());
        return services(s -> i(s, "id_employee") == i(u, "id_employee") && str(s, "initial_date").equals(iso(d)));
    }

    private Reply services(Predicate<JsonObject> f) {
        return list("services", f, Comparator.comparing((JsonObject s) -> str(s, "initial_date")).reversed()
                .thenComparing(s -> str(s, "initial_hour")));
    }

    private Reply startService(int id, JsonObject b) {
        JsonObject s = serviceFor(id, id);
        if (s == null) return new Reply(404, GSON.toJson(status("error")));
        int want = i(b, "status"), cur = i(s, "status");
        if (want == 2 && cur == 1) {
            s.addProperty("status", 2);
            s.addProperty("_start_event", now());
        } else if (want == 3 && cur != 4) {
            s.addProperty("status", 3);
        }
        s.add("_location", b);
        refresh(s);
        return ok(status("ok"));
    }

    private Reply checkIn(int eventId, JsonObject b) {
        JsonObject s = serviceFor(eventId, eventId);
        if (s == null) return ok(common(404, "No se encontró el servicio."));
        JsonObject c = b.deepCopy();
        c.addProperty("date", iso(today));
        c.addProperty("hour", now());
        arr(s, "_checkins").add(c);
        return ok(common(200, "Check-in registrado correctamente."));
    }

    /** The finished service as the app built it offline: {id: event id, json: the whole service JSON as text}. */
    private Reply savePackage(JsonObject b) {
        JsonObject pk = parse(str(b, "json"));
        JsonObject s = serviceFor(i(b, "id"), i(pk, "service_id"));
        if (s == null) return ok(common(404, "No se encontró el servicio."));
        if (i(s, "status") == 4) return ok(common(4, "El servicio ya se había guardado."));
        // A service cancelled offline comes through here too (the dashboard's pending list sends
        // every stored service the same way); its JSON says status 3.
        if (i(pk, "status") == 3) {
            s.addProperty("status", 3);
            s.add("_cancel", pk);
            refresh(s);
            return ok(common(200, "Servicio cancelado correctamente."));
        }
        s.addProperty("status", 4);
        if (pk.has("start_event") && !s.has("_start_event")) s.add("_start_event", pk.get("start_event"));
        s.add("_package", pk);
        JsonElement cp = pk.get("control_plague");
        if (cp != null && cp.isJsonArray()) {
            for (JsonElement e : cp.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject();
                addControlArea(i(s, "idSo"), str(c, "control_areas"), str(c, "methods_name"), str(c, "commentary"));
            }
        }
        JsonElement pb = pk.get("payment_box");
        if (pb != null && pb.isJsonObject() && i(pb.getAsJsonObject(), "id_payment_method") != 0) pay(s, pb.getAsJsonObject());
        JsonElement mo = pk.get("monitoring");
        if (mo != null && mo.isJsonArray()) {
            for (JsonElement e : mo.getAsJsonArray()) {
                if (!"true".equals(str(e.getAsJsonObject(), "isOnline"))) station(e.getAsJsonObject());
            }
        }
        refresh(s);
        return ok(common(200, "Servicio finalizado correctamente."));
    }

    private Reply cancelPackage(JsonObject b) {
        JsonObject pk = parse(str(b, "json"));
        JsonObject s = serviceFor(i(b, "id"), i(pk, "service_id"));
        if (s == null) return ok(status("error"));
        s.addProperty("status", 3);
        s.add("_cancel", pk);
        refresh(s);
        return ok(status("ok"));
    }

    /**
     * Records the payment box; it settles the service (payment 2, "Pagado") unless its "payment"
     * is "1", the app's "Adeudo" tick, which keeps the debt.
     */
    private void pay(JsonObject s, JsonObject box) {
        if (!"1".equals(str(box, "payment"))) s.addProperty("payment", 2);
        JsonObject p = box.deepCopy();
        p.addProperty("id_event", i(s, "id"));
        p.addProperty("date", iso(today));
        arr("payments").add(p);
        refresh(s);
    }

    /** Settles the employee's finished, paid services not yet in a cut; "empty" when there are none. */
    private Reply cut(int employee) {
        JsonArray in = new JsonArray();
        double total = 0;
        for (JsonElement e : arr("services")) {
            JsonObject s = e.getAsJsonObject();
            if (i(s, "id_employee") == employee && i(s, "status") == 4 && i(s, "payment") == 2
                    && s.get("total").getAsDouble() > 0 && !s.has("_cut")) {
                s.addProperty("_cut", iso(today));
                in.add(i(s, "id"));
                total += s.get("total").getAsDouble();
            }
        }
        if (in.size() == 0) return ok(status("empty"));
        arr("cuts").add(obj("id", ++seq, "id_employee", employee, "date", iso(today), "events", in, "total", total));
        return ok(status("ok"));
    }

    /** A new "Refuerzo" of the order for the employee; "conflict" if it overlaps one of the employee's services that day. */
    private Reply reinforcement(int order, LocalDate d, String from, String to, int employee) {
        JsonObject base = serviceFor(-1, order);
        if (base == null || d == null) return ok(status("error"));
        for (JsonElement e : arr("services")) {
            JsonObject s = e.getAsJsonObject();
            if (i(s, "id_employee") == employee && str(s, "initial_date").equals(iso(d)) && i(s, "status") != 3
                    && hhmm(from).compareTo(str(s, "final_hour")) < 0 && str(s, "initial_hour").compareTo(hhmm(to)) < 0) {
                return ok(status("conflict"));
            }
        }
        JsonObject s = base.deepCopy();
        for (String k : new ArrayList<>(s.keySet())) if (k.startsWith("_")) s.remove(k);
        s.add("id", num(++seq));
        s.add("idSo", num(++seq));
        s.addProperty("_kind", "refuerzo");
        s.addProperty("_of_order", order);
        s.addProperty("id_employee", employee);
        s.addProperty("initial_date", iso(d));
        s.addProperty("initial_hour", hhmm(from));
        s.addProperty("final_hour", hhmm(to));
        s.addProperty("status", 1);
        s.addProperty("payment", 0);
        s.addProperty("total", base.get("price_reinforcement").getAsDouble());
        s.addProperty("price_reinforcement", 0.0);
        s.addProperty("is_shared", 0);
        s.addProperty("is_main", 0);
        refresh(s);
        arr("services").add(s);
        return ok(status("ok"));
    }

    private void addControlArea(int order, String areas, String methods, String commentary) {
        arr(obj("control_areas"), String.valueOf(order))
                .add(obj("control_areas", areas, "application_methods", methods, "commentary", commentary));
    }

    /** Derived fields of a service row, recomputed after every change of its own fields. */
    private void refresh(JsonObject s) {
        JsonObject c = customer(i(s, "customer_id"));
        JsonObject u = userByEmployee(i(s, "id_employee"));
        int status = i(s, "status"), pay = i(s, "payment"), so = i(s, "idSo");
        String kind = str(s, "_kind");
        s.addProperty("title", str(c, "name"));
        s.addProperty("customer", str(c, "name"));
        s.addProperty("cellphone", str(c, "cellphone"));
        s.addProperty("colony", str(c, "colony"));
        s.addProperty("establishment_name", str(c, "establishment"));
        s.addProperty("street", str(c, "street"));
        s.addProperty("address_number", str(c, "address_number"));
        s.addProperty("email", str(c, "email"));
        s.addProperty("address", str(c, "address"));
        s.addProperty("aditionalAddress", str(c, "additional_address"));
        s.addProperty("id_service_order", "OS-" + so);
        s.addProperty("date", str(s, "initial_date"));
        s.addProperty("hour", str(s, "initial_hour") + " - " + str(s, "final_hour"));
        s.addProperty("totalC", money(s.get("total").getAsDouble()));
        s.addProperty("etiqueta", STATUS[status]);
        s.addProperty("color", STATUS_COLOR[status]);
        s.addProperty("etiqueta_payment", PAYMENT[pay]);
        s.addProperty("etiqueta_color", PAYMENT_COLOR[pay]);
        s.addProperty("type", kind.equals("refuerzo") ? "Refuerzo" : kind.equals("garantia") ? "Garantía"
                : kind.equals("seguimiento") ? "Seguimiento" : "Servicio");
        s.addProperty("reinforcement", kind.equals("refuerzo") ? 1 : 0);
        s.addProperty("warranty", kind.equals("garantia") ? 1 : 0);
        s.addProperty("tracing", kind.equals("seguimiento") ? 1 : 0);
        s.addProperty("technician", str(u, "name"));
        s.addProperty("id_order_encode", encode(so));
        for (String k : new String[]{"observations", "conditions", "inhabitants", "mascots", "plague", "plagues_quote", "user_schedule_service"}) {
            if (!s.has(k)) s.addProperty(k, "");
        }
    }

    // ------------------------------------------------------------------ catalogs

    private Reply catalog(int id, String key, String type) {
        JsonObject co = st.getAsJsonObject("company"), jc = st.getAsJsonObject("job_center");
        if (id != i(co, "id") && id != i(jc, "id")) return ok(new JsonArray());
        JsonElement c = st.getAsJsonObject("catalogs").get(key);
        return ok(orEmpty(type == null ? c : c.getAsJsonObject().get(type)));
    }

    private JsonArray cat(String key) {
        return st.getAsJsonObject("catalogs").getAsJsonArray(key);
    }

    private Reply technicians(int jobCenter) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("users")) {
            JsonObject u = e.getAsJsonObject();
            if (i(u, "id_job_center") == jobCenter && "1".equals(str(u, "status"))) {
                out.add(obj("id", i(u, "id_employee"), "name", str(u, "name")));
            }
        }
        return ok(out);
    }

    /** "1, 3" → "Aspersión, Gel" by catalog ids; unknown ids are kept as they are. */
    private static String names(JsonArray catalog, String ids) {
        StringBuilder out = new StringBuilder();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) continue;
            String name = id.trim();
            for (JsonElement e : catalog) {
                if (String.valueOf(i(e.getAsJsonObject(), "id")).equals(id.trim())) name = str(e.getAsJsonObject(), "name");
            }
            out.append(out.length() == 0 ? "" : ", ").append(name);
        }
        return out.toString();
    }

    private static String name(JsonArray catalog, int id) {
        return names(catalog, String.valueOf(id));
    }

    // ------------------------------------------------------------------ pictures

    /** Keeps the decoded Base64 "image" under its "route" (or folder + name + ".JPG" when route is no path). */
    private JsonObject store(JsonObject b) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(str(b, "image"));
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (bytes.length == 0) return null;
        JsonElement r = b.get("route");
        String route = r != null && r.isJsonPrimitive() && r.getAsJsonPrimitive().isString() && r.getAsString().contains("/")
                ? r.getAsString() : str(b, "folder") + str(b, "name") + ".JPG";
        files.put(route, bytes);
        JsonObject rec = b.deepCopy();
        rec.remove("image");
        rec.addProperty("photo_id", ++seq);
        rec.addProperty("route", route);
        arr("photos").add(rec);
        return rec;
    }

    /** Full URLs (url_s3) of a service's pictures in one folder, e.g. section "place_inspections". */
    private Reply gallery(int idService, String section) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("photos")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "folder").equals("services/" + section + "/") && i(p, "id") == idService) {
                out.add(obj("id", i(p, "photo_id"), "url_s3", filesUrl + str(p, "route")));
            }
        }
        return ok(out);
    }

    /** Routes (file_route) of a service's pictures in one folder, plus routes only reported through the .../picture calls. */
    private Reply pictures(int idService, String section) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("photos")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "folder").equals("services/" + section + "/") && i(p, "id") == idService) {
                out.add(obj("id", i(p, "photo_id"), "file_route", str(p, "route")));
            }
        }
        for (JsonElement e : arr("data_photos")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "section").equals(section) && i(p, "id_service_order") == idService) {
                out.add(obj("id", i(p, "photo_id"), "file_route", str(p, "file_route")));
            }
        }
        return ok(out);
    }

    private Reply dataPhoto(String section, JsonObject b, Reply reply) {
        JsonObject p = b.deepCopy();
        p.addProperty("section", section);
        p.addProperty("photo_id", ++seq);
        arr("data_photos").add(p);
        return reply == null ? new Reply(200, null) : reply;
    }

    // ------------------------------------------------------------------ monitoring

    /** Stores one station check and adds it to the customer's inspection of the day; false if the station is unknown. */
    private boolean station(JsonObject b) {
        JsonObject node = treeNode("monitoring_trees", toInt(str(b, "id_node")));
        if (node == null) return false;
        JsonObject rec = b.deepCopy();
        rec.addProperty("_received", iso(today));
        arr("station_inspections").add(rec);
        int customer = 0;
        for (JsonElement e : arr("services")) {
            if (i(e.getAsJsonObject(), "monitoring") == i(node, "id_monitoring")) customer = i(e.getAsJsonObject(), "customer_id");
        }
        if (customer == 0) return true;
        JsonObject insp = null;
        for (JsonElement e : arr("inspections")) {
            JsonObject o = e.getAsJsonObject();
            if (i(o, "_customer_id") == customer && str(o, "date").equals(iso(today)) && i(o, "_order") == i(b, "orderId")) insp = o;
        }
        String stationName = str(b, "station");
        if (insp == null) {
            int id = ++seq;
            arr("inspections").add(obj("id", id, "id_inspection", "I-" + id, "id_monitoring", "M-" + customer,
                    "_customer_id", customer, "_technician", i(b, "id_technician"), "_order", i(b, "orderId"),
                    "date", iso(today), "hour", str(b, "hour").isEmpty() ? now() : str(b, "hour"),
                    "detail", "Estaciones revisadas: " + stationName));
        } else if (!(str(insp, "detail") + ",").contains(" " + stationName + ",")) {
            insp.addProperty("detail", str(insp, "detail") + ", " + stationName);
        }
        return true;
    }

    private Reply customersInspections(int technician) {
        Map<Integer, List<JsonObject>> by = new LinkedHashMap<>();
        for (JsonElement e : arr("inspections")) {
            JsonObject o = e.getAsJsonObject();
            if (i(o, "_technician") == technician) by.computeIfAbsent(i(o, "_customer_id"), k -> new ArrayList<>()).add(o);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, List<JsonObject>> en : by.entrySet()) {
            JsonObject last = en.getValue().stream().max(Comparator.comparing(o -> str(o, "date") + str(o, "hour"))).get();
            JsonObject c = customer(en.getKey());
            out.add(obj("id", en.getKey(), "id_customer", en.getKey(), "customer_name", str(c, "name"), "address", str(c, "address"),
                    "date", str(last, "date"), "hour", str(last, "hour"), "id_inspection", str(last, "id_inspection"),
                    "phone", str(c, "cellphone"), "count_inspections", en.getValue().size()));
        }
        return ok(out);
    }

    private Reply inspections(int customerId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr("inspections")) {
            if (i(e.getAsJsonObject(), "_customer_id") == customerId) l.add(e.getAsJsonObject());
        }
        l.sort(Comparator.comparing((JsonObject o) -> str(o, "date") + str(o, "hour")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject o : l) {
            JsonObject p = pub(o);
            p.addProperty("customer_name", str(customer(customerId), "name"));
            out.add(p);
        }
        return ok(out);
    }

    /** The 18 comma-separated fields StationMonitoringActivity reads from a scanned station sticker. */
    String stationQr(int id) {
        JsonObject n = treeNode("monitoring_trees", id);
        if (n == null) return null;
        JsonArray tree = obj("monitoring_trees").getAsJsonArray(String.valueOf(i(n, "id_monitoring")));
        JsonObject zone = byIdNode(tree, str(n, "parent")), site = byIdNode(tree, str(zone, "parent"));
        String customer = "";
        int customerId = 0;
        for (JsonElement e : tree) if (str(e.getAsJsonObject(), "parent").equals("#")) customer = str(e.getAsJsonObject(), "text");
        for (JsonElement e : arr("services")) {
            if (i(e.getAsJsonObject(), "monitoring") == i(n, "id_monitoring")) customerId = i(e.getAsJsonObject(), "customer_id");
        }
        String type = n.has("_type") ? str(n, "_type") : i(n, "id_type_area") == 5 ? "Trampa de Captura" : "Cebadero";
        return String.join(",", str(n, "text"), type, String.valueOf(i(n, "id_monitoring")), "M-" + customerId,
                "-", "-", "-", "-", "-", "-", "-", "-", "-", "-", customer, str(site, "text"), str(zone, "text"), String.valueOf(id));
    }

    // ------------------------------------------------------------------ area inspections

    private Reply areaCustomers(int jobCenter) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (i(c, "id_area") > 0 && i(c, "id_job_center") == jobCenter) {
                out.add(obj("id", i(c, "id"), "id_area", i(c, "id_area"), "folio_area", str(c, "folio_area"), "customer_name", str(c, "name")));
            }
        }
        return ok(out);
    }

    private Reply orders(int customerId) {
        Map<Integer, JsonObject> by = new LinkedHashMap<>();
        for (JsonElement e : arr("services")) {
            JsonObject s = e.getAsJsonObject();
            if (i(s, "customer_id") == customerId) {
                by.putIfAbsent(i(s, "idSo"), obj("id", i(s, "idSo"), "id_service_order", str(s, "id_service_order"),
                        "title", str(s, "type") + " " + str(s, "initial_date")));
            }
        }
        JsonArray out = new JsonArray();
        by.values().forEach(out::add);
        return ok(out);
    }

    /** The QR text is the area node's entity id. */
    private Reply validateQr(String qr, int employee) {
        JsonObject n = treeNode("area_trees", toInt(qr));
        if (n == null) return ok(qr(404, "El código QR no corresponde a ningún área registrada.", null));
        JsonArray tree = obj("area_trees").getAsJsonArray(String.valueOf(i(n, "id_monitoring")));
        for (JsonElement e : tree) {
            if (str(e.getAsJsonObject(), "parent").equals(str(n, "id_node"))) {
                return ok(qr(400, "El código QR no corresponde a un área de inspección.", null));
            }
        }
        for (JsonElement e : arr("area_inspections")) {
            JsonObject a = e.getAsJsonObject();
            if (i(a, "id_area_node") == i(n, "id") && i(a, "id_technician") == employee && str(a, "date").equals(iso(today))) {
                JsonObject r = qr(200, "Esta área ya fue inspeccionada hoy.", n);
                r.addProperty("inspection", false);
                return ok(r);
            }
        }
        return ok(qr(200, "Código válido, puedes iniciar la inspección del área.", n));
    }

    private Reply saveArea(JsonObject b) {
        JsonObject n = treeNode("area_trees", toInt(str(b, "id_area_node")));
        if (n == null) return ok(qr(404, "El área no existe.", null));
        JsonObject rec = b.deepCopy();
        rec.addProperty("id", ++seq);
        rec.addProperty("date", iso(today));
        rec.addProperty("hour", now());
        rec.addProperty("area", str(n, "text"));
        arr("area_inspections").add(rec);
        JsonObject r = qr(201, "Inspección del área guardada correctamente.", n);
        r.addProperty("inspection", false);
        return ok(r);
    }

    /** ResponseValidateQrArea: area is the node, perimeter its parent, zone the grandparent, customer the root. */
    private JsonObject qr(int code, String message, JsonObject n) {
        JsonObject r = obj("code", code, "message", message, "inspection", n != null, "customer", "", "area", "", "zone", "", "perimeter", "");
        if (n != null) {
            JsonArray tree = obj("area_trees").getAsJsonArray(String.valueOf(i(n, "id_monitoring")));
            JsonObject parent = byIdNode(tree, str(n, "parent"));
            r.addProperty("area", str(n, "text"));
            r.addProperty("perimeter", str(parent, "text"));
            r.addProperty("zone", str(byIdNode(tree, str(parent, "parent")), "text"));
            for (JsonElement e : tree) if (str(e.getAsJsonObject(), "parent").equals("#")) r.addProperty("customer", str(e.getAsJsonObject(), "text"));
        }
        return r;
    }

    // ------------------------------------------------------------------ expenses and quotations

    /** Body {id, json}: json is the expense as text, keys as ExpenseCreateDialogFragment writes them. */
    private Reply createExpense(JsonObject b) {
        JsonObject e = parse(str(b, "json"));
        JsonObject u = userByEmployee(i(e, "id_user"));
        if (u == null) u = user(i(e, "id_user"));
        if (u == null) return ok(obj("code", 404, "id_expense", 0, "photo", "0"));
        int id = ++seq;
        double amount = toDouble(str(e, "mount"));
        arr("expenses").add(obj("_id_user", i(u, "id_user"), "id", id, "id_expense", String.format(Locale.US, "OG-%04d", id),
                "name", str(e, "expense_name"), "description", str(e, "description"), "date", iso(today),
                "concept", name(cat("concepts"), i(e, "id_concept")), "total", amount, "credit_days", i(e, "days_credit"),
                "voucher", name(cat("vouchers"), i(e, "id_voucher")), "created_at", now(), "account_status", 1,
                "type_payment", name(cat("payment_methods"), i(e, "id_method")), "status", i(e, "id_method_way") == 2 ? 1 : 2,
                "amount", money(amount), "color", "#222D32", "updated", 0, "_request", e));
        String photo = str(e, "photos_expenses");
        return ok(obj("code", 200, "id_expense", id, "photo", photo.isEmpty() ? "0" : photo));
    }

    /** Saves the quotation; with isSchedule also creates the customer and a "Programado" service for the chosen technician. */
    private Reply quote(JsonObject b) {
        if (str(b, "customerName").trim().isEmpty()) return ok(common(400, "Faltan datos de la cotización."));
        arr("quotations").add(b.deepCopy());
        if (!"true".equals(str(b, "isSchedule"))) return ok(common(201, "Cotización guardada correctamente."));
        LocalDate d = date(str(b, "initialDate"));
        if (d == null) return ok(common(400, "La fecha del servicio no es válida."));
        int cid = ++seq;
        String address = str(b, "address") + " " + str(b, "addressNumber") + ", " + str(b, "colony");
        arr("customers").add(obj("id", cid, "id_job_center", i(b, "jobCenterId"), "name", str(b, "customerName"),
                "establishment", name(cat("establishment_types"), i(b, "establishmentId")), "cellphone", str(b, "cellphone"),
                "email", "", "street", str(b, "address"), "address_number", str(b, "addressNumber"), "colony", str(b, "colony"),
                "address", address, "additional_address", "", "id_area", 0, "folio_area", ""));
        String plagues = names(st.getAsJsonObject("catalogs").getAsJsonObject("plagues").getAsJsonArray("0"), str(b, "plagues"));
        JsonObject s = obj("id", ++seq, "idSo", ++seq, "id_employee", i(b, "employeeId"), "customer_id", cid,
                "initial_date", iso(d), "initial_hour", hhmm(str(b, "initialHour")), "final_hour", hhmm(str(b, "finalHour")),
                "_kind", "servicio", "status", 1, "payment", 0, "total", toDouble(str(b, "total")), "price_reinforcement", 0.0,
                "monitoring", 0, "is_shared", 0, "is_main", 0, "inspection", 0, "plague", plagues, "plagues_quote", plagues,
                "user_schedule_service", str(userByEmployee(i(b, "userId")), "name"));
        refresh(s);
        arr("services").add(s);
        return ok(common(201, "Servicio programado correctamente."));
    }

    // ------------------------------------------------------------------ lookups

    JsonObject serviceByEvent(int id) {
        for (JsonElement e : arr("services")) if (i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    /** By event id first, then by service order id (idSo), preferring the main row of a shared order. */
    private JsonObject serviceFor(int eventId, int orderId) {
        JsonObject s = serviceByEvent(eventId), any = null;
        if (s != null) return s;
        for (JsonElement e : arr("services")) {
            JsonObject o = e.getAsJsonObject();
            if (i(o, "idSo") != orderId) continue;
            if (i(o, "is_shared") == 0 || i(o, "is_main") == 1) return o;
            if (any == null) any = o;
        }
        return any;
    }

    JsonObject user(int idUser) {
        for (JsonElement e : arr("users")) if (i(e.getAsJsonObject(), "id_user") == idUser) return e.getAsJsonObject();
        return null;
    }

    private JsonObject userByEmployee(int idEmployee) {
        for (JsonElement e : arr("users")) if (i(e.getAsJsonObject(), "id_employee") == idEmployee) return e.getAsJsonObject();
        return null;
    }

    private JsonObject customer(int id) {
        for (JsonElement e : arr("customers")) if (i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    private JsonObject treeNode(String trees, int id) {
        for (Map.Entry<String, JsonElement> t : obj(trees).entrySet()) {
            for (JsonElement e : t.getValue().getAsJsonArray()) if (i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject byIdNode(JsonArray tree, String idNode) {
        for (JsonElement e : tree) if (str(e.getAsJsonObject(), "id_node").equals(idNode)) return e.getAsJsonObject();
        return null;
    }

    // ------------------------------------------------------------------ helpers

    private Reply list(String key, Predicate<JsonObject> f, Comparator<JsonObject> order) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(key)) if (f.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        l.sort(order);
        JsonArray out = new JsonArray();
        for (JsonObject o : l) out.add(pub(o));
        return ok(out);
    }

    private Reply record(String key, JsonObject b, JsonObject reply) {
        arr(key).add(b.deepCopy());
        return ok(reply);
    }

    private JsonArray arr(String key) {
        return arr(st, key);
    }

    private static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private JsonObject obj(String key) {
        if (!st.has(key)) st.add(key, new JsonObject());
        return st.getAsJsonObject(key);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof JsonElement) o.add((String) kv[k], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[k], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[k], (Boolean) v);
            else o.addProperty((String) kv[k], v == null ? "" : v.toString());
        }
        return o;
    }

    private static JsonElement num(int v) {
        return obj("v", v).get("v");
    }

    /** A copy without the internal "_" keys. */
    private static JsonObject pub(JsonObject o) {
        JsonObject p = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().startsWith("_")) p.add(e.getKey(), e.getValue());
        return p;
    }

    private static JsonArray pubAll(JsonArray a) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) out.add(pub(e.getAsJsonObject()));
        return out;
    }

    private static JsonArray orEmpty(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject common(int code, String message) {
        return obj("code", code, "message", message);
    }

    private static JsonObject status(String status) {
        return obj("status", status);
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, GSON.toJson(body));
    }

    private static JsonObject parse(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException ex) {
            return new JsonObject();
        }
    }

    static String str(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        String s = str(o, k);
        try {
            return s.contains(".") ? (int) Double.parseDouble(s) : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s.replace("$", "").replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return String.format(Locale.US, "$%,.2f", v);
    }

    private static String iso(LocalDate d) {
        return d.toString();
    }

    /** yyyy-M-d with or without zero padding (also with "/"), or d-M-yyyy; null if it is no date. */
    private static LocalDate date(String s) {
        String[] p = s.trim().replace('/', '-').split("-");
        if (p.length != 3) return null;
        try {
            return p[0].length() == 4 ? LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]))
                    : LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[1]), Integer.parseInt(p[0]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** "9:5" → "09:05", so hours compare as text. */
    private static String hhmm(String s) {
        String[] p = s.trim().split(":");
        try {
            return String.format(Locale.US, "%02d:%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        } catch (RuntimeException e) {
            return s;
        }
    }

    private static String now() {
        return LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    /** Opaque order id for the PDF links (id_order_encode). */
    private static String encode(int id) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(("OS-" + id).getBytes(StandardCharsets.UTF_8));
    }
}
