/*
 * Defines a lite message holding a bit field, a PayloadMessage payload and a mimeType string, with
 * one shared default instance registered when the class loads. dynamicMethod answers runtime
 * requests by operation number.
 */
package app.proto;

public final class Attachment2 extends LiteMessage<Attachment2, SharedBuilder> implements MessageAccessor {
    private static final Attachment2 DEFAULT_INSTANCE = new Attachment2();

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers run in textual
        // order, so the registry receives a constructed object.
        registerDefaultInstance(Attachment2.class, DEFAULT_INSTANCE);
    }

    private int bitField;
    private PayloadMessage payload;
    private String mimeType;

    public Attachment2() {
        mimeType = "";
    }

    @Override
    public final Object dynamicMethod(int target, LiteMessage obj) {
        // Operations are 1-based: 1 yields the byte 1, 3 the schema, 4 a new message, 5 a builder
        // and 6 the default; 2 and any other value yield null. Example: target 4 gives dyn 3 and a
        // fresh Attachment2.
        int dyn = target - 1;
        if (dyn != 0) {
            if (dyn != 2) {
                if (dyn != 3) {
                    if (dyn != 4) {
                        if (dyn != 5) {
                            return null;
                        } else {
                            return DEFAULT_INSTANCE;
                        }
                    } else {
                        return new SharedBuilder(7, 0);
                    }
                } else {
                    return new Attachment2();
                }
            } else {
                return new EncodedSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
        } else {
            return (byte) 1;
        }
    }

    public static Attachment2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
