/*
 * Encrypts and decrypts text for storage with AES-GCM. key() loads the Base64 AES key from a
 * private preferences file or, on its first call, generates a 256-bit key and saves it there. Both
 * encryptData and decryptData go through key(), so earlier cipher texts stay readable only while
 * that stored key is unchanged. A cipher text is the prefix followed by Base64 of the 12-byte
 * random IV and the GCM output, which is the data plus a 128-bit tag.
 */
package com.welsanix.sky.grabsdk.commonclasses;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the stored user record with AES-GCM under a key made for this installation on first use
 * and kept in the app's private storage. Text that is not such a cipher text (a record written in
 * clear) comes back from decryptData as it is.
 */
public class CursusEncryption {

    private static final String PREFERENCES = "com.welsanix.sky.grabsdk.encryption";
    private static final String KEY_NAME = "userRecordKey";
    private static final String PREFIX = "gcm1:";
    private static final int IV_LENGTH = 12;

    public final Context context;

    public CursusEncryption(Context context) {
        this.context = context;
    }

    /**
     * The stored string must be NO_WRAP Base64 of the raw key bytes, in the same form this method
     * writes. The new key is returned from memory, so it works at once even though apply() writes
     * in the background.
     */
    private SecretKey key() throws Exception {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String stored = preferences.getString(KEY_NAME, null);
        if (stored != null) {
            return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
        }
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        SecretKey key = generator.generateKey();
        preferences.edit().putString(KEY_NAME, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).apply();
        return key;
    }

    /** The cipher text of the data, or "" when encryption is not possible. */
    public String encryptData(String data) {
        try {
            // A fresh random IV is made for each call, since GCM must not reuse an IV under one
            // key. It is placed in front of the cipher text so decryptData can read it back.
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return PREFIX + Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** The clear text of data written by encryptData; other text unchanged; "" when it fails. */
    public String decryptData(String data) {
        if (data == null || !data.startsWith(PREFIX)) {
            return data;
        }
        try {
            byte[] in = Base64.decode(data.substring(PREFIX.length()), Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The first 12 decoded bytes are the IV and the rest is the cipher text with its tag.
            // doFinal checks the tag and throws when the text was changed or the key differs.
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A corrupt, tampered or too-short text, or one made under another key, yields "".
            return "";
        }
    }
}
