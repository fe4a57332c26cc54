package com.zenvanor.zenvanor.android.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encoding of the withdrawal request (CashDrawalActivity):
 * - finalEncrypt = Base64 (standard alphabet, padded, no line breaks) of
 *   AES/ECB/PKCS5Padding over the UTF-8 bytes of the JSON payload, with the UTF-8 bytes of the
 *   key string as the AES key (16 bytes gives AES-128);
 * - token = createSign(finalEncrypt, type) = lower-case hex MD5 of the UTF-8 bytes of
 *   (data + type), e.g. MD5(finalEncrypt + "withdraw").
 * The server decrypts and checks with the same key and rule.
 */
public class EncryptUtilTest {

    /**
     * The key's UTF-8 length must be 16, 24 or 32 bytes, or init throws InvalidKeyException. PKCS5
     * padding rounds up to the next multiple of 16, so a 20-byte payload gives 32 bytes and 44
     * Base64 characters.
     */
    public static String aesEncryptString(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the text on one line. Base64.DEFAULT would insert line breaks, and those
        // would change the string the token is computed over.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String createSign(String data, String type) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The two strings are joined with no separator. A null data or type becomes the text
            // "null" in the input.
            byte[] digest = md5.digest((data + type).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two lower-case digits per byte, with a leading zero kept, so the token is always
                // 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is part of every Java platform.
            throw new IllegalStateException(e);
        }
    }
}
