package cn.zenribex.clzg.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.config.GlobalData;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * HttpInterceptor against a loopback server standing in for the forum API (its base URL pointed at
 * 127.0.0.1 through the setting): requests to that host are encrypted and signed with the token,
 * requests to other hosts go out unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpInterceptorTest {

    private HttpServer server;
    private final Map<String, String> received = new HashMap<>();
    private OkHttpClient client;
    private String formerHost;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            received.put("method", exchange.getRequestMethod());
            received.put("query", exchange.getRequestURI().getRawQuery());
            received.put("body", body.toString("UTF-8"));
            received.put("app-version", exchange.getRequestHeaders().getFirst("app-version"));
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        formerHost = System.getProperty("mkm.host.api.service.example");
        System.setProperty("mkm.host.api.service.example", "http://127.0.0.1:" + server.getAddress().getPort());
        ShareClzgPreferences.init(RuntimeEnvironment.getApplication());
        ShareClzgPreferences.getInstance().setAccessToken("token-1");
        client = new OkHttpClient.Builder().addInterceptor(new HttpInterceptor()).build();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // ForumServer's setting, which later tests of the process still use
        if (formerHost == null) System.clearProperty("mkm.host.api.service.example");
        else System.setProperty("mkm.host.api.service.example", formerHost);
    }

    @Test
    public void postToTheApiHostIsEncryptedAndSigned() throws Exception {
        client.newCall(new Request.Builder().url(GlobalData.getHttpUrl() + "thread/like")
                .post(new FormBody.Builder().add("tid", "7").build()).build()).execute().close();

        Map<String, String> form = parseForm(received.get("body"));
        assertEquals("token-1", form.get("access_token"));
        assertEquals("4.9.0", received.get("app-version"));
        // xdata is the original form body, DESede/CBC with the default key and the timestamp as iv
        assertEquals("tid=7", decrypt(form.get("xdata"), form.get("xtimestamp"), "YOUR_DES3_KEY"));

        client.newCall(new Request.Builder().url(GlobalData.getHttpUrl() + "thread/list?page=1").build()).execute().close();
        assertEquals("GET", received.get("method"));
        assertEquals("page=1&access_token=token-1", received.get("query"));
    }

    @Test
    public void requestToAnotherHostIsLeftAlone() throws Exception {
        client.newCall(new Request.Builder().url("http://localhost:" + server.getAddress().getPort() + "/other?page=1")
                .post(new FormBody.Builder().add("tid", "7").build()).build()).execute().close();

        assertEquals("tid=7", received.get("body"));
        assertEquals("page=1", received.get("query"));
        assertNull(received.get("app-version"));
    }

    private static Map<String, String> parseForm(String body) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
        }
        return form;
    }

    private static String decrypt(String base64, String iv, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24), "DESede"),
                new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 8)));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }
}
