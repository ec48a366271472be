/*
 * Robolectric tests of the encrypted credential path. Values set through AppPrefs read back as
 * plain text from the getters, but what is stored under their keys differs, and an IV is stored
 * beside each one under an IV_PREFIX_ key. The tests also check that a plain value stored without
 * an IV is still read, and that ciphertext paired with the wrong IV reads as the empty default.
 */
package com.pelnovan.nativepreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelnovan.gambit.GambitApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurePrefsTest {
    /**
     * The prefix of the key under which each secure value's IV is stored, used below to reach and
     * swap IVs.
     */
    private static final String IV_PREFIX = "IV_PREFIX_";

    private SharedPreferences stored() {
        return PreferenceManager.getDefaultSharedPreferences(GambitApplication.context);
    }

    @Test
    public void appStartsFromManifestAndSharesStoredValues() {
        // Confirms that Robolectric started GambitApplication, so its onCreate has set the static
        // context that AppPrefs and the key helper use.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GambitApplication);
        new AppPrefs().setFanId("fan-1");
        assertEquals("fan-1", new AppPrefs().getFanId());
    }

    @Test
    public void secureCredentialsAreStoredEncryptedAndReadBack() {
        new AppPrefs().setLoginEmail("fan@example.com");
        new AppPrefs().setPelnovanLoginPw("s3cret");

        AppPrefs prefs = new AppPrefs();
        assertEquals("fan@example.com", prefs.getLoginEmail());
        assertEquals("s3cret", prefs.getPelnovanLoginPw());
        assertNotEquals("fan@example.com", stored().getString(AppPrefs.LOGIN_EMAIL, null));
        assertNotEquals("s3cret", stored().getString(AppPrefs.PELNOVAN_LOGIN_PW, null));
        assertNotNull(stored().getString(IV_PREFIX + AppPrefs.LOGIN_EMAIL, null));
    }

    @Test
    public void secureReadsFallBackToPlainTextOrDefault() {
        stored().edit().putString(AppPrefs.LOGIN_USERNAME, "plain-user").apply();
        assertEquals("plain-user", new AppPrefs().getLoginUserName());

        AppPrefs prefs = new AppPrefs();
        prefs.setLoginEmail("fan@example.com");
        prefs.setLoginAppId("app-1");
        // Storing the email's IV as the app id's IV makes the GCM tag check fail for the app id,
        // so its read falls back to an empty string.
        String otherIv = stored().getString(IV_PREFIX + AppPrefs.LOGIN_EMAIL, null);
        stored().edit().putString(IV_PREFIX + AppPrefs.LOGIN_APP_ID, otherIv).apply();
        assertEquals("", new AppPrefs().getLoginAppId());
    }
}
