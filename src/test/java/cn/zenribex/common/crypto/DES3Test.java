/*
 * Checks DES3 against a fixed ciphertext. Encoding the JSON text with the given second and third
 * arguments must give exactly the stored Base64 string, and decoding that string with the same
 * arguments must give the text back.
 */
package cn.zenribex.common.crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The xdata encoding of the interceptors, against a value computed with openssl enc -des-ede3-cbc. */
@RunWith(RobolectricTestRunner.class)
public class DES3Test {

    // printf '{"page":1,"name":"测试"}' | openssl enc -des-ede3-cbc
    //   -K 594f55525f444553335f4b45590000000000000000000000 -iv 3137303030303030 | base64
    private static final String OPENSSL = "cMVRYNCl2yBcfaEGI2vThkcRt8WB8lZ0SYo3yWXjwAQ=";
    private static final String PLAIN = "{\"page\":1,\"name\":\"测试\"}";

    @Test
    public void encodesAsOpensslAndDecodesBack() throws Exception {
        assertEquals(OPENSSL, DES3.encode(PLAIN, "1700000000", "YOUR_DES3_KEY"));
        assertEquals(PLAIN, DES3.decode(OPENSSL, "1700000000", "YOUR_DES3_KEY"));
    }
}
