package standin.server;

import cn.zenribex.clzg.http.HttpInterceptor;
import cn.zenribex.common.crypto.DES3;
import cn.zenribex.mkm.config.GlobalData;

import com.tencent.imsdk.IMStandIn;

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
import java.util.HashMap;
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
import standin.speech.SpeechEvaluator;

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
 * app's own code reads for that host ("envelope" of the host: rest, api, olmatch, info, plain, passport).
 * A route may match only requests carrying a param ("path?param" or "path?param=value") and may first
 * check an SMS code ("verify": [phone param, code param]); any other op name does no more than that.
 * A route's name may hold a condition on the request's params ("POST path?type=1"); "lt"/"gt" page before or after
 * a mark; "each" fills every listed record through a template, whose {"$select": ...} reads related records
 * (counts, likes, replies); an "add" with "unless" is refused ("refuse": message) while a matching record
 * exists; "msg" is the message of a success; a "set" value "text {param} text" takes the request's params; an "add" with
 * "multiply" ({field: param}) stores the field times the param (a price by the count). A where's param that the
 * request sends empty matches only an empty field, except in a list, where it is no filter ("?param" is none for 0
 * too). Picture addresses of the data are served here, each upload is kept in "uploads" with its length in seconds
 * ("duration", of an AMR or MP4 recording); an OSS upload's callback is answered by the route of its address.
 * A list's "union" adds the records of more sub-routes (table, where, lt, each: each filled through its template) before
 * its sort and page.
 * A "$select" sums decimals exactly; its "text" gives the count or sum as text, "from" a value less the sum (places left),
 * "union" the records of more sub-routes; an "in" of several fields matches them all in the same element of its param.
 * A list's "except" leaves out the records that another table's records name (a mask, a closed notice); a "login" with
 * "where" signs in the user it selects (an auth id), one with "bound" opens the session of the member bound to the
 * account; a {"$select"} with "one" gives its "else" when none is found; "@now:pattern" is now as text.
 * A list's "among" keeps the records whose field is one of a list of values and of a field of the records a sub-route
 * selects (e.g. the user's and his friends' ids); its "near" sorts the records nearest first to the place the request
 * sends and writes the distance in metres into each (records without a place are left out).
 * The seed's "im" section puts its users, friends and groups into the IM stand-in, as the backend does through the IM's REST API;
 * its "callbacks" are the routes that the IM's callbacks run (Sns.CallbackFriendAdd, Sns.CallbackFriendDelete: a pair of
 * accounts, the params From_Account and To_Account, and "from" and "to", their users' member ids).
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
    private final Map<WebSocket, String> rooms = new ConcurrentHashMap<>();
    private final MockWebServer server = new MockWebServer();
    private final Random random = new Random();
    private JsonObject hosts, routes, seed;
    private int port;

    /**
     * The server of this process, started once on mkm.standin.port (any free port without it). Each Robolectric
     * sandbox loads this class anew: the one that starts last takes the port over from the one before.
     */
    public static synchronized StandInServer start() throws Exception {
        Object running = System.getProperties().get("mkm.standin.running");
        if (instance == null || running != instance.server) {
            if (running instanceof java.io.Closeable) ((java.io.Closeable) running).close();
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
            s.server.start(java.net.InetAddress.getByName("127.0.0.1"), Integer.getInteger("mkm.standin.port", 0));
            s.port = s.server.getPort();
            pointHosts(s.port);
            System.getProperties().put("mkm.standin.running", s.server);
            instance = s;
        }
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
        String[] keys = key.split("\\|");
        synchronized (rows) {
            if (!record.has(keys[0]) || record.get(keys[0]).isJsonNull()) {
                long max = 0;
                for (JsonElement e : rows) max = Math.max(max, num(e.getAsJsonObject().get(keys[0])));
                // the new id goes to each key field ("live_id|id")
                for (String k : keys) record.addProperty(k, String.valueOf(max + 1));
            }
            rows.add(record);
        }
        return record;
    }

    /** The first record whose field has the value, or null. */
    public JsonObject find(String table, String field, String value) {
        JsonArray rows = table(table);
        synchronized (rows) { // the server's threads add rows meanwhile
            for (JsonElement e : rows) {
                JsonObject o = e.getAsJsonObject();
                if (value != null && value.equals(str(o.get(field)))) return o;
            }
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
        if (seed.has("im")) importIm(seed.getAsJsonObject("im"));
    }

    /**
     * The backend's accounts, friends and groups, put into the IM (its stand-in) as the backend does through
     * the IM's REST API: "im": {"profile": {IM profile item: field of users}, "friends": table of
     * {member_id, friend_id}, "groups": table of {group_id, group_name, owner, members: [user names]}, "callbacks":
     * {IM callback command: route}}.
     */
    private void importIm(JsonObject im) {
        IMStandIn.reset();
        Map<String, String> names = new HashMap<>();
        for (JsonElement e : table("users")) {
            JsonObject u = e.getAsJsonObject();
            Map<String, String> items = new HashMap<>();
            for (Map.Entry<String, JsonElement> p : im.getAsJsonObject("profile").entrySet()) items.put(p.getKey(), str(path(u, p.getValue().getAsString())));
            IMStandIn.setPortrait(str(u.get("member_username")), items);
            names.put(str(u.get("member_id")), str(u.get("member_username")));
        }
        for (JsonElement e : table(im.get("friends").getAsString())) {
            String a = names.get(str(e.getAsJsonObject().get("member_id"))), b = names.get(str(e.getAsJsonObject().get("friend_id")));
            if (a != null && b != null) IMStandIn.addFriends(a, b);
        }
        for (JsonElement e : table(im.get("groups").getAsString())) {
            JsonObject g = e.getAsJsonObject();
            List<String> members = new ArrayList<>();
            g.getAsJsonArray("members").forEach(m -> members.add(m.getAsString()));
            IMStandIn.createGroup(str(g.get("group_id")), str(g.get("group_name")), str(g.get("owner")), members.toArray(new String[0]));
        }
        // the IM's callbacks of the friends the app adds or deletes: the route of the command, with From_Account and
        // To_Account and the member ids of those users, "from" and "to" (none for an account that is no user's)
        JsonObject callbacks = im.has("callbacks") ? im.getAsJsonObject("callbacks") : new JsonObject();
        IMStandIn.setBackend((command, pair) -> {
            JsonObject from = find("users", "member_username", pair[0]), to = find("users", "member_username", pair[1]);
            if (!callbacks.has(command) || from == null || to == null) return;
            JsonObject params = new JsonObject();
            params.addProperty("From_Account", pair[0]);
            params.addProperty("To_Account", pair[1]);
            params.add("from", from.get("member_id"));
            params.add("to", to.get("member_id"));
            run("plain", callbacks.getAsJsonObject(command), params);
            calls.add(new Call("im", command, params));
        });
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
        for (Map.Entry<String, JsonElement> h : hosts.entrySet()) {
            // a path the code names from its host's root ("/v3/live"), here outside the host's folder: the first host
            // of the seed whose prefix begins it
            JsonElement p = h.getValue().getAsJsonObject().get("prefix");
            if (hostConf == null && p != null && path.startsWith(p.getAsString())) {
                hostConf = h.getValue().getAsJsonObject();
                rest = URLDecoder.decode(path, "UTF-8");
                host = h.getKey();
            }
        }
        if (hostConf != null && hostConf.has("alias")) {
            // a path of another host's (Retrofit's "/v3/..." replaces the base URL's path, host and all)
            rest = host + "/" + rest;
            host = hostConf.get("alias").getAsString();
            hostConf = hosts.getAsJsonObject(host);
        }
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
                // a route that asks for request values ("POST comment?mod=a") goes before the plain one
                Map<String, String> vars = new ConcurrentHashMap<>();
                if ((route == null || pattern.contains("?") && !name.contains("?")) && matches(pattern, candidate, vars, params)) {
                    name = pattern;
                    route = hostRoutes.getAsJsonObject(pattern);
                    pathVars = vars;
                }
            }
            if (route != null) break;
        }
        for (Map.Entry<String, String> v : pathVars.entrySet()) params.addProperty(v.getKey(), v.getValue());
        if (route == null) {
            calls.add(new Call(host, rest, params));
            if ("page".equals(envelope)) return page(host, rest);
            LOG.info("stand-in server: no route for " + request.getMethod() + " " + host + "/" + rest + " " + params);
            return reply(envelope, null, 404, "no such call", null);
        }
        MockResponse response = run(envelope, route, params);
        // recorded once run: whoever sees the call sees what it stored
        calls.add(new Call(host, name, params));
        return response;
    }

    /** The names a request may be routed by: "METHOD path", the path, the api's action "a". */
    private static List<String> routeNames(String method, String rest, JsonObject params) {
        List<String> names = new ArrayList<>();
        if (params.has("a")) names.add(str(params.get("a")));
        // "METHOD path?param=value": a variant of a call told apart by one parameter's value
        for (String p : params.keySet()) names.add(method + " " + rest + "?" + p + "=" + str(params.get(p)));
        names.add(method + " " + rest);
        names.add(rest);
        return names;
    }

    /** A pattern's path, and after "?" the params the request must carry ("option" or "option=bind", joined by "&"). */
    private static boolean matches(String pattern, String name, Map<String, String> vars, JsonObject params) {
        int q = pattern.indexOf('?');
        if (q >= 0) {
            for (String cond : pattern.substring(q + 1).split("&")) {
                String[] kv = cond.split("=", 2);
                String v = str(params.get(kv[0]));
                if (v == null || kv.length > 1 && !kv[1].equals(v)) return false;
            }
            pattern = pattern.substring(0, q);
        }
        String[] p = pattern.split("/"), n = name.split("/");
        if (p.length != n.length) return false;
        for (int i = 0; i < p.length; i++) {
            if (p[i].startsWith("{") && p[i].endsWith("}") && n[i].contains("?")) return false;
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
        byte[] raw = request.getBody().readByteArray();
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = request.getHeader("Content-Type");
        if (body.startsWith("{")) {
            merge(params, JsonParser.parseString(body).getAsJsonObject());
        } else if (type == null || !type.startsWith("multipart")) {
            form(body, params);
        } else {
            parts(raw, type, params);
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

    /**
     * A multipart body's parts, into params: a field's text, and for a file its URL at the picture host (the file
     * kept where the picture hosts serve it).
     */
    private static void parts(byte[] raw, String type, JsonObject params) throws Exception {
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.replaceFirst("(?s).*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
            if (!name.find()) continue;
            String value = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, end));
            if (file.find()) {
                String id = UUID.randomUUID().toString().replace("-", "") + "-" + file.group(1).replaceAll("[^\\w.]", "");
                File saved = new File(new File(System.getProperty("java.io.tmpdir"), "mkm-standin-files"), id);
                saved.getParentFile().mkdirs();
                Files.write(saved.toPath(), value.getBytes(StandardCharsets.ISO_8859_1));
                params.addProperty(name.group(1), "http://images.example/" + id);
            } else {
                params.addProperty(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** A form body's fields ("a=1&b=2"), into params. */
    private static JsonObject form(String body, JsonObject params) throws Exception {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            params.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return params;
    }

    // ---------------------------------------------------------------- operations

    /** Runs a route's operation on the store and answers in the host's envelope. */
    private MockResponse run(String envelope, JsonObject route, JsonObject params) {
        if (route.has("foreach")) {
            // the route once per element of a JSON array param, the element in the param's place
            String each = route.get("foreach").getAsString();
            JsonObject one = route.deepCopy();
            one.remove("foreach");
            for (JsonElement e : params.has(each) ? JsonParser.parseString(str(params.get(each))).getAsJsonArray() : new JsonArray()) {
                JsonObject p = params.deepCopy();
                p.add(each, e);
                run(envelope, one, p);
            }
            return reply(envelope, null, 0, "", null);
        }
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
        for (Map.Entry<String, JsonElement> h : hosts.entrySet()) {
            // this server's web-socket address (a config that names it)
            if ("socket".equals(h.getValue().getAsJsonObject().get("envelope").getAsString())) vars.addProperty("socket", "ws://127.0.0.1:" + port + "/" + h.getKey());
        }
        if (route.has("auth") && user == null) return reply(envelope, null, code(route, 2000), "请先登录", null);
        JsonArray verify = route.has("verify") ? route.getAsJsonArray("verify") : null;
        if (verify != null && !codeOk(str(params.get(verify.get(0).getAsString())), str(params.get(verify.get(1).getAsString())))) {
            return reply(envelope, null, code(route, 1005), "验证码错误", null);
        }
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
                found.addAll(union(route, params, user, vars));
                if (route.has("union") && route.has("sort")) found = sort(found, route.get("sort").getAsString());
                vars.addProperty("total", found.size());
                JsonArray list = page(found, route, params);
                if (route.has("join")) {
                    JsonArray joined = new JsonArray();
                    for (JsonElement e : list) joined.add(join(e.getAsJsonObject().deepCopy(), route, params));
                    list = joined;
                }
                JsonArray decorated = new JsonArray();
                for (JsonElement e : list) decorated.add(decorate(e.getAsJsonObject(), route, params, user));
                vars.add("list", each(decorated, route, vars));
                vars.add("first", found.size() == 0 ? JsonNull.INSTANCE : decorate(found.get(0).getAsJsonObject(), route, params, user));
                break;
            }
            case "get": {
                JsonArray found = select(table, route, params, user);
                if (found.size() == 0) return reply(envelope, null, code(route, 404), notFound(route), null);
                vars.add("record", decorate(route.has("join") ? join(found.get(0).getAsJsonObject().deepCopy(), route, params) : found.get(0).getAsJsonObject(), route, params, user));
                break;
            }
            case "add": {
                if (route.has("unless") && select(table, where(table, route.get("unless")), params, user).size() > 0) {
                    return reply(envelope, null, code(route, 409), route.get("refuse").getAsString(), null);
                }
                JsonObject record = fill(new JsonObject(), route, params, user);
                if (!route.has("set") || route.has("all")) merge(record, params);
                join(record, route, params);
                // "multiply": a field of the new record times a param's number (a price by the count)
                for (Map.Entry<String, JsonElement> m : route.has("multiply") ? route.getAsJsonObject("multiply").entrySet() : new JsonObject().entrySet()) {
                    record.addProperty(m.getKey(), new java.math.BigDecimal(str(record.get(m.getKey()))).multiply(new java.math.BigDecimal(str(params.get(m.getValue().getAsString())))));
                }
                vars.add("record", insert(table, key, record));
                // the new record's id, for the "also" routes
                if (route.has("also") && !params.has(key)) params.add(key, record.get(key));
                if (route.has("rank")) {
                    // the share of the table's records whose field is below the new one's (a percentile)
                    String field = route.get("rank").getAsString();
                    int below = 0;
                    for (JsonElement e : table(table)) if (num(path(e.getAsJsonObject(), field)) < num(path(record, field))) below++;
                    vars.addProperty("rank", below * 100 / table(table).size());
                }
                break;
            }
            case "update": {
                JsonArray found = select(table, route, params, user);
                if (found.size() == 0) return reply(envelope, null, code(route, 404), notFound(route), null);
                // "many": every matching record, else the first
                for (int i = 0; i < (route.has("many") ? found.size() : 1); i++) {
                    JsonObject record = found.get(i).getAsJsonObject();
                    synchronized (record) {
                        if (!route.has("set") || route.has("all")) merge(record, params);
                        fill(record, route, params, user);
                    }
                }
                vars.add("record", found.get(0));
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
                String want = route.has("state") ? value(route.get("state").getAsString(), params, user) : null;
                boolean on = want == null ? found.size() == 0 : !("0".equals(want) || "false".equals(want));
                JsonArray rows = table(table);
                synchronized (rows) {
                    for (JsonElement e : found) rows.remove(e);
                    if (on) insert(table, key, fill(new JsonObject(), route, params, user));
                }
                vars.addProperty("on", on ? 1 : 0);
                break;
            }
            case "login": {
                JsonObject found = login(route, params);
                if (found == null) return reply(envelope, null, code(route, 1001), route.has("message") ? route.get("message").getAsString() : "账号或密码错误", null);
                token = UUID.randomUUID().toString().replace("-", "");
                JsonObject session = new JsonObject();
                session.addProperty("token", token);
                session.addProperty("member_id", str(found.get("member_id")));
                // "bound": the session is the member's whose field of that name holds this account's id
                if (route.has("bound")) session.addProperty("bound", route.get("bound").getAsString());
                insert("sessions", "id", session);
                found.addProperty("access_token", token);
                fill(found, route, params, found);
                vars.add("record", found);
                vars.add("user", found);
                vars.addProperty("token", token);
                break;
            }
            case "sms": {
                // a code the server makes for the number ("digits" long, else 6), written to its log
                int from = (int) Math.pow(10, route.has("digits") ? route.get("digits").getAsInt() - 1 : 5);
                String code = String.valueOf(from + random.nextInt(9 * from));
                String phone = String.valueOf(str(params.get(param))).replace(" ", "");
                JsonObject sms = new JsonObject();
                sms.addProperty("phone", phone);
                sms.addProperty("code", code);
                insert("sms_codes", "id", sms);
                LOG.info("stand-in server: SMS code for " + phone + ": " + code);
                break;
            }
            case "publish": {
                // an added record, sent to the web socket's room as well
                JsonObject record = fill(new JsonObject(), route, params, user);
                if (!route.has("set") || route.has("all")) merge(record, params);
                insert(table, key, record);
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
        // "also": more routes run with the same params
        if (route.has("also")) for (JsonElement a : route.getAsJsonArray("also")) run(envelope, a.getAsJsonObject(), params);
        if (route.has("count")) vars.addProperty("count", select(table, route.getAsJsonObject("count"), params, user).size());
        for (Map.Entry<String, JsonElement> w : route.has("with") ? route.getAsJsonObject("with").entrySet() : new JsonObject().entrySet()) {
            // records of other tables for the reply: a sub-route's records, or its first one (with its joins) when its op is "get"
            JsonObject sub = w.getValue().getAsJsonObject();
            JsonArray found = page(select(table, sub, params, user), sub, params);
            vars.add(w.getKey(), !"get".equals(sub.get("op").getAsString()) ? found : found.size() > 0 ? join(found.get(0).getAsJsonObject().deepCopy(), sub, params) : JsonNull.INSTANCE);
            if (!route.has("reply") && vars.has("record")) {
                // without a reply template they join a copy of the record
                JsonObject copy = vars.getAsJsonObject("record").deepCopy();
                copy.add(w.getKey(), vars.get(w.getKey()));
                vars.add("record", copy);
            }
        }
        if (route.has("rows")) rows(route.getAsJsonObject("rows"), params, vars, user);
        JsonElement data = route.has("reply") ? render(route.get("reply"), vars) : vars.has("record") ? vars.get("record") : vars.has("list") ? vars.get("list") : null;
        return reply(envelope, data, 0, route.has("msg") ? route.get("msg").getAsString() : "", token);
    }

    private static String notFound(JsonObject route) {
        return route.has("message") ? route.get("message").getAsString() : "记录不存在";
    }

    /**
     * Fills a record's "join" fields from other tables: "table.key=field" is the first record of the table whose key
     * is the record's field (else the request's param), "table[].key=field" all of them, "table.key=field>path" one
     * field of the first. An added record keeps them (as an order keeps its price); a read gets them in its answer.
     */
    private JsonObject join(JsonObject record, JsonObject route, JsonObject params) {
        if (!route.has("join")) return record;
        for (Map.Entry<String, JsonElement> j : route.getAsJsonObject("join").entrySet()) {
            String[] spec = j.getValue().getAsString().split(">", 2), on = spec[0].split("=", 2);
            String table = on[0].substring(0, on[0].indexOf('.')), key = on[0].substring(on[0].indexOf('.') + 1);
            boolean many = table.endsWith("[]");
            String want = str(record.has(on[1]) ? record.get(on[1]) : params.get(on[1]));
            JsonArray found = new JsonArray();
            for (JsonElement e : table(many ? table.substring(0, table.length() - 2) : table)) {
                if (want != null && want.equals(str(e.getAsJsonObject().get(key)))) found.add(e.deepCopy());
            }
            JsonElement v = many ? found : found.size() == 0 ? null : spec.length > 1 ? path(found.get(0).getAsJsonObject(), spec[1]) : found.get(0);
            record.add(j.getKey(), v == null ? JsonNull.INSTANCE : v);
        }
        return record;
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

    /**
     * The records of the route's table that match its "where" (field: request param, "=value" or "@user"), sorted;
     * "except" (table and where, the record as "row.field") leaves out those that a record of that table names.
     */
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
                // an empty param names only a record whose field is empty (in a list it is no filter)
                if (want == null && !"list".equals(str(route.get("op"))) && "".equals(str(params.get(w.getValue().getAsString())))) want = "";
                if (want == null) continue;
                String[] field = w.getKey().split("\\|");
                boolean any = false;
                for (String f : field) any |= want.equals(java.util.Objects.toString(str(path(o, f)), ""));
                ok &= any;
            }
            if (ok && route.has("lt")) {
                // older than the request's mark (a page after the last id shown; 0: the first page)
                for (Map.Entry<String, JsonElement> lt : route.getAsJsonObject("lt").entrySet()) {
                    String mark = value(lt.getValue().getAsString(), params, user);
                    if (mark != null && !"0".equals(mark) && num(path(o, lt.getKey())) >= num(new JsonPrimitive(mark))) ok = false;
                }
            }
            if (ok && route.has("since")) {
                // at or after the request's mark (the records of a day)
                for (Map.Entry<String, JsonElement> since : route.getAsJsonObject("since").entrySet()) {
                    String mark = value(since.getValue().getAsString(), params, user);
                    if (mark != null && num(path(o, since.getKey())) < num(new JsonPrimitive(mark))) ok = false;
                }
            }
            if (ok && route.has("gt")) {
                // newer than the request's mark (a refresh above the first id shown)
                for (Map.Entry<String, JsonElement> gt : route.getAsJsonObject("gt").entrySet()) {
                    String mark = value(gt.getValue().getAsString(), params, user);
                    if (mark != null && num(path(o, gt.getKey())) <= num(new JsonPrimitive(mark))) ok = false;
                }
            }
            if (ok && route.has("in")) {
                // the fields' values are one of the elements of a JSON array param (of their same fields, for records: every
                // field of the same record); the fields name one param
                String list = str(params.get(route.getAsJsonObject("in").entrySet().iterator().next().getValue().getAsString()));
                boolean any = false;
                if (list != null) for (JsonElement v : JsonParser.parseString(list).getAsJsonArray()) {
                    boolean all = true;
                    for (String f : route.getAsJsonObject("in").keySet()) all &= String.valueOf(str(v.isJsonObject() ? v.getAsJsonObject().get(f) : v)).equals(str(path(o, f)));
                    any |= all;
                }
                ok &= any;
            }
            if (ok && route.has("except")) {
                // left out when a record of another table names it (a sub-route: table and where, "row.field")
                JsonObject p = params.deepCopy();
                p.add("row", o);
                ok = select(null, route.getAsJsonObject("except"), p, user).size() == 0;
            }
            if (ok && route.has("among")) {
                // the field's value is one of a list: values (as "where" reads them) or the "field" of the records a
                // sub-route (table and where) selects
                for (Map.Entry<String, JsonElement> among : route.getAsJsonObject("among").entrySet()) {
                    String have = str(path(o, among.getKey()));
                    boolean any = false;
                    for (JsonElement v : among.getValue().getAsJsonArray()) {
                        if (v.isJsonPrimitive()) any |= have != null && have.equals(value(v.getAsString(), params, user));
                        else for (JsonElement r : select(null, v.getAsJsonObject(), params, user)) any |= have != null && have.equals(str(path(r.getAsJsonObject(), v.getAsJsonObject().get("field").getAsString())));
                    }
                    ok &= any;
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
        if (route.has("sort")) found = sort(found, route.get("sort").getAsString());
        JsonObject near = route.has("near") ? route.getAsJsonObject("near") : null;
        if (near != null && str(params.get(near.getAsJsonArray("from").get(0).getAsString())) != null) {
            // nearest first: the metres from the request's place ("from": its latitude and longitude params) to the
            // record's ("at": its latitude and longitude fields), in the field "as" of a copy (records without a place are left out)
            double lat = Double.parseDouble(str(params.get(near.getAsJsonArray("from").get(0).getAsString())));
            double lng = Double.parseDouble(str(params.get(near.getAsJsonArray("from").get(1).getAsString())));
            String as = near.get("as").getAsString();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : found) {
                String at = str(path(e.getAsJsonObject(), near.getAsJsonArray("at").get(0).getAsString()));
                String atLng = str(path(e.getAsJsonObject(), near.getAsJsonArray("at").get(1).getAsString()));
                if (at == null || at.isEmpty() || atLng == null || atLng.isEmpty()) continue;
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty(as, metres(lat, lng, Double.parseDouble(at), Double.parseDouble(atLng)));
                list.add(o);
            }
            list.sort(java.util.Comparator.comparingLong(o -> o.get(as).getAsLong()));
            found = new JsonArray();
            list.forEach(found::add);
        }
        return found;
    }

    /** The records of a route's "union": its sub-routes' (table, where, lt, in, each: each filled through its template). */
    private JsonArray union(JsonObject route, JsonObject params, JsonObject user, JsonObject vars) {
        JsonArray found = new JsonArray();
        for (JsonElement u : route.has("union") ? route.getAsJsonArray("union") : new JsonArray()) {
            JsonObject sub = u.getAsJsonObject();
            found.addAll(each(select(null, where(sub.get("table").getAsString(), sub), params, user), sub, vars));
        }
        return found;
    }

    /** The records sorted by a field ("-field": descending). */
    private static JsonArray sort(JsonArray records, String sort) {
        List<JsonElement> list = new ArrayList<>();
        records.forEach(list::add);
        boolean desc = sort.startsWith("-");
        String field = desc ? sort.substring(1) : sort;
        list.sort((a, b) -> Long.compare(num(path(a.getAsJsonObject(), field)), num(path(b.getAsJsonObject(), field))) * (desc ? -1 : 1));
        JsonArray found = new JsonArray();
        list.forEach(found::add);
        return found;
    }

    /** The great-circle distance in metres between two places (latitude, longitude in degrees). */
    private static long metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /**
     * A record as a reply shows it: a copy with the fields of the first record of the route's "merge" (a sub-route:
     * table and where) and, per field of its "counts", the number of records of that sub-route; their "where" names
     * the record's own fields as "row.field".
     */
    private JsonObject decorate(JsonObject record, JsonObject route, JsonObject params, JsonObject user) {
        if (!route.has("merge") && !route.has("counts")) return record;
        JsonObject out = record.deepCopy();
        JsonObject p = params.deepCopy();
        p.add("row", record);
        if (route.has("merge")) {
            JsonArray found = select(null, route.getAsJsonObject("merge"), p, user);
            if (found.size() > 0) merge(out, found.get(0).getAsJsonObject().deepCopy());
        }
        p.add("row", out);
        if (route.has("counts")) {
            for (Map.Entry<String, JsonElement> c : route.getAsJsonObject("counts").entrySet()) {
                out.addProperty(c.getKey(), select(null, c.getValue().getAsJsonObject(), p, user).size());
            }
        }
        return out;
    }

    /** A request param (its name), a constant ("=value"), the signed-in member ("@user"), today's date ("@today"),
     *  now in epoch seconds ("@now") or as text ("@now:yyyy-MM-dd HH:mm"), the first of alternatives ("a|b"); null: no condition. */
    private static String value(String spec, JsonObject params, JsonObject user) {
        if (spec.contains("|")) {
            for (String alt : spec.split("\\|")) {
                if (value(alt, params, user) != null) return value(alt, params, user);
            }
            return null;
        }
        if (spec.startsWith("=")) return spec.substring(1);
        if (spec.equals("@today")) return java.time.LocalDate.now().toString();
        if (spec.equals("@user")) return user == null ? "" : str(user.get("member_id"));
        if (spec.equals("@now")) return String.valueOf(System.currentTimeMillis() / 1000);
        if (spec.startsWith("@now:")) return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern(spec.substring(5)));
        // "?param": no condition when the param is 0 as well (an id of 0 that asks for all)
        if (spec.startsWith("?")) return "0".equals(value(spec.substring(1), params, user)) ? null : value(spec.substring(1), params, user);
        String v = str(path(params, spec));
        // a field the record lacks matches nothing
        if (v == null && spec.startsWith("row.")) return "";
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
            // "a.b": the field b of the record's object a (made when missing)
            JsonObject into = record;
            String field = s.getKey();
            for (int dot; (dot = field.indexOf('.')) > 0; field = field.substring(dot + 1)) {
                if (!(into.get(field.substring(0, dot)) instanceof JsonObject)) into.add(field.substring(0, dot), new JsonObject());
                into = into.getAsJsonObject(field.substring(0, dot));
            }
            if (v.isJsonPrimitive() && v.getAsString().startsWith("@user.") && user != null) {
                JsonElement u = path(user, v.getAsString().substring(6));
                into.add(field, u == null ? null : u.deepCopy());
            } else if (v.isJsonPrimitive() && (v.getAsString().startsWith("=") || v.getAsString().startsWith("@"))) {
                into.addProperty(field, value(v.getAsString(), params, user));
            } else if (v.isJsonPrimitive() && params.has(v.getAsString())) {
                into.add(field, params.get(v.getAsString()));
            } else if (v.isJsonPrimitive() && v.getAsString().contains("{")) {
                // "text {param} text": the request's params put in
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{(\\w+)}").matcher(v.getAsString());
                StringBuffer out = new StringBuffer();
                while (m.find()) m.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(String.valueOf(str(params.get(m.group(1))))));
                into.addProperty(field, m.appendTail(out).toString());
            } else if (!v.isJsonPrimitive()) {
                JsonObject vars = new JsonObject();
                vars.add("params", params);
                vars.add("user", user == null ? JsonNull.INSTANCE : user);
                into.add(field, render(v, vars));
            }
        }
        return record;
    }

    /** The user whose phone (or account) and password, or SMS code, the request carries; with "where", the first user it selects. */
    private JsonObject login(JsonObject route, JsonObject params) {
        if (route.has("where")) {
            // an id that another service vouched for (a WeChat auth id): no password
            JsonArray found = select("users", route, params, null);
            return found.size() == 0 ? null : found.get(0).getAsJsonObject();
        }
        String account = str(params.get(route.has("param") ? route.get("param").getAsString() : "phone"));
        if (account != null) account = account.replace(" ", "");
        JsonObject user = null;
        for (JsonElement e : table(route.has("table") ? route.get("table").getAsString() : "users")) {
            JsonObject u = e.getAsJsonObject();
            if (account != null && (account.equals(str(u.get("phone"))) || account.equals(str(u.get("member_username"))))) user = u;
        }
        if (user == null) return null;
        String password = route.has("password") ? str(params.get(route.get("password").getAsString())) : null;
        String code = route.has("code") ? str(params.get(route.get("code").getAsString())) : null;
        if (password != null && password.equals(str(user.get("password")))) return user;
        return code != null && codeOk(account, code) ? user : null;
    }

    /** Whether the code is the last one the server sent to the number (spaces left out). */
    private boolean codeOk(String phone, String code) {
        JsonArray codes = table("sms_codes");
        for (int i = codes.size() - 1; phone != null && i >= 0; i--) {
            JsonObject c = codes.get(i).getAsJsonObject();
            if (phone.replace(" ", "").equals(str(c.get("phone")))) return code != null && code.equals(str(c.get("code")));
        }
        return false;
    }

    /** The signed-in user of a request: its access_token's session (of a "bound" account: the member it is bound to), else the member_id (the contest's ucenter_id) it names. */
    private JsonObject user(JsonObject params) {
        String token = str(params.get("access_token"));
        JsonObject session = token == null || token.isEmpty() ? null : find("sessions", "token", token);
        String id = session != null ? str(session.get("member_id")) : value("member_id|ucenter_id", params, null);
        return id == null || id.isEmpty() ? null : find("users", session != null && session.has("bound") ? str(session.get("bound")) : "member_id", id);
    }

    // ---------------------------------------------------------------- replies

    /** The reply in the host's envelope: data on success, else the error code and message. */
    private MockResponse reply(String envelope, JsonElement data, int error, String msg, String token) {
        // the pictures of the picture hosts that the data names are served here
        for (String host : hosts.keySet()) {
            if (data != null && "files".equals(hosts.getAsJsonObject(host).get("envelope").getAsString())) {
                data = JsonParser.parseString(data.toString().replace("http://" + host + "/", "http://127.0.0.1:" + port + "/" + host + "/"));
            }
        }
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
                case "info":
                case "olmatch": {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("data_code", error == 0 ? 0 : error);
                    bean.addProperty("data_code_msg", error == 0 ? "ok" : msg);
                    bean.add("data_arr", data);
                    JsonObject inner = new JsonObject();
                    inner.addProperty("api_status", 1);
                    inner.add("data", bean);
                    // info: the same reply unencrypted (the news API's data_arr)
                    if ("info".equals(envelope)) return json(inner.toString());
                    String ts = String.valueOf(System.currentTimeMillis() / 1000);
                    out.addProperty("timestamp", Long.parseLong(ts));
                    out.addProperty("xdata", DES3.encode(new Gson().toJson(inner), ts, GlobalData.OL_MATCH_KEY));
                    break;
                }
                case "plain":
                    return json(data == null ? "{}" : data.toString());
                case "passport":
                    out.addProperty("errcode", String.valueOf(error));
                    out.addProperty("errmsg", msg);
                    out.add("data_arr", data);
                    break;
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
     * id, the VOD's video id), a GET serves it; an OSS upload's callback (x-oss-callback) is kept in "uploads" and run.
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
            upload.addProperty("duration", seconds(Files.readAllBytes(file.toPath())));
            String callback = request.getHeader("x-oss-callback");
            if (callback != null) {
                JsonObject c = JsonParser.parseString(new String(java.util.Base64.getDecoder().decode(callback), StandardCharsets.UTF_8)).getAsJsonObject();
                upload.add("callback", c);
                // as OSS does, the callback's body is POSTed to its address: the route of that host and path answers it
                String[] to = c.get("callbackUrl").getAsString().replaceFirst("^https?://(127\\.0\\.0\\.1:\\d+/)?", "").split("/", 2);
                JsonObject hostRoutes = routes.getAsJsonObject(to[0]);
                if (hostRoutes != null && to.length > 1 && hostRoutes.has("POST " + to[1])) {
                    run("plain", hostRoutes.getAsJsonObject("POST " + to[1]), form(c.get("callbackBody").getAsString(), new JsonObject()));
                }
            }
            insert("uploads", "id", upload);
            calls.add(new Call(host, request.getMethod() + " file", upload));
            return json("{\"VideoId\":\"" + id + "\",\"Status\":\"OK\"}").setHeader("ETag", "\"" + Integer.toHexString(id.hashCode()) + "\"");
        }
        if (!file.isFile()) {
            // a picture the seed names but nobody uploaded: a one-pixel PNG (none with mkm.standin.placeholders=false:
            // the start's native graphics abort the JVM when a picture is decoded off the main thread)
            if ("false".equals(System.getProperty("mkm.standin.placeholders"))) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(java.util.Base64.getDecoder()
                    .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGM4c/fdfwAIpwOXKeIVhwAAAABJRU5ErkJggg==")));
        }
        return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
    }

    /** A recording's length in seconds: an AMR file's frames of 20 ms, an MP4 file's movie header (version 0); else 0. */
    private static double seconds(byte[] d) {
        int frames = 0;
        for (int i = 6; new String(d, StandardCharsets.ISO_8859_1).startsWith("#!AMR\n") && i < d.length; i += 1 + SpeechEvaluator.FRAME_BYTES[(d[i] >> 3) & 0x0F]) frames++;
        return frames == 0 ? Math.max(0, SpeechEvaluator.mp4Seconds(d)) : frames * 0.02;
    }

    /**
     * Fills a reply template: "$list", "$record", "$user", "$params", "$total", "$count", "$on", "$token", "$uuid",
     * "$expires", "$socket", "$rank", a "with" name, "$x.field", "$table.NAME" (a table), "$one.NAME" (a table's first record);
     * an object's "..." key spreads an object into it (the others then replace its fields); {"$select": {table, where,
     * sort, size, skip, each}} is the matching records of a table (its where reads the request's params, "record.field"
     * of the record being filled and "@user"), or with "count", "exists", "sum": field or "one" (true or a field)
     * their count, whether there is one, their sum (exact, with its fractions), the first or its field ("else": the value
     * when there is none); with "text" the count or sum is text (as the records hold it), with "from" (a value,
     * "record.field") it is that value less the sum (the places left of a number); its "union" adds the records of more
     * sub-routes (table, where, in, each: each filled through its template).
     */
    private JsonElement render(JsonElement template, JsonObject vars) {
        if (template.isJsonObject() && template.getAsJsonObject().has("$select")) {
            JsonObject q = template.getAsJsonObject().getAsJsonObject("$select");
            JsonObject params = merge(new JsonObject(), vars.getAsJsonObject("params"));
            if (vars.has("record")) params.add("record", vars.get("record"));
            JsonObject user = vars.get("user").isJsonObject() ? vars.getAsJsonObject("user") : null;
            JsonArray found = page(select(null, where(q.get("table").getAsString(), q), params, user), q, params);
            found.addAll(union(q, params, user, vars));
            // "skip": the first n records left out (the n+1-th with "one")
            for (int i = q.has("skip") ? q.get("skip").getAsInt() : 0; i > 0 && found.size() > 0; i--) found.remove(0);
            java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
            for (JsonElement e : found) sum = sum.add(q.has("sum") ? dec(path(e.getAsJsonObject(), q.get("sum").getAsString())) : java.math.BigDecimal.ONE);
            // "from": the sum taken from a value (the places left of a number)
            if (q.has("from")) sum = dec(path(vars, q.get("from").getAsString())).subtract(sum);
            // exact, as an amount is written (88 + 12.5 + 40 is 140.5, 30.0 + 30 is 60)
            sum = new java.math.BigDecimal(sum.stripTrailingZeros().toPlainString());
            if (q.has("count") || q.has("sum")) return q.has("text") ? new JsonPrimitive(sum.toPlainString()) : new JsonPrimitive(sum);
            if (q.has("exists")) return new JsonPrimitive(sum.signum() > 0);
            found = each(found, q, vars);
            if (!q.has("one") || found.size() == 0) return q.has("one") ? q.has("else") ? q.get("else") : JsonNull.INSTANCE : found;
            JsonElement one = q.get("one").getAsJsonPrimitive().isString() ? path(found.get(0).getAsJsonObject(), q.get("one").getAsString()) : found.get(0);
            return one == null ? JsonNull.INSTANCE : one;
        }
        if (template.isJsonPrimitive() && template.getAsJsonPrimitive().isString() && template.getAsString().startsWith("$")) {
            String spec = template.getAsString().substring(1);
            if (spec.startsWith("table.")) return table(spec.substring(6)).deepCopy();
            if (spec.startsWith("one.")) return table(spec.substring(4)).size() == 0 ? JsonNull.INSTANCE : table(spec.substring(4)).get(0).deepCopy();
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

    /** One web-socket client: "login" joins the room of its data or cid (the live's id); the room hears its online count. */
    private final class Room extends WebSocketListener {
        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject msg = JsonParser.parseString(text).getAsJsonObject();
            String room = str(msg.has("data") ? msg.get("data") : msg.get("cid"));
            if ("login".equals(str(msg.get("type"))) && room != null) {
                rooms.put(socket, room);
                online(room);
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
            if (part.isEmpty()) continue; // "@user." is the whole record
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

    /** A decimal number exactly as written (an amount with its fractions); 0 when none. */
    private static java.math.BigDecimal dec(JsonElement e) {
        try {
            return e == null || e.isJsonNull() ? java.math.BigDecimal.ZERO : new java.math.BigDecimal(e.getAsString());
        } catch (RuntimeException notANumber) {
            return java.math.BigDecimal.ZERO;
        }
    }

    private static int code(JsonObject route, int fallback) {
        return route.has("error") ? route.get("error").getAsInt() : fallback;
    }
}
