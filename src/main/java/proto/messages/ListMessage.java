/*
 * Proto message holding a label string and a list of ItemMessage entries. The static block creates
 * and registers the shared default instance at class load. dynamicMethod serves the base class's
 * numbered requests, with the same code layout as the other messages in this package.
 */
package proto.messages;

import app.proto.MessageAccessor;
import app.proto.MessageInfo;
import app.proto.ProtoArrayList;
import app.proto.ProtoList;
import app.proto.ProtoMessage;

public final class ListMessage extends ProtoMessage<ListMessage, MessageBuilder> implements MessageAccessor {
    private static final ListMessage DEFAULT_INSTANCE;
    private int flags;
    private String label_ = "";
    /**
     * Starts as the shared empty list instance.
     */
    private ProtoList<ItemMessage> items_ = (ProtoList) ProtoArrayList.EMPTY;

    static {
        ListMessage obj = new ListMessage();
        DEFAULT_INSTANCE = obj;
        ProtoMessage.registerDefaultInstance(ListMessage.class, obj);
    }

    // Answers the base class's requests: initialization state, message info, new instance, builder, default instance.
    @Override
    public final Object dynamicMethod(int methodToInvoke, ProtoMessage argument) {
        Object newMessageInfo;
        int i = methodToInvoke - 1;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    // Request code 5 returns a builder created with the argument 1.
                    if (i == 4) {
                        return new MessageBuilder(1);
                    }
                    Object value;
                    // Codes 2 and 7 or more fall through to null.
                    if (i != 5) {
                        value = null;
                    } else {
                        value = DEFAULT_INSTANCE;
                    }
                    return value;
                } else {
                    return new ListMessage();
                }
            } else {
                // ItemMessage.class in the entries gives the element type for the repeated items
                // field.
                newMessageInfo = new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ItemMessage.class});
            }
        } else {
            // Code 1 always reports the message as initialised.
            newMessageInfo = (byte) 1;
        }
        return newMessageInfo;
    }

    public static ListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
