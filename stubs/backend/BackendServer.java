// Stand-in for the app's backend and its push relay (the real servers can't be had here): a small in-memory server
// on 127.0.0.1 for every endpoint of app.api.ApiService and app.api.PushApi. Start: see README.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String CODE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final long DAY = 86400L;
    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=(?:\"([^\"]+)\"|([^;\\s]+))");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*([^\\r\\n]+)");

    private static final class User { String id, code, name = "", device = "", token = "", avatar = "", account = ""; }

    private static final class Binding {
        final String locator, located;
        String username = "", useravatar = "", bindname = "", bindavatar = "";
        int relation = 1, bindrelation = 1, display = 1;
        Binding(String locator, String located) { this.locator = locator; this.located = located; }
        boolean active() { return relation == 1 && bindrelation == 1; }
    }

    private record Pos(long timeline, long lasttimeline, String ll, int battery, int charge) {}
    private record Blob(String type, byte[] bytes) {}

    private static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg, null, false, false); this.code = code; }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Random rnd = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Binding> bindings = new ArrayList<>();
    private final Map<String, TreeMap<Long, Pos>> positions = new HashMap<>();
    private final Map<String, Blob> files = new HashMap<>();
    private final Map<String, List<String>> pushes = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private long nextUser = 100001, nextFile = 1;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static BackendServer start(int port) {
        try { return new BackendServer(port); } catch (IOException e) { throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e); }
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public synchronized List<String> pushesFor(String token) {
        return new ArrayList<>(pushes.getOrDefault(token, List.of()));
    }

    public synchronized List<Map<String, String>> feedbackReports() {
        return new ArrayList<>(feedback);
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("files/")) {
                Blob b;
                synchronized (this) { b = files.get(path.substring(6)); }
                if (b == null) send(ex, 404, "application/json; charset=UTF-8", envelope(404, "no such file", null));
                else send(ex, 200, b.type(), b.bytes());
                return;
            }
            int code = 200;
            String msg = "ok";
            Object data = null;
            try {
                String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                Map<String, String> f = form(ex.getRequestURI().getRawQuery());
                if (path.equals("user/upload")) data = upload(ct, body);
                else {
                    if (!ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) f.putAll(form(new String(body, UTF_8)));
                    data = dispatch(path, f);
                }
            } catch (RuntimeException e) {
                code = e instanceof ApiError a ? a.code : 400;
                msg = e instanceof ApiError ? e.getMessage() : "bad request: " + e;
            }
            send(ex, 200, "application/json; charset=UTF-8", envelope(code, msg, data));
        }
    }

    private static byte[] envelope(int code, String msg, Object data) {
        return GSON.toJson(obj("code", code, "msg", msg, "message", msg, "data", data)).getBytes(UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null) return m;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    private synchronized Object dispatch(String path, Map<String, String> f) {
        return switch (path) {
            case "user/register" -> register(f);
            case "user/update" -> update(f);
            case "user/query" -> query(f);
            case "user/querytoken" -> queryToken(f);
            case "position/bind" -> bind(f);
            case "position/bindupdate" -> bindUpdate(f);
            case "position/del" -> delete(f);
            case "v2/position/report" -> report(f);
            case "v2/position/timelist" -> timeList(f);
            case "v2/position/list" -> list(f);
            case "v2/position/bindquery" -> bindQuery(f);
            case "maps/geocoding" -> geocode(f);
            case "stats/feedback" -> { feedback.add(Map.of("pkg", f.getOrDefault("pkg", ""), "errtype", String.valueOf(num(f, "errtype")), "userid", req(f, "userid"))); yield null; }
            case "gapi/send" -> pushSend(f);
            case "gapi/receive" -> { List<String> q = pushes.remove(req(f, "token")); yield q == null ? List.of() : q; }
            default -> throw new ApiError(404, "unknown endpoint: /" + path);
        };
    }

    private static String req(Map<String, String> f, String k) {
        String v = f.get(k);
        if (v == null) throw new ApiError(400, "missing field: " + k);
        return v;
    }

    private static long num(Map<String, String> f, String k) {
        String v = req(f, k).trim();
        try {
            return v.equalsIgnoreCase("true") ? 1 : v.equalsIgnoreCase("false") ? 0 : Long.parseLong(v);
        } catch (NumberFormatException e) { throw new ApiError(400, "bad number in field " + k + ": " + v); }
    }

    private static int inum(Map<String, String> f, String k) { return Math.toIntExact(num(f, k)); }

    private static boolean blank(String s) { return s == null || s.isBlank(); }

    private static String or(String s, String dflt) { return blank(s) ? dflt : s; }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private User user(String id) {
        User u = users.get(id);
        if (u == null) throw new ApiError(404, "unknown user: " + id);
        return u;
    }

    private User byCode(String code) {
        String c = code.trim().toUpperCase(Locale.ROOT);
        for (User u : users.values()) if (u.code.equals(c)) return u;
        return null;
    }

    private Binding find(String locator, String located) {
        for (Binding b : bindings) if (b.locator.equals(locator) && b.located.equals(located)) return b;
        return null;
    }

    private void checkAccess(String userid, String bindid) {
        user(bindid);
        Binding b = find(userid, bindid);
        if (!userid.equals(bindid) && (b == null || !b.active())) throw new ApiError(403, "not allowed to see " + bindid);
    }

    private Collection<Pos> records(String id) { return positions.getOrDefault(id, new TreeMap<>()).descendingMap().values(); }

    private Pos newest(String id) {
        TreeMap<Long, Pos> t = positions.get(id);
        return t == null || t.isEmpty() ? null : t.lastEntry().getValue();
    }

    private static long midnight(long t, long offsetSec) { return Math.floorDiv(t + offsetSec, DAY) * DAY - offsetSec; }

    private static Map<String, Object> register(User u) { return obj("userid", u.id, "invitecode", u.code); }

    private static Map<String, Object> info(User u, String name, String avatar, int display, Pos p, boolean showLoc) {
        return obj("userid", u.id, "username", name, "avatar", avatar, "device", u.device, "invitecode", u.code,
                "timeline", p == null ? 0L : p.timeline(), "lasttimeline", p == null ? 0L : p.lasttimeline(),
                "account", u.account, "display", display, "longitude_latitude", p == null || !showLoc ? "" : p.ll(),
                "battery", p == null ? 0 : p.battery(), "charge", p == null ? 0 : p.charge(), "token", u.token,
                "relation", 1, "defaultname", u.name);
    }

    private Object register(Map<String, String> f) {
        User u = new User();
        u.name = req(f, "username");
        u.device = req(f, "device");
        u.token = req(f, "token");
        u.avatar = f.getOrDefault("avatar", "");
        u.id = String.valueOf(nextUser++);
        do u.code = rnd.ints(8, 0, CODE_CHARS.length()).mapToObj(i -> "" + CODE_CHARS.charAt(i)).reduce("", String::concat);
        while (byCode(u.code) != null);
        users.put(u.id, u);
        return register(u);
    }

    private Object update(Map<String, String> f) {
        User u = user(req(f, "userid"));
        u.name = f.getOrDefault("username", u.name);
        u.avatar = f.getOrDefault("avatar", u.avatar);
        u.device = f.getOrDefault("device", u.device);
        u.account = f.getOrDefault("account", u.account);
        u.token = f.getOrDefault("token", u.token);
        return register(u);
    }

    private Object query(Map<String, String> f) {
        User u;
        if (f.containsKey("userid")) u = users.get(f.get("userid"));
        else if (f.containsKey("invitecode")) u = byCode(f.get("invitecode"));
        else throw new ApiError(400, "missing field: userid or invitecode");
        if (u == null) throw new ApiError(404, "user not found");
        return info(u, u.name, u.avatar, 1, newest(u.id), true);
    }

    private Object queryToken(Map<String, String> f) {
        User me = user(req(f, "userid"));
        String only = f.get("bindid");
        LinkedHashSet<String> peers = new LinkedHashSet<>();
        for (Binding b : bindings) {
            if (!b.active()) continue;
            if (b.locator.equals(me.id)) peers.add(b.located);
            else if (b.located.equals(me.id)) peers.add(b.locator);
        }
        List<Object> out = new ArrayList<>();
        for (String id : peers) {
            User p = users.get(id);
            if (p == null || blank(p.token) || (!blank(only) && !only.equals(id))) continue;
            out.add(obj("userid", p.id, "username", p.name, "token", p.token));
        }
        return out;
    }

    private Object bind(Map<String, String> f) {
        User owner = byCode(req(f, "invitecode"));
        if (owner == null) throw new ApiError(404, "unknown invite code");
        User located = user(req(f, "bindid"));
        if (owner == located) throw new ApiError(400, "cannot bind your own invite code");
        Binding b = find(owner.id, located.id);
        if (b == null) bindings.add(b = new Binding(owner.id, located.id));
        b.relation = b.bindrelation = b.display = 1;
        b.bindname = f.getOrDefault("bindname", "");
        b.bindavatar = f.getOrDefault("bindavatar", "");
        return null;
    }

    private Object bindUpdate(Map<String, String> f) {
        String a = req(f, "userid"), c = req(f, "bindid");
        Binding b = find(a, c);
        if (b == null) b = find(c, a);
        if (b == null) throw new ApiError(404, "no binding between " + a + " and " + c);
        b.username = f.getOrDefault("username", b.username);
        b.bindname = f.getOrDefault("bindname", b.bindname);
        b.useravatar = f.getOrDefault("useravatar", b.useravatar);
        b.bindavatar = f.getOrDefault("bindavatar", b.bindavatar);
        if (f.containsKey("relation")) b.relation = inum(f, "relation");
        if (f.containsKey("bindrelation")) b.bindrelation = inum(f, "bindrelation");
        if (f.containsKey("display")) b.display = inum(f, "display");
        return null;
    }

    private Object delete(Map<String, String> f) {
        String c = req(f, "bindid");
        checkAccess(req(f, "userid"), c);
        positions.remove(c);
        return null;
    }

    private Object report(Map<String, String> f) {
        User u = user(req(f, "userid"));
        Pos p = new Pos(num(f, "timeline"), num(f, "lasttimeline"), req(f, "position"), inum(f, "battery"), inum(f, "charge"));
        positions.computeIfAbsent(u.id, k -> new TreeMap<>()).put(p.timeline(), p);
        return null;
    }

    private Object timeList(Map<String, String> f) {
        String c = req(f, "bindid");
        checkAccess(req(f, "userid"), c);
        long off = num(f, "timezone") * 60;
        TreeSet<Long> days = new TreeSet<>(Comparator.reverseOrder());
        for (Pos p : records(c)) days.add(midnight(p.timeline(), off));
        return days.stream().map(String::valueOf).toList();
    }

    private Object list(Map<String, String> f) {
        String c = req(f, "bindid");
        checkAccess(req(f, "userid"), c);
        long day = midnight(num(f, "timeday"), num(f, "timezone") * 60);
        int page = f.containsKey("page") ? Math.max(1, inum(f, "page")) : 1, limit = inum(f, "limit");
        if (limit <= 0) throw new ApiError(400, "limit must be positive");
        return records(c).stream().filter(p -> p.timeline() >= day && p.timeline() < day + DAY)
                .skip((long) (page - 1) * limit).limit(limit)
                .map(p -> obj("userid", c, "longitude_latitude", p.ll(), "battery", p.battery(), "charge", p.charge(),
                        "timeline", p.timeline(), "lasttimeline", p.lasttimeline()))
                .toList();
    }

    private Object bindQuery(Map<String, String> f) {
        boolean mine = !blank(f.get("userid"));
        String who = mine ? f.get("userid") : f.get("bindid");
        if (blank(who)) throw new ApiError(400, "missing field: userid or bindid");
        user(who);
        List<Object> out = new ArrayList<>();
        for (Binding b : bindings) {
            User u = users.get(mine ? b.located : b.locator);
            if (!b.active() || !who.equals(mine ? b.locator : b.located) || u == null) continue;
            out.add(mine ? info(u, or(b.bindname, u.name), or(b.bindavatar, u.avatar), b.display, newest(u.id), b.display != 0)
                    : info(u, or(b.username, u.name), or(b.useravatar, u.avatar), b.display, null, false));
        }
        return out;
    }

    private Object geocode(Map<String, String> f) {
        String[] ll = req(f, "position").split(",");
        try {
            double lat = Double.parseDouble(ll[0].trim()), lng = Double.parseDouble(ll[1].trim());
            if (ll.length != 2 || !Double.isFinite(lat) || !Double.isFinite(lng)) throw new NumberFormatException();
            return obj("address", String.format(Locale.US, "%.5f, %.5f", lat, lng));
        } catch (RuntimeException e) {
            throw new ApiError(400, "bad position, expected \"lat,lng\": " + f.get("position"));
        }
    }

    private Object pushSend(Map<String, String> f) {
        String data = req(f, "data");
        int n = 0;
        for (String t : req(f, "tokens").split(",")) {
            if (t.isBlank()) continue;
            pushes.computeIfAbsent(t.trim(), k -> new ArrayList<>()).add(data);
            n++;
        }
        if (n == 0) throw new ApiError(400, "no valid token");
        return null;
    }

    private Object upload(String contentType, byte[] body) {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!contentType.toLowerCase(Locale.ROOT).startsWith("multipart/") || !m.find())
            throw new ApiError(400, "expected multipart/form-data with a boundary");
        String delim = "--" + (m.group(1) != null ? m.group(1) : m.group(2));
        String s = new String(body, ISO_8859_1);
        Blob file = null;
        Map<String, String> text = new HashMap<>();
        for (int i = s.indexOf(delim); i >= 0 && !s.startsWith("--", i + delim.length()); ) {
            int start = i + delim.length(), next = s.indexOf("\r\n" + delim, start), he = s.indexOf("\r\n\r\n", start);
            if (next < 0 || he < 0 || he > next) break;
            String headers = s.substring(start, he), content = s.substring(he + 4, next);
            String name = headerParam(headers, "name"), filename = headerParam(headers, "filename");
            if (filename != null && file == null) {
                Matcher t = PART_TYPE.matcher(headers);
                file = new Blob(t.find() ? t.group(1).trim() : "application/octet-stream", content.getBytes(ISO_8859_1));
            } else if (name != null) text.put(name, new String(content.getBytes(ISO_8859_1), UTF_8));
            i = next + 2;
        }
        if (file == null) throw new ApiError(400, "missing file part");
        if (!text.containsKey("pkg")) throw new ApiError(400, "missing field: pkg");
        return obj("url", url() + "files/" + storeFile(file));
    }

    private static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private synchronized String storeFile(Blob b) {
        String id = String.valueOf(nextFile++);
        files.put(id, b);
        return id;
    }
}
