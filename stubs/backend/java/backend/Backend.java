/*
 * Answers the app's HTTPS requests inside the test JVM from in-memory State rather than from real
 * servers. start() loads State, calls each routes class's register() and starts a single server
 * whose handle() parses each request into a Req and then runs dispatch() under the class lock, so
 * requests are served one at a time. dispatch() serves /uploads/ from memory and otherwise tries
 * the routes in the order they were registered. A thrown Fail becomes its JSON error, and any
 * other exception becomes a 500.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers (app-backend.example, backend.example, shop.example): one HTTPS
 * server per JVM on 127.0.0.1:443, routes by method and path, state in {@link State}.
 * Paths are relative to the project root (the working directory of tests and the start).
 */
public final class Backend {
    public static final String UPLOADS = "https://app-backend.example/uploads/";
    static final Gson GSON = new Gson();
    private static final List<Route> ROUTES = new ArrayList<>();
    private static HttpsServer server;

    private Backend() {
    }

    /** Starts the server once per JVM; later calls do nothing. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            State.load();
            AuthRoutes.register();
            CatalogRoutes.register();
            SellerRoutes.register();
            AccountRoutes.register();
            SellerCatalogRoutes.register();
            CartRoutes.register();
            SellerOrderRoutes.register();
            char[] pass = "changeit".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream("target/backend/server.p12")) {
                keys.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress(System.getProperty("backend.ip", "127.0.0.1"), 443), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", Backend::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread inherits daemon status from the thread that starts it.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** Reloads all state from the seed (tokens, reset codes and uploads too). */
    public static synchronized void reset() {
        State.load();
    }

    /** The last password reset code recorded for an email (no mail is sent), or null. */
    public static synchronized String resetCode(String email) {
        return State.resetCodes.get(email.trim().toLowerCase());
    }

    /** A table of the state as JSON text (the tests' sandbox has its own JSON classes). */
    public static synchronized String table(String name) {
        return State.table(name).toString();
    }

    /** Registers a route; {name} matches one path segment. First registered match wins. */
    static void on(String method, String pattern, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(pattern);
        while (m.find()) {
            names.add(m.group(1));
        }
        ROUTES.add(new Route(method, Pattern.compile(pattern.replaceAll("\\{\\w+}", "([^/]+)")), names, handler));
    }

    public static JsonObject ok(String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("status", 200);
        o.addProperty("message", message);
        o.add("data", data == null ? new JsonObject() : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    /** A 1-based page of 10 (?page=), past the end an empty list; the list sits at data. */
    public static JsonObject page(Req r, JsonArray all) {
        int per = 10;
        int page = Math.max(1, r.intParam("page", 1));
        JsonArray part = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(all.size(), page * per); i++) {
            part.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.addProperty("last_page", Math.max(1, (all.size() + per - 1) / per));
        o.addProperty("per_page", per);
        o.addProperty("total", all.size());
        o.add("data", part);
        return o;
    }

    public static Fail fail(int status, String message) {
        return new Fail(status, message);
    }

    /** Deep copy in which every "x_en"/"x_ar" key also gives "x" in the asked language. */
    public static JsonElement local(JsonElement e, String lang) {
        if (e == null || e.isJsonNull() || e.isJsonPrimitive()) {
            return e;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(local(x, lang));
            }
            return a;
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            o.add(x.getKey(), local(x.getValue(), lang));
        }
        String suffix = "_" + lang;
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            if (x.getKey().endsWith(suffix)) {
                o.add(x.getKey().substring(0, x.getKey().length() - suffix.length()), local(x.getValue(), lang));
            }
        }
        return o;
    }

    public static Raw raw(int status, String type, byte[] body) {
        return new Raw(status, type, body);
    }

    private static void handle(HttpExchange ex) throws IOException {
        Raw out;
        try {
            Req r = new Req(ex);
            Object answer;
            synchronized (Backend.class) {
                answer = dispatch(r);
            }
            out = answer instanceof Raw ? (Raw) answer : json(200, answer);
        } catch (Fail f) {
            out = json(f.status, f.json());
        } catch (Exception e) {
            e.printStackTrace();
            out = json(500, new Fail(500, e.toString()).json());
        }
        ex.getResponseHeaders().set("Content-Type", out.type);
        if (out.location != null) {
            ex.getResponseHeaders().set("Location", out.location);
        }
        ex.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.body);
        }
    }

    private static Raw json(int status, Object body) {
        return raw(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Object dispatch(Req r) throws Exception {
        if (r.method.equals("GET") && r.path.startsWith("/uploads/")) {
            State.Upload u = State.uploads.get(r.path.substring("/uploads/".length()));
            if (u == null) {
                throw fail(404, "No such file.");
            }
            return raw(200, u.type, u.bytes);
        }
        for (Route route : ROUTES) {
            Matcher m = route.pattern.matcher(r.path);
            if (route.method.equals(r.method) && m.matches()) {
                for (int i = 0; i < route.names.size(); i++) {
                    r.vars.put(route.names.get(i), m.group(i + 1));
                }
                return route.handler.handle(r);
            }
        }
        throw fail(404, "Not found: " + r.method + " " + r.path);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String text, Map<String, List<String>> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    /** An error answer: HTTP status with {success:false, status, message}. */
    public static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            o.addProperty("status", status);
            o.addProperty("message", getMessage());
            return o;
        }
    }

    /** A non-JSON answer (a file, a page, a redirect). */
    public static final class Raw {
        final int status;
        final String type;
        final byte[] body;
        String location;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public Raw location(String url) {
            location = url;
            return this;
        }
    }

    /** One request: path variables, query + form/multipart parameters, files, headers. */
    public static final class Req {
        public final String method;
        public final String path;
        final Map<String, String> vars = new LinkedHashMap<>();
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, State.Upload> files = new LinkedHashMap<>();
        private final Headers headers;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            headers = ex.getRequestHeaders();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buf.write(chunk, 0, n);
                }
            }
            String type = header("Content-Type") == null ? "" : header("Content-Type");
            String body = new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, params);
            }
        }

        // The body is held as ISO-8859-1 text, so each char is one byte of the original.
        private void parseMultipart(String body, String boundary) {
            for (String part : body.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                Matcher ctype = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                if (!name.find()) {
                    continue;
                }
                if (file.find()) {
                    files.put(name.group(1), new State.Upload(file.group(1),
                            ctype.find() ? ctype.group(1) : "application/octet-stream", content.getBytes(StandardCharsets.ISO_8859_1)));
                } else {
                    params.computeIfAbsent(name.group(1), k -> new ArrayList<>())
                            .add(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        /** "ar" or "en", from Accept-Language. */
        public String lang() {
            String l = header("Accept-Language");
            return l != null && l.startsWith("ar") ? "ar" : "en";
        }

        public JsonElement local(JsonElement e) {
            return Backend.local(e, lang());
        }

        public String var(String name) {
            return vars.get(name);
        }

        public int id(String name) {
            try {
                return Integer.parseInt(vars.get(name));
            } catch (NumberFormatException e) {
                throw fail(404, "Not found.");
            }
        }

        /** First value of a query or body parameter, or null. */
        public String param(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        public List<String> all(String name) {
            List<String> v = params.get(name);
            return v == null ? Collections.<String>emptyList() : v;
        }

        /** Every parameter by name, e.g. to read keys such as questions[5]. */
        public Map<String, List<String>> params() {
            return params;
        }

        public int intParam(String name, int otherwise) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (RuntimeException e) {
                return otherwise;
            }
        }

        /** The parameter, trimmed; a 422 with the message when it is missing or blank. */
        public String required(String name, String message) {
            String v = param(name);
            if (v == null || v.trim().isEmpty()) {
                throw fail(422, message);
            }
            return v.trim();
        }

        public State.Upload file(String name) {
            return files.get(name);
        }

        /** The user of the Authorization token (with or without "Bearer "), or null. */
        public JsonObject userOrNull() {
            String token = header("Authorization");
            Integer id = token == null ? null : State.tokens.get(token.replace("Bearer ", "").trim());
            return id == null ? null : State.find("users", id);
        }

        /** The signed-in user; a 401 when the token is missing or stale. */
        public JsonObject user() {
            JsonObject u = userOrNull();
            if (u == null) {
                throw fail(401, "Unauthenticated.");
            }
            return u;
        }

        /** The signed-in store account; a 403 for a client. */
        public JsonObject store() {
            JsonObject u = user();
            if (!"store".equals(State.s(u, "account_type"))) {
                throw fail(403, "This account is not a store.");
            }
            return u;
        }
    }
}
