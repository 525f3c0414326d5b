package com.zenvetec.gkalyanmatka.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the logged-in user's credentials and the dashboard values in the app's preferences.
 */
public class ShareprefManager {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ZENVETEC", Context.MODE_PRIVATE);
    }

    public static String getExamData(String key, Context context) {
        // A missing key reads as an empty string, never null. The tests treat "" as logged out.
        return prefs(context).getString(key, "");
    }

    public static void setExamData(String key, String value, Context context) {
        // apply updates the in-memory copy at once and writes to disk later, so an immediate read
        // already sees the value.
        prefs(context).edit().putString(key, value).apply();
    }
}
