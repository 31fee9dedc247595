/*
 * Defines a lite message with a text string, a size and a stored kind, where getKind turns the raw
 * kind into a 1-based number. The schema pairs one slot with EnumVerifier, which accepts exactly
 * the raw values 0 to 4 that getKind maps without falling back. The builder comes from
 * MessageRequest(2), which selects the Settings2 default instance.
 */
package app.proto;

public final class Settings2 extends LiteMessage<Settings2, MessageRequest> implements MessageAccessor {
    private static final Settings2 DEFAULT_INSTANCE = new Settings2();

    static {
        registerDefaultInstance(Settings2.class, DEFAULT_INSTANCE);
    }

    private String text;
    private int size;
    private int kind;

    public Settings2() {
        text = "";
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage kind) {
        int kind0 = method - 1;
        if (kind0 != 0) {
            if (kind0 != 2) {
                if (kind0 != 3) {
                    if (kind0 != 4) {
                        if (kind0 != 5) {
                            return null;
                        } else {
                            return DEFAULT_INSTANCE;
                        }
                    } else {
                        return new MessageRequest(2);
                    }
                } else {
                    return new Settings2();
                }
            } else {
                // Four schema slots, with EnumVerifier.INSTANCE in the third.
                return new EncodedSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifier.INSTANCE, ""});
            }
        } else {
            return (byte) 1;
        }
    }

    public static Settings2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static Settings2 getDefaultInstanceForType2() {
        return DEFAULT_INSTANCE;
    }

    public final String getText() {
        return text;
    }

    // Maps the stored kind to its enum number; unknown values fall back to 1.
    public final int getKind() {
        int v = kind;

        // The switch always replaces this initial 1. Example: a stored 2 yields 3, while a stored
        // 7 yields 0 and so reaches the fallback.
        byte i = 1;
        switch (v) {
            case 0 -> i = 1;
            case 1 -> i = 2;
            case 2 -> i = 3;
            case 3 -> i = 4;
            case 4 -> i = 5;
            default -> i = 0;
        }

        if (i != 0)
            return i;

        return 1;

    }

}
