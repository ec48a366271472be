/*
 * Pairs cipher output with the IV it was made under, and converts both to and from single-line
 * Base64 text so they can be stored as strings and rebuilt later with fromEncodedStrings.
 */
package com.pelnovan.nativepreferences;

import android.util.Base64;

public class SecreteData {
    private final byte[] data;
    private final byte[] iv;

    public SecreteData(byte[] data, byte[] iv) {
        this.data = data;
        this.iv = iv;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getIv() {
        return iv;
    }

    public String getDataEncoded() {
        // NO_WRAP gives one line with no trailing newline, matching the flag that
        // fromEncodedStrings decodes with.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public String getIvEncoded() {
        return Base64.encodeToString(iv, Base64.NO_WRAP);
    }

    /**
     * Gives null when either text is not Base64.
     */
    public static SecreteData fromEncodedStrings(String dataEncoded, String ivEncoded) {
        try {
            return new SecreteData(Base64.decode(dataEncoded, Base64.NO_WRAP),
                    Base64.decode(ivEncoded, Base64.NO_WRAP));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
