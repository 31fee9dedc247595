/*
 * Wraps a SharedPreferences and a Moshi instance; its write path stores plain strings under
 * caller-given keys and rejects null keys or values.
 */
package app.core2;

import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesStore {
    public final SharedPreferences sharedPreferences;
    public final Moshi moshi;

    public PreferencesStore(SharedPreferences sharedPreferences, Moshi moshi) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.sharedPreferences = sharedPreferences;
        this.moshi = moshi;
    }

    public final void putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // apply() makes the value visible to readers of the same preferences immediately, while
        // the disk write finishes asynchronously.
        sharedPreferences.edit().putString(key, value).apply();
    }
}
