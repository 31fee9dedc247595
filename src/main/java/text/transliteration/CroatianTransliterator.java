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
     * A null str fails at str.length().
     */
    public static final String replaceCharacters(String str, Map<Character, Character> map) {
        Intrinsics.checkNotNullParameter(map, "replacement");
        ArrayList arrayList = new ArrayList(str.length());
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            Character ch = map.get(Character.valueOf(charAt));
            if (ch != null) {
                charAt = ch.charValue();
            }
            arrayList.add(Character.valueOf(charAt));
        }
        return CollectionsKt.joinToString(arrayList, "", "", "", -1, "...", null);
    }
}
