/*
 * Encrypts a string into a SecreteData under a fresh random 12-byte IV with a 128-bit GCM tag, and
 * decrypts it back; failures in either direction come back as null. Both directions get the key
 * from getKey, which creates and stores a 256-bit key on first use and decodes the stored one
 * after that. GambitApplication.context must already be set before any call, because getKey reads
 * preferences through it.
 */
package com.pelnovan.nativepreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.pelnovan.gambit.GambitApplication;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/GCM encryption of the secure preference values. The AES key is made once at random and
 * kept in the app's own private preferences file.
 */
public class SecurityUtils {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final String KEY_FILE = "secure_key";
    private static final String KEY_NAME = "AES_KEY";
    private static final int IV_LENGTH = 12;
    private static final int TAG_LENGTH_BITS = 128;

    /**
     * Gives null when the value is null or can't be encrypted.
     */
    public static SecreteData encrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // Each call draws a new IV because GCM must never reuse an IV with the same key; the
            // IV travels with the ciphertext in SecreteData.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey(), new GCMParameterSpec(TAG_LENGTH_BITS, iv));
            return new SecreteData(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), iv);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * Gives null when the data doesn't decrypt with its IV and the app's key.
     */
    public static String decrypt(SecreteData secreteData) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKey(),
                    new GCMParameterSpec(TAG_LENGTH_BITS, secreteData.getIv()));
            // A wrong key, a wrong IV or altered data fails the tag check inside doFinal with a
            // GeneralSecurityException, which leads to the null return.
            return new String(cipher.doFinal(secreteData.getData()), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * Synchronized so that two first-time callers can't each generate and store a different key,
     * which would leave one caller's data under a key that is then overwritten.
     */
    private static synchronized SecretKey getKey() throws GeneralSecurityException {
        SharedPreferences prefs =
                GambitApplication.context.getSharedPreferences(KEY_FILE, Context.MODE_PRIVATE);
        String keyEncoded = prefs.getString(KEY_NAME, null);
        if (keyEncoded == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            SecretKey key = generator.generateKey();
            // apply updates the in-memory preferences at once, so the next getKey call in this
            // process finds the new key even before the disk write ends.
            prefs.edit().putString(KEY_NAME, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).apply();
            return key;
        }
        // The stored text is the raw key bytes in Base64, so wrapping them in a SecretKeySpec
        // rebuilds the same key without the generator.
        return new SecretKeySpec(Base64.decode(keyEncoded, Base64.NO_WRAP), "AES");
    }
}
