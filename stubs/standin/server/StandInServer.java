package standin.server;

import cn.zenribex.clzg.http.HttpInterceptor;
import cn.zenribex.common.crypto.DES3;
import cn.zenribex.mkm.config.GlobalData;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the app's backends, which can't be had here: one small server on 127.0.0.1 that answers
 * every host the code names (the forum REST API, the mkm xUtils API, the news/article API, the
 * spoken-English contest API, the statistics hosts, the passport, the H5 pages, the picture host, the
 * OSS/VOD uploads and the live chat's web socket). Each host is reached as
 * http://127.0.0.1:PORT/&lt;host&gt;/&lt;path&gt;: the settings mkm.host.&lt;host&gt; point the code's
 * addresses there ({@link #pointHosts(int)}).
 * <p>
 * Its data sits in memory, loaded from the seed file beside it (seed.json, or the file named by the
 * system property mkm.standin.seed): "tables" of records and "routes", which say per host and call which
 * generic operation on which table answers it (list, get, add, update, delete, toggle, login, sms,
 * publish) and the shape of the reply. Replies go in the envelope and encryption that the
 * app's own code reads for that host ("envelope" of the host: rest, api, olmatch, plain).
 * A host may answer with another's routes ("routes"); a route's name may hold a condition on the request's params
 * ("POST path?type=1"); "each" fills every listed record through a template, whose {"$select": ...} reads related
 * records; "parse" names params sent as JSON text, stored as that JSON; "rows" stores the records of a list param in
 * another table.
 */
public final class StandInServer {

    private static final Logger LOG = Logger.getLogger("StandInServer");
    private static StandInServer instance;

    /** One request as the server read it. */
    public static final class Call {
        public final String host, route;
        public final JsonObject params;

        Call(String host, String route, JsonObject params) {
            this.host = host;
            this.route = route;
            this.params = params;
        }
    }

    public final Map<String, JsonArray> tables = new ConcurrentHashMap<>();
    public final List<Call> calls = new CopyOnWriteArrayList<>();
    private final Map<String, WebSocket> sockets = new ConcurrentHashMap<>();
    private final Map<WebSocket, String> rooms = new ConcurrentHashMap<>();
    private final MockWebServer server = new MockWebServer();
    private final Random random = new Random();
    private JsonObject hosts, routes, seed;
    private int port;

    /** The server of this process (of this Robolectric sandbox), started once on mkm.standin.port (any free port without it or when taken). */
    public static synchronized StandInServer start() throws Exception {
        if (instance == null) {
            StandInServer s = new StandInServer();
            s.load();
            s.server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    try {
                        return s.answer(request);
                    } catch (Exception e) {
                        LOG.warning("stand-in server: " + request.getPath() + ": " + e);
                        return new MockResponse().setResponseCode(500);
                    }
                }
            });
            int port = Integer.getInteger("mkm.standin.port", 0);
            // the server of another Robolectric sandbox of this process may hold the port: this one takes a free port
            try (java.net.ServerSocket probe = new java.net.ServerSocket(port, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
                probe.setReuseAddress(true);
            } catch (java.net.BindException inUse) {
                port = 0;
            }
            s.server.start(java.net.InetAddress.getByName("127.0.0.1"), port);
            s.port = s.server.getPort();
            instance = s;
        }
        // the settings point at the server of the sandbox whose test runs now
        pointHosts(instance.port);
        return instance;
    }

    /**
     * Points every host of the seed at this machine, mkm.host.&lt;host&gt; = http://127.0.0.1:PORT/&lt;host&gt;, and
     * sets the seed's other "settings" (the OSS bucket) and this server as the HTTP proxy.
     */
    public static void pointHosts(int port) throws Exception {
        JsonObject seed = readSeed();
        for (Map.Entry<String, JsonElement> host : seed.getAsJsonObject("hosts").entrySet()) {
            // the OSS endpoint ("root"): the SDK reaches a bucket as http://<bucket>.<host>/<object key>, which
            // comes here through the HTTP proxy setting below
            System.setProperty("mkm.host." + host.getKey(), host.getValue().getAsJsonObject().has("root")
                    ? "http://" + host.getKey() : "http://127.0.0.1:" + port + "/" + host.getKey());
        }
        // plain HTTP to a host that is not this machine's comes here as to a proxy (loopback goes direct)
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        for (Map.Entry<String, JsonElement> setting : seed.getAsJsonObject("settings").entrySet()) {
            System.setProperty(setting.getKey(), setting.getValue().getAsString());
        }
    }

    /** Forgets all that was stored since the start: the tables go back to the seed. */
    public synchronized void reset() throws Exception {
        load();
        calls.clear();
    }

    public int getPort() {
        return port;
    }

    /** The records of a table (made empty when new). */
    public JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /** Stores a record in a table, with a new id in its key field when it has none; returns it. */
    public JsonObject insert(String table, String key, JsonObject record) {
        JsonArray rows = table(table);
        synchronized (rows) {
            if (!record.has(key) || record.get(key).isJsonNull()) {
                long max = 0;
                for (JsonElement e : rows) max = Math.max(max, num(e.getAsJsonObject().get(key)));
                record.addProperty(key, String.valueOf(max + 1));
            }
            rows.add(record);
        }
        return record;
    }

    /** The first record whose field has the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.equals(str(o.get(field)))) return o;
        }
        return null;
    }

    /** The last call to a route ("thread/{id}", an api action, ...), or null. */
    public Call lastCall(String route) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).route.equals(route)) return calls.get(i);
        }
        return null;
    }

    private static JsonObject readSeed() throws Exception {
        String file = System.getProperty("mkm.standin.seed");
        try (InputStream in = file != null ? Files.newInputStream(new File(file).toPath())
                : StandInServer.class.getResourceAsStream("seed.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private void load() throws Exception {
        seed = readSeed();
        hosts = seed.getAsJsonObject("hosts");
        routes = seed.getAsJsonObject("routes");
        tables.clear();
        for (Map.Entry<String, JsonElement> t : seed.getAsJsonObject("tables").entrySet()) {
            tables.put(t.getKey(), t.getValue().deepCopy().getAsJsonArray());
        }
    }

    // ---------------------------------------------------------------- requests

    private MockResponse answer(RecordedRequest request) throws Exception {
        // a request to this server names the host first in its path; one that came as to a proxy, in its URL
        String target = request.getRequestLine().split(" ")[1];
        okhttp3.HttpUrl url = target.startsWith("/") ? request.getRequestUrl() : okhttp3.HttpUrl.parse(target);
        String path = (target.startsWith("/") ? "" : url.host() + "/") + url.encodedPath().substring(1);
        int slash = path.indexOf('/');
        String host = slash < 0 ? path : path.substring(0, slash);
        String rest = slash < 0 ? "" : URLDecoder.decode(path.substring(slash + 1), "UTF-8").replaceFirst("^/+", "");
        JsonObject hostConf = hosts.getAsJsonObject(host);
        if (hostConf == null) {
            // an object the OSS SDK puts into its bucket
            return "PUT".equals(request.getMethod()) ? files(request, host, rest) : new MockResponse().setResponseCode(404);
        }
        String envelope = hostConf.get("envelope").getAsString();
        if ("socket".equals(envelope)) return new MockResponse().withWebSocketUpgrade(new Room());
        if ("files".equals(envelope)) return files(request, host, rest);
        String prefix = hostConf.has("prefix") ? hostConf.get("prefix").getAsString() : "";
        if (rest.startsWith(prefix)) rest = rest.substring(prefix.length());
        JsonObject params = params(request);
        // a host may answer with the routes of another ("routes": that host), e.g. the paths the code roots at "/v3/"
        JsonObject hostRoutes = routes.getAsJsonObject(hostConf.has("routes") ? hostConf.get("routes").getAsString() : host);
        String name = null;
        JsonObject route = null;
        Map<String, String> pathVars = new ConcurrentHashMap<>();
        // the seed's order, but fixed paths before those with {variables}
        List<String> patterns = new ArrayList<>(hostRoutes == null ? new ArrayList<String>() : hostRoutes.keySet());
        patterns.sort(java.util.Comparator.comparing(p -> p.contains("{")));
        for (String candidate : routeNames(request.getMethod(), rest, params)) {
            for (String pattern : patterns) {
                String[] cond = pattern.split("\\?", 2);
                if (matches(cond[0], candidate, pathVars) && (cond.length == 1 || holds(cond[1], params))) {
                    name = pattern;
                    route = hostRoutes.getAsJsonObject(pattern);
                    break;
                }
                pathVars.clear();
            }
            if (route != null) break;
        }
        for (Map.Entry<String, String> v : pathVars.entrySet()) params.addProperty(v.getKey(), v.getValue());
        calls.add(new Call(host, name == null ? rest : name, params));
        if (route == null) {
            if ("page".equals(envelope)) return page(host, rest);
            LOG.info("stand-in server: no route for " + request.getMethod() + " " + host + "/" + rest + " " + params);
            return reply(envelope, null, 404, "no such call", null);
        }
        return run(envelope, route, params);
    }

    /** The names a request may be routed by: "METHOD path", the path, the api's action "a". */
    private static List<String> routeNames(String method, String rest, JsonObject params) {
        List<String> names = new ArrayList<>();
        if (params.has("a")) names.add(str(params.get("a")));
        names.add(method + " " + rest);
        names.add(rest);
        return names;
    }

    /** A route's condition "param=value&...": each param of the request has that value. */
    private static boolean holds(String cond, JsonObject params) {
        for (String kv : cond.split("&")) {
            String[] p = kv.split("=", 2);
            if (!p[1].equals(str(params.get(p[0])))) return false;
        }
        return true;
    }

    private static boolean matches(String pattern, String name, Map<String, String> vars) {
        String[] p = pattern.split("/"), n = name.split("/");
        if (p.length != n.length) return false;
        for (int i = 0; i < p.length; i++) {
            if (p[i].startsWith("{") && p[i].endsWith("}")) vars.put(p[i].substring(1, p[i].length() - 1), n[i]);
            else if (!p[i].equals(n[i])) return false;
        }
        return true;
    }

    /** A request's parameters: query, form or JSON body, with an encrypted xdata opened under the key it was made with. */
    private JsonObject params(RecordedRequest request) throws Exception {
        JsonObject params = new JsonObject();
        for (String name : request.getRequestUrl().queryParameterNames()) {
            params.addProperty(name, request.getRequestUrl().queryParameter(name));
        }
        String body = request.getBody().readUtf8();
        String type = request.getHeader("Content-Type");
        if (body.startsWith("{")) {
            merge(params, JsonParser.parseString(body).getAsJsonObject());
        } else if (type == null || !type.startsWith("multipart")) {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                String[] kv = pair.split("=", 2);
                params.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        if (params.has("xdata")) {
            String ts = params.has("xtimestamp") ? str(params.get("xtimestamp")) : str(params.get("timestamp"));
            for (String key : new String[]{HttpInterceptor.KEY_DEFAULT, GlobalData.KEY, GlobalData.INFO_KEY,
                    GlobalData.OL_MATCH_KEY, GlobalData.UserBehaviorAppkey}) {
                try {
                    String plain = DES3.decode(str(params.get("xdata")), ts, key);
                    merge(params, JsonParser.parseString(plain).getAsJsonObject());
                    break;
                } catch (Exception notThisKey) {
                    // the next key
                }
            }
        }
        return params;
    }

    // ---------------------------------------------------------------- operations

    /** Runs a route's operation on the store and answers in the host's envelope. */
    private MockResponse run(String envelope, JsonObject route, JsonObject params) {
        String op = route.get("op").getAsString();
        String table = route.has("table") ? route.get("table").getAsString() : null;
        String key = route.has("key") ? route.get("key").getAsString() : "id";
        String param = route.has("param") ? route.get("param").getAsString() : key;
        JsonObject user = user(params);
        JsonObject vars = new JsonObject();
        vars.add("params", params);
        vars.add("user", user == null ? JsonNull.INSTANCE : user);
        // a value the server makes for this call (credentials, ids) and an expiry an hour away
        vars.addProperty("uuid", UUID.randomUUID().toString().replace("-", ""));
        vars.addProperty("expires", java.time.Instant.now().plusSeconds(3600).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
        if (route.has("auth") && user == null) return reply(envelope, null, code(route, 2000), "请先登录", null);
        // params the app sends as JSON text ("parse": their names) are stored as the JSON they hold
        if (route.has("parse")) {
            for (JsonElement p : route.getAsJsonArray("parse")) {
                JsonElement v = params.get(p.getAsString());
                if (v != null && v.isJsonPrimitive()) params.add(p.getAsString(), JsonParser.parseString(v.getAsString()));
            }
        }
        String token = null;
        switch (op) {
            case "list": {
                JsonArray found = select(table, route, params, user);
                vars.addProperty("total", found.size());
                vars.add("list", each(page(found, route, params), route, vars));
                vars.add("first", found.size() == 0 ? JsonNull.INSTANCE : found.get(0));
                break;
            }
            case "get": {
                JsonArray found = select(table, route, params, user);
                if (found.size() == 0) return reply(envelope, null, code(route, 404), "记录不存在", null);
                vars.add("record", found.get(0));
                break;
            }
            case "add": {
                JsonObject record = fill(new JsonObject(), route, params, user);
                if (!route.has("set") || route.has("all")) merge(record, params);
                vars.add("record", insert(table, key, record));
                break;
            }
            case "update": {
                JsonArray found = select(table, route, params, user);
                if (found.size() == 0) return reply(envelope, null, code(route, 404), "记录不存在", null);
                JsonObject record = found.get(0).getAsJsonObject();
                synchronized (record) {
                    if (!route.has("set") || route.has("all")) merge(record, params);
                    fill(record, route, params, user);
                }
                vars.add("record", record);
                break;
            }
            case "delete": {
                JsonArray found = select(table, route, params, user);
                JsonArray rows = table(table);
                synchronized (rows) {
                    for (JsonElement e : found) rows.remove(e);
                }
                vars.addProperty("count", found.size());
                break;
            }
            case "toggle": {
                // a relation of the signed-in user with a target (like, follow, favourite): on, off or switched
                JsonArray found = select(table, route, params, user);
                String want = route.has("state") ? str(params.get(route.get("state").getAsString())) : null;
                boolean on = want == null ? found.size() == 0 : !("0".equals(want) || "false".equals(want));
                JsonArray rows = table(table);
                synchronized (rows) {
                    for (JsonElement e : found) rows.remove(e);
                    if (on) insert(table, key, fill(new JsonObject(), route, params, user));
                }
                vars.addProperty("on", on ? 1 : 0);
                vars.addProperty("count", select(table, route.getAsJsonObject("count"), params, user).size());
                break;
            }
            case "login": {
                JsonObject found = login(route, params);
                if (found == null) return reply(envelope, null, code(route, 1001), route.has("message") ? route.get("message").getAsString() : "账号或密码错误", null);
                token = UUID.randomUUID().toString().replace("-", "");
                JsonObject session = new JsonObject();
                session.addProperty("token", token);
                session.addProperty("member_id", str(found.get("member_id")));
                insert("sessions", "id", session);
                found.addProperty("access_token", token);
                vars.add("record", found);
                vars.add("user", found);
                vars.addProperty("token", token);
                break;
            }
            case "sms": {
                // a code the server makes for the number, written to its log
                String code = String.valueOf(100000 + random.nextInt(900000));
                JsonObject sms = new JsonObject();
                sms.addProperty("phone", str(params.get(param)));
                sms.addProperty("code", code);
                insert("sms_codes", "id", sms);
                LOG.info("stand-in server: SMS code for " + str(params.get(param)) + ": " + code);
                break;
            }
            case "publish": {
                // an added record, sent to the web socket's room as well
                JsonObject record = insert(table, key, merge(fill(new JsonObject(), route, params, user), params));
                vars.add("record", record);
                JsonObject msg = new JsonObject();
                msg.addProperty("type", "publish");
                msg.addProperty("cid", str(params.get(param)));
                JsonArray content = new JsonArray();
                content.add(record);
                msg.add("content", content);
                broadcast(str(params.get(param)), msg.toString());
                break;
            }
            default:
                break;
        }
        if (route.has("rows")) rows(route.getAsJsonObject("rows"), params, vars, user);
        JsonElement data = route.has("reply") ? render(route.get("reply"), vars) : vars.has("record") ? vars.get("record") : vars.has("list") ? vars.get("list") : null;
        return reply(envelope, data, 0, "", token);
    }

    /**
     * "rows": {param, table, set, replace}: each record of the list that the request's param holds is stored in the
     * table with the set fields (a param, "record.field" of the call's record, "=value", "@user"); with "replace" the
     * table's records with those set values go first.
     */
    private void rows(JsonObject rows, JsonObject params, JsonObject vars, JsonObject user) {
        JsonElement list = params.get(rows.get("param").getAsString());
        if (list == null || !list.isJsonArray()) return;
        JsonObject at = merge(new JsonObject(), params);
        if (vars.has("record")) at.add("record", vars.get("record"));
        JsonObject set = new JsonObject();
        for (Map.Entry<String, JsonElement> s : rows.getAsJsonObject("set").entrySet()) set.addProperty(s.getKey(), value(s.getValue().getAsString(), at, user));
        JsonArray into = table(rows.get("table").getAsString());
        synchronized (into) {
            for (int i = into.size() - 1; i >= 0 && rows.has("replace"); i--) {
                JsonObject o = into.get(i).getAsJsonObject();
                boolean same = true;
                for (Map.Entry<String, JsonElement> s : set.entrySet()) same &= s.getValue().getAsString().equals(str(o.get(s.getKey())));
                if (same) into.remove(i);
            }
        }
        for (JsonElement e : list.getAsJsonArray()) insert(rows.get("table").getAsString(), "id", merge(e.getAsJsonObject().deepCopy(), set));
    }

    /** The records of the route's table that match its "where" (field: request param, "=value" or "@user"), sorted. */
    private JsonArray select(String table, JsonObject route, JsonObject params, JsonObject user) {
        JsonArray found = new JsonArray();
        if (route == null) return found;
        JsonObject where = route.has("where") ? route.getAsJsonObject("where") : new JsonObject();
        String key = route.has("key") ? route.get("key").getAsString() : "id";
        if (!route.has("where") && !"list".equals(route.get("op").getAsString())) {
            where.addProperty(key, route.has("param") ? route.get("param").getAsString() : key);
        }
        String search = route.has("search") ? str(params.get(route.getAsJsonObject("search").get("param").getAsString())) : null;
        for (JsonElement e : table(route.has("table") ? route.get("table").getAsString() : table)) {
            JsonObject o = e.getAsJsonObject();
            boolean ok = true;
            for (Map.Entry<String, JsonElement> w : where.entrySet()) {
                String want = value(w.getValue().getAsString(), params, user);
                if (want == null) continue;
                String[] field = w.getKey().split("\\|");
                boolean any = false;
                for (String f : field) any |= want.equals(str(path(o, f)));
                ok &= any;
            }
            if (ok && route.has("lt")) {
                // older than the request's mark (a page after the last id shown)
                for (Map.Entry<String, JsonElement> lt : route.getAsJsonObject("lt").entrySet()) {
                    String mark = value(lt.getValue().getAsString(), params, user);
                    if (mark != null && num(path(o, lt.getKey())) >= num(new JsonPrimitive(mark))) ok = false;
                }
            }
            if (ok && search != null && !search.isEmpty()) {
                boolean any = false;
                for (JsonElement f : route.getAsJsonObject("search").getAsJsonArray("fields")) {
                    String v = str(path(o, f.getAsString()));
                    any |= v != null && v.contains(search);
                }
                ok = any;
            }
            if (ok) found.add(o);
        }
        if (route.has("sort")) {
            String sort = route.get("sort").getAsString();
            List<JsonElement> list = new ArrayList<>();
            found.forEach(list::add);
            boolean desc = sort.startsWith("-");
            String field = desc ? sort.substring(1) : sort;
            list.sort((a, b) -> Long.compare(num(path(a.getAsJsonObject(), field)), num(path(b.getAsJsonObject(), field))) * (desc ? -1 : 1));
            found = new JsonArray();
            list.forEach(found::add);
        }
        return found;
    }

    /** A request param (its name), a constant ("=value"), the signed-in member ("@user"); null: no condition. */
    private static String value(String spec, JsonObject params, JsonObject user) {
        if (spec.startsWith("=")) return spec.substring(1);
        if (spec.equals("@user")) return user == null ? "" : str(user.get("member_id"));
        if (spec.equals("@now")) return String.valueOf(System.currentTimeMillis() / 1000);
        String v = str(path(params, spec));
        return v == null || v.isEmpty() ? null : v;
    }

    private JsonArray page(JsonArray found, JsonObject route, JsonObject params) {
        if (!route.has("size")) return found;
        String sizeSpec = route.get("size").getAsString();
        long size = sizeSpec.matches("\\d+") ? Long.parseLong(sizeSpec) : Math.max(1, num(params.get(sizeSpec)));
        if (size <= 0) size = 10;
        long page = route.has("page") ? Math.max(1, num(params.get(route.get("page").getAsString()))) : 1;
        JsonArray out = new JsonArray();
        for (long i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) out.add(found.get((int) i));
        return out;
    }

    /** Sets a record's fields from the route's "set": field to request param, constant, @user or @now. */
    private JsonObject fill(JsonObject record, JsonObject route, JsonObject params, JsonObject user) {
        if (!route.has("set")) return record;
        for (Map.Entry<String, JsonElement> s : route.getAsJsonObject("set").entrySet()) {
            JsonElement v = s.getValue();
            if (v.isJsonPrimitive() && v.getAsString().startsWith("@user.") && user != null) {
                record.add(s.getKey(), path(user, v.getAsString().substring(6)));
            } else if (v.isJsonPrimitive() && (v.getAsString().startsWith("=") || v.getAsString().startsWith("@"))) {
                record.addProperty(s.getKey(), value(v.getAsString(), params, user));
            } else if (v.isJsonPrimitive() && params.has(v.getAsString())) {
                record.add(s.getKey(), params.get(v.getAsString()));
            } else if (!v.isJsonPrimitive()) {
                JsonObject vars = new JsonObject();
                vars.add("params", params);
                vars.add("user", user == null ? JsonNull.INSTANCE : user);
                record.add(s.getKey(), render(v, vars));
            }
        }
        return record;
    }

    /** The user whose phone (or account) and password, or SMS code, the request carries. */
    private JsonObject login(JsonObject route, JsonObject params) {
        String account = str(params.get(route.has("param") ? route.get("param").getAsString() : "phone"));
        if (account != null) account = account.replace(" ", "");
        JsonObject user = null;
        for (JsonElement e : table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (account != null && (account.equals(str(u.get("phone"))) || account.equals(str(u.get("member_username"))))) user = u;
        }
        if (user == null) return null;
        String password = route.has("password") ? str(params.get(route.get("password").getAsString())) : null;
        String code = route.has("code") ? str(params.get(route.get("code").getAsString())) : null;
        if (password != null && password.equals(str(user.get("password")))) return user;
        if (code != null) {
            JsonArray codes = table("sms_codes");
            for (int i = codes.size() - 1; i >= 0; i--) {
                JsonObject c = codes.get(i).getAsJsonObject();
                if (account.equals(str(c.get("phone")))) return code.equals(str(c.get("code"))) ? user : null;
            }
        }
        return null;
    }

    /** The signed-in user of a request: its access_token's session, else the member_id it names. */
    private JsonObject user(JsonObject params) {
        String token = str(params.get("access_token"));
        JsonObject session = token == null || token.isEmpty() ? null : find("sessions", "token", token);
        String id = session != null ? str(session.get("member_id")) : str(params.get("member_id"));
        return id == null || id.isEmpty() ? null : find("users", "member_id", id);
    }

    // ---------------------------------------------------------------- replies

    /** The reply in the host's envelope: data on success, else the error code and message. */
    private MockResponse reply(String envelope, JsonElement data, int error, String msg, String token) {
        JsonObject out = new JsonObject();
        try {
            switch (envelope) {
                case "api": {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("data_code", error == 0 ? 1 : error);
                    bean.addProperty("data_code_msg", msg);
                    if (error == 0) {
                        String ts = String.valueOf(System.currentTimeMillis() / 1000);
                        String json = data == null ? "{}" : data.toString();
                        bean.addProperty("xtimestamp", ts);
                        bean.addProperty("xdata", URLEncoder.encode(DES3.encode(json, ts, GlobalData.KEY), "UTF-8"));
                    }
                    out.addProperty("api_status", 1);
                    out.addProperty("api_msg", msg);
                    out.add("data", bean);
                    break;
                }
                case "olmatch": {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("data_code", error == 0 ? 0 : error);
                    bean.addProperty("data_code_msg", error == 0 ? "ok" : msg);
                    bean.add("data_arr", data);
                    JsonObject inner = new JsonObject();
                    inner.addProperty("api_status", 1);
                    inner.add("data", bean);
                    String ts = String.valueOf(System.currentTimeMillis() / 1000);
                    out.addProperty("timestamp", Long.parseLong(ts));
                    out.addProperty("xdata", DES3.encode(new Gson().toJson(inner), ts, GlobalData.OL_MATCH_KEY));
                    break;
                }
                case "plain":
                    return json(data == null ? "{}" : data.toString());
                default:
                    out.addProperty("error", error);
                    out.addProperty("msg", msg);
                    out.add("data", data);
                    if (token != null) out.addProperty("access_token", token);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return json(out.toString());
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=utf-8").setBody(body);
    }

    /** An H5 page of the app's web hosts: a plain page naming it. */
    private static MockResponse page(String host, String rest) {
        return new MockResponse().setHeader("Content-Type", "text/html;charset=utf-8")
                .setBody("<html><head><meta charset=\"utf-8\"><title>" + rest + "</title></head><body><h1>" + host + "/" + rest + "</h1></body></html>");
    }

    /**
     * The picture, OSS and VOD hosts: a PUT or POST stores the file under its path (a POST without one under a new
     * id, the VOD's video id), a GET serves it; an OSS upload's callback (x-oss-callback) is kept in "uploads".
     */
    private MockResponse files(RecordedRequest request, String host, String rest) throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "mkm-standin-files");
        String id = rest.isEmpty() ? UUID.randomUUID().toString().replace("-", "") : rest;
        File file = new File(dir, id.replace("..", ""));
        if ("PUT".equals(request.getMethod()) || "POST".equals(request.getMethod())) {
            file.getParentFile().mkdirs();
            try (java.io.OutputStream out = Files.newOutputStream(file.toPath())) {
                request.getBody().copyTo(out);
            }
            JsonObject upload = new JsonObject();
            upload.addProperty("object", id);
            String callback = request.getHeader("x-oss-callback");
            if (callback != null) {
                JsonObject c = JsonParser.parseString(new String(java.util.Base64.getDecoder().decode(callback), StandardCharsets.UTF_8)).getAsJsonObject();
                upload.add("callback", c);
            }
            insert("uploads", "id", upload);
            calls.add(new Call(host, request.getMethod() + " file", upload));
            return json("{\"VideoId\":\"" + id + "\",\"Status\":\"OK\"}").setHeader("ETag", "\"" + Integer.toHexString(id.hashCode()) + "\"");
        }
        if (!file.isFile()) {
            // a picture the seed names but nobody uploaded: a one-pixel PNG
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(java.util.Base64.getDecoder()
                    .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGM4c/fdfwAIpwOXKeIVhwAAAABJRU5ErkJggg==")));
        }
        return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
    }

    /**
     * Fills a reply template: "$list", "$record", "$user", "$params", "$total", "$count", "$on", "$token", "$uuid", "$expires", "$x.field";
     * an object's "..." key spreads an object into it (the others then replace its fields); {"$select": {table, where,
     * sort, size, each}} is the matching records of a table (its where reads the request's params, "record.field"
     * of the record being filled and "@user"), or with "count", "exists", "sum": field or "one" (true or a field)
     * their count, whether there is one, their sum, the first or its field.
     */
    private JsonElement render(JsonElement template, JsonObject vars) {
        if (template.isJsonObject() && template.getAsJsonObject().has("$select")) {
            JsonObject q = template.getAsJsonObject().getAsJsonObject("$select");
            JsonObject params = merge(new JsonObject(), vars.getAsJsonObject("params"));
            if (vars.has("record")) params.add("record", vars.get("record"));
            JsonObject user = vars.get("user").isJsonObject() ? vars.getAsJsonObject("user") : null;
            JsonArray found = page(select(null, where(q.get("table").getAsString(), q), params, user), q, params);
            long sum = 0;
            for (JsonElement e : found) sum += q.has("sum") ? num(path(e.getAsJsonObject(), q.get("sum").getAsString())) : 1;
            if (q.has("count") || q.has("sum")) return new JsonPrimitive(sum);
            if (q.has("exists")) return new JsonPrimitive(sum > 0);
            found = each(found, q, vars);
            if (!q.has("one") || found.size() == 0) return q.has("one") ? JsonNull.INSTANCE : found;
            JsonElement one = q.get("one").getAsJsonPrimitive().isString() ? path(found.get(0).getAsJsonObject(), q.get("one").getAsString()) : found.get(0);
            return one == null ? JsonNull.INSTANCE : one;
        }
        if (template.isJsonPrimitive() && template.getAsJsonPrimitive().isString() && template.getAsString().startsWith("$")) {
            String spec = template.getAsString().substring(1);
            if (spec.startsWith("table.")) return table(spec.substring(6)).deepCopy();
            JsonElement v = path(vars, spec);
            return v == null ? JsonNull.INSTANCE : v;
        }
        if (template.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : template.getAsJsonObject().entrySet()) {
                JsonElement v = render(e.getValue(), vars);
                if (e.getKey().equals("...") && v.isJsonObject()) merge(out, v.getAsJsonObject());
                else out.add(e.getKey(), v);
            }
            return out;
        }
        if (template.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : template.getAsJsonArray()) out.add(render(e, vars));
            return out;
        }
        return template;
    }

    /** The records each filled with the "each" template of the route or query ($record: the record), or as they are. */
    private JsonArray each(JsonArray records, JsonObject route, JsonObject vars) {
        if (!route.has("each")) return records;
        JsonArray out = new JsonArray();
        for (JsonElement e : records) {
            JsonObject v = merge(new JsonObject(), vars);
            v.add("record", e);
            out.add(render(route.get("each"), v));
        }
        return out;
    }

    /** A list query on a table: the given query ({where, sort, size, ...}) or, for a where object, that where. */
    private static JsonObject where(String table, JsonElement query) {
        JsonObject q = query.getAsJsonObject().has("table") ? query.getAsJsonObject().deepCopy() : new JsonObject();
        if (!q.has("table")) q.add("where", query);
        q.addProperty("op", "list");
        q.addProperty("table", table);
        return q;
    }

    // ---------------------------------------------------------------- the live chat's web socket

    /** One web-socket client: "login" joins the room of its data (the live's id); the room hears its online count. */
    private final class Room extends WebSocketListener {
        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject msg = JsonParser.parseString(text).getAsJsonObject();
            if ("login".equals(str(msg.get("type")))) {
                rooms.put(socket, str(msg.get("data")));
                sockets.put(String.valueOf(System.identityHashCode(socket)), socket);
                online(str(msg.get("data")));
            }
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            gone(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            gone(socket);
        }

        private void gone(WebSocket socket) {
            String room = rooms.remove(socket);
            sockets.remove(String.valueOf(System.identityHashCode(socket)));
            if (room != null) online(room);
        }
    }

    private void online(String room) {
        int count = 0;
        for (String r : rooms.values()) if (r.equals(room)) count++;
        broadcast(room, "{\"type\":\"online\",\"cid\":\"" + room + "\",\"online_count\":" + count + "}");
    }

    /** Sends a message to every client in the room. */
    public void broadcast(String room, String text) {
        for (Map.Entry<WebSocket, String> e : rooms.entrySet()) {
            if (e.getValue().equals(room)) e.getKey().send(text);
        }
    }

    // ---------------------------------------------------------------- JSON

    private static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
        return into;
    }

    private static JsonElement path(JsonObject o, String path) {
        JsonElement cur = o;
        for (String part : path.split("\\.")) {
            if (cur == null || !cur.isJsonObject()) return null;
            cur = cur.getAsJsonObject().get(part);
        }
        return cur;
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(JsonElement e) {
        try {
            return e == null || e.isJsonNull() ? 0 : (long) Double.parseDouble(e.getAsString());
        } catch (RuntimeException notANumber) {
            return 0;
        }
    }

    private static int code(JsonObject route, int fallback) {
        return route.has("error") ? route.get("error").getAsInt() : fallback;
    }
}
