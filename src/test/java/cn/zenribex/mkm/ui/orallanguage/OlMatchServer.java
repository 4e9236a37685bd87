package cn.zenribex.mkm.ui.orallanguage;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.zenribex.common.crypto.DES3;
import cn.zenribex.mkm.config.GlobalData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the contest backend on 127.0.0.1: the setting mkm.host.olmatch.api.app-backend.example
 * points GlobalData.OL_MATCH_URL at it. A reply is set per action (the "a" of ?c=..&a=..) as the
 * data_arr JSON; it goes back the way the app reads it, {xdata, timestamp} with xdata the DES3 of
 * the BaseJson2 envelope. Each request's form (its xdata decrypted) is kept.
 */
class OlMatchServer {
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    final List<JsonObject> forms = new CopyOnWriteArrayList<>();
    final List<String> actions = new CopyOnWriteArrayList<>();

    OlMatchServer reply(String action, String dataArr) {
        replies.put(action, dataArr);
        return this;
    }

    void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String action = request.getRequestUrl().queryParameter("a");
                try {
                    Map<String, String> body = new HashMap<>();
                    for (String pair : request.getBody().readUtf8().split("&")) {
                        String[] kv = pair.split("=", 2);
                        body.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                    }
                    forms.add(JsonParser.parseString(DES3.decode(body.get("xdata"), body.get("timestamp"), GlobalData.OL_MATCH_KEY)).getAsJsonObject());
                    actions.add(action);
                    String data = replies.get(action);
                    JsonObject dataBean = new JsonObject();
                    dataBean.addProperty("data_code", data == null ? 1 : 0);
                    dataBean.addProperty("data_code_msg", data == null ? "no data" : "ok");
                    dataBean.add("data_arr", data == null ? null : JsonParser.parseString(data));
                    JsonObject envelope = new JsonObject();
                    envelope.addProperty("api_status", 1);
                    envelope.add("data", dataBean);
                    int timestamp = (int) (System.currentTimeMillis() / 1000);
                    JsonObject reply = new JsonObject();
                    reply.addProperty("timestamp", timestamp);
                    reply.addProperty("xdata", DES3.encode(new Gson().toJson(envelope), timestamp + "", GlobalData.OL_MATCH_KEY));
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(reply.toString());
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start();
        System.setProperty("mkm.host.olmatch.api.app-backend.example", "http://127.0.0.1:" + server.getPort());
        // GlobalData reads its settings when it loads, which the application did before this
        // server had a port; read the contest address again through the same setting.
        GlobalData.OL_MATCH_URL = GlobalData.url("http://olmatch.api.app-backend.example/api.php");
    }

    void stop() throws IOException {
        System.clearProperty("mkm.host.olmatch.api.app-backend.example");
        GlobalData.OL_MATCH_URL = GlobalData.url("http://olmatch.api.app-backend.example/api.php");
        server.shutdown();
    }

    JsonObject lastForm(String action) {
        for (int i = actions.size() - 1; i >= 0; i--) {
            if (action.equals(actions.get(i))) return forms.get(i);
        }
        return null;
    }

    /**
     * Runs the main looper until the condition holds (xUtils answers on its own threads and posts
     * the callbacks to the main thread).
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
