// Stands in for the app's backend: an in-memory HTTP server on 127.0.0.1 answering the app's endpoints.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves the app's endpoints from in-memory tables seeded from the seed.json resource, so changes
 * to the data last only while this process runs. Each request is parsed into a Req from its query
 * string plus a form or multipart body. A handler registered through on() then builds the JSON
 * reply while holding the server's lock, and the request's parameters are kept for lastParams()
 * under that same lock. Paths with no handler fall back to a generated protocol page, then to
 * stored uploads or static/ resources.
 */
public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int OK = 1000, FAIL = 1001, PAGE_SIZE = 10;
    static final String LOGIN = "请先登录";

    interface Handler {
        JsonObject handle(Req r);
    }

    static final class Upload {
        final String name;
        final byte[] data;

        Upload(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }

    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, List<Upload>> files = new HashMap<>();

        String s(String k) {
            String v = params.get(k);
            return v == null ? "" : v;
        }

        int i(String k) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        List<Upload> files(String k) {
            List<Upload> l = files.get(k);
            return l == null ? new ArrayList<>() : l;
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();
    private final List<String> log = new ArrayList<>();
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private final Map<String, Integer> seq = new HashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    final JsonObject settings;
    final Random random = new SecureRandom();

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StubServer(int port) throws IOException {
        JsonObject seed = new JsonParser().parse(new InputStreamReader(StubServer.class.getResourceAsStream("/seed.json"), UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement x : e.getValue().getAsJsonArray()) t(e.getKey()).add(x.getAsJsonObject());
            }
        }
        settings = seed.getAsJsonObject("settings");
        new Accounts(this);
        new Profile(this);
        new HomeNews(this);
        new Community(this);
        new Services(this);
        new Orders(this);
        new Messages(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server at " + s.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public synchronized Map<String, String> lastParams(String path) {
        Map<String, String> m = lastParams.get(path);
        return m == null ? null : new HashMap<>(m);
    }

    void log(String line) {
        System.out.println(line);
        synchronized (log) {
            log.add(line);
        }
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** Requests being answered now; tests wait for zero. */
    public int inFlight() {
        return inFlight.get();
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            Handler h = routes.get(path);
            if (h != null) {
                Req r = parse(ex);
                JsonObject out;
                synchronized (this) {
                    lastParams.put(path, new HashMap<>(r.params));
                    out = h.handle(r);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(UTF_8));
            } else if (path.equals("/app/article/registerProtocol")) {
                String type = parse(ex).s("type");
                String title = type.equals("1") ? "用户注册协议" : type.equals("2") ? "购买须知" : null;
                if (title == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "页面不存在".getBytes(UTF_8));
                } else {
                    String body = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                            + "</h3><p>" + s(settings, type.equals("1") ? "protocol" : "notice") + "</p><p>客服电话：<a href=\"tel:"
                            + s(settings, "consumerHotline") + "\">" + s(settings, "consumerHotline") + "</a></p></body></html>";
                    send(ex, 200, "text/html; charset=utf-8", body.getBytes(UTF_8));
                }
            } else {
                byte[] data = file(path.substring(1));
                if (data == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(UTF_8));
                } else {
                    String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
                    send(ex, 200, ext.equals("png") ? "image/png" : ext.matches("jpe?g") ? "image/jpeg" : ext.equals("mp4") ? "video/mp4" : "application/octet-stream", data);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
            inFlight.decrementAndGet();
        }
    }

    private byte[] file(String rel) throws IOException {
        synchronized (this) {
            if (uploads.containsKey(rel)) return uploads.get(rel);
        }
        if (!rel.startsWith("static/") || rel.contains("..")) return null;
        InputStream in = StubServer.class.getResourceAsStream("/" + rel);
        return in == null ? null : readAll(in);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (b.find()) multipart(r, new String(body, ISO_8859_1), b.group(1));
        } else {
            form(r, new String(body, UTF_8));
        }
        return r;
    }

    private static void form(Req r, String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) r.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(Req r, String body, String boundary) {
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end), value = part.substring(end + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher name = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            String key = new String(name.group(1).getBytes(ISO_8859_1), UTF_8);
            if (file.find()) {
                r.files.computeIfAbsent(key, k -> new ArrayList<>()).add(new Upload(file.group(1), value.getBytes(ISO_8859_1)));
            } else {
                r.params.put(key, new String(value.getBytes(ISO_8859_1), UTF_8));
            }
        }
    }

    synchronized String store(Upload u) {
        String path = "upload/" + nextId("uploads", "") + "_" + u.name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(path, u.data);
        return path;
    }

    JsonObject env(int code, String message, Object... kv) {
        JsonObject o = put(new JsonObject(), "error_code", code, "message", message, "success", code == OK, "image_fix", baseUrl() + "/");
        return put(o, kv);
    }

    JsonObject ok(String message, Object... kv) {
        return env(OK, message, kv);
    }

    JsonObject fail(String message, Object... kv) {
        return env(FAIL, message, kv);
    }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int n = 0; n < kv.length; n += 2) {
            Object v = kv[n + 1];
            o.add((String) kv[n], v instanceof JsonElement ? (JsonElement) v : v instanceof Collection ? arr((Collection<?>) v) : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(x instanceof JsonElement ? (JsonElement) x : GSON.toJsonTree(x));
        return a;
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src != null && src.has(k)) o.add(k, src.get(k));
        }
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o != null && o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsString());
        return l;
    }

    /** The stored rows of one table, live; tests read and change them. */
    public List<JsonObject> table(String name) {
        return t(name);
    }

    List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return t(table).stream().filter(test).collect(Collectors.toList());
    }

    JsonObject find(String table, String key, Object value) {
        for (JsonObject o : t(table)) if (s(o, key).equals(String.valueOf(value))) return o;
        return null;
    }

    int nextId(String table, String key) {
        Integer n = seq.get(table);
        if (n == null) {
            n = 0;
            for (JsonObject o : t(table)) n = Math.max(n, i(o, key));
        }
        seq.put(table, n + 1);
        return n + 1;
    }

    JsonObject insert(String table, String idKey, Object... kv) {
        JsonObject o = put(put(new JsonObject(), idKey, nextId(table, idKey)), kv);
        t(table).add(o);
        return o;
    }

    JsonObject me(Req r) {
        int id = r.i("customerId");
        return id > 0 ? find("customers", "customerId", id) : null;
    }

    static List<JsonObject> desc(List<JsonObject> l, String key) {
        List<JsonObject> c = new ArrayList<>(l);
        c.sort((a, b) -> Integer.compare(i(b, key), i(a, key)));
        return c;
    }

    static List<JsonObject> page(Req r, List<JsonObject> all) {
        int p = r.has("page") ? r.i("page") : r.i("currentPage");
        int from = (Math.max(p, 1) - 1) * PAGE_SIZE;
        return from >= all.size() ? Collections.<JsonObject>emptyList() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String fmt(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(seconds * 1000));
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
