/*
 * Defines a lite message with four int settings, where threshold starts at 100 and the other three
 * at 0. dynamicMethod hands out a MessageRequest(6, 0) builder, and that constructor maps code 6
 * back to ScanConfig's default instance.
 */
package app.proto;

public final class ScanConfig extends LiteMessage<ScanConfig, MessageRequest> implements MessageAccessor {
    private static final ScanConfig DEFAULT_INSTANCE = new ScanConfig();
    private int width;
    private int height;
    private int quality;
    private int threshold;

    static {
        LiteMessage.registerDefaultInstance(ScanConfig.class, DEFAULT_INSTANCE);
    }

    public ScanConfig() {
        threshold = 100;
    }

    @Override
    public final Object dynamicMethod(int operation, LiteMessage argument) {
        // index is operation minus 1. Example: operation 5 gives index 4 and the builder, while
        // operation 2 gives index 1 and null.
        int index = operation - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        } else {
                            return DEFAULT_INSTANCE;
                        }
                    } else {
                        return new MessageRequest(6, 0);
                    }
                } else {
                    return new ScanConfig();
                }
            } else {
                // Five schema slots, with ScanVerifier.INSTANCE in the third.
                return new EncodedSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ScanVerifier.INSTANCE, "", ""});
            }
        } else {
            return (byte) 1;
        }
    }

    public static ScanConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
