/*
 * Shared integer predicate that StatusMessage's schema uses as an enum check.
 */
package proto.messages;

import app.proto.IntPredicate;

public final class EnumVerifier implements IntPredicate {
    public static final EnumVerifier instance = new EnumVerifier();

    // Only the values 0, 1 and 2 are accepted.
    @Override
    public final boolean isSupported(int i) {
        // Maps 0, 1 and 2 to 1, 2 and 3, and anything else to 0, then tests for non-zero; for
        // example, 5 gives 0 and false.
        return (i != 0 ? i != 1 ? i != 2 ? 0 : 3 : 2 : 1) != 0;
    }
}
