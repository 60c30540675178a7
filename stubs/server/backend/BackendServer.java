/*
 * Backend replacement for the app's server (which can't be had): a small HTTP server on
 * 127.0.0.1 with an in-memory store seeded from the data files in stubs/server/data. It answers the paths the
 * app calls, in the JSON shapes the app's entities read, and does the work on its store. The
 * routes of each area live in the *Routes classes beside this one.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {

    /** A route answers with a JSON-able object, a {@link Raw} body, or a {@link Redirect}. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static BackendServer running;

    public final Store store;
    public final File dataDir;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    /** Requests being answered, and when the last one ended (tests wait for the app to settle). */
    public final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    public volatile long lastAnswerAt;

    public BackendServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.store = new Store(new File(dataDir, "data"));
        StartRoutes.register(this);
        TabRoutes.register(this);
        HomeRoutes.register(this);
        AccountRoutes.register(this);
        CourseRoutes.register(this);
        PlayRoutes.register(this);
        DownloadRoutes.register(this);
        OrderRoutes.register(this);
        ExamRoutes.register(this);
        PractiseRoutes.register(this);
        ClassRoutes.register(this);
        MeRoutes.register(this);
        InfoRoutes.register(this);
        CommunityRoutes.register(this);
        MallRoutes.register(this);
    }

    /** The server for this JVM: started on a free port the first time, then the same one. */
    public static synchronized BackendServer get() throws IOException {
        if (running == null) {
            BackendServer server = new BackendServer(new File(System.getProperty("backend.dir", "stubs/server")));
            server.start(0);
            running = server;
        }
        return running;
    }

    public void route(String path, Route route) {
        if (routes.put(normalize(path), route) != null) {
            throw new IllegalStateException("two routes for " + path);
        }
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The host root, e.g. http://127.0.0.1:40123/ */
    public String root() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** What the app's RetrofitManager takes as its base URL. */
    public String baseUrl() {
        return root() + "dfedu/";
    }

    /** "/dfedu/student/x", "student/x" and "//webapp/y" become "student/x" and "webapp/y". */
    static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.startsWith("/")) {
            p = p.substring(1);
        }
        if (p.startsWith("dfedu/")) {
            p = p.substring("dfedu/".length());
        }
        if (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            Req req = new Req(this, ex);
            Route route = routes.get(req.path);
            if (route == null && req.path.startsWith("files/")) {
                route = r -> r.file(req.path.substring("files/".length()));
            }
            if (route == null) {
                send(ex, 404, "text/plain", ("no route " + req.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object out;
            synchronized (store) {
                out = StartRoutes.inSession(req, route);
            }
            if (out instanceof Redirect) {
                ex.getResponseHeaders().add("Location", ((Redirect) out).location);
                send(ex, 302, "text/plain", new byte[0]);
            } else if (out instanceof Raw) {
                Raw raw = (Raw) out;
                send(ex, raw.status, raw.type, raw.body);
            } else {
                send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            lastAnswerAt = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---- answers ------------------------------------------------------------------------------

    /** The app's envelope {resultCode, resultMsg, content}; resultCode 0 is success. */
    public static Map<String, Object> ok(Object content) {
        return result(0, "success", content);
    }

    public static Map<String, Object> result(int code, String msg, Object content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultCode", code);
        m.put("resultMsg", msg);
        m.put("content", content);
        return m;
    }

    /** The older webapp envelope {success, message, entity}. */
    public static Map<String, Object> web(boolean success, String message, Object entity) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("message", message);
        m.put("entity", entity);
        return m;
    }

    public static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    public static final class Redirect {
        final String location;

        public Redirect(String location) {
            this.location = location;
        }
    }

    // ---- requests -----------------------------------------------------------------------------

    /** One request: its path, its parameters (query, form and multipart fields) and uploads. */
    public static final class Req {
        public final BackendServer server;
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();

        Req(BackendServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.method = ex.getRequestMethod();
            this.path = normalize(ex.getRequestURI().getRawPath());
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, params, files);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(decode(k), decode(v));
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        public String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int integer(String name, int def) {
            try {
                return Integer.parseInt(str(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The signed-in user named by the common parameter userId, or null. */
        public JsonObject user() {
            int id = integer("userId", 0);
            return id <= 0 ? null : server.store.byId("users", id);
        }

        public Raw file(String name) throws IOException {
            File f = new File(server.dataDir, "files/" + name).getCanonicalFile();
            File base = new File(server.dataDir, "files").getCanonicalFile();
            if (!f.getPath().startsWith(base.getPath() + File.separator) || !f.isFile()) {
                byte[] upload = server.store.upload(name);
                if (upload != null) {
                    return new Raw(200, "application/octet-stream", upload);
                }
                return new Raw(404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
            }
            return new Raw(200, "application/octet-stream", Files.readAllBytes(f.toPath()));
        }
    }

    public static final class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Copies a stored JSON object, so an answer never hands out the store's own tree. */
    public static JsonObject copy(JsonElement e) {
        return e.deepCopy().getAsJsonObject();
    }

    /** Starts the server on the given port (default 8080) until the process ends. */
    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer(new File(System.getProperty("backend.dir", "stubs/server")));
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend replacement on " + server.baseUrl());
    }
}
