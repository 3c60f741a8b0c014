/*
 * Wraps the private preferences file named itrain. Each with call builds a new wrapper, but every
 * wrapper reads and writes the same file.
 */
package in.sylerex.itrain.uttils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the API key in the app's SharedPreferences.
 */
public class Prefs {
    private static final String API_KEY = "apikey";
    private final SharedPreferences preferences;

    private Prefs(Context context) {
        preferences = context.getSharedPreferences("itrain", Context.MODE_PRIVATE);
    }

    public static Prefs with(Context context) {
        return new Prefs(context);
    }

    public String getApiKey() {
        // Returns null until a key has been stored.
        return preferences.getString(API_KEY, null);
    }

    public void setApikey(String apiKey) {
        // apply updates memory at once and writes to disk in the background, so a getApiKey right
        // after this sees the new value.
        preferences.edit().putString(API_KEY, apiKey).apply();
    }
}
