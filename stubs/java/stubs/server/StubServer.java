/*
 * Part of the stand-in backend for the app's API (not the real server). A small HTTP server on 127.0.0.1
 * (the JDK's com.sun.net.httpserver). The first path segment of a request is the original host of a base
 * address in http/Contacts.java, the rest its path; each area class registers its handlers under
 * "host/path" (a key ending in "/" also matches longer paths; the remainder is Request.tail).
 * State is in memory per area, seeded from stubs/server/<area>.json on the class path; uploaded files are
 * kept with keep() and served back by the handler kept. The static helpers below are shared by the areas.
 *
 * Contacts reads the system property zenvanor.server once, at class initialization, so start() must run
 * before anything loads http.Contacts. The server runs once per class loader (static state).
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {

    public interface Handler {
        Reply handle(Request r) throws Exception;
    }

    /** One request: params hold query, urlencoded form, multipart fields and top-level JSON fields as strings. */
    public static class Request {
        public String path;       // "host/path"
        public String tail = "";  // what follows a prefix key
        public String body = "";  // raw text body (not for multipart)
        public Headers headers;
        public final Map<String, String> params = new HashMap<>();
        public final List<Upload> files = new ArrayList<>();

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return headers.getFirst(name);
        }
    }

    /** A multipart file part. */
    public static class Upload {
        public final String name, filename;
        public final byte[] bytes;

        Upload(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** An answer: status code, body (a JSON-able object, a String, raw byte[] or null for none) and extra headers. */
    public static class Reply {
        final int status;
        final Object body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        public static Reply json(int status, Object body) {
            return new Reply(status, body);
        }

        public static Reply ok(Object body) {
            return new Reply(200, body);
        }

        /** {"message": message} with the given status. */
        public static Reply message(int status, String message) {
            JSONObject o = new JSONObject();
            o.put("message", message);
            return new Reply(status, o);
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.of("Asia/Shanghai"));
    private static String root;
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();   // "host/path" -> uploaded bytes
    private static final Random random = new Random();
    private final Map<String, Handler> routes = new HashMap<>();

    /** Starts the server (once) and returns its root, e.g. http://127.0.0.1:PORT. */
    public static synchronized String start() {
        if (root != null) {
            return root;
        }
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            StubServer s = new StubServer();
            AccountApi.register(s);
            HomeApi.register(s);
            CustomerApi.register(s);
            OrderApi.register(s);
            ContractApi.register(s);
            ReportApi.register(s);
            MoneyApi.register(s);
            PushShareApi.register(s);
            http.createContext("/", s::serve);
            http.start();
            root = "http://127.0.0.1:" + http.getAddress().getPort();
            if (System.getProperty("zenvanor.server") == null) {
                System.setProperty("zenvanor.server", root);
            }
            return root;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Registers a handler for "host/path"; a key ending in "/" matches every path below it. */
    void on(String key, Handler handler) {
        routes.put(key, handler);
    }

    /** The seed data of an area: stubs/server/AREA.json from the class path. */
    static JSONObject data(String area) {
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stubs/server/" + area + ".json")) {
            return JSON.parseObject(new String(in.readAllBytes(), UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "Sends" a new 6-digit code to a phone: keeps it and logs it. */
    static void newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[stub-sms] " + phone + ": " + code);
    }

    /** The last code sent to a phone, or null. */
    public static String lastCode(String phone) {
        return phone == null ? null : codes.get(phone);
    }

    /** The address of "host/path" on this server, as the request reached it. */
    static String address(Request r, String path) {
        return "http://" + r.header("Host") + "/" + path;
    }

    /** Keeps an uploaded file at "host/path" (served back by kept) and returns its address. */
    static String keep(Request r, String path, byte[] bytes) {
        files.put(path, bytes);
        return address(r, path);
    }

    /** The handler of the addresses under which keep() stores files. */
    static Reply kept(Request r) {
        byte[] bytes = files.get(r.path);
        String type = URLConnection.guessContentTypeFromName(r.path);
        return bytes == null ? Reply.message(404, "文件不存在") : Reply.ok(bytes).header("Content-Type", type == null ? "application/octet-stream" : type);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request r = read(ex);
            Handler h = routes.get(r.path);
            for (Map.Entry<String, Handler> e : routes.entrySet()) {
                if (h == null && e.getKey().endsWith("/") && r.path.startsWith(e.getKey())) {
                    h = e.getValue();
                    r.tail = r.path.substring(e.getKey().length());
                }
            }
            reply = h == null ? Reply.message(404, "no such endpoint: " + r.path) : h.handle(r);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.message(500, e.toString());
        }
        Object b = reply.body;
        // an object that appears twice in an answer is written out twice, not as a {"$ref": ...} the app cannot read
        byte[] out = b == null ? new byte[0] : b instanceof byte[] ? (byte[]) b
                : (b instanceof String ? (String) b : JSON.toJSONString(b, SerializerFeature.DisableCircularReferenceDetect)).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        for (Map.Entry<String, String> e : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(e.getKey(), e.getValue());
        }
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    private static Request read(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.path = ex.getRequestURI().getPath().substring(1);
        r.headers = ex.getRequestHeaders();
        form(r, ex.getRequestURI().getRawQuery());
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(r.header("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            multipart(r, bytes, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            return r;
        }
        r.body = new String(bytes, UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(r, r.body);
        } else if (r.body.trim().startsWith("{")) {
            for (Map.Entry<String, Object> e : JSON.parseObject(r.body).entrySet()) {
                if (e.getValue() != null) {
                    r.params.put(e.getKey(), e.getValue().toString());
                }
            }
        }
        return r;
    }

    private static void form(Request r, String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            r.params.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(Request r, byte[] b, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0 && pos + delim.length + 1 < b.length && b[pos + delim.length] != '-') {
            int start = pos + delim.length + 2;
            int next = indexOf(b, delim, start);
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(ISO_8859_1), start);
            String head = new String(b, start, headEnd - start, UTF_8);
            byte[] content = Arrays.copyOfRange(b, headEnd + 4, next - 2);
            String name = attribute(head, "name"), filename = attribute(head, "filename");
            if (filename == null) {
                r.params.put(name, new String(content, UTF_8));
            } else {
                r.files.add(new Upload(name, filename, content));
            }
            pos = next;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] part, int from) {
        for (int i = from; i <= b.length - part.length; i++) {
            int j = 0;
            while (j < part.length && b[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    /** The app's usual answer: code (a number or a string, as each endpoint's caller reads it), message and data. */
    static JSONObject result(Object code, String message, Object data) {
        JSONObject body = new JSONObject();
        body.put("code", code);
        body.put("message", message);
        body.put("data", data);
        return body;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** The records that pass the test, in their order. */
    static List<JSONObject> select(JSONArray all, Predicate<JSONObject> test) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : all) {
            if (test.test((JSONObject) o)) {
                found.add((JSONObject) o);
            }
        }
        return found;
    }

    /** The first record that passes the test, or null. */
    static JSONObject first(JSONArray all, Predicate<JSONObject> test) {
        for (Object o : all) {
            if (test.test((JSONObject) o)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The rows of the 1-based page number of the given size (empty past the end). */
    static <T> List<T> page(List<T> all, int number, int size) {
        int from = Math.min(all.size(), (number - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** The day (yyyy-MM-dd, China time) of a time lies within the days sent; an unsent bound is open. */
    static boolean within(long time, String start, String end) {
        String day = DAY.format(Instant.ofEpochMilli(time));
        return (empty(start) || day.compareTo(start) >= 0) && (empty(end) || day.compareTo(end) <= 0);
    }

    /** {userList}: the company's people grouped by their letter, A-Z, each group {companyCode, letter, userInfoList}. */
    static JSONObject userList(String companyCode, List<?> people) {
        TreeMap<String, JSONArray> byLetter = new TreeMap<>();
        for (Object p : people) {
            byLetter.computeIfAbsent(((JSONObject) p).getString("letter"), k -> new JSONArray()).add(p);
        }
        JSONArray userList = new JSONArray();
        byLetter.forEach((letter, users) -> {
            JSONObject group = new JSONObject();
            group.put("companyCode", companyCode);
            group.put("letter", letter);
            group.put("userInfoList", users);
            userList.add(group);
        });
        JSONObject data = new JSONObject();
        data.put("userList", userList);
        return data;
    }
}
