/*
 * Reads and writes the app language as a string under the "language" key of the given
 * SharedPreferences, falling back to the constructor's default when nothing is stored.
 */
package app.core2;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class LanguagePreferences {
    public final SharedPreferences sharedPreferences;
    public final String defaultLanguage;

    public LanguagePreferences(SharedPreferences sharedPreferences, String defaultLanguage) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(defaultLanguage, "defaultLanguage");
        this.sharedPreferences = sharedPreferences;
        this.defaultLanguage = defaultLanguage;
    }

    public final String getLanguage() {
        // Because the default is non-null, a missing key yields defaultLanguage; an empty store
        // returns whatever default was passed in.
        String languageJson = sharedPreferences.getString("language", defaultLanguage);
        Intrinsics.checkNotNull(languageJson);
        return languageJson;
    }

    public final void setLanguage(String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getLanguage() already sees the new value.
        sharedPreferences.edit().putString("language", language).apply();
    }
}
