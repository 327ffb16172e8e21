/*
 * Stand-in for the app's own server, which can't be had.
 *
 * It answers the endpoints that the app calls (paths relative to http://127.0.0.1:<port>/api/)
 * with the app's envelope {"status":int,"message":String,"data":...}, status 1 = success and
 * status 0 = refusal (HTTP 200 with a human message). Everything is computed from the state kept in
 * Store, loaded from a seed file: log-in checks passwords and OTPs and issues tokens, money moves
 * change balances and are recorded in a ledger. The bank, operator, biller and UIDAI networks that
 * a real server would contact are not contacted: a payment is recorded as done.
 *
 * Outside /api/ it serves the pages that its links name: /files/<path> from the files folder
 * beside the seed (the banners, QR and profile images and the certificate, which the seed names by
 * relative links that link() answers with the server's own address), and /portal/<service>, the
 * page of a portal link, naming the service and the retailer whose session the link carries.
 *
 * Routes are added by one file per service area (LoginRoutes, ...), each with a
 * static void register(StandInServer s) that is called from registerAll below.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** Adds every service area's routes. A new route file adds its line here. */
    private static void registerAll(StandInServer s) {
        LoginRoutes.register(s);
        DashboardRoutes.register(s);
        WalletRoutes.register(s);
        HomeRoutes.register(s);
        BillRoutes.register(s);
        RechargeRoutes.register(s);
        Aeps2Routes.register(s);
        PayoutRoutes.register(s);
        DmtRoutes.register(s);
        AepsRoutes.register(s);
        ReportRoutes.register(s);
    }

    /** Answers one request; may throw Refusal (becomes status 0) or anything else (HTTP 500). */
    @FunctionalInterface
    public interface Handler {
        Reply handle(Request r) throws Exception;
    }

    /** A parsed request: form fields from query, url-encoded or multipart body; uploaded files. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> fields;
        public final Map<String, Upload> files;
        /** The user of the bearer token, or null (only on public routes). */
        public final Store.User user;

        Request(String method, String path, Map<String, String> fields, Map<String, Upload> files, Store.User user) {
            this.method = method;
            this.path = path;
            this.fields = Collections.unmodifiableMap(fields);
            this.files = Collections.unmodifiableMap(files);
            this.user = user;
        }

        /** The trimmed field, or null when absent. */
        public String field(String name) {
            String v = fields.get(name);
            return v == null ? null : v.trim();
        }

        public String field(String name, String dflt) {
            String v = field(name);
            return v == null || v.isEmpty() ? dflt : v;
        }

        /** The trimmed field; refuses the request when it is absent or blank. */
        public String need(String name) {
            String v = field(name);
            if (v == null || v.isEmpty()) throw new Refusal("Please enter " + name.replace('_', ' '));
            return v;
        }

        public int intField(String name, int dflt) {
            try {
                return Integer.parseInt(field(name, String.valueOf(dflt)));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        /** A positive amount with two decimals; refuses the request otherwise. */
        public BigDecimal amount(String name) {
            try {
                BigDecimal a = new BigDecimal(need(name)).setScale(2, RoundingMode.HALF_UP);
                if (a.signum() > 0) return a;
            } catch (NumberFormatException e) {
                // falls through to the refusal
            }
            throw new Refusal("Enter a valid amount");
        }
    }

    /** An uploaded file part of a multipart body. */
    public static final class Upload {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** What a handler answers: the envelope's status, message and data. */
    public static final class Reply {
        public final int status;
        public final String message;
        public final Object data;

        public Reply(int status, String message, Object data) {
            this.status = status;
            this.message = message;
            this.data = data;
        }

        public static Reply ok(String message, Object data) {
            return new Reply(1, message, data);
        }

        public static Reply refuse(String message) {
            return new Reply(0, message, null);
        }

        public static Reply refuse(String message, Object data) {
            return new Reply(0, message, data);
        }
    }

    /** Thrown by a handler (or Request helpers) to refuse: answered as status 0 with its message. */
    public static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public Refusal(String message) {
            super(message);
        }
    }

    private record Route(Handler handler, boolean isPublic) {
    }

    private static final DateTimeFormatter LOG_TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    private final Store store;
    private final Path files;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer http;
    private ExecutorService pool;

    private StandInServer(Store store, Path files) {
        this.store = store;
        this.files = files.toAbsolutePath().normalize();
    }

    /** Loads the seed, registers all routes and serves on 127.0.0.1:port (0 = a free port). */
    public static StandInServer start(int port, Path seedFile) {
        StandInServer s = new StandInServer(Store.load(seedFile), seedFile.resolveSibling("files"));
        registerAll(s);
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot listen on port " + port, e);
        }
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app uses, e.g. http://127.0.0.1:8080/api/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    /** A link of the seed (relative, e.g. files/certificate.html) with the server's own address. */
    public String link(Object relative) {
        String l = String.valueOf(relative);
        return l.isEmpty() || l.startsWith("http") ? l : "http://127.0.0.1:" + port() + "/" + l;
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Adds a route that needs a valid bearer token. Path as in ApiInterface, e.g. "user/my-profile". */
    public void route(String path, Handler h) {
        add(path, h, false);
    }

    /** Adds a route that answers without a token (the log-in steps). */
    public void publicRoute(String path, Handler h) {
        add(path, h, true);
    }

    private void add(String path, Handler h, boolean isPublic) {
        if (routes.putIfAbsent(trimSlashes(path), new Route(h, isPublic)) != null)
            throw new IllegalStateException("Route registered twice: " + path);
    }

    private void serve(HttpExchange ex) {
        int code = 200;
        Map<String, Object> body;
        Store.User user = null;
        try {
            String full = ex.getRequestURI().getPath();
            if (!full.startsWith("/api/")) {
                page(ex, full);
                return;
            }
            Route route = routes.get(trimSlashes(full.substring(5)));
            user = store.userForToken(bearer(ex.getRequestHeaders().getFirst("Authorization")));
            if (route == null) {
                code = 404;
                body = envelope(0, "Not found: " + full, null);
            } else if (!route.isPublic() && user == null) {
                code = 401;
                body = envelope(0, "Unauthenticated.", null);
            } else {
                Map<String, String> fields = new LinkedHashMap<>();
                Map<String, Upload> files = new LinkedHashMap<>();
                parseUrlEncoded(ex.getRequestURI().getRawQuery(), fields);
                parseBody(ex, fields, files);
                Request req = new Request(ex.getRequestMethod(), trimSlashes(full.substring(5)), fields, files, user);
                Reply reply;
                try {
                    reply = route.handler().handle(req);
                } catch (Refusal r) {
                    reply = Reply.refuse(r.getMessage());
                }
                if (reply == null) throw new IllegalStateException("Handler gave no reply");
                body = envelope(reply.status, reply.message, reply.data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = envelope(0, "Server error: " + e, null);
        }
        System.out.println(LocalTime.now().format(LOG_TIME) + " " + ex.getRequestMethod() + " " + ex.getRequestURI()
                + " -> " + code + " status=" + body.get("status") + (user == null ? "" : " [" + user.username + "]"));
        try (OutputStream out = ex.getResponseBody()) {
            byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, bytes.length);
            out.write(bytes);
        } catch (IOException e) {
            System.out.println("  could not answer: " + e);
        }
    }

    /** A file of the files folder, or a portal page for the retailer of the link's session. */
    private void page(HttpExchange ex, String path) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), query);
        Path file = files.resolve(trimSlashes(path).replaceFirst("^files/", "")).normalize();
        int code = 200;
        String type = "text/html; charset=utf-8", html = null;
        byte[] bytes = null;
        if (path.startsWith("/portal/")) {
            Store.User user = store.userForToken(query.get("session"));
            if (user == null) {
                code = 403;
                html = "<h3>Unknown or expired session</h3>";
            } else {
                html = "<h3>" + path.substring(8) + " portal</h3><p>Signed in as " + user.name + ", " + user.firm_name + "</p>";
            }
        } else if (path.startsWith("/files/") && file.startsWith(files) && Files.isRegularFile(file)) {
            bytes = Files.readAllBytes(file);
            if (!path.endsWith(".html")) type = "image/png";
        } else {
            code = 404;
            html = "<h3>Not found: " + path + "</h3>";
        }
        if (html != null) bytes = ("<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
        System.out.println(LocalTime.now().format(LOG_TIME) + " " + ex.getRequestMethod() + " " + path + " -> " + code);
        try (OutputStream out = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, bytes.length);
            out.write(bytes);
        }
    }

    private static Map<String, Object> envelope(int status, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    private static String bearer(String header) {
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        return header.substring(7).trim();
    }

    private static String trimSlashes(String p) {
        int a = 0, b = p.length();
        while (a < b && p.charAt(a) == '/') a++;
        while (b > a && p.charAt(b - 1) == '/') b--;
        return p.substring(a, b);
    }

    private static void parseUrlEncoded(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseBody(HttpExchange ex, Map<String, String> fields, Map<String, Upload> files) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (raw.length == 0 || type == null) return;
        String lower = type.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(raw, StandardCharsets.UTF_8), fields);
        } else if (lower.startsWith("multipart/form-data")) {
            String boundary = param(type, "boundary");
            if (boundary != null) parseMultipart(raw, boundary, fields, files);
        }
    }

    /** Splits a multipart body; text parts become fields, parts with a filename become uploads. */
    private static void parseMultipart(byte[] raw, String boundary, Map<String, String> fields, Map<String, Upload> files) {
        // ISO-8859-1 maps each byte to one char, so file bytes survive the round trip.
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = body.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (body.startsWith("--", start)) break;
            int next = body.indexOf("\r\n" + delimiter, start);
            if (next < 0) break;
            String part = body.substring(start, next);
            if (part.startsWith("\r\n")) part = part.substring(2);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String name = null, filename = null, contentType = null;
                for (String line : part.substring(0, split).split("\r\n")) {
                    String l = line.toLowerCase();
                    if (l.startsWith("content-disposition:")) {
                        name = param(line, "name");
                        filename = param(line, "filename");
                    } else if (l.startsWith("content-type:")) {
                        contentType = line.substring(13).trim();
                    }
                }
                byte[] content = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
                if (name != null && filename != null) files.put(name, new Upload(filename, contentType, content));
                else if (name != null) fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    /** A ;-separated header parameter such as boundary=... or name="...", unquoted. */
    private static String param(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.regionMatches(true, 0, key + "=", 0, key.length() + 1)) {
                String v = p.substring(key.length() + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    /** Args: [port (default 8080)] [seed folder (default stubs/server/seed)]. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = Path.of(args.length > 1 ? args[1] : "stubs/server/seed");
        StandInServer s = start(port, seed);
        System.out.println("Stand-in server listening at " + s.baseUrl() + " (seed " + seed + ")");
    }
}
