/*
 * Builder seeded with the default instance of one message type, chosen by which constructor runs
 * and by its type code.
 */
package app.proto;

public final class MessageRequest extends BuilderBase {
    public MessageRequest(int type) {
        // Only 2 selects Settings2; any other code, including 0 or a negative one, falls back to
        // ConfigMessage.
        super(type != 2 ? ConfigMessage.getDefaultInstance() : Settings2.getDefaultInstance());
    }

    /**
     * An int second argument selects this overload. ScanConfig passes (6, 0) and so gets its own
     * default instance.
     */
    public MessageRequest(int type, int marker) {
        super(switch (type) {
            case 4 -> FrameMessage.getDefaultInstance();
            case 5 -> ImageMessage.getDefaultInstance();
            case 6 -> ScanConfig.getDefaultInstance();
            case 7 -> PointMessage.getDefaultInstance();
            case 8 -> RegionMessage.getDefaultInstance();
            default -> ResultMessage.getDefaultInstance();
        });
    }

    /**
     * Any reference second argument, null included, selects this overload. Codes other than 11 to
     * 13 fall back to RecordMessage.
     */
    public MessageRequest(int type, Object marker) {
        super(switch (type) {
            case 11 -> messages.EntryMessage.getDefaultInstance();
            case 12 -> proto.messages.AccountDetailsMessage.defaultInstance();
            case 13 -> proto.messages.StatusMessage.getDefaultInstance();
            default -> messages.RecordMessage.getDefaultInstance();
        });
    }

    public MessageRequest() {
        super(ModelInfo.getDefaultInstance());
    }

    /**
     * A bare int argument picks MessageRequest(int) instead, because overload resolution prefers
     * that over boxing to Object.
     */
    public MessageRequest(Object marker) {
        super(ValueMessage.getDefaultInstance());
    }

}
