package app.core2;

import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

import yw.e_2;

public final class PreferencesStore {
    public final SharedPreferences sharedPreferences;
    public final Moshi moshi;

    public PreferencesStore(SharedPreferences sharedPreferences, Moshi moshi) {
        e_2.d(sharedPreferences, "sharedPreferences");
        e_2.d(moshi, "moshi");
        this.sharedPreferences = sharedPreferences;
        this.moshi = moshi;
    }

    public final void putString(String key, String value) {
        e_2.d(key, "key");
        e_2.d(value, "value");
        // Key and value must both be non-null; apply() changes memory at once and persists to disk
        // in the background.
        sharedPreferences.edit().putString(key, value).apply();
    }
}
