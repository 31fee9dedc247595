/*
 * Proto message for a configuration entry: a header, the code, name and extra strings, and four
 * lists. Unlike the other messages here, it keeps a memoised initialisation byte, which starts at
 * 2. Request code 1 reads that byte and the codes outside 1 and 3 to 6 overwrite it. The static
 * block registers the default instance at class load.
 */
package proto.messages;

import app.proto.FlagEntry;
import app.proto.HeaderMessage;
import app.proto.MessageAccessor;
import app.proto.MessageInfo;
import app.proto.ProtoArrayList;
import app.proto.ProtoList;
import app.proto.ProtoMessage;
import app.proto.Settings2;

public final class ConfigMessage extends ProtoMessage<ConfigMessage, MessageBuilder> implements MessageAccessor {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int flags;
    private HeaderMessage header_;
    /**
     * 2 is the starting value; dynamicMethod later replaces it with 0 or 1.
     */
    private byte memoizedIsInitialized = (byte) 2;
    private String code_ = "";
    private String name_ = "";
    /**
     * The four list fields below all start as the same ProtoArrayList.EMPTY reference, cast
     * through raw ProtoList.
     */
    private ProtoList<Settings2> itemList_ = (ProtoList<Settings2>) (ProtoList) ProtoArrayList.EMPTY;
    private ProtoList<StatusMessage> subItemList_ = (ProtoList<StatusMessage>) (ProtoList) itemList_;
    private ProtoList<String> stringList_ = (ProtoList<String>) (ProtoList) subItemList_;
    private ProtoList<FlagEntry> flagList_ = (ProtoList<FlagEntry>) (ProtoList) stringList_;
    private String extra_ = "";

    static {
        ConfigMessage obj = new ConfigMessage();
        DEFAULT_INSTANCE = obj;
        ProtoMessage.registerDefaultInstance(ConfigMessage.class, obj);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, ProtoMessage argument) {
        int i = methodToInvoke - 1;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            // Codes 2 and 7 or more store 0 for a null argument and 1 otherwise.
                            // For example, calling dynamicMethod(2, null) and then
                            // dynamicMethod(1, x) returns 0.
                            this.memoizedIsInitialized = argument == null ? (byte) 0 : (byte) 1;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    // Builder for this type, created with the argument 2.
                    return new MessageBuilder(2);
                }
                return new ConfigMessage();
            }
            // The class entries name the element types for the lists of Settings2, StatusMessage
            // and FlagEntry.
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", Settings2.class, "", StatusMessage.class, "", "", FlagEntry.class, ""});
        }
        // Returns the memoised byte as it stands: 2 before any set call.
        return this.memoizedIsInitialized;
    }

    public static ConfigMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getCode() {
        return this.code_;
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * An unset header yields the shared default HeaderMessage.
     */
    public final HeaderMessage getHeader() {
        HeaderMessage header = this.header_;
        if (header == null) {
            return HeaderMessage.getDefaultInstance();
        }
        return header;
    }

    public final String getName() {
        return this.name_;
    }

    /**
     * The list getters return the field reference under the raw ProtoList type.
     */
    public final ProtoList getFlagList() {
        return this.flagList_;
    }

    public final ProtoList getSubItemList() {
        return this.subItemList_;
    }

    public final ProtoList getItemList() {
        return this.itemList_;
    }

    public final ProtoList getStringList() {
        return this.stringList_;
    }
}
