/*
 * Proto message for a status entry: id, key and value strings and an integer label type. The
 * static block registers the default instance. dynamicMethod answers the base class's requests,
 * and its schema includes EnumVerifier.instance as an enum check. getLabelValue turns the raw
 * label type into a 1-based case number.
 */
package proto.messages;

import app.proto.MessageAccessor;
import app.proto.MessageInfo;
import app.proto.MessageRequest;
import app.proto.ProtoMessage;

public final class StatusMessage extends ProtoMessage<StatusMessage, MessageRequest> implements MessageAccessor {
    private static final StatusMessage DEFAULT_INSTANCE;
    private int flags;
    private int labelType_;
    private String id_ = "";
    private String key_ = "";
    private String value_ = "";

    static {
        StatusMessage obj = new StatusMessage();
        DEFAULT_INSTANCE = obj;
        ProtoMessage.registerDefaultInstance(StatusMessage.class, obj);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, ProtoMessage argument) {
        int i = methodToInvoke - 1;
        if (i != 0) {
            Object value = null;
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            return value;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    // Request code 5 returns a builder created with 13 and a null second argument.
                    return new MessageRequest(13, null);
                }
                return new StatusMessage();
            }
            // The schema entries are empty strings apart from the EnumVerifier in third position.
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifier.instance, "", "", ""});
        }
        // Code 1 always reports the message as initialised.
        return (byte) 1;
    }

    public static StatusMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getId() {
        return this.id_;
    }

    public static StatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getValue() {
        return this.value_;
    }

    public final String getKey() {
        return this.key_;
    }

    // Maps the stored value 0, 1, 2 to 1, 2, 3; anything else falls back to 1.
    public final int getLabelValue() {
        int i = this.labelType_;
        // Starts at 1, which is the result for a stored 0.
        int labelCase = 1;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    labelCase = 0;
                } else {
                    labelCase = 3;
                }
            } else {
                labelCase = 2;
            }
        }
        // 0 marks an unknown stored value; for example, a label type of 7 gives 0 here and the
        // method returns 1.
        if (labelCase == 0) {
            return 1;
        }
        return labelCase;
    }
}
