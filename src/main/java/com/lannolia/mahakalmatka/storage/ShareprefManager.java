package com.lannolia.mahakalmatka.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app's settings as strings in the "Login" preferences file, which Frag1 and Frag2 also
 * read directly. A key that was never set reads as null.
 */
public class ShareprefManager {
    private static final String SHARED_PREF_NAME = "Login";

    public static String getExamData(String key, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, null);
    }

    public static void setExamData(String key, String value, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, value).apply();
    }
}
