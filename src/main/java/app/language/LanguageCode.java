/*
 * Wraps one language code string; the constructor rejects null and the final field cannot be
 * reassigned.
 */
package app.language;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a language code.
 */
public final class LanguageCode {
    public final String languageCode;

    public LanguageCode(String languageCode) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        this.languageCode = languageCode;
    }
}
