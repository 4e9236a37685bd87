package cn.zenribex.mkm;

import cn.zenribex.common.crypto.DES3;
import cn.zenribex.mkm.config.GlobalData;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;

/**
 * A loopback server standing in for the app's API (http://api.app-backend.example/api.php, the xUtils
 * MKMHttpParams calls). The base URL setting (system property mkm.host.api.app-backend.example) points
 * at it while it runs. A reply is set per action ("a" of the DES3-encrypted xdata) and sent as the API's
 * envelope with the result encrypted under the API key; other actions get an envelope without data.
 * Every request is kept as its decrypted parameters.
 */
public final class AppApiServer {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    public final List<JSONObject> calls = new CopyOnWriteArrayList<>();

    public AppApiServer start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                JSONObject params = params(request.getBody().readUtf8());
                calls.add(params);
                String json = replies.get(params.optString("a"));
                return json == null ? new MockResponse().setBody("{\"api_status\":1,\"data\":{\"data_code\":0}}") : result(json);
            }
        });
        server.start();
        System.setProperty("mkm.host.api.app-backend.example", "http://127.0.0.1:" + server.getPort());
        return this;
    }

    /** Answers the action with this result (JSON). */
    public AppApiServer reply(String action, String json) {
        replies.put(action, json);
        return this;
    }

    /** The parameters of the first call of the action, or null. */
    public JSONObject call(String action) {
        for (JSONObject params : calls) {
            if (action.equals(params.optString("a"))) return params;
        }
        return null;
    }

    public void stop() throws Exception {
        server.shutdown();
        System.clearProperty("mkm.host.api.app-backend.example");
    }

    /** The API's answer: the result DES3-encrypted under the API key with the timestamp. */
    private static MockResponse result(String json) {
        try {
            String ts = "1700000000";
            String xdata = URLEncoder.encode(DES3.encode(json, ts, GlobalData.KEY), "UTF-8");
            return new MockResponse().setBody("{\"api_status\":1,\"api_msg\":\"\",\"data\":{\"data_code\":1,"
                    + "\"data_code_msg\":\"\",\"xtimestamp\":" + ts + ",\"xdata\":\"" + xdata + "\"}}");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A request's parameters: its form holds them DES3-encrypted. */
    private static JSONObject params(String form) {
        try {
            String xdata = null, ts = null;
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals("xdata")) xdata = URLDecoder.decode(kv[1], "UTF-8");
                if (kv[0].equals("xtimestamp")) ts = URLDecoder.decode(kv[1], "UTF-8");
            }
            return new JSONObject(DES3.decode(xdata, ts, GlobalData.KEY));
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
