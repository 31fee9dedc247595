/*
 * Maps one word to its first character in upper case, for example "acme" to "A", and maps an empty
 * word to "".
 */
package eu.fendavia.ibanking.mobile.otp.corporate.ui.login.legalEntities.adapter;

import kotlin.jvm.functions.Function1;

/** One word's initial, upper-cased, for LegalEntitiesAdapter.getInitials. */
final class LegalEntitiesAdapter$getInitials$1 implements Function1<String, CharSequence> {
    /**
     * It holds no state, so this one instance serves every call.
     */
    public static final LegalEntitiesAdapter$getInitials$1 instance = new LegalEntitiesAdapter$getInitials$1();

    @Override
    public final CharSequence invoke(String word) {
        return word.isEmpty() ? "" : String.valueOf(Character.toUpperCase(word.charAt(0)));
    }
}
