// Stand-in for the app's backend (a server that can't be had): an HTTP server on 127.0.0.1 that
// answers the app's endpoints from an in-memory Store, in the app's SimpleResponse envelope
// {"code", "msg", "data"} (code 200 = success; a business failure is HTTP 200 with another code).
// Every base URL of the app points here under a path prefix (api/, host/, t2/, ucenter/, bbs/,
// pay/); a route without a leading "/" matches the path after any prefix, one with a leading "/"
// matches the full path. The routing table is filled in Routes.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BackendServer {
    static final List<String> PREFIXES = Arrays.asList("api", "host", "t2", "ucenter", "bbs", "pay");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A handler returns the envelope's data (any Gson-serialisable value, or Raw) or throws Fail. */
    public interface Handler {
        Object handle(Call call) throws IOException;
    }

    private static final List<Route> ROUTES = new ArrayList<>();

    static {
        Routes.init();
    }

    /** Adds one line to the routing table, e.g. register("GET", "versions/{version}", handler). */
    public static void register(String method, String pattern, Handler handler) {
        ROUTES.add(new Route(method, pattern, handler));
    }

    private final HttpServer server;
    private final Store store = new Store();
    final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    private final List<String[]> failures = new ArrayList<>();
    private int inWork;
    private long lastAnswer;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            synchronized (this) {
                inWork++;
            }
            try {
                dispatch(exchange);
            } finally {
                synchronized (this) {
                    inWork--;
                    lastAnswer = System.currentTimeMillis();
                    notifyAll();
                }
            }
        });
        try (InputStream seed = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            store.seed(seed);
        }
        ArmyRoutes.joinImGroups(store);
    }

    /** Starts on the port of setting backend.port, or any free port. */
    public static BackendServer start() throws IOException {
        return start(Integer.getInteger("backend.port", 0));
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ ; the app's bases are this plus "api/", "host/", ... */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    /** The last SMS code sent to the phone (there is no phone to receive it), or null. */
    public String lastSmsCode(String phone) {
        List<JsonObject> sent = store.findAll("sms_codes", "phone", phone);
        return sent.isEmpty() ? null : sent.get(sent.size() - 1).get("code").getAsString();
    }

    /**
     * The payment service's notice that the order of the trade number was paid: a coin order, a
     * goods order (then in trade, its listing sold) or a won auction's order (then in trade). The
     * payment stand-ins never pay; a test sends it.
     */
    public void paid(String tradeNo) {
        JsonObject trade = store.find("trade_orders", "order_no", tradeNo);
        JsonObject order = trade != null ? trade : store.find("auction_orders", "order_no", tradeNo);
        if (order == null) {
            WalletRoutes.paid(store, tradeNo);
        } else if (order.get("order_status").getAsInt() != 0) {
            throw new IllegalArgumentException("no unpaid order " + tradeNo);
        } else {
            order.addProperty("order_status", 1);
            JsonObject goods = trade == null ? null : store.find("trade_goods", "id", trade.get("goods_id").getAsString());
            if (goods != null) goods.addProperty("goods_status", 2);
        }
    }

    /** Waits, at most maxMillis, until no request has been in work for quietMillis. */
    public synchronized void awaitQuiet(long quietMillis, long maxMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMillis;
        for (long now = System.currentTimeMillis(); now < end; now = System.currentTimeMillis()) {
            long quietAt = lastAnswer + quietMillis;
            if (inWork == 0 && now >= quietAt) return;
            wait(Math.max(1, (inWork == 0 ? Math.min(quietAt, end) : end) - now));
        }
    }

    /** Makes the next request whose path ends with pathSuffix answer a business error. */
    public synchronized void failNext(String pathSuffix, int code, String msg) {
        failures.add(new String[]{pathSuffix, String.valueOf(code), msg});
    }

    private synchronized String[] takeFailure(String path) {
        for (Iterator<String[]> it = failures.iterator(); it.hasNext(); ) {
            String[] failure = it.next();
            if (path.endsWith(failure[0])) {
                it.remove();
                return failure;
            }
        }
        return null;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject envelope = new JsonObject();
        Object data = null;
        try {
            Call call = new Call(this, exchange);
            String[] failure = takeFailure(call.fullPath);
            if (failure != null) {
                throw new Fail(Integer.parseInt(failure[1]), failure[2]);
            }
            Route route = null;
            for (Route r : ROUTES) {
                if (r.matches(call)) {
                    route = r;
                    break;
                }
            }
            if (route == null) {
                System.err.println("backend stand-in: no route for " + call.method + " " + call.fullPath);
                throw new Fail(404, "no such endpoint: " + call.method + " " + call.fullPath, 404);
            }
            data = route.handler.handle(call);
            if (data instanceof Raw) {
                Raw raw = (Raw) data;
                send(exchange, 200, raw.type, raw.bytes);
                return;
            }
            envelope.addProperty("code", 200);
            envelope.addProperty("msg", "ok");
        } catch (Fail fail) {
            status = fail.httpStatus;
            envelope.addProperty("code", fail.code);
            envelope.addProperty("msg", fail.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", String.valueOf(e));
        }
        // no "data" key without data: Gson leaves the bean field null (a JSON null fails a JsonObject field)
        if (data != null) envelope.add("data", GSON.toJsonTree(data));
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // Qiniu's upload client takes an answer without a request id for a foreign server.
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A business failure: HTTP 200 (unless given) with this code and message in the envelope. */
    public static class Fail extends RuntimeException {
        final int code;
        final int httpStatus;

        public Fail(int code, String msg) {
            this(code, msg, 200);
        }

        public Fail(int code, String msg, int httpStatus) {
            super(msg);
            this.code = code;
            this.httpStatus = httpStatus;
        }
    }

    /** An answer sent as it is, not in the envelope (served files, Qiniu's upload answer). */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** One request: its prefix, path, parameters (query, form or multipart text) and body. */
    public static class Call {
        public final BackendServer server;
        public final Store store;
        public final String method;
        public final String fullPath;
        public final String prefix;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> vars = new HashMap<>();
        public byte[] body;
        public String bodyType;
        final HttpExchange exchange;

        Call(BackendServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.store = server.store;
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            fullPath = exchange.getRequestURI().getPath();
            String rest = fullPath.replaceAll("^/+", "");
            int slash = rest.indexOf('/');
            String first = slash < 0 ? rest : rest.substring(0, slash);
            prefix = PREFIXES.contains(first) ? first : "";
            path = prefix.isEmpty() ? rest : rest.substring(Math.min(rest.length(), slash + 1));
            parseForm(exchange.getRequestURI().getRawQuery());
            body = readAll(exchange.getRequestBody());
            bodyType = exchange.getRequestHeaders().getFirst("Content-Type");
            String type = bodyType == null ? "" : bodyType;
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A parameter that must be present and not empty; else a 400 with the message. */
        public String require(String name, String msg) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Fail(400, msg);
            }
            return value;
        }

        public String var(String name) {
            return vars.get(name);
        }

        /** The app's token: header "Authorization: Bearer <token>", else parameter "token". */
        public String token() {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) {
                return auth.substring(7).trim();
            }
            return params.get("token");
        }

        /** The logged-in user (the live store object), or null. */
        public JsonObject userOrNull() {
            JsonObject session = store.find("tokens", "token", token());
            return session == null ? null : store.find("users", "id", session.get("user_id").getAsString());
        }

        /** The logged-in user; a 401 when the token is missing or unknown. */
        public JsonObject user() {
            JsonObject user = userOrNull();
            if (user == null) {
                throw new Fail(401, "请先登录");
            }
            return user;
        }

        private void parseForm(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        /** Text parts become parameters; a part with a filename becomes the body and bodyType. */
        private void parseMultipart(String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            body = new byte[0];
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                java.util.regex.Matcher type = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
                if (headers.contains("filename=")) {
                    body = content.getBytes(StandardCharsets.ISO_8859_1);
                    bodyType = type.find() ? type.group(1) : "application/octet-stream";
                } else if (name.find()) {
                    params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static class Route {
        final String method;
        final boolean fullPath;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.fullPath = pattern.startsWith("/");
            this.segments = pattern.replaceAll("^/+", "").split("/");
            this.handler = handler;
        }

        boolean matches(Call call) {
            String[] parts = (fullPath ? call.fullPath.replaceAll("^/+", "") : call.path).split("/");
            if (!method.equals(call.method) || parts.length != segments.length) {
                return false;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    vars.put(segments[i].substring(1, segments[i].length() - 1), parts[i]);
                } else if (!segments[i].equals(parts[i])) {
                    return false;
                }
            }
            call.vars.putAll(vars);
            return true;
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 0));
        System.out.println("Backend stand-in listening at " + backend.baseUrl());
    }
}
