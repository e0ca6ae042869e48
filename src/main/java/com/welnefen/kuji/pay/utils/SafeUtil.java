/*
 * Encrypts and decrypts strings with one fixed AES key. encrypt turns UTF-8 text into ciphertext
 * and then into Base64 without line breaks, and decrypt undoes those steps in reverse order. Each
 * call builds its own Cipher, so the static methods share no mutable state apart from the lazily
 * created singleton.
 */
package com.welnefen.kuji.pay.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The symmetric scheme the app and its server share for credentials, tokens and the encrypted
 * replies: AES (ECB, PKCS5 padding) with the app's key, carried as Base64 text.
 */
public class SafeUtil {

    private static final byte[] KEY = "welnefen.kuji.k1".getBytes(StandardCharsets.UTF_8);
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static SafeUtil instance;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized SafeUtil getInstance() {
        if (instance == null) {
            instance = new SafeUtil();
        }
        return instance;
    }

    public static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // A null input is encrypted as the empty string, which still yields one full 16-byte
            // padded block.
            byte[] bytes = cipher.doFinal((plain == null ? "" : plain).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            // Failures are rethrown unchecked, so callers need not catch the checked crypto
            // exceptions.
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    public static String decrypt(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // Surrounding whitespace is trimmed before decoding; a null argument, bad Base64 or
            // bad padding all end up as the IllegalArgumentException below.
            byte[] bytes = cipher.doFinal(Base64.decode(encrypted.trim(), Base64.NO_WRAP));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("decrypt failed", e);
        }
    }
}
