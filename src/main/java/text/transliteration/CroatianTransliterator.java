package text.transliteration;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class CroatianTransliterator {
    // Letters with diacritics mapped to the plain letters that replace them.
    public static final Map<Character, Character> diacriticMap = MapsKt.mapOf(new Pair[]{new Pair('č', 'c'), new Pair('ć', 'c'), new Pair('ž', 'z'), new Pair('š', 's'), new Pair('đ', 'd'), new Pair('Č', 'C'), new Pair('Ć', 'C'), new Pair('Ž', 'Z'), new Pair('Š', 'S'), new Pair('Đ', 'D')});

    /**
     * Maps one char to one char, so the output always has the input's length. Unmapped chars,
     * digits and surrogate halves pass through unchanged. Example: "Đurđevac" becomes "Durdevac".
     * A null text fails at text.length().
     */
    public static final String replaceCharacters(String text, Map<Character, Character> replacement) {
        Intrinsics.checkNotNullParameter(replacement, "replacement");
        ArrayList chars = new ArrayList(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            Character mapped = replacement.get(Character.valueOf(ch));
            if (mapped != null) {
                ch = mapped.charValue();
            }
            chars.add(Character.valueOf(ch));
        }
        return CollectionsKt.joinToString(chars, "", "", "", -1, "...", null);
    }
}
