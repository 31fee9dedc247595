/*
 * Defines a lite message with a bit field and three strings, title, version and author, each set
 * to "" in the constructor. Its builder is a MessageRequest built with no arguments, and that
 * constructor wraps ModelInfo's own default instance.
 */
package app.proto;

public final class ModelInfo extends LiteMessage<ModelInfo, MessageRequest> implements MessageAccessor {
    private static final ModelInfo DEFAULT_INSTANCE = new ModelInfo();

    static {
        registerDefaultInstance(ModelInfo.class, DEFAULT_INSTANCE);
    }

    private int bitField;
    private String title;
    private String version;
    private String author;

    public ModelInfo() {
        title = "";
        version = "";
        author = "";
    }

    @Override
    public final Object dynamicMethod(int kind, LiteMessage origin) {
        // 1-based dispatch: 1 gives the byte 1, 3 a four-slot schema, 4 a new message, 5 the
        // builder and 6 the default; 2 and any other value give null.
        int i = kind - 1;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            return null;
                        } else {
                            return DEFAULT_INSTANCE;
                        }
                    } else {
                        return new MessageRequest();
                    }
                } else {
                    return new ModelInfo();
                }
            } else {
                return new EncodedSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            }
        } else {
            return (byte) 1;
        }
    }

    public static ModelInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
