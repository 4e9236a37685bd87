/*
 * Sends real OkHttp calls through HttpInterceptor to StandInServer and inspects what arrived. The
 * API address comes from GlobalData.getHttpUrl() and the token from ShareClzgPreferences, both set
 * up before each test. For the API host, the form body is expected to travel only inside the
 * encrypted xdata with xtimestamp as its IV, and access_token is added. For any other URL,
 * parameters arrive as sent. decrypt() reproduces the cipher so the test can read xdata back.
 */
package cn.zenribex.clzg.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.config.GlobalData;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/**
 * HttpInterceptor against the stand-in server (the forum API's address points at it): requests to the
 * forum API's host are encrypted and signed with the token, requests to other hosts go out unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpInterceptorTest {

    private StandInServer server;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.reset();
        // Preferences must be initialised before getInstance(); the token set here is the one the
        // assertions expect the interceptor to attach.
        ShareClzgPreferences.init(RuntimeEnvironment.getApplication());
        ShareClzgPreferences.getInstance().setAccessToken("token-1");
        // Only HttpInterceptor is installed, so any difference between the built request and what
        // the server records comes from it.
        client = new OkHttpClient.Builder().addInterceptor(new HttpInterceptor()).build();
    }

    @Test
    public void postToTheApiHostIsEncryptedAndSigned() throws Exception {
        client.newCall(new Request.Builder().url(GlobalData.getHttpUrl() + "thread/like")
                .post(new FormBody.Builder().add("tid", "7").build()).build()).execute().close();

        JsonObject form = server.lastCall("thread/like").params;
        assertEquals("token-1", form.get("access_token").getAsString());
        // tid is gone as a plain field; it travels only inside xdata.
        assertFalse(form.has("tid"));
        // xdata is the original form body, DESede/CBC with the default key and the timestamp as iv
        assertEquals("tid=7", decrypt(form.get("xdata").getAsString(), form.get("xtimestamp").getAsString(), "YOUR_DES3_KEY"));

        // A GET has no body to encrypt: its query stays readable and only gains access_token.
        client.newCall(new Request.Builder().url(GlobalData.getHttpUrl() + "thread/get_thread_like_user_list?id=11").build()).execute().close();
        JsonObject query = server.lastCall("GET thread/get_thread_like_user_list").params;
        assertEquals("11", query.get("id").getAsString());
        assertEquals("token-1", query.get("access_token").getAsString());
    }

    @Test
    public void requestToAnotherHostIsLeftAlone() throws Exception {
        // This URL does not start with GlobalData.getHttpUrl(), and the assertions require the
        // interceptor to pass it through untouched, query and body alike.
        client.newCall(new Request.Builder().url("http://localhost:" + server.getPort() + "/record.api.example/other?page=1")
                .post(new FormBody.Builder().add("tid", "7").build()).build()).execute().close();

        JsonObject params = server.lastCall("other").params;
        assertEquals("7", params.get("tid").getAsString());
        assertEquals("1", params.get("page").getAsString());
        assertFalse(params.has("xdata") || params.has("access_token"));
    }

    /**
     * The key's UTF-8 bytes are padded with zeros or cut to the 24 bytes DESede takes, and the
     * timestamp's bytes to the 8-byte IV; the MIME decoder tolerates line breaks inside the Base64
     * text.
     */
    private static String decrypt(String base64, String iv, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24), "DESede"),
                new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 8)));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }
}
