/*
 * Stateless helper that builds a fresh 3DES CBC cipher on each call from a key string and an IV
 * string. It encrypts UTF-8 text to Base64, or decrypts Base64 back to UTF-8 text.
 */
package cn.zenribex.common.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 请求/响应参数的 3DES 加解密（接口协议 xdata/xtimestamp）：
 * DESede/CBC/PKCS5Padding；密钥为 secretKey 的 UTF-8 字节，不足 24 字节补 0、超出截断；
 * 向量为 iv（请求时间戳）UTF-8 字节的前 8 字节，不足补 0；密文用 Base64（无换行）表示。
 */
public class DES3 {

    private static final String ALGORITHM = "DESede";
    private static final String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

    public static String encode(String plainText, String iv, String secretKey) throws Exception {
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, iv, secretKey);
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decode(String encryptText, String iv, String secretKey) throws Exception {
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, iv, secretKey);
        // decode needs the same iv and secretKey that encode used, otherwise doFinal throws or
        // returns garbage. Base64.DEFAULT also accepts input that contains line breaks.
        byte[] decrypted = cipher.doFinal(Base64.decode(encryptText, Base64.DEFAULT));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String iv, String secretKey) throws Exception {
        byte[] key = Arrays.copyOf(secretKey.getBytes(StandardCharsets.UTF_8), 24);
        // Only the first 8 bytes count: iv "1234567890" and "12345678" give the same vector, and a
        // 5-byte iv ends in three zero bytes.
        byte[] ivBytes = Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 8);
        // A new Cipher is created on every call and none is shared, so the static methods can run
        // on several threads at once.
        SecretKeyFactory factory = SecretKeyFactory.getInstance(ALGORITHM);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, factory.generateSecret(new DESedeKeySpec(key)), new IvParameterSpec(ivBytes));
        return cipher;
    }
}
