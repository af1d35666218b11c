/*
 * Stand-in for the app's REST back end (WebServiceApi under /api/js/), for the geo lookup that
 * RegisterActivity's FingerApi asks for, for the photo storage the app loads pictures from, and
 * for the public host that ReactiveNetwork pings to decide whether there is internet. None of
 * these can be reached here (and runs must not leave this machine), so this small HTTP server
 * answers them on 127.0.0.1 from an in-memory state seeded from stubs/backend/seed.json.
 *
 * Paths served (base http://127.0.0.1:PORT):
 *   /api/js/...     every endpoint of WebServiceApi (see Endpoints)
 *   /finger/json    FingerApi's GET json, answered from the "geo" table, keyed by caller address
 *   /files/<route>  uploaded (and seeded) pictures, by the route the upload named
 *   /generate_204   the connectivity ping; runs point http.proxyHost/http.proxyPort here, so the
 *                   library's absolute-URI request for http://clients3.google.com/generate_204
 *                   arrives with this path and gets the 204 the library expects
 * setReachable(false) stands for a device without connection: every request is then dropped
 * unanswered, so the app's calls fail as they do when the network is gone.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public final class BackendStandIn {

    /** One request as it arrived: method, decoded path (with /api/js/ etc.) and body text. */
    public static final class Received {
        public final String method;
        public final String path;
        public final String body;

        Received(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (body.isEmpty() ? "" : " " + body);
        }
    }

    private final HttpServer server;
    private final String seedText;
    private final List<Received> log = new ArrayList<>();
    private Endpoints api;
    private volatile boolean reachable = true;

    private BackendStandIn(int port) throws IOException {
        String file = System.getProperty("pestware.backend.data", "stubs/backend/seed.json");
        seedText = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        String today = System.getProperty("pestware.backend.today");
        reset(today == null ? LocalDate.now() : LocalDate.parse(today));
        server.start();
    }

    /** Starts a new instance on a free local port. */
    public static BackendStandIn start() {
        return start(0);
    }

    public static BackendStandIn start(int port) {
        try {
            return new BackendStandIn(port);
        } catch (IOException e) {
            throw new IllegalStateException("No se pudo iniciar el servidor de pruebas", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Base URL for WebClientApi, e.g. http://127.0.0.1:PORT/api/js/ */
    public String apiUrl() {
        return baseUrl() + "api/js/";
    }

    /** Base URL for FingerApi (its GET json becomes /finger/json). */
    public String fingerUrl() {
        return baseUrl() + "finger/";
    }

    /** Prefix of picture URLs: a stored route R is served at filesUrl() + R. */
    public String filesUrl() {
        return baseUrl() + "files/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Back to the seed, with its day offsets taken from the run's date. Clears the request log. */
    public synchronized void reset() {
        reset(api.today());
    }

    /** Back to the seed, with day offsets counted from the given date. */
    public synchronized void reset(LocalDate today) {
        api = new Endpoints(seedText, today, filesUrl());
        log.clear();
        reachable = true;
    }

    /** False: requests are dropped without an answer, as with no network; reset() makes it true. */
    public void setReachable(boolean on) {
        reachable = on;
    }

    public synchronized LocalDate today() {
        return api.today();
    }

    // ----- request log -----

    public synchronized List<Received> requests() {
        return new ArrayList<>(log);
    }

    public synchronized void clearRequests() {
        log.clear();
    }

    /** Requests with this method whose path contains the given part, in arrival order. */
    public synchronized List<Received> requests(String method, String pathPart) {
        List<Received> out = new ArrayList<>();
        for (Received r : log) {
            if (r.method.equals(method) && r.path.contains(pathPart)) out.add(r);
        }
        return out;
    }

    // ----- state -----

    /** A copy of the whole state (services, users, photos, inspections, ...). */
    public synchronized JsonObject state() {
        return api.state().deepCopy();
    }

    /** A copy of the service row with this event id (the Service "id"), or null. */
    public synchronized JsonObject service(int eventId) {
        JsonObject s = api.serviceByEvent(eventId);
        return s == null ? null : s.deepCopy();
    }

    /** Status of the service with this event id: 1 programado, 2 comenzado, 3 cancelado, 4 finalizado; -1 if absent. */
    public synchronized int serviceStatus(int eventId) {
        JsonObject s = api.serviceByEvent(eventId);
        return s == null ? -1 : s.get("status").getAsInt();
    }

    /** Payment of the service with this event id: 0 adeudo, 1 crédito, 2 pagado; -1 if absent. */
    public synchronized int servicePayment(int eventId) {
        JsonObject s = api.serviceByEvent(eventId);
        return s == null ? -1 : s.get("payment").getAsInt();
    }

    /** Bytes stored under a picture route, or null. */
    public synchronized byte[] file(String route) {
        return api.file(route);
    }

    /** Marks a user active ("1") or deactivated ("0"), as an administrator would. */
    public synchronized void setUserStatus(int idUser, String status) {
        api.user(idUser).addProperty("status", status);
    }

    /** The newest app version the server knows of, as publishing a new build would set it. */
    public synchronized void setAppVersion(int version) {
        api.state().addProperty("app_version", version);
    }

    /** The text of the QR sticker of a monitoring station (tree entity id), as the scanner reads it. */
    public synchronized String stationQr(int stationId) {
        return api.stationQr(stationId);
    }

    // ----- HTTP -----

    private void handle(HttpExchange ex) throws IOException {
        if (!reachable) {
            ex.close();
            return;
        }
        String method = ex.getRequestMethod();
        String raw = ex.getRequestURI().getRawPath();
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String[] seg = raw.split("/", -1);
        StringBuilder path = new StringBuilder();
        for (int i = 1; i < seg.length; i++) {
            seg[i] = decode(seg[i]);
            path.append('/').append(seg[i]);
        }
        try {
            synchronized (this) {
                log.add(new Received(method, path.toString(), body));
                if (raw.equals("/generate_204")) {
                    send(ex, 204, null, null);
                } else if (raw.startsWith("/files/")) {
                    byte[] bytes = api.file(path.substring("/files/".length()));
                    if (bytes == null) send(ex, 404, null, null);
                    else send(ex, 200, bytes, contentType(bytes));
                } else if (raw.equals("/finger/json")) {
                    String json = api.finger(ex.getRemoteAddress().getAddress().getHostAddress());
                    if (json == null) send(ex, 404, null, null);
                    else send(ex, 200, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
                } else if (raw.startsWith("/api/js/")) {
                    String[] rest = new String[seg.length - 3];
                    System.arraycopy(seg, 3, rest, 0, rest.length);
                    Endpoints.Reply r = api.call(method, rest, body);
                    send(ex, r.http, r.json == null ? null : r.json.getBytes(StandardCharsets.UTF_8),
                            "application/json; charset=utf-8");
                } else {
                    send(ex, 404, null, null);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, ("{\"code\":500,\"message\":\"Error interno del servidor.\"}").getBytes(StandardCharsets.UTF_8),
                    "application/json; charset=utf-8");
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        if (body == null || code == 204) {
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.sendResponseHeaders(code, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Percent-decoding of one path segment ('+' stays '+', as in a path). */
    private static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String contentType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 1 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        return "application/octet-stream";
    }

    /** Starts it for manual runs: optional port argument (default: a free one). */
    public static void main(String[] args) {
        BackendStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API:    " + s.apiUrl());
        System.out.println("Finger: " + s.fingerUrl());
        System.out.println("Files:  " + s.filesUrl());
        System.out.println("Hoy:    " + s.today());
    }
}
