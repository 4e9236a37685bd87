/*
 * Parses JSON envelopes with a Gson that has HttpResponseDeserializer registered, into
 * HttpResponse<CheckTicketModel>. The first case covers an error code and message with an empty
 * data object, and the second an envelope whose payload exists only as xdata. encrypt() builds
 * that xdata with DESede/CBC, the key padded to 24 bytes and the timestamp used as the IV, so the
 * deserializer must decrypt it into data.
 */
package cn.zenribex.clzg.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.zenribex.clzg.model.CheckTicketModel;
import cn.zenribex.common.model.HttpResponse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * HttpResponseDeserializer as the Retrofit Gson of HttpServiceFactory uses it: an error envelope
 * with an empty data object, and an encrypted xdata envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpResponseDeserializerTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(HttpResponse.class, new HttpResponseDeserializer()).create();
    private final Type type = new TypeToken<HttpResponse<CheckTicketModel>>() {}.getType();

    @Test
    public void errorEnvelopeKeepsCodeAndMessageAndEmptyDataIsNull() {
        // The data object is present but empty, and the assertion requires it to come out as null,
        // not as a model with no fields set.
        HttpResponse<CheckTicketModel> response = gson.fromJson("{\"error\":3011,\"msg\":\"门票已验过\",\"data\":{}}", type);

        assertEquals(3011, response.getError());
        assertEquals("门票已验过", response.getMsg());
        assertNull(response.getData());
    }

    @Test
    public void xdataIsDecryptedIntoData() throws Exception {
        // The timestamp doubles as the IV: its first 8 UTF-8 bytes, "16000000", become the CBC IV
        // in encrypt().
        String xtimestamp = "1600000000";
        // Only the inner payload is encrypted; after decryption it must land in data, which is why
        // getMessage() reads its "ok".
        String xdata = encrypt("{\"error\":0,\"message\":\"ok\"}", xtimestamp, "YOUR_DES3_KEY");

        // msg is empty and no data field is present, so data can only come from decrypting xdata.
        HttpResponse<CheckTicketModel> response = gson.fromJson(
                "{\"error\":0,\"msg\":\"\",\"xdata\":\"" + xdata + "\",\"xtimestamp\":\"" + xtimestamp + "\"}", type);

        assertEquals("ok", response.getData().getMessage());
    }

    /**
     * Same cipher setup as the decrypt in HttpInterceptorTest; the basic Base64 encoder adds no
     * line breaks, so the text fits inside a JSON string as it stands.
     */
    private static String encrypt(String text, String iv, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24), "DESede"),
                new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 8)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
