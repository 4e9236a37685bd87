package cn.zenribex.clzg;

import android.os.Looper;

import cn.zenribex.clzg.config.GlobalData;
import cn.zenribex.clzg.http.HttpInterceptor;
import cn.zenribex.common.crypto.DES3;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * A loopback server standing in for the forum API (https://api.service.example/v3/). The clzg
 * Retrofit reads its base URL once per process (HttpServiceFactory's static Retrofit), so one server
 * serves every test of the process; the base URL setting (system property
 * mkm.host.api.service.example) points at it. Replies are set per path (the part after /v3/) as the
 * envelope {"error":0,"msg":"","data":...}; every request is kept with its parameters (the POST/PUT
 * form decrypted from xdata).
 */
public final class ForumServer {

    /** One request: method, path after /v3/, and the parameters (query or decrypted body). */
    public static final class Call {
        public final String method;
        public final String path;
        public final String params;

        Call(String method, String path, String params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }
    }

    private static HttpServer server;
    private static final Map<String, String> REPLIES = new ConcurrentHashMap<>();
    public static final List<Call> CALLS = new CopyOnWriteArrayList<>();

    private ForumServer() {
    }

    /** Starts the server once and points the forum API at it; clears the replies and calls of a former test. */
    public static synchronized void start() throws Exception {
        REPLIES.clear();
        CALLS.clear();
        // the forum's network flag, which nothing in the app sets yet; and signed out (a static state a former test may have left)
        GlobalData.isNetworkConnected = true;
        cn.zenribex.im.config.GlobalData.isLogin = false;
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            String path = exchange.getRequestURI().getPath().replaceFirst("^/v3/", "").replaceFirst("^/", "");
            String params = exchange.getRequestURI().getRawQuery();
            String form = body.toString("UTF-8");
            if (form.contains("xdata=")) {
                params = decrypt(form);
            }
            CALLS.add(new Call(exchange.getRequestMethod(), path, params));
            String data = REPLIES.get(exchange.getRequestMethod() + " " + path);
            if (data == null) {
                data = REPLIES.get(path);
            }
            byte[] out = ("{\"error\":0,\"msg\":\"\",\"data\":" + (data == null ? "null" : data) + "}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty("mkm.host.api.service.example", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** The data the server answers for a path ("thread/get_thread_by_tab") or "METHOD path". */
    public static void reply(String path, String dataJson) {
        REPLIES.put(path, dataJson);
    }

    /** The first call to the path, or null. */
    public static Call call(String method, String path) {
        for (Call c : CALLS) {
            if (c.method.equals(method) && c.path.equals(path)) return c;
        }
        return null;
    }

    /** Runs the main looper until the condition holds (the requests run on background threads). */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(25);
        }
        return false;
    }

    private static String decrypt(String form) {
        String xdata = null, xtimestamp = null;
        for (String kv : form.split("&")) {
            String[] p = kv.split("=", 2);
            String v = p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "";
            if ("xdata".equals(p[0])) xdata = v;
            if ("xtimestamp".equals(p[0])) xtimestamp = v;
        }
        try {
            return DES3.decode(xdata, xtimestamp, HttpInterceptor.KEY_DEFAULT);
        } catch (Exception e) {
            return form;
        }
    }
}
