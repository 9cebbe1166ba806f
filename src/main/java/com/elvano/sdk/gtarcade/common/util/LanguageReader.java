/*
 * Process-wide cache of the SDK's texts. getString loads one properties file for the default
 * locale's language and reloads only when that language changes.
 */
package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Properties;

/**
 * Texts of the SDK, read from assets/yz_language/<language>.properties for the device's language,
 * or from the English file when there is none.
 */
public class LanguageReader {

    private static LanguageReader sLanguageReader;
    private String mLanguage;
    private Properties mStrings;

    public static final synchronized LanguageReader getInstance() {
        if (sLanguageReader == null) {
            sLanguageReader = new LanguageReader();
        }
        return sLanguageReader;
    }

    public synchronized String getString(Context context, String key) {
        String language = Locale.getDefault().getLanguage();
        // Reloads when nothing is cached or the locale changed since the last load, for example
        // from en to de. mLanguage keeps the requested language even when the English file was
        // loaded instead, so a missing de file is not retried on every call.
        if (mStrings == null || !language.equals(mLanguage)) {
            mLanguage = language;
            mStrings = load(context, language);
            if (mStrings == null) {
                mStrings = load(context, "en");
            }
        }
        // Returns null for a key the loaded file lacks.
        return mStrings.getProperty(key);
    }

    private static Properties load(Context context, String language) {
        try (InputStream in = context.getAssets().open("yz_language/" + language + ".properties")) {
            Properties strings = new Properties();
            // Read through a UTF-8 Reader, because Properties.load on a raw InputStream assumes
            // ISO-8859-1.
            strings.load(new InputStreamReader(in, "UTF-8"));
            return strings;
        } catch (IOException e) {
            return null;
        }
    }
}
