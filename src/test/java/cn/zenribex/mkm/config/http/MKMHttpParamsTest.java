/*
 * Both tests share desede, so the request and the reply are checked against the same cipher setup:
 * one compares what MKMHttpParams produced with ciphertext made here, the other hands
 * JsonResponseParser a reply encrypted here.
 */
package cn.zenribex.mkm.config.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.TagModel;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.model.httpresult.JsonResponseParser;

import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.common.util.KeyValue;

/**
 * The mkm "Api" envelope: the request body xdata/xtimestamp of MKMHttpParams and the reply that
 * JsonResponseParser opens, both against DESede computed here with javax.crypto alone
 * (key = GlobalData.KEY padded to 24 bytes, iv = first 8 bytes of the timestamp).
 */
@RunWith(RobolectricTestRunner.class)
public class MKMHttpParamsTest {

    private static byte[] desede(int mode, byte[] data, String timestamp, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        // Arrays.copyOf pads the key with zero bytes or cuts it to 24; the IV is the timestamp's
        // first 8 bytes, so "1700000000" gives "17000000".
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24), "DESede"),
                new IvParameterSpec(Arrays.copyOf(timestamp.getBytes(StandardCharsets.UTF_8), 8)));
        return cipher.doFinal(data);
    }

    private static String body(MKMHttpParams params, String name) {
        // Returns the first body value under the name, or null when the params carry none.
        for (KeyValue kv : params.getBodyParams()) {
            if (kv.key.equals(name)) return kv.getValueStrOrNull();
        }
        return null;
    }

    @Test
    public void requestBodyIsTheJsonEncryptedWithKeyAndTimestamp() throws Exception {
        String json = "{\"m\":\"Api\",\"c\":\"UserTag\",\"a\":\"get_taglist_bymemid\",\"member_id\":\"8\"}";
        // Seconds are read before and after construction, so the timestamp must fall within that
        // window; a build at second 1700000000 must carry 1700000000, or one second later if the
        // clock ticked meanwhile.
        long before = System.currentTimeMillis() / 1000;
        MKMHttpParams params = new MKMHttpParams(json);

        String xtimestamp = body(params, "xtimestamp");
        long ts = Long.parseLong(xtimestamp);
        assertEquals(true, ts >= before && ts <= System.currentTimeMillis() / 1000);
        // The expected value is rebuilt from the same timestamp string the params carry, since the
        // IV depends on it.
        String expected = Base64.getEncoder().encodeToString(
                desede(Cipher.ENCRYPT_MODE, json.getBytes(StandardCharsets.UTF_8), xtimestamp, GlobalData.KEY));
        assertEquals(expected, body(params, "xdata"));
    }

    @Test
    public void replyXdataIsDecryptedIntoTheTypedResultOnlyForDataCode1() throws Exception {
        String list = "[{\"tag_id\":\"3\",\"tag_name\":\"同学\"},{\"tag_id\":\"4\",\"tag_name\":\"同事\"}]";
        String ts = "1700000000";
        // The Base64 text is URL-encoded as well, so the parser must undo the URL encoding, the
        // Base64 and the cipher to reach the list.
        String xdata = URLEncoder.encode(Base64.getEncoder().encodeToString(
                desede(Cipher.ENCRYPT_MODE, list.getBytes(StandardCharsets.UTF_8), ts, GlobalData.KEY)), "UTF-8");
        java.lang.reflect.Type type = new TypeToken<BaseJson<List<TagModel>>>() {
        }.getType();

        String reply = "{\"api_status\":1,\"data\":{\"data_code\":1,\"xtimestamp\":\"" + ts + "\",\"xdata\":\"" + xdata + "\"}}";
        // The cast is unchecked; the Type built above lets the parser produce List<TagModel>
        // rather than untyped maps.
        BaseJson<List<TagModel>> json = (BaseJson<List<TagModel>>) new JsonResponseParser().parse(type, BaseJson.class, reply);
        List<TagModel> tags = json.getData().getResult();
        assertEquals(2, tags.size());
        assertEquals("3", tags.get(0).getTag_id());
        assertEquals("同事", tags.get(1).getTag_name());

        String refused = "{\"api_status\":1,\"data\":{\"data_code\":0,\"data_code_msg\":\"失败\",\"xtimestamp\":\"" + ts + "\",\"xdata\":\"" + xdata + "\"}}";
        // Same xdata but data_code 0: the result stays null and only data_code_msg comes through.
        BaseJson<List<TagModel>> notOk = (BaseJson<List<TagModel>>) new JsonResponseParser().parse(type, BaseJson.class, refused);
        assertNull(notOk.getData().getResult());
        assertEquals("失败", notOk.getData().getData_code_msg());
    }
}
